package com.quateren.quateren_videochat.utils;

/**
 * Different filters for the messages list
 */
public enum MessageFilter {

    /**
     * All messages
     */
    ALL,

    /**
     * Messages with status DRAFT
     */
    DRAFT,

    /**
     * Messages with status SENT
     */
    SENT,

    /**
     * Messages with status READ
     */
    READ;
}
