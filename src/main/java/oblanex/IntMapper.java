/*
 * Maps an int to an int, taking a string as extra input that an implementation may use.
 */
package oblanex;

public interface IntMapper {
    int map(int i, String str);
}
