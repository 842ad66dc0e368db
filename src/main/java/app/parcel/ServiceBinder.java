/*
 * Concrete subclass of BaseParcelable that adds no fields or methods.
 */
package app.parcel;

public class ServiceBinder extends BaseParcelable {
}
