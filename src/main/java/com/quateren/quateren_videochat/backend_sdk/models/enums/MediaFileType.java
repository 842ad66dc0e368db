/*
 * Distinguishes thumbnail, poster and video entries by their lowercase string tag.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum MediaFileType {

    THUMB( "thumb" ),
    POSTER( "poster" ),
    VIDEO( "video" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    MediaFileType( String text ){

        this.value = text;

    }

    /**
     * Exact string match; null or an unlisted tag such as "image" returns UNKNOWN.
     */
    public static MediaFileType create( String value ) {

        for( MediaFileType e : MediaFileType.values() ) {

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
