/*
 * Singleton IntVerifier whose isSupportedLevel accepts only 1 and 2 and returns false for any
 * other int.
 */
package app.measurement;

public final class ValueFilter implements IntVerifier
{
    public static final IntVerifier INSTANCE;

    static {
        INSTANCE = new ValueFilter();
    }

    @Override
    public final boolean isSupportedLevel(final int n) {
        return n == 1 || n == 2;
    }
}
