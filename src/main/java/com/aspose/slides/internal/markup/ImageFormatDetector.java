/*
 * Reads the leading bytes of a stream to tell JPEG, GIF, PNG and BMP apart, then reads size, bit
 * depth, interlacing and, where the format stores them, resolution and comments. detect rewinds
 * the stream, clears the results and dispatches on the first two bytes to one header reader. That
 * reader continues from the current position and fills the shared fields. A reader returns false
 * when the data runs short, and detect also returns false for an unknown signature or an
 * IOException.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.IOException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.util.CharEncoding;
import com.aspose.slides.ms.System.StringUtil;

public class ImageFormatDetector {
    /**
     * formatIndex selects from these parallel arrays as the readers set it: 0 JPEG, 1 GIF, 2 PNG,
     * 3 BMP; -1 after detect means nothing matched.
     */
    private static final String[] formatNames = new String[]{"JPEG", "GIF", "PNG", "BMP"};
    private static final String[] mimeTypes = new String[]{"image/jpeg", "image/gif", "image/png", "image/bmp"};
    private int width;
    private int height;
    private int bitDepth;
    private int frameLimit = -1;
    private boolean interlaced;
    private int formatIndex;
    private boolean readComments = true;
    private List<String> comments;
    /**
     * When false, GIF parsing stops after the screen descriptor and imageCount stays 1; when true,
     * every block is walked to count frames.
     */
    private boolean scanFrames;
    private int imageCount;
    private int dpiY;
    private int dpiX;
    private Stream2 stream = null;

    public final int getFormatIndex() {
        return this.formatIndex;
    }

    public ImageFormatDetector() {
    }

    public ImageFormatDetector(Stream2 stream) {
        this.stream = stream;
    }

    public final boolean detect() {
        if (this.stream == null) {
            return false;
        }
        // Most results are reset to -1, meaning unknown, so a failed parse does not report the
        // previous stream's size or format.
        this.formatIndex = -1;
        this.width = -1;
        this.height = -1;
        this.bitDepth = -1;
        this.imageCount = 1;
        this.dpiY = -1;
        this.dpiX = -1;
        this.comments = null;
        this.stream.setPosition(0L);

        try {
            // Identify the format by its first two signature bytes
            int ch1 = this.stream.readByte() & 255;
            int ch2 = this.stream.readByte() & 255;
            // Each reader starts just after these two bytes, so its buffer offsets are file
            // offsets minus 2.
            if (ch1 == 71 && ch2 == 73) {
                return this.readGifHeader();
            }
            if (ch1 == 137 && ch2 == 80) {
                return this.readPngHeader();
            }
            if (ch1 == 255 && ch2 == 216) {
                return this.readJpegHeader();
            }
            if (ch1 == 66 && ch2 == 77) {
                return this.readBmpHeader();
            }
        } catch (IOException e) {
            CommonUtils.ignoreException(e);
        }

        return false;
    }

    /**
     * Reads the 44 bytes after the signature: width at buffer offset 16 is file offset 18, and the
     * bit count at 26 is file offset 28. Zero or negative dimensions and bit counts other than 1,
     * 4, 8, 16, 24 or 32 are rejected.
     */
    private boolean readBmpHeader() {
        byte[] buf = new byte[44];
        if (this.stream.read(buf, 0, 44) != 44) {
            return false;
        } else {
            this.width = this.readInt32LE(buf, 16);
            this.height = this.readInt32LE(buf, 20);
            if (this.width >= 1 && this.height >= 1) {
                this.bitDepth = this.readUInt16LE(buf, 26);
                if (this.bitDepth != 1 && this.bitDepth != 4 && this.bitDepth != 8 && this.bitDepth != 16 && this.bitDepth != 24 && this.bitDepth != 32) {
                    return false;
                } else {
                    // Resolution is stored in pixels per metre, and multiplying by 0.0254 gives
                    // dots per inch: 3780 becomes 96.012, rounded to 96. A non-positive result
                    // leaves dpiX at -1.
                    int dpi = TypeChecks.roundToInt((double) this.readInt32LE(buf, 36) * 0.0254, 14);
                    if (dpi > 0) {
                        this.dpiX = dpi;
                    }

                    dpi = TypeChecks.roundToInt((double) this.readInt32LE(buf, 40) * 0.0254, 14);
                    if (dpi > 0) {
                        this.dpiY = dpi;
                    }

                    this.formatIndex = 3;
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Checks the version signature that follows the two bytes already read, then takes the screen
     * width, height and packed flags. Depth is the colour-resolution bits 4 to 6 plus one, so
     * flags 0xF7 give 8.
     */
    private boolean readGifHeader() {
        byte[] signature89 = new byte[]{70, 56, 57, 97};
        byte[] signature87 = new byte[]{70, 56, 55, 97};
        byte[] buf = new byte[11];
        if (this.stream.read(buf, 0, 11) != 11) {
            return false;
        } else if (regionEquals(buf, 0, signature89, 0, 4) || regionEquals(buf, 0, signature87, 0, 4)) {
            this.formatIndex = 1;
            this.width = this.readUInt16LE(buf, 4);
            this.height = this.readUInt16LE(buf, 6);
            int flags = buf[8] & 255 & 255;
            this.bitDepth = (flags >> 4 & 7) + 1;
            this.interlaced = false;
            if (!this.scanFrames) {
                return true;
            } else {
                // Skip the global color table
                if ((flags & 128) != 0) {
                    // The table has 2^(n+1) three-byte entries, where n is the low three flag
                    // bits; n = 7 skips 768 bytes.
                    this.stream.setPosition(this.stream.getPosition() + (long) ((1 << (flags & 7) + 1) * 3));
                }

                // Frames are counted from zero here, replacing the default of 1 set by detect.
                this.imageCount = 0;

                while (true) {
                    int ch = this.stream.readByte();
                    // 33 starts an extension, 44 an image descriptor and 59 the trailer that ends
                    // a complete walk. Any other byte, including -1 at end of stream, gives false.
                    switch (ch) {
                        case 33:
                            int kind = this.stream.readByte();
                            if (this.readComments && kind == 254) {
                                StringAccumulator sb = new StringAccumulator();

                                int length;
                                // Data comes in sub-blocks, each prefixed by its length; a zero
                                // length ends the chain and -1 means the stream ran out.
                                do {
                                    length = this.stream.readByte();
                                    if (length == -1) {
                                        return false;
                                    }

                                    if (length > 0) {
                                        for (int k = 0; k < length; ++k) {
                                            ch = this.stream.readByte();
                                            if (ch == -1) {
                                                return false;
                                            }

                                            sb.appendChar((char) ch);
                                        }
                                    }
                                } while (length > 0);

                            } else {
                                int blockSize;
                                do {
                                    blockSize = this.stream.readByte();
                                    if (blockSize > 0) {
                                        this.stream.setPosition(this.stream.getPosition() + (long) blockSize);
                                    } else if (blockSize == -1) {
                                        return false;
                                    }
                                } while (blockSize > 0);
                            }
                            break;
                        case 44:
                            // The descriptor's packed flags are at index 8: bit 64 marks
                            // interlacing, bit 128 a local colour table, and the low three bits
                            // plus one give this frame's depth, which raises bitDepth when larger.
                            if (this.stream.read(buf, 0, 9) != 9) {
                                return false;
                            }

                            flags = buf[8] & 255 & 255;
                            if ((flags & 64) != 0) {
                                this.interlaced = true;
                            }
                            int bd = (flags & 7) + 1;
                            if (bd > this.bitDepth) {
                                this.bitDepth = bd;
                            }

                            // Skip the local color table
                            if ((flags & 128) != 0) {
                                // A local table holds 2^bd three-byte entries, so bd 8 skips 768
                                // bytes.
                                this.stream.setPosition(this.stream.getPosition() + (long) ((1 << bd) * 3));
                            }

                            // Skips the single byte that precedes the image data sub-blocks.
                            this.stream.setPosition(this.stream.getPosition() + 1L);

                            do {
                                ch = this.stream.readByte();
                                if (ch > 0) {
                                    this.stream.setPosition(this.stream.getPosition() + (long) ch);
                                } else if (ch == -1) {
                                    return false;
                                }
                            } while (ch > 0);

                            ++this.imageCount;
                            break;
                        case 59:
                            return true;
                        default:
                            return false;
                    }
                }
            }
        } else {
            return false;
        }
    }

    /**
     * Walks the segments after the start marker. Each has a 16-bit marker and a 16-bit length that
     * counts its own two bytes. Returns at the first frame header, or false on a non-marker code
     * or end of stream.
     */
    private boolean readJpegHeader() {
        byte[] buf = new byte[12];

        while (true) {
            while (this.stream.read(buf, 0, 4) == 4) {
                int code = this.readUInt16BE(buf, 0);
                int length = this.readUInt16BE(buf, 2);
                if ((code & '\uff00') != '\uff00') {
                    return false;
                }

                if (code == '\uffe0') {
                    if (length < 14 && length != 8) {
                        return false;
                    }

                    if (this.stream.read(buf, 0, 12) != 12) {
                        return false;
                    }

                    byte[] jfifId = new byte[]{74, 70, 73, 70, 0};
                    // The 12 bytes hold the identifier, two version bytes, the unit at index 7 and
                    // 16-bit X and Y densities. Unit 1 is dots per inch; unit 2 is dots per
                    // centimetre scaled by 2.54, so 118 becomes 299.72, rounded to 300. Other
                    // units leave the DPI unknown.
                    if (regionEquals(jfifId, 0, buf, 0, 5)) {
                        if ((buf[7] & 255) == 1) {
                            this.dpiX = this.readUInt16BE(buf, 8);
                            this.dpiY = this.readUInt16BE(buf, 10);
                        } else if ((buf[7] & 255) == 2) {
                            int x = this.readUInt16BE(buf, 8);
                            int y = this.readUInt16BE(buf, 10);
                            this.dpiX = TypeChecks.roundToInt((float) x * 2.54F, 13);
                            this.dpiY = TypeChecks.roundToInt((float) y * 2.54F, 13);
                        }
                    }

                    // The length covers its two bytes plus the 12 already read, so length - 14
                    // skips the rest of the segment.
                    this.stream.setPosition(this.stream.getPosition() + (long) (length - 14));
                } else {
                    if (this.readComments && length > 2 && code == '\ufffe') {
                        // The text length is the segment length less its two length bytes; the
                        // text is decoded as ISO-8859-1 and trimmed.
                        length -= 2;
                        byte[] data = new byte[length];
                        if (this.stream.read(data, 0, length) != length) {
                            return false;
                        }

                        this.addComment(StringUtil.trim(CharEncoding.forName("iso-8859-1").decodeToString(data)));
                        continue;
                    }

                    // Start-of-frame markers, excluding DHT and JPG
                    if (code >= '\uffc0' && code <= '\uffcf' && code != '\uffc4' && code != '\uffc8') {
                        if (this.stream.read(buf, 0, 6) != 6) {
                            return false;
                        }

                        this.formatIndex = 0;
                        // The frame header holds precision at index 0, height at 1, width at 3 and
                        // the component count at 5. Precision 8 with 3 components gives depth 24.
                        this.bitDepth = (buf[0] & 255 & 255) * (buf[5] & 255 & 255);
                        // Markers C2, C6, CA and CE are the progressive frame types, reported as
                        // interlaced.
                        this.interlaced = code == '\uffc2' || code == '\uffc6' || code == '\uffca' || code == '\uffce';
                        this.width = this.readUInt16BE(buf, 3);
                        this.height = this.readUInt16BE(buf, 1);
                        return true;
                    }

                    // Other segments are skipped by their length less the two length bytes already
                    // read.
                    this.stream.setPosition(this.stream.getPosition() + (long) (length - 2));
                }
            }

            return false;
        }
    }

    /**
     * Reads the rest of the signature, then the first chunk: length and type at 6 and 10, width at
     * 14, height at 18, bit depth at 22, colour type at 23 and interlace method at 26.
     */
    private boolean readPngHeader() {
        byte[] signature = new byte[]{78, 71, 13, 10, 26, 10};
        byte[] buf = new byte[27];
        if (this.stream.read(buf, 0, 27) != 27) {
            return false;
        } else if (!regionEquals(buf, 0, signature, 0, 6)) {
            return false;
        } else {
            this.formatIndex = 2;
            this.width = this.readInt32BE(buf, 14);
            this.height = this.readInt32BE(buf, 18);
            this.bitDepth = buf[22] & 255 & 255;
            int ct = buf[23] & 255 & 255;
            // Colour types 2 and 6 have three colour samples, so 8 bits per sample reports 24;
            // alpha is not counted.
            if (ct == 2 || ct == 6) {
                this.bitDepth *= 3;
            }

            this.interlaced = (buf[26] & 255 & 255) != 0;
            return true;
        }
    }

    /**
     * The list is created on first use, so comments stays null when no comment was read.
     */
    private void addComment(String comment) {
        if (this.comments == null) {
            this.comments = new List<String>();
        }

        this.comments.addItem(comment);
    }

    private boolean regionEquals(byte[] a, int aOffset, byte[] b, int bOffset, int count) {
        while (count-- > 0) {
            if ((a[aOffset++] & 255) != (b[bOffset++] & 255)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Bytes 00 00 01 00 give 256; a set top bit yields a negative int.
     */
    private int readInt32BE(byte[] b, int offset) {
        return (b[offset] & 255 & 255) << 24 | (b[offset + 1] & 255 & 255) << 16 | (b[offset + 2] & 255 & 255) << 8 | b[offset + 3] & 255 & 255;
    }

    /**
     * Bytes 00 01 00 00 give 256, the byte order reversed from readInt32BE.
     */
    private int readInt32LE(byte[] b, int offset) {
        return (b[offset + 3] & 255 & 255) << 24 | (b[offset + 2] & 255 & 255) << 16 | (b[offset + 1] & 255 & 255) << 8 | b[offset] & 255 & 255;
    }

    private int readUInt16BE(byte[] b, int offset) {
        return (b[offset] & 255 & 255) << 8 | b[offset + 1] & 255 & 255;
    }

    private int readUInt16LE(byte[] b, int offset) {
        return b[offset] & 255 & 255 | (b[offset + 1] & 255 & 255) << 8;
    }
}
