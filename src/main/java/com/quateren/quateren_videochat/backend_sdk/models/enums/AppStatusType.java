/*
 * Maps app presence states to the strings exchanged with the backend and back again.
 */
package com.quateren.quateren_videochat.backend_sdk.models.enums;

public enum AppStatusType {

    OFFLINE("offline"),
    AWAY("away"),
    ONLINE("available"),
    INCALL("inCall")
    ;

    private final String value;

    AppStatusType(String text){
        this.value = text;
    }

    /**
     * Exact, case-sensitive match. Since ONLINE's text is "available", the input "online" falls
     * back to OFFLINE, and so does null.
     */
    public static AppStatusType create(String value) {

        for(AppStatusType e : AppStatusType.values()) {

            if( e.value.equals(value)) {
                return e;
            }

        }

        return OFFLINE;
    }

    public String getValue() {
        return this.value;
    }

}
