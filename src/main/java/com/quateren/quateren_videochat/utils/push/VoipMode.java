/*
 * Maps the push "voip" string to a mode: only "1" gives ON, while "0", null and any other string
 * give OFF, and getValue returns the wire string.
 */
package com.quateren.quateren_videochat.utils.push;

public enum VoipMode {
    OFF("0"),
    ON("1")
    ;

    private final String value;

    private VoipMode(String value) {
        this.value = value;
    }

    public static VoipMode create(String voip) {
        for (VoipMode mode : VoipMode.values()) {
            if (mode.getValue().equals(voip)) {
                return mode;
            }
        }

        return OFF;
    }

    public String getValue() {
        return value;
    }
}
