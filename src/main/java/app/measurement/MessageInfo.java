/*
 * Describes a message type: whether it is proto2, an integer of flags, and its ProtoDescriptor
 * schema.
 */
package app.measurement;

public interface MessageInfo {
    boolean isProto2();

    int getFlags();

    ProtoDescriptor getSchema();
}
