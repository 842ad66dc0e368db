/*
 * Builder for o0_2 messages, seeded with o0_2.w(), with no setters of its own. The BuilderMarker
 * constructor ignores its argument and delegates to the no-argument one.
 */
package app.measurement;

import proto.BuilderMarker;

public final class SettingsBuilder extends com.google.android.gms.internal.measurement.e1_2<
    com.google.android.gms.internal.measurement.o0_2,
    SettingsBuilder> {
  public SettingsBuilder() {
    super(com.google.android.gms.internal.measurement.o0_2.w());
  }

  public SettingsBuilder(BuilderMarker marker) {
    this();
  }
}
