/*
 * Implements AdidZeroFlagProvider with two boolean flags, built once in the static initializer by
 * a FlagFactory bound to the content URI for the measurement package. isAdidZero and isRemoveLair
 * read a flag on every call, and isAvailable is always true.
 */
package app.measurement;

import android.net.Uri;

public final class MeasurementFlags implements AdidZeroFlagProvider {
  public static final FlagValue<Boolean> adidZeroService;
  public static final FlagValue<Boolean> removeLairIfAdidZero;

  static {
    Uri uri = ContentUriFactory.getContentUri("com.google.android.gms.measurement");
    FlagFactory flagFactory = new FlagFactory(null, uri, true);
    // The two flags are created with false and true respectively as their second argument.
    adidZeroService = flagFactory.createFlag("measurement.adid_zero.service", false);
    removeLairIfAdidZero = flagFactory.createFlag("measurement.adid_zero.remove_lair_if_adidzero_false", true);
  }

  @Override
  public final boolean isAdidZero() {
    return adidZeroService.getValue();
  }

  @Override
  public final boolean isRemoveLair() {
    return removeLairIfAdidZero.getValue();
  }

  @Override
  public final boolean isAvailable() {
    return true;
  }
}
