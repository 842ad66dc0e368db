/*
 * Converts between call kinds and the lowercase string names used in backend data.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum CallType {

    INVITATION( "invitation" ),
    PERSONAL ( "personal" ),
    CHANNEL( "channel" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    CallType( String text ){

        this.value = text;

    }

    /**
     * Exact, case-sensitive lookup: "Personal" or null returns UNKNOWN, the same result as the
     * literal "unknown".
     */
    public static CallType create( String value ) {

        for( CallType e : CallType.values() ) {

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
