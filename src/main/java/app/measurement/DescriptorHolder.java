/*
 * Single-method interface exposing a ProtoDescriptor; ProtoDescriptor extends it and MessageBase
 * implements it.
 */
package app.measurement;

public interface DescriptorHolder {
  ProtoDescriptor getDescriptor();
}
