/*
 * Declares a single boolean availability check, isAvailable, for implementations to answer.
 */
package app.measurement;

public interface ValueSupplier {
  boolean isAvailable();
}
