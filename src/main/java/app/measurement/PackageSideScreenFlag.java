/*
 * Flag provider for measurement.service.refactor.package_side_screen, read through a FlagValue
 * created once when the class loads.
 */
package app.measurement;

import android.net.Uri;

public final class PackageSideScreenFlag implements FlagProvider
{
    public static final FlagValue<Boolean> sideScreenFlag;

    static {
        Uri uri = ContentUriFactory.getContentUri("com.google.android.gms.measurement");
        // Built from the content URI for the measurement package, with true as the default value.
        sideScreenFlag = new FlagFactory(null, uri, true).createFlag("measurement.service.refactor.package_side_screen", true);
    }

    @Override
    public final boolean isEnabled() {
        return PackageSideScreenFlag.sideScreenFlag.get();
    }

    @Override
    public final boolean isDefault() {
        // Always reports true, whatever the flag's current value.
        return true;
    }
}
