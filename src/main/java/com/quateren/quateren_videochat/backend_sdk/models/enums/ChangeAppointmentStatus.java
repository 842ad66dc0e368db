/*
 * Translates the states of appointment-change requests to and from lowercase strings, with UNKNOWN
 * as the fallback for anything unrecognised.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum ChangeAppointmentStatus {

    OPEN( "open" ),
    PROCESSING( "processing" ),
    ACCEPTED( "accepted" ),
    DELETED( "deleted" ),
    UNKNOWN( "Unknown" )
    ;

    private final String value;

    ChangeAppointmentStatus( String text ){

        this.value = text;

    }

    /**
     * Matching is case-sensitive, so "Accepted" or null yields UNKNOWN. UNKNOWN itself carries the
     * capitalised text "Unknown", which is what getValue returns for it.
     */
    public static ChangeAppointmentStatus create( String value ) {

        for( ChangeAppointmentStatus e : ChangeAppointmentStatus.values() ) {

            if( e.value.equals( value ) ) {
                return e;
            }

        }

        return UNKNOWN;

    }

    public String getValue() {

        return this.value;

    }

}
