/*
 * Optional that holds a value fixed at construction; isPresent is always true.
 */
package app.measurement;

public final class PresentOptional<T> extends Optional<T> {
  public final T value;

  public PresentOptional(T value) {
    this.value = value;
  }

  @Override
  public boolean isPresent() {
    return true;
  }

  @Override
  public T get() {
    return value;
  }

  @Override
  public boolean equals(Object object) {
    if (object instanceof PresentOptional) {
      PresentOptional<?> other = (PresentOptional<?>) object;
      // equals and hashCode call methods on value, so value must be non-null. An Optional of
      // another class is never equal.
      return value.equals(other.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Adds a fixed constant to the value's hash; int addition wraps on overflow.
    return 0x598df91c + value.hashCode();
  }

  @Override
  public String toString() {
    return "Optional.of(" + value + ")";
  }
}
