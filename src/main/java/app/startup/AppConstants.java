/*
 * Holds one shared integer constant with the value zero.
 */
package app.startup;

public final class AppConstants {


    public static final int INITIAL_VALUE = 0;
}
