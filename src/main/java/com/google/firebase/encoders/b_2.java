/*
 * Declares four methods that each take a d7.b_2 descriptor and a value and return b_2, so calls
 * can chain.
 */
package com.google.firebase.encoders;

import java.io.IOException;

public interface b_2 {

    b_2 a(d7.b_2 descriptor, int value) throws IOException;

    b_2 b(d7.b_2 descriptor, long value) throws IOException;

    b_2 c(d7.b_2 descriptor, boolean value) throws IOException;

    b_2 f(d7.b_2 descriptor, Object value) throws IOException;
}
