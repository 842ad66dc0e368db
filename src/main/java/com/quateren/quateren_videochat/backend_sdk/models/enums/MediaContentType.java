/*
 * Maps the MIME type strings for PNG, JPEG and MP4 media to constants, with UNKNOWN for anything
 * else.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum MediaContentType {

    PNG( "image/png" ),
    JPG( "image/jpeg" ),
    MP4( "video/mp4" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    MediaContentType( String text ){

        this.value = text;

    }

    /**
     * Only the exact listed strings match, so "image/jpg" or "IMAGE/PNG" returns UNKNOWN, as does
     * null.
     */
    public static MediaContentType create( String value ) {

        for( MediaContentType e : MediaContentType.values() ) {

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
