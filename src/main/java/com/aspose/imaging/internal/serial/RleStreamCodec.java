package com.aspose.imaging.internal.serial;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.buffers.ByteArrayWriter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.system.io.Stream;

/**
 * Encodes and decodes pixel data with a run-length codec, turning a raw
 * buffer of pixel bytes into an alternation of raw and repeated runs and
 * back. Encoding emits a control byte per run. The class is stateless and
 * cannot be instantiated.
 */
public final class RleStreamCodec {

    /**
     * Run-length encodes the specified image data line by line.
     *
     * @param imageData The original image data.
     * @param width     The image width.
     * @param height    The image height.
     * @return Returns encoded byte array, or null when encoding fails.
     */
    public static byte[] encodeRle(byte[] imageData, int width, int height) {
        if (imageData == null) {
            throw new ArgumentNullException("imageData");
        }

        if (width <= 0 || height <= 0) {
            throw new ArgumentOutOfRangeException("width and height must be > 0.");
        }

        // The bytes per pixel are derived by integer division. For example, 30 bytes at width 5
        // and height 2 give 3 bytes per pixel and a 15-byte line. Any remainder makes the length
        // check below throw.
        int pixelSize = (imageData.length / width) / height;
        int lineSize = pixelSize * width;

        if (lineSize * height != imageData.length) {
            throw new ArgumentOutOfRangeException("ImageData has wrong Length.");
        }

        try {
            ByteArrayWriter mem = new ByteArrayWriter();
            byte[] newLineData = new byte[lineSize];
            for (int line = 0; line < height; ++line) {
                int lineStartPosition = line * lineSize;
                System.arraycopy(imageData, lineStartPosition, newLineData, 0, lineSize);

                int buffer;
                for (buffer = 0; buffer < lineSize; ) {
                    // The last pixel of a line, which has no neighbour to compare with, is always
                    // written as a raw run of one pixel.
                    if (buffer >= (lineSize - pixelSize)) // Write last bytes if there are not enough for the equal byte counting
                    {
                        mem.writeByte((byte) 0); // Raw block of 1 data block.
                        mem.write(newLineData, buffer, pixelSize);
                        break;
                    } else {
                        int equalByteCount = 0;
                        // Whether the first two pixels match decides if this is a repeated run or
                        // a raw run.
                        boolean isEqualOperation = ArrayUtils2.regionsEqual(newLineData, buffer, buffer + pixelSize, pixelSize);

                        // A run never reaches past 128 pixels or the end of the line. One pixel is
                        // held back because each step compares pixel i with the next pixel.
                        final long chunkEnd = MathUtils.min(buffer + (128L * pixelSize), lineSize) - pixelSize;

                        for (int i = buffer + pixelSize; i < chunkEnd; i += pixelSize) {
                            // A repeated run compares each following pixel with the first one. A
                            // raw run compares neighbours and stops at the first equal pair.
                            int i_ = isEqualOperation ? buffer : i;
                            if (isEqualOperation ^ ArrayUtils2.regionsEqual(newLineData, i_, i + pixelSize, pixelSize)) {
                                break;
                            }

                            equalByteCount++;
                        }

                        int offset = (equalByteCount + 1) * pixelSize;
                        // The low seven bits hold the run length minus one, and the top bit marks
                        // a repeated run. equalByteCount is at most 126 here, so it fits.
                        mem.writeByte((byte) ((isEqualOperation ? (equalByteCount | 0x80) : equalByteCount) & 0xff));
                        // A repeated run writes its pixel once, while a raw run writes every pixel
                        // it covers.
                        mem.write(newLineData, buffer, isEqualOperation ? pixelSize : offset);

                        buffer += offset;
                    }
                }
            }

            return mem.toArray();
        } catch (RuntimeException argEx) {
            return null;
        }
    }

    /**
     * Decodes run-length encoded data from the stream until {@code length}
     * bytes have been produced or the stream ends. Each run starts with a control byte: with the
     * top bit set, one entry of {@code sl} bytes is repeated; otherwise the
     * entries are copied raw.
     */
    public static byte[] decodeRle(Stream stm, int length, int sl) {
        int wrPtr = 0;
        byte[] number = new byte[1];
        byte[] read;
        byte[] subst = new byte[sl];
        // The output is always length bytes long, and if the stream ends early the remaining bytes
        // stay zero.
        byte[] img = new byte[length];

        do {
            if (stm.read(number, 0, 1) < 1) {
                break;
            }

            // A run holds (low seven bits + 1) entries of sl bytes each. For example, control 0x83
            // means 4 entries.
            read = new byte[((number[0] & 0xFF & 0x7F) + 1) * sl];

            if ((number[0] & 0xFF) >= 0x80) {
                // The single entry is read into subst, which is reused for every repeated run.
                stm.read(subst, 0, sl);

                for (int i = 0; i < read.length; i++) {
                    read[i] = subst[i % sl];
                }

            } else {
                stm.read(read, 0, read.length);
            }

            // A run reaching beyond length is cut off, and its extra bytes are dropped.
            final int count = Math.min(read.length, length - wrPtr);
            System.arraycopy(read, 0, img, wrPtr, count);

            wrPtr += count;
        } while (wrPtr < length);
        return img;
    }

    private RleStreamCodec() {
        // instance creation forbidden
    }
}
