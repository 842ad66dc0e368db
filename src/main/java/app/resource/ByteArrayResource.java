/*
 * Returns the very array it was given, not a copy, and reports its size as the array length, so a
 * 4096-byte array reports 4096. The constructor rejects null, and d frees nothing.
 */
package app.resource;

import java.util.Objects;

import s1.j_2;

/**
 * An {@link j_2} that wraps a byte array.
 */
public class ByteArrayResource implements j_2<byte[]> {
  public final byte[] data;

  public ByteArrayResource(byte[] data) {
    this.data = Objects.requireNonNull(data, "Argument must not be null");
  }

  @Override
  public Class<byte[]> c() {
    return byte[].class;
  }

  @Override
  public byte[] get() {
    return data;
  }

  @Override
  public int b() {
    return data.length;
  }

  @Override
  public void d() {
    // do nothing.
  }
}
