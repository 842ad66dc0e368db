/*
 * Maps order progress states to the integer codes 0–3 exchanged with the backend, with UNKNOWN as
 * 99.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum OrderStatus {

    PENDING( 0 ),
    SEND( 1 ),
    READ( 2 ),
    APPROVED( 3 ),
    UNKNOWN( 99 )
    ;

    private Integer value;

    OrderStatus( Integer value ) {

        this.value = value;

    }

    /**
     * Null or any code other than 0–3 and 99, for example -1, returns UNKNOWN.
     */
    public static OrderStatus create( Integer value ) {

        for( OrderStatus e : OrderStatus.values() ) {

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
