/*
 * Builder for u_2 messages, seeded with u_2.v(). The constructor that takes a SupplierUtil ignores
 * its argument and delegates to the no-argument one.
 */
package app.measurement;

import util.SupplierUtil;

public final class ConfigBuilder extends com.google.android.gms.internal.measurement.e1_2<
    com.google.android.gms.internal.measurement.u_2, ConfigBuilder> {
  public ConfigBuilder() {
    super(com.google.android.gms.internal.measurement.u_2.v());
  }

  public ConfigBuilder(SupplierUtil marker) {
    this();
  }
}
