package com.quateren.quateren_videochat.utils;

/**
 * Different values of Sharing methods
 */
public enum SharingMethod {

    /**
     * Sharing was done through SMS
     */
    SERVER_SMS("sms"),

    /**
     * Sharing was done through email
     */
    SERVER_EMAIL("email"),

    /**
     * Sharing was done on the device
     */
    DEVICE_SHARING("device_sharing"),

    /**
     * We do not know the sharing method that was used
     */
    UNKNOWN("unknown");

    private final String value;

    SharingMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Matches the exact wire string, case-sensitive; null or unknown values map to UNKNOWN and
     * never throw.
     */
    public static SharingMethod create(String value){
        for (SharingMethod b : SharingMethod.values()) {
            if (b.value.equals(value)) {
                return b;
            }
        }
        return UNKNOWN;
    }
}
