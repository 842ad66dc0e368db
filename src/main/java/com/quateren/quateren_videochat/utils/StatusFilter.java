package com.quateren.quateren_videochat.utils;

/**
 * Like MessageFilter, but it also allows APPROVED.
 */
public enum StatusFilter {

    /**
     * Specifies all the status, no filter.
     */
    ALL,

    /**
     * Specifies only DRAFT status.
     */
    DRAFT,

    /**
     * Specifies only SENT status.
     */
    SENT,

    /**
     * Specifies only READ status.
     */
    READ,

    /**
     * Specifies only APPROVED status.
     */
    APPROVED
}
