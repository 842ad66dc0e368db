/*
 * Generic supplier contract: get() returns a T, and nothing here fixes whether values are cached
 * or may be null.
 */
package oblanex;

public interface Provider<T> {
    public T get();
}
