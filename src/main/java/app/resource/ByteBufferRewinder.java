/*
 * Glide rewinder for ByteBuffer data. The nested Factory wraps each buffer in a new rewinder, and
 * every rewindAndGet hands back that same buffer.
 */
package app.resource;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

// Reads the contents of a ByteBuffer repeatedly from the start of the buffer.
public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
  public final ByteBuffer buffer;

  public  ByteBufferRewinder(ByteBuffer byteBuffer) {
    this.buffer = byteBuffer;
  }

  /**
   * Only the position is reset to 0 and the limit stays, so bytes past the limit remain
   * unreadable. cleanup leaves the buffer untouched.
   */
  @Override
  public ByteBuffer rewindAndGet() throws IOException {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  public static class Factory implements DataRewinder.Factory<ByteBuffer> {
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }

    @Override
    public DataRewinder<ByteBuffer> build(ByteBuffer data) {
      return new ByteBufferRewinder(data);
    }
  }
}
