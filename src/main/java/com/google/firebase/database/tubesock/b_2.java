package com.google.firebase.database.tubesock;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Writes WebSocket frames to f on its own thread, so senders never block on the channel. Frames
 * reach the channel in the order they were added to a.
 */
public class b_2 {
    // source of the frame masking keys
    public final    Random                    b = new Random();
    // socket that owns this writer and receives its errors
    public          a_2                       e;
    // frames waiting to be written
    public          BlockingQueue<ByteBuffer> a;
    // set once the socket is closing
    public volatile boolean                   c = false;
    // whether a close frame has been queued
    public          boolean                   d = false;
    // channel the frames are written to
    public          WritableByteChannel       f;
    // thread that writes queued frames to the channel
    public final Thread g = a_2.n.newThread(new Runnable() {
        @Override
        public void run() {

            try {
                // take() blocks until a frame is queued. Setting c ends the loop only after the
                // next frame arrives, or when the thread is interrupted.
                while (!c && !Thread.interrupted()) {
                    ByteBuffer buffer = a.take();
                    f.write(buffer);
                }

                for (int i = 0, n = a.size(); i < n; ++i) {
                    ByteBuffer buffer = a.take();
                    f.write(buffer);
                }
            } catch (IOException ex) {
                WebSocketException err = new WebSocketException("IO Exception", ex);
                e.e(err);
            } catch (InterruptedException ignored) {
            }

        }
    });

    // Builds a frame with the given opcode, masking the payload when requested.
    public final ByteBuffer a(byte opcode, boolean masked, byte[] data)
            throws IOException {
        // The header starts at 2 bytes, plus 4 for the mask key. Longer payloads add 2 bytes of
        // length (126 to 65535 bytes) or 8 bytes (above 65535). Example: a masked 200-byte payload
        // needs 2+4+2 = 8 header bytes, so the buffer is 208 bytes.
        int headerSize = 2;
        if (masked) {
            headerSize += 4;
        }

        if (data.length >= 126) {
            if (data.length <= '\uffff') {
                headerSize += 2;
            } else {
                headerSize += 8;
            }
        }

        ByteBuffer result = ByteBuffer.allocate(headerSize + data.length);
        // -128 sets the high bit of the first byte, marking the frame as final.
        result.put((byte) (-128 | opcode));
        if (data.length < 126) {
            result.put((byte) (data.length | (masked ? 128 : 0)));
        } else if (data.length <= '\uffff') {
            result.put((byte) ((masked ? 128 : 0) | 126));
            result.putShort((short) data.length);
        } else {
            result.put((byte) ((masked ? 128 : 0) | 127));
            // The upper 32 bits of the 64-bit length are always zero, because a Java array length
            // fits in an int.
            result.putInt(0);
            result.putInt(data.length);
        }

        if (masked) {
            byte[] mask = new byte[4];
            this.b.nextBytes(mask);
            result.put(mask);

            for (int i = 0; i < data.length; ++i) {
                // Each payload byte is XORed with the mask key, cycling through the key's 4 bytes.
                result.put((byte) (data[i] ^ mask[i % 4]));
            }
        }

        // Calling flip through the Buffer type links to Buffer.flip(), not the ByteBuffer override
        // that older runtimes lack. Flipping sets the position to 0 and the limit to the end, so
        // the write starts at the header.
        Buffer buff = result;
        buff.flip();
        return result;
    }

    // Queues a frame for the writer thread; once closing, only a single close frame is accepted.
    public synchronized void b(byte opcode, boolean masked, byte[] data)
            throws IOException {
        // The frame is built before the state check, so a rejected send still pays for masking.
        ByteBuffer frame = this.a(opcode, masked, data);
        // Once closing, only the first close frame (opcode 8) is accepted. Any other frame, or a
        // second close, throws. The method is synchronized, so this check and the update to d
        // happen as one step.
        if (this.c && (this.d || opcode != 8)) {
            throw new WebSocketException("Shouldn't be sending");
        } else {
            if (opcode == 8) {
                this.d = true;
            }

            // The queue is unbounded, so add never blocks the sender.
            this.a.add(frame);
        }
    }

    /**
     * The thread is only named here, not started. Example: name "ws" with index 2 gives
     * "wsWriter-2".
     */
    public b_2(a_2 websock, String name, int index) {
        this.g.setName(name + "Writer-" + index);
        this.e = websock;
        this.a = new LinkedBlockingQueue<>();
    }
}
