/*
 * Maps operation priority levels to the integer codes 0 (MISCELLANEOUS) through 3 (MANDATORY),
 * with 99 reserved for UNKNOWN.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum OperationStatus {

    MISCELLANEOUS( 0 ),
    RECOMMENDED( 1 ),
    URGENT( 2 ),
    MANDATORY( 3 ),
    UNKNOWN( 99 )
    ;

    private Integer value;

    OperationStatus( Integer value ) {
        this.value = value;
    }

    /**
     * Uses an Integer.equals comparison; null or an unlisted code such as 4 falls back to UNKNOWN.
     */
    public static OperationStatus create( Integer value ) {

        for( OperationStatus e : OperationStatus.values() ) {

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
