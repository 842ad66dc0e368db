/*
 * Abstract type with no members of its own, extended by ServiceBinder.
 */
package app.parcel;

public abstract class BaseParcelable extends q3.a_2 {
}
