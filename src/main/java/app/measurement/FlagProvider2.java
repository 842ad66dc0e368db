package app.measurement;

/**
 * MeasurementFlags implements this, and its isAvailable always returns true.
 */
public interface FlagProvider2 {
  boolean isAdidZero();

  boolean isRemoveLair();

  boolean isAvailable();
}
