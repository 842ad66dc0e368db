/*
 * Serializable abstract optional value; PresentOptional supplies the present case.
 */
package app.measurement;

import java.io.Serializable;

public abstract class Optional<T> implements Serializable {
  public abstract boolean isPresent();

  public abstract T get();
}
