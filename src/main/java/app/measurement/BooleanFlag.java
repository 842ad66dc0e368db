/*
 * Reports whether a boolean flag is on, and answers an isDefault query.
 */
package app.measurement;

public interface BooleanFlag {

    boolean isEnabled();

    boolean isDefault();
}
