/*
 * Maps the "type" string from the push data to a constant. create compares each constant's wire
 * value exactly and case-sensitively and returns UNKNOWN for null or unmatched strings; getValue
 * returns the wire string.
 */
package com.quateren.quateren_videochat.utils.push;

public enum PushType {
    CALL("call"),
    CALL_ENDED("callangenommen"),
    SUCCESS("success"),
    ERROR("error"),
    UNKNOWN("unknown")
    ;

    private final String value;

    private PushType(String value) {
        this.value = value;
    }

    public static PushType create(String type) {
        for (PushType push : PushType.values()) {
            if (push.getValue().equals(type)) {
                return push;
            }
        }

        return UNKNOWN;
    }

    public String getValue() {
        return value;
    }
}
