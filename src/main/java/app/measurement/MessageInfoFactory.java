/*
 * SchemaFactory that accepts only subclasses of f1_2. For such a class it calls r(3, null, null)
 * on the object that f1_2.p returns for it and casts the result to MessageInfo. isSupported
 * applies the same subclass test, so a caller can check first and avoid the
 * IllegalArgumentException thrown for other classes.
 */
package app.measurement;

public final class MessageInfoFactory implements SchemaFactory {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo messageInfoFor(Class<?> clazz) {
        if (!com.google.android.gms.internal.measurement.f1_2.class.isAssignableFrom(clazz)) {
            String valueClass;
            // Class.getName does not normally return an empty name, but if it did, this branch
            // yields the bare prefix.
            if ((valueClass = clazz.getName()).length() != 0) {
                valueClass = "Unsupported message type: ".concat(valueClass);
            } else {
                valueClass = new String("Unsupported message type: ");
            }
            throw new IllegalArgumentException(valueClass);
        } else {
            try {
                return (MessageInfo) com.google.android.gms.internal.measurement.f1_2.p(
                        clazz.asSubclass(com.google.android.gms.internal.measurement.f1_2.class)).r(3, null, null);
            } catch (Exception localException) {
                String warn;
                if ((warn = clazz.getName()).length() != 0) {
                    warn = "Unable to get message info for ".concat(warn);
                } else {
                    warn = new String("Unable to get message info for ");
                }
                throw new RuntimeException(warn, localException);
            }
        }
    }

    @Override
    public final boolean isSupported(Class<?> clazz) {
        return com.google.android.gms.internal.measurement.f1_2.class.isAssignableFrom(clazz);
    }
}
