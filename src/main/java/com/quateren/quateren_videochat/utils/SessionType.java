package com.quateren.quateren_videochat.utils;

/**
 * Specifies the different types of sessions.
 */
public enum SessionType {


    /**
     * <code>Face2Face</code> session
     */
    FACE2FACE("face2face"),

    /**
     * <code>Tutorial</code> session
     */
    TUTORIALS("tutorials"),

    /**
     * <code>MediaTransfer</code> session type
     */
    MEDIATRANSFER("Mediatransfer"),

    /**
     * <code>Service Extension</code> session type
     */
    SERVICEEXTENSIOM("Serviceerweiterung"),

    /**
     * Session type that could not be matched
     */
    UNKNOWN("unknown");




    private final String value;

    SessionType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Exact and case-sensitive; values mix case, such as "Mediatransfer", and anything unmatched,
     * including null, gives UNKNOWN.
     */
    public static SessionType create(String value){
        for (SessionType b : SessionType.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        return UNKNOWN;
    }

}
