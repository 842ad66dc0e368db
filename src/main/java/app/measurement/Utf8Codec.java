/*
 * Helpers for UTF-8. Validation delegates to a shared Utf8Checker. partialIsValidUtf8 packs the
 * bytes of an unfinished sequence into an int, encodeUtf8 writes a CharSequence into a byte array,
 * and encodedLength counts the bytes encodeUtf8 needs. encodedLength and encodeUtf8 both throw
 * UnpairedSurrogateException when a surrogate is not part of a pair.
 */
package app.measurement;

public final class Utf8Codec {
    public static final Utf8Checker codec;

    static {
        if (com.google.android.gms.internal.measurement.v1_2.e && com.google.android.gms.internal.measurement.v1_2.d) {
            int unused = com.google.android.gms.internal.measurement.u0_2.a;
        }
        codec = new Utf8Checker(0);
    }

    public static boolean isValidUtf8(byte[] buffer, int index, int size) {
        return Utf8Codec.codec.isValid(buffer, index, size);
    }

    /**
     * Packs the bytes of an unfinished multi-byte sequence into one state value,
     * or returns -1 if they cannot start a valid sequence.
     */
    public static int partialIsValidUtf8(byte[] buffer, int index, int endIndex) {
        // The lead byte sits just before index and is followed by endIndex - index continuation
        // bytes. Only 0, 1 or 2 are handled, and any other count raises AssertionError.
        byte b2 = buffer[index - 1];
        int actualEnd = endIndex - index;
        int v0 = -1;
        if (actualEnd != 0) {
            if (actualEnd != 1) {
                if (actualEnd != 2) {
                    throw new AssertionError();
                }
                byte b4 = buffer[index];
                int v2 = buffer[index + 1];
                // As signed bytes, a lead of at most -12 covers 0x80 to 0xF4, and a continuation
                // byte of at most -65 covers 0x80 to 0xBF. If any test fails, the result stays -1.
                if (b2 <= -12 && b4 <= -65 && v2 <= -65) {
                    // Bytes are combined by XOR, with the second shifted left by 8 and the third
                    // by 16.
                    v0 = b2 ^ (b4 << 8) ^ (v2 << 16);
                }
            } else {
                byte b4 = buffer[index];
                if (b2 <= -12 && b4 <= -65) {
                    v0 = b2 ^ (b4 << 8);
                }
            }
        } else if (b2 <= -12) {
            // With no continuation bytes the lead alone is returned; a lead of -30, for example,
            // returns -30.
            v0 = b2;
        }
        return v0;
    }

    /**
     * Encodes {@code sequence} into UTF-8 in {@code bytes}.
     *
     * @param sequence      to encode
     * @param bytes         {@code byte[]} to receive the encoded bytes
     * @param offset        starting position in {@code bytes} to begin writing
     * @param maxBytesWrite maximum number of bytes to write
     * @return the position in {@code bytes} just after the last written byte
     * @throws UnpairedSurrogateException if {@code sequence} contains an unpaired surrogate
     * @throws ArrayIndexOutOfBoundsException if the encoded bytes do not fit
     */
    public static int encodeUtf8(CharSequence sequence, byte[] bytes, int offset,
                          int maxBytesWrite) {
        int sequenceLength = sequence.length();
        // limit is exclusive: bytes may be written from offset up to limit - 1.
        int limit = offset + maxBytesWrite;
        int writeIndex;
        int index = 0;
        // Leading ASCII characters are copied directly
        while (index < sequenceLength) {
            int srcIdx = index + offset;
            if (srcIdx >= limit) break;

            char ch = sequence.charAt(index);
            if (ch >= 0x80) break;
            bytes[srcIdx] = (byte) ch;
            index++;
        }
        // If every char was ASCII and fit, the result is offset plus the char count.
        if (index == sequenceLength)
            return offset + sequenceLength;

        // Otherwise the general loop resumes at the first char not copied, whether that char is
        // non-ASCII or lies past the limit.
        writeIndex = offset + index;
        while (index < sequenceLength) {
            char ch = sequence.charAt(index);
            if (ch < 0x80 && writeIndex < limit) {
                bytes[writeIndex++] = (byte) ch;
            } else if (ch < 0x800 && writeIndex <= limit - 2) {
                // The constant truncates to a 0xC0 lead byte. For example, 0xE9 gives 3 | 0xC0 =
                // 0xC3, then 0x29 | 0x80 = 0xA9.
                bytes[writeIndex++] = (byte) (ch >>> 6 | 0x3C0);
                bytes[writeIndex++] = (byte) (ch & 0x3F | 0x80);
            } else if ((ch >= 0xD800 && ch <= 0xDFFF) || writeIndex > limit - 3) {
                // A surrogate pair needs four bytes. The high and low halves form one code point
                // that is written as a four-byte sequence, and index skips both halves.
                if (writeIndex <= limit - 4) {
                    int next = index + 1;
                    if (next != sequence.length()) {
                        char low = sequence.charAt(next);
                        if (Character.isSurrogatePair(ch, low)) {
                            int codePoint = Character.toCodePoint(ch, low);
                            bytes[writeIndex++] = (byte) (codePoint >>> 18 | 0xF0);
                            bytes[writeIndex++] = (byte) (codePoint >>> 12 & 0x3F | 0x80);
                            bytes[writeIndex++] = (byte) (codePoint >>> 6 & 0x3F | 0x80);
                            bytes[writeIndex++] = (byte) (codePoint & 0x3F | 0x80);
                            index = next + 1;
                            continue;
                        }
                        index = next;
                    }
                    throw new UnpairedSurrogateException(index - 1, sequenceLength);
                }
                // When the buffer is short, an unpaired surrogate is reported before the overflow.
                if (ch >= 0xD800 && ch <= 0xDFFF) {
                    if (index + 1 == sequence.length() || !Character.isSurrogatePair(ch, sequence.charAt(index + 1)))
                        throw new UnpairedSurrogateException(index, sequenceLength);
                }
                throw new ArrayIndexOutOfBoundsException("Failed writing " + ch + " at index " + writeIndex);
            } else {
                // The constant truncates to a 0xE0 lead byte. For example, 0x20AC gives 0xE2, then
                // 0x82, then 0xAC.
                bytes[writeIndex++] = (byte)(ch >>> 12 | 0x1E0);
                bytes[writeIndex++] = (byte)(ch >>> 6 & 63 | 0x80);
                bytes[writeIndex++] = (byte)(ch & 63 | 0x80);
            }
            index++;
        }
        return writeIndex;
    }

    public static int encodedLength(CharSequence sequence) {
        int length = sequence.length();
        int startIndex;
        // Skips the leading ASCII run. cursor starts at one byte per char and gains the extra
        // bytes found later.
        for (startIndex = 0; startIndex < length && sequence.charAt(startIndex) < 128; startIndex++);

        int cursor = length;

        while (startIndex < length) {
            char ch = sequence.charAt(startIndex);
            if (ch < 0x800) {
                // (127 - ch) >>> 31 is 1 when ch exceeds 127, which adds the second byte. For ch
                // 0xE9, 127 - 233 = -106, and its sign bit gives 1.
                cursor += 127 - ch >>> 31;
                startIndex++;
                continue;
            }
            // From the first char at or above 0x800, the rest is counted here. A three-byte char
            // adds 2, and a valid surrogate pair adds 2 and skips its low half, giving 4 bytes for
            // the two chars.
            int byteLength = sequence.length();
            int extraBytes = 0;
            for (; startIndex < byteLength; startIndex++) {
                char c = sequence.charAt(startIndex);
                if (c < 2048) {
                    extraBytes += 127 - c >>> 31;
                } else {
                    extraBytes += 2;
                    if (c >= '\ud800' && c <= '\udfff') {
                        // codePointAt returns a value below 65536 when the surrogate has no
                        // matching partner.
                        if (Character.codePointAt(sequence, startIndex) < 65536) {
                            throw new UnpairedSurrogateException(startIndex, byteLength);
                        }
                        startIndex++;
                    }
                }
            }
            cursor += extraBytes;
            break;
        }
        // A total below the char count means the int sum wrapped; adding 2^32 in the message
        // reports the true length.
        if (cursor < length) {
            throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (cursor + 4294967296L));
        }
        return cursor;
    }
}
