/*
 * Classifies a media file as video, image or attachment using the lowercase strings stored on the
 * model.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum MediaType {

    VIDEO( "video" ),
    IMAGE( "image" ),
    ATTACHEMENT( "attachement" ),
    UNKNOWN( "unknown" )
    ;

    private final String value;

    MediaType( String text ){

        this.value = text;

    }

    /**
     * Case-sensitive lookup, so "Video" or null returns UNKNOWN rather than a match.
     */
    public static MediaType create( String value ) {

        for( MediaType e : MediaType.values() ) {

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
