/*
 * Lists chat actions, with NOTHING as the blank choice.
 */
package com.quateren.quateren_videochat.utils;

public enum ChatAction {

    ACCEPT,

    CALENDAR,

    SHARE,

    DELETE,

    /**
     * Blank action
     */
    NOTHING
}
