/*
 * Empty generic class pairing a containing ProtoDescriptor type with a value type; it holds no
 * state.
 */
package app.measurement;

public final class ExtensionIdentifier<ContainingType extends ProtoDescriptor,
    Type
    > {
}
