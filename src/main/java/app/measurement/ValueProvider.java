/*
 * Generic single-method value source, implemented by AdidFlagSupplier and ResultSupplier.
 */
package app.measurement;

public interface ValueProvider<T> {
  T get();
}
