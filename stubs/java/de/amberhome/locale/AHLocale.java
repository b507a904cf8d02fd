// Stand-in for the AHLocale library (de.amberhome.locale.AHLocale): the device's current locale.
package de.amberhome.locale;

import java.util.Locale;

public class AHLocale {
    private Locale locale;

    public void Initialize() {
        locale = Locale.getDefault();
    }

    /** The locale's country code, e.g. "TW". */
    public String getCountry() {
        return locale.getCountry();
    }
}
