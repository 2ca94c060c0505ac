package app.model;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

// Captures the generic list type for reading a stored list by key.
public final class LoadListTypeToken extends TypeToken<ArrayList<Object>> {
}
