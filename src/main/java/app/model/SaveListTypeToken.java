package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic list type for reading the saved locations.
public final class SaveListTypeToken  extends TypeToken<ArrayList<Object>> {
}
