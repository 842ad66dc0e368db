/*
 * Prepares random string generation: it keeps a SecureRandom, the 62-character alphabet of upper-
 * and lowercase letters and digits as an array, and a buffer sized to the requested length.
 */
package app.ui2;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Random;

public class RandomStringGenerator {

    private static final String alpha_upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Locale.ROOT keeps the lowercase letters plain ASCII whatever the device locale is.
     */
    private static final String alpha_lower = alpha_upper.toLowerCase(Locale.ROOT);
    private static final String digits = "0123456789";
    public static final String CHARACTERS = alpha_upper + alpha_lower + digits;

    public final Random random;

    public final char[] symbols;

    public final char[] buffer;

    public RandomStringGenerator(int length) {
        Random random = new SecureRandom();
        String symbols = CHARACTERS;
        // A length of zero or less is rejected, since the buffer must hold at least one character.
        if (length < 1) {
            throw new IllegalArgumentException();
        }
        if (symbols.length() < 2) {
            throw new IllegalArgumentException();
        }

        this.random = random;
        this.symbols = CHARACTERS.toCharArray();
        // The buffer is created once with exactly the requested length.
        buffer = new char[length];
    }
}
