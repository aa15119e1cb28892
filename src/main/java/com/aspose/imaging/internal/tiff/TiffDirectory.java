/*
 * Parses the header and the first image file directory of TIFF data, starting at the reader's
 * current position, into fields. It then judges from those fields whether the color layout and
 * compression are supported. The constructor sets a default for every tag first, so a tag missing
 * from the directory, or a header whose magic is not 42, leaves that default in place.
 * readDirectory picks the byte order from the first two bytes and routes each number through the
 * read helpers, which reverse bytes unless the data is big-endian.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.io.BinaryReader;
import com.aspose.imaging.internal.io.BitOperations;
import com.aspose.imaging.internal.streams.BinaryStreamReader;
import com.aspose.imaging.system.io.MemoryStream;

public class TiffDirectory {

    private final long baseOffset;
    private long width;
    private long height;
    private double xResolution;
    private double yResolution;
    private int photometric;
    private int resolutionUnit;
    private int compression;
    private int planarConfig;
    private int inkSet;
    private int inkCount;
    private int samplesPerPixel;
    /**
     * Holds one entry per sample from the bits-per-sample tag; the default single 0 lets an image
     * without that tag pass the 1-bit check in isWhiteIsZeroSupported.
     */
    private int[] bitsPerSample;

    public TiffDirectory(byte[] srcData) {
        this(new BinaryReader(new MemoryStream(srcData)));
    }

    /**
     * Defaults are assigned before readDirectory so they survive for absent tags. With a wrong
     * magic number every field stays at its default, photometric 32767 matches none of the support
     * predicates, and isSupported returns false.
     */
    public TiffDirectory(BinaryReader reader) {
        this.photometric = 32767; // Unknown photometric interpretation
        this.resolutionUnit = 2;  // Inch resolution unit
        this.compression = 1;    // None
        this.planarConfig = 1;    // Chunky
        this.inkSet = 1;    // CMYK
        this.samplesPerPixel = 1;
        this.inkCount = 4;
        this.bitsPerSample = new int[] {0};

        // Offsets inside the TIFF data are relative to where the data starts, so this position is
        // added to every stored offset before seeking; data starting at position 500 with a
        // directory offset of 8 is read from 508.
        this.baseOffset = reader.getBaseStream().getPosition();
        this.readDirectory(reader);
    }

    private void readDirectory(BinaryReader reader) {
        // 19789 is 0x4D4D, one of the two markers isTiffHeader accepts; any other value, including
        // 0x4949, sends every later read down the byte-reversing path.
        boolean isBigEndian = reader.readInt16() == 19789;
        int magic = readInt(reader, isBigEndian);
        if (magic != 42)  // Wrong magic constant. Just skip this document.
        {
            return;
        }
        long directoryOffset = readLong(reader, isBigEndian);
        reader.getBaseStream().setPosition(this.baseOffset + directoryOffset);
        int tagsCount = readInt(reader, isBigEndian);
        long tagStartPos = reader.getBaseStream().getPosition();
        int i = 0;
        while (i < tagsCount) {
            // Each entry starts at its own fixed position, so the stream is reset there first; an
            // out-of-line value read below moves the stream elsewhere, and without this reset the
            // next entry would be read from the wrong place.
            reader.getBaseStream().setPosition(tagStartPos);
            tagStartPos += 12;	// Two shorts and 2 longs
            int tagId = readInt(reader, isBigEndian);
            int type = readInt(reader, isBigEndian);
            long count = readLong(reader, isBigEndian);

            // When the value is too large for the entry itself, the entry holds an offset instead:
            // more than 4 items of type 1 or 2, more than 2 of type 3, more than 1 of type 4, or
            // any type 5 rational. Example: bits per sample of type 3 with count 3 exceeds 2, so
            // the reader jumps to baseOffset plus the stored offset.
            if (((type == 1) || (type == 2)) && (count > 4L) ||
                    ((type == 3) && (count > 2L)) ||
                    ((type == 4) && (count > 1L)) ||
                    (type == 5)) {
                long value = readLong(reader, isBigEndian);
                reader.getBaseStream().setPosition(this.baseOffset + value);
            }

            switch (tagId) {
                case 256:
                    // Type 3 values go through readInt and are masked to their unsigned value in a
                    // long; values of any other type are read with readLong.
                    this.width = (type == 3) ? readInt(reader, isBigEndian) & 0xFFFFFFFFL : readLong(reader, isBigEndian);
                    break;
                case 257:
                    this.height = (type == 3) ? readInt(reader, isBigEndian) & 0xFFFFFFFFL : readLong(reader, isBigEndian);
                    break;
                case 258:
                    this.bitsPerSample = readIntArray(reader, isBigEndian, count);
                    break;
                case 259:
                    this.compression = readInt(reader, isBigEndian);
                    break;
                case 262:
                    this.photometric = readInt(reader, isBigEndian);
                    break;
                case 282:
                    this.xResolution = readRational(reader, isBigEndian);
                    break;
                case 283:
                    this.yResolution = readRational(reader, isBigEndian);
                    break;
                case 296:
                    this.resolutionUnit = readInt(reader, isBigEndian);
                    break;
                case 277:
                    this.samplesPerPixel = readInt(reader, isBigEndian);
                    break;
                case 332:
                    this.inkSet = readInt(reader, isBigEndian);
                    break;
                case 334:
                    this.inkCount = readInt(reader, isBigEndian);
                    break;
                case 284:
                    this.planarConfig = readInt(reader, isBigEndian);
                    break;
            }
            i++;
        }
    }

    /**
     * Both accepted values have two equal bytes, so the check holds whatever byte order
     * BinaryStreamReader uses; the temporary stream is disposed in the finally block.
     */
    public static boolean isTiffHeader(byte[] data) {
        MemoryStream stream = new MemoryStream(data);
        try {
            short magic = new BinaryStreamReader(stream).readInt16();
            return (magic == 0x4949) || (magic == 0x4d4d);
        } finally {
            stream.dispose();
        }
    }

    /**
     * Reads through readUInt32 and applies reverseBytes16 only when the header did not mark
     * big-endian; readLong follows the same pattern with readInt64 and reverseBytes.
     */
    private static int readInt(BinaryReader reader, boolean isBigEndian) {
        int i = reader.readUInt32();
        if (!isBigEndian) {
            i = BitOperations.reverseBytes16(i);
        }
        return i;
    }

    private static long readLong(BinaryReader reader, boolean isBigEndian) {
        long i = reader.readInt64();
        if (!isBigEndian) {
            i = BitOperations.reverseBytes(i);
        }
        return i;
    }

    private static int[] readIntArray(BinaryReader reader, boolean isBigEndian, long arraySize) {
        long remaining = reader.getBaseStream().getLength() - reader.getBaseStream().getPosition();
        // Rejects negative counts, and counts needing more than four bytes each beyond what
        // remains, before anything is allocated; with 100 bytes left, a count of 26 throws because
        // 100 / 4 is 25.
        if (arraySize < 0 || arraySize > remaining / 4) {
            throw new IllegalArgumentException("Invalid TIFF tag value count.");
        }
        int[] result = new int[(int) arraySize];
        for (int i = 0; i < result.length; i++) {
            result[i] = readInt(reader, isBigEndian);
        }
        return result;
    }

    private static double readRational(BinaryReader reader, boolean isBigEndian) {
        long numerator = readLong(reader, isBigEndian);
        long denominator = readLong(reader, isBigEndian);
        return denominator != 0 ? (double) numerator / denominator : 0d;
    }

    /**
     * A width of 0, whether the tag was absent or stored as zero, reports 100; the long is
     * narrowed to int.
     */
    public int getWidth() {
        return (int) (this.width != 0 ? this.width : 100L);
    }

    public int getHeight() {
        return (int) (this.height != 0 ? this.height : 100L);
    }

    public double getXResolution() {
        return this.xResolution;
    }

    public double getYResolution() {
        return this.yResolution;
    }

    /**
     * Resolution units other than 1, 2 or 3 reject the image outright; otherwise one matching
     * color-model predicate is enough.
     */
    public boolean isSupported() {
        if (this.resolutionUnit != 1 && this.resolutionUnit != 2 && this.resolutionUnit != 3) {
            return false;
        }

        return isWhiteIsZeroSupported() ||
                isGrayscaleSupported() ||
                isPaletteSupported() ||
                isRgbSupported() ||
                isCmykSupported();
    }

    /**
     * Accepts photometric 0 or 1 with 0 or 1 bits in the first sample and no compression, RLE,
     * either CCITT type, LZW or PackBits.
     */
    private boolean isWhiteIsZeroSupported() {
        return ((this.photometric == 0) || (this.photometric == 1))
                && ((this.bitsPerSample[0] == 0) || (this.bitsPerSample[0] == 1))
                && ((this.compression == 1) ||
                (this.compression == 2) ||
                (this.compression == 3) ||
                (this.compression == 4) ||
                (this.compression == 5) ||
                (this.compression == 32773));
    }

    private boolean isGrayscaleSupported() {
        return ((this.photometric == 0) || (this.photometric == 1))
                && ((this.bitsPerSample[0] == 4) || (this.bitsPerSample[0] == 8) || (this.bitsPerSample[0] == 16))
                && ((this.compression == 1) ||
                (this.compression == 2) ||
                (this.compression == 32773));
    }

    private boolean isPaletteSupported() {
        return ((this.photometric == 3)
                && ((this.bitsPerSample[0] == 1) || (this.bitsPerSample[0] == 4) || (this.bitsPerSample[0] == 8))
                && ((this.compression == 1) ||
                (this.compression == 5) ||
                (this.compression == 32773)));
    }

    /**
     * RGB here, and CMYK below, also require chunky layout, one bits entry per sample and uniform
     * 8- or 16-bit samples; CMYK adds ink set 1 and ink count 4.
     */
    private boolean isRgbSupported() {
        return ((this.photometric == 2)
                && (this.planarConfig == 1)
                && (this.bitsPerSample.length == this.samplesPerPixel)
                && this.hasUniformBitsPerSample()
                && ((this.compression == 1) ||
                (this.compression == 5) ||
                (this.compression == 6) ||
                (this.compression == 32773)));
    }

    private boolean isCmykSupported() {
        return ((this.photometric == 5)
                && (this.planarConfig == 1)
                && (this.inkSet == 1)
                && (this.inkCount == 4)
                && (this.bitsPerSample.length == this.samplesPerPixel)
                && this.hasUniformBitsPerSample()
                && ((this.compression == 1) ||
                (this.compression == 5) ||
                (this.compression == 6) ||
                (this.compression == 32773)));
    }

    /**
     * The first entry must be 8 or 16 and every entry must equal it: {8, 8, 8} passes, while {8,
     * 8, 16} and {4, 4, 4} fail.
     */
    private boolean hasUniformBitsPerSample() {
        boolean result = (this.bitsPerSample[0] == 8) || (this.bitsPerSample[0] == 16);
        for (int i = 0; i < this.bitsPerSample.length; i++) {
            result = result && (this.bitsPerSample[i] == this.bitsPerSample[0]);
        }
        return result;
    }
}
