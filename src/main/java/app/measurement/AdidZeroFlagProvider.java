/*
 * Three boolean queries; MeasurementFlags answers them from two stored flags plus a constant.
 */
package app.measurement;

public interface AdidZeroFlagProvider {
  boolean isAdidZero();

  boolean isRemoveLair();

  boolean isAvailable();
}
