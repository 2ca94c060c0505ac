package app.model;

import java.util.ArrayList;

// Captures the generic list type for reading a stored list by key.
public final class LoadListTypeToken extends r.c.d.d0.a<ArrayList<Object>> {
}
