package app.model;

import java.util.ArrayList;

// Captures the generic list type for reading the saved locations.
public final class SaveListTypeToken  extends r.c.d.d0.a<ArrayList<Object>> {
}
