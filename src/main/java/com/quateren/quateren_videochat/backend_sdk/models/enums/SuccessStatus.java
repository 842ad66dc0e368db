/*
 * Turns a backend result string into SUCCESS or ERROR; anything else becomes UNKNOWN.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum SuccessStatus {

    SUCCESS( "success" ),
    ERROR( "error" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    SuccessStatus( String text ){
        this.value = text;
    }

    /**
     * Exact, case-sensitive match, so "Success" or null produces UNKNOWN.
     */
    public static SuccessStatus create( String value ) {

        for( SuccessStatus e : SuccessStatus.values() ) {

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
