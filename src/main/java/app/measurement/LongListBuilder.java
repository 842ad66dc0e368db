/*
 * Fluent builder over n0_2 messages with six mutators: addAllValues, addAllItems, clearValues,
 * clearItems, addValue and addItem. Each runs the inherited m/l() guard, makes one static n0_2
 * call on l (H, F, I, G, K and M in that order) and returns this for chaining.
 */
package app.measurement;

import proto.BuilderMarker;

public final class LongListBuilder
    extends com.google.android.gms.internal.measurement.e1_2<
        com.google.android.gms.internal.measurement.n0_2, LongListBuilder> {

  public LongListBuilder() {
    super(com.google.android.gms.internal.measurement.n0_2.y());
  }

  public final LongListBuilder addAllValues(
      Iterable<? extends Long> values) {
    // This guard precedes every mutation. Once m is cleared, later calls skip l().
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.n0_2.H(l, values);
    return this;
  }

  public final LongListBuilder addAllItems(
      Iterable<? extends Long> items) {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.n0_2.F(l, items);
    return this;
  }

  public final LongListBuilder clearValues() {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.n0_2.I(l);
    return this;
  }

  public final LongListBuilder clearItems() {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.n0_2.G(l);
    return this;
  }

  /**
   * The argument is an int although the bulk methods take Long iterables; it is forwarded to
   * n0_2.K unchanged.
   */
  public final LongListBuilder addValue(int index) {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.n0_2.K(l, index);
    return this;
  }

  public final LongListBuilder addItem(int index) {
    if (m) {
      l();
      m = false;
    }
    com.google.android.gms.internal.measurement.n0_2.M(l, index);
    return this;
  }

  /**
   * The marker argument is ignored.
   */
  public LongListBuilder(BuilderMarker marker) {
    this();
  }
}
