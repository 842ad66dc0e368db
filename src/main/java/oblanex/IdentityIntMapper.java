/*
 * A stateless IntMapper that returns the int unchanged and ignores the string; use the shared
 * INSTANCE.
 */
package oblanex;

public final class IdentityIntMapper implements IntMapper {
    public static final IdentityIntMapper INSTANCE = new IdentityIntMapper();

    @Override // oblanex.IntMapper
    public final int map(int i, String str) {
        return i;
    }
}
