/*
 * Looks up MessageInfo for a class, and tests whether a class is supported.
 */
package app.measurement;

public interface SchemaFactory {
    MessageInfo messageInfoFor(Class<?> clazz);

    boolean isSupported(Class<?> clazz);
}
