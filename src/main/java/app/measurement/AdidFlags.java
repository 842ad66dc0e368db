/*
 * Declares two boolean queries, isAdidZero and isEnabled, that implementations answer.
 */
package app.measurement;

public interface AdidFlags {
  boolean isAdidZero();
  boolean isEnabled();
}
