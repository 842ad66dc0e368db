/*
 * Builder whose constructor ignores the given Registry and hands m0_2.s() to its e1_2 superclass.
 */
package app.measurement;

import proto.Registry;

public final class FieldSetBuilder
        extends com.google.android.gms.internal.measurement.e1_2<com.google.android.gms.internal.measurement.m0_2, app.measurement.FieldSetBuilder> {
    public FieldSetBuilder(Registry registry) {
        super(com.google.android.gms.internal.measurement.m0_2.s());
    }
}
