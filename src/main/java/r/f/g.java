/*
 * Holds one int constant initialized inline, so readers get its value copied in at compile time.
 */
package r.f;

public final class g
{
    public static final int preference_menu = 2131623937;
}
