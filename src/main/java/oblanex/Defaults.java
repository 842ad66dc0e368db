/*
 * Holds one shared base.Token constant created with the argument 9.
 */
package oblanex;

public final class Defaults {
    public static final base.Token value = new base.Token(9);
}
