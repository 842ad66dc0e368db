/*
 * Fluent builder over p0_2 messages. Each setter first runs the same guard on the inherited m
 * flag, which calls l() and clears m. It then writes one value through a static p0_2 helper on l
 * and returns this for chaining.
 */
package app.measurement;

import proto.BuilderMarker;

public final class EventBuilder extends com.google.android.gms.internal.measurement.e1_2<
    com.google.android.gms.internal.measurement.p0_2,
    EventBuilder> {
  public EventBuilder() {
    super(com.google.android.gms.internal.measurement.p0_2.w());
  }

  public final EventBuilder setTimestamp(long timestamp) {
    // After the first setter runs, m is false, so later calls go straight to the write. Copy this
    // guard unchanged into any new setter.
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.p0_2.D(l, timestamp);
    return this;
  }

  public final EventBuilder setName(String name) {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.p0_2.A(l, name);
    return this;
  }

  public final EventBuilder setDuration(long duration) {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.p0_2.z(l, duration);
    return this;
  }

  /**
   * The marker argument is ignored.
   */
  public EventBuilder(BuilderMarker marker) {
    this();
  }
}
