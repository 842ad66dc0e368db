/*
 * Reads integer flags as NO (0) or YES (1), with UNKNOWN for any other value or a missing one.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum IntToBoolean {

    NO ( 0 ),
    YES ( 1 ),
    UNKNOWN ( 999999999 )
    ;

    private final Integer value;

    IntToBoolean( Integer value ) {
        this.value = value;
    }

    /**
     * Uses Integer.equals, so null or 2 yields UNKNOWN. UNKNOWN's own code 999999999 also maps
     * back to UNKNOWN.
     */
    public static IntToBoolean create( Integer value ) {

        for( IntToBoolean e : IntToBoolean.values() ) {

            if( e.value.equals( value ) ) {
                return e;
            }

        }

        return UNKNOWN;
    }

    public Integer getValue() {
        return this.value;
    }

}
