/*
 * Pairs a flag's boolean state with an isDefault query; PackageSideScreenFlag implements it.
 */
package app.measurement;

public interface FlagProvider {

    boolean isEnabled();

    boolean isDefault();
}
