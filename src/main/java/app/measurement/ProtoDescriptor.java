/*
 * Descriptor interface that is also its own DescriptorHolder, exposing a number, options and two
 * DescriptorType accessors.
 */
package app.measurement;

public interface ProtoDescriptor extends DescriptorHolder {
  DescriptorType getFirstField();

  com.google.android.gms.internal.measurement.y0_2 getOptions();

  int getNumber();

  DescriptorType getSecondField();
}
