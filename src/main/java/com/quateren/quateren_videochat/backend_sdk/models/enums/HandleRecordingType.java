/*
 * Maps recording-handling actions to the string values the backend uses for them, with UNKNOWN for
 * any text not listed.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum HandleRecordingType {

    MEDIATRANSFER( "Mediatransfer" ),
    SERVICEEXTENSIOM( "Serviceerweiterung" ),
    DELETE( "loeschen" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    HandleRecordingType( String text ){

        this.value = text;

    }

    /**
     * Exact, case-sensitive comparison against the stored strings; for example, "mediatransfer" in
     * lower case or null returns UNKNOWN.
     */
    public static HandleRecordingType create( String value ) {

        for( HandleRecordingType e : HandleRecordingType.values() ) {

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
