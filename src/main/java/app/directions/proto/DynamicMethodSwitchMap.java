package app.directions.proto;

import r.c.e.i;

public class DynamicMethodSwitchMap {
    /**
     * Sized by the enum's runtime length; unset entries stay 0, and each constant found gets a
     * value from 1 to 8.
     */
    public static final int[] $SwitchMap$r$c$e$i$j = new int[i.j.values().length];

    static {
        // Catching NoSuchFieldError lets class initialization finish if a constant is absent at
        // runtime; its slot then keeps 0.
        try {
            $SwitchMap$r$c$e$i$j[i.j.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.IS_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.MAKE_IMMUTABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.NEW_BUILDER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.VISIT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.MERGE_FROM_STREAM.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.GET_DEFAULT_INSTANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$r$c$e$i$j[i.j.GET_PARSER.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
