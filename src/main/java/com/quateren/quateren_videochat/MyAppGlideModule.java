package com.quateren.quateren_videochat;

/**
 * Declares no members; everything it does is inherited from g2.a_2.
 */
public final class MyAppGlideModule extends g2.a_2 {
}
