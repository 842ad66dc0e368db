/*
 * Maps appointment states to the integer codes 0–4 used by the backend, with 99 as the catch-all
 * UNKNOWN.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum AppointmentStatus {

    WAIT( 0 ),
    ACCEPTED( 1 ),
    MOVED( 2 ),
    DENIED( 3 ),
    EDITED( 4 ),
    UNKNOWN( 99 )
    ;

    private Integer value;

    AppointmentStatus( Integer value ) {

        this.value = value;

    }

    /**
     * Compares with Integer.equals, so a null or unlisted code such as 5 returns UNKNOWN; passing
     * 99 also yields UNKNOWN.
     */
    public static AppointmentStatus create( Integer value ) {

        for( AppointmentStatus e : AppointmentStatus.values() ) {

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
