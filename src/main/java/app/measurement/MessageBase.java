/*
 * Self-typed generic base for messages, parameterized by its own type and its builder type. It
 * extends f1_2, implements DescriptorHolder and adds a public unknownFields field.
 */
package app.measurement;

public abstract class MessageBase<MessageType extends MessageBase<MessageType, BuilderType>, BuilderType>
    extends com.google.android.gms.internal.measurement.f1_2<MessageType, BuilderType>
    implements DescriptorHolder {
  public com.google.android.gms.internal.measurement.c1_2 unknownFields;

  public MessageBase() {
    int value = com.google.android.gms.internal.measurement.c1_2.d;
    // Always throws a NullPointerException.
    throw null;
  }
}
