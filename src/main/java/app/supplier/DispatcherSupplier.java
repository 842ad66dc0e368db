/*
 * Returns a new Dispatcher per get call; DispatcherHolder keeps one supplier, created on first use
 * of that holder.
 */
package app.supplier;

public final class DispatcherSupplier implements l9.a_2 {

    @Override
    public Dispatcher get() {
        return new Dispatcher();
    }

    public static final class DispatcherHolder {
        public static final DispatcherSupplier instance = new DispatcherSupplier();
    }
}
