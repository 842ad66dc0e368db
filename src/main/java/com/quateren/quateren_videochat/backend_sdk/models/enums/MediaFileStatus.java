/*
 * Represents a media file's upload state, carried in string form as either uploading or completed.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum MediaFileStatus {

    UPLOADING( "uploading" ),
    COMPLETED( "completed" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    MediaFileStatus( String text ){

        this.value = text;

    }

    /**
     * Exact, case-sensitive match; null or text such as "failed" falls back to UNKNOWN.
     */
    public static MediaFileStatus create( String value ) {

        for( MediaFileStatus e : MediaFileStatus.values() ) {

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
