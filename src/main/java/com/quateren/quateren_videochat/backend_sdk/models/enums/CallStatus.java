/*
 * Maps call states to the integer codes 0–5 and converts received codes back, with UNKNOWN (99) as
 * the default.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum CallStatus {

    WAIT ( 0 ),
    ACCEPTED ( 1 ),
    IDLE ( 2 ),
    CLOSED ( 3 ),
    NOTINITIALIZED ( 4 ),
    MISSED ( 5 ),
    UNKNOWN ( 99 )
    ;

    private Integer value;

    CallStatus( Integer value ) {

        this.value = value;

    }

    /**
     * Uses Integer.equals matching, so null or any code other than 0–5 and 99, such as 6, returns
     * UNKNOWN.
     */
    public static CallStatus create( Integer value ) {

        for( CallStatus e : CallStatus.values() ) {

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
