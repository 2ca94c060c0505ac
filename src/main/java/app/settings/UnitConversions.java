/*
 * Converts weather readings held in metric base units into the display units chosen in
 * SharedPreferences. Each method reads its unit key on every call and compares it against fixed
 * strings. When nothing matches, it falls through to returning the input unchanged. The converter
 * therefore keeps no state and is reached through the shared Companion instance.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnitConversions
{

    public static final class UnitConverter
    {
        
        public final double convertSpeed(double speed, SharedPreferences preferences)
        {
            // Null preferences always end in a NullPointerException.
            Objects.requireNonNull(preferences, "sp");
            // Speed is taken as metres per second and the matched unit picks a multiplier, e.g. 10
            // with "mph" gives 10 × 2.23693629205 ≈ 22.37; the preference is read again for each
            // comparison.
            double factor;
            if (Objects.equals(preferences.getString("speedUnit", "m/s"), "kph"))
            {
                factor = 3.6D;
            }
            else if (Objects.equals(preferences.getString("speedUnit", "m/s"), "mph"))
            {
                factor = 2.23693629205D;
            }
            else if (Objects.equals(preferences.getString("speedUnit", "m/s"), "kn"))
            {
                factor = 1.943844D;
            }
            else
            {
                // Beaufort scale
                if (Objects.equals(preferences.getString("speedUnit", "m/s"), "bft"))
                {
                    // Thresholds rise in order, so the first one the speed is below picks the
                    // level; e.g. 6.0 passes 5.5 and stops at 7.9, returning 4.
                    if (speed < 0.3D)
                    {
                        return 0.0D;
                    }

                    if (speed < 1.5D)
                    {
                        return 1.0D;
                    }

                    if (speed < 3.3D)
                    {
                        return 2.0D;
                    }

                    if (speed < 5.5D)
                    {
                        return 3.0D;
                    }

                    if (speed < 7.9D)
                    {
                        return 4.0D;
                    }

                    if (speed < 10.7D)
                    {
                        return 5.0D;
                    }

                    if (speed < 13.8D)
                    {
                        return 6.0D;
                    }

                    if (speed < 17.1D)
                    {
                        return 7.0D;
                    }

                    if (speed < 20.7D)
                    {
                        return 8.0D;
                    }

                    if (speed < 24.4D)
                    {
                        return 9.0D;
                    }

                    if (speed < 28.4D)
                    {
                        return 10.0D;
                    }

                    if (speed < 32.6D)
                    {
                        return 11.0D;
                    }

                    // Anything at 32.6 or above becomes 12, which the shared return below hands
                    // back.
                    speed = 12.0D;
                }

                // Reached for bft and for any unit that matches none of the four names, including
                // "m/s" itself; in that case the input comes back unchanged.
                return speed;
            }

            return factor * speed;
        }
        
        public final float convertTemperature(float value, SharedPreferences preferences)
        {
            Objects.requireNonNull(preferences, "sp");
            // Input is Kelvin: 300 gives 26.85 for °C, and for °F 9 × 26.85 / 5 + 32 ≈ 80.33; any
            // other unit returns the Kelvin value as is.
            if (Objects.equals(preferences.getString("unit", "°C"), "°C"))
            {
                return value - 273.15F;
            }
            else
            {
                return Objects.equals(preferences.getString("unit", "°C"), "°F") ? (float)(9 * (value - 273.15F) / 5 + 32) : value;
            }
        }
        
        public final float convertPressure(float value, SharedPreferences preferences)
        {
            Objects.requireNonNull(preferences, "sp");
            // Input is hectopascals, the default unit, which is returned unchanged; 1013 gives
            // 101.3 kPa, about 759.81 mm Hg or about 29.91 in Hg.
            if (Objects.equals(preferences.getString("pressureUnit", "hPa"), "kPa"))
            {
                value /= (float) 10;
            }
            else if (Objects.equals(preferences.getString("pressureUnit", "hPa"), "mm Hg"))
            {
                value = (float)(value * 0.750061561303D);
            }
            else if (Objects.equals(preferences.getString("pressureUnit", "hPa"), "in Hg"))
            {
                value = (float)(value * 0.0295299830714D);
            }

            return value;
        }
        
        /**
         * The marker parameter is ignored; Companion passes null.
         */
        public UnitConverter(DefaultConstructorMarker marker) {}
    }
    
    public static final UnitConverter Companion = new UnitConverter(null);
}
