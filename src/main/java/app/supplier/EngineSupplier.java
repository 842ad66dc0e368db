/*
 * Returns a new Engine per get call; EngineHolder keeps one supplier, created on first use of that
 * holder.
 */
package app.supplier;

public final class EngineSupplier implements l9.a_2 {

    @Override
    public Engine get() {
        return new Engine();
    }

    public static final class EngineHolder {
        public static final EngineSupplier instance = new EngineSupplier();
    }
}
