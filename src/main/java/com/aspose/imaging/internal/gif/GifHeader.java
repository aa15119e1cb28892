/*
 * Holds the GIF signature, version and logical screen descriptor, and reads or writes them as the
 * first 13 bytes of a stream. read accepts only the GIF87a and GIF89a magic followed by the seven
 * descriptor bytes. write seeks to position 0, emits the same layout and clears the modified flag.
 * The packed byte holds four values that have their own getters and setters: the global colour
 * table flag in bit 7, the colour resolution in bits 4–6, the sort flag in bit 3 and the table
 * size exponent in bits 0–2. Setters mark the header modified only when the value actually
 * changes.
 */
package com.aspose.imaging.internal.gif;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codecerrors.CodecFailureException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * Represents GIF file header (file signature, version, screen descriptor).
 */
public class GifHeader {
    /**
     * The 6 bytes cover both the 3-byte signature and the 3-byte version, which the constructor
     * splits apart.
     */
    private final static int VERSION_LENGTH = 6;
    private final static int SCREEN_DESCRIPTOR_LENGTH = 7;

    private final byte[] signature;
    private final byte[] version;
    private int width;
    private int height;
    private byte packedFields;
    private byte backgroundColorIndex;
    private byte aspectRatio;
    /**
     * The flag is set by any setter that changes a value and cleared only by write.
     */
    private boolean modified;

    /**
     * Initializes a new instance of the <see cref="GifHeader" /> class.
     *
     * @param width            The virtual screen width, in pixels.
     * @param height           The virtual screen height, in pixels.
     * @param packedFields     The packed fields.
     * @param bgColorIndex     Index of the background color.
     * @param pixelAspectRatio The pixel aspect ratio.
     */
    public GifHeader(int width, int height, byte packedFields, byte bgColorIndex, byte pixelAspectRatio) {
        // The default magic bytes are the ASCII text GIF89a.
        this(new byte[]{71, 73, 70, 56, 57, 97}, width, height, packedFields, bgColorIndex, pixelAspectRatio);
    }

    /**
     * Initializes a new instance of the <see cref="GifHeader" /> class.
     *
     * @param version          The version.
     * @param width            The virtual screen width, in pixels.
     * @param height           The virtual screen height, in pixels.
     * @param packedFields     The packed fields.
     * @param bgColorIndex     Index of the background color.
     * @param pixelAspectRatio The pixel aspect ratio.
     */
    public GifHeader(byte[] version, int width, int height, byte packedFields, byte bgColorIndex, byte pixelAspectRatio) {
        //Magic number, GIF
        //Version (87a/89a)

        if (version == null) {
            throw new ArgumentNullException("formatVersion");
        }

        // Exactly six bytes are required: the first three become the signature and the last three
        // the version.
        if (version.length != VERSION_LENGTH) {
            throw new ArgumentOutOfRangeException("formatVersion", "Expected exactly 6 bytes.");
        }

        signature = new byte[3];
        this.version = new byte[3];
        System.arraycopy(version, 0, signature, 0, 3);
        System.arraycopy(version, 3, this.version, 0, 3);

        this.width = width;
        this.height = height;

        this.packedFields = packedFields;
        backgroundColorIndex = bgColorIndex;
        aspectRatio = pixelAspectRatio;
    }

    public boolean isModified() {
        return modified;
    }

    public byte getBackgroundColorIndex() {
        return backgroundColorIndex;
    }

    public void setBackgroundColorIndex(byte value) {
        // Both values are compared after the same conversion, so storing the current index again
        // leaves modified unchanged.
        if (ValueConverter.toInt(Byte.valueOf(value), 6) != ValueConverter.toInt(Byte.valueOf(backgroundColorIndex), 6)) {
            backgroundColorIndex = value;
            modified = true;
        }
    }

    public String getSignature() {
        return AsciiEncoding2.getInstance().getString(signature, 0, signature.length);
    }

    public String getVersion() {
        return AsciiEncoding2.getInstance().getString(version, 0, version.length);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        // Both widths are compared after conversion to an unsigned 16-bit value, the size the
        // descriptor stores on disk, and the field keeps the int as given.
        if (ValueConverter.toUnsignedShort(Integer.valueOf(value), 8) != ValueConverter.toUnsignedShort(Integer.valueOf(width), 8)) {
            width = value;
            modified = true;
        }
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        if (ValueConverter.toUnsignedShort(Integer.valueOf(value), 8) != ValueConverter.toUnsignedShort(Integer.valueOf(height), 8))
        {
            height = value;
            modified = true;
        }
    }

    public byte getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(byte value) {
        if (ValueConverter.toInt(Byte.valueOf(aspectRatio), 6) != ValueConverter.toInt(Byte.valueOf(value), 6)) {
            aspectRatio = value;
            modified = true;
        }
    }

    public boolean hasGlobalColorTable() {
        // Bit 7 of the packed byte is the global colour table flag.
        return (ValueConverter.toInt(Byte.valueOf(packedFields), 6) & 0x80) != 0;
    }

    public void setGlobalColorTable(boolean value) {
        if (value != hasGlobalColorTable()) {
            if (value) {
                packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6) | 0x80);
            } else {
                // The mask 0x7F clears only bit 7 and leaves the other fields intact.
                packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6) & 0x7F);
            }
            modified = true;
        }
    }

    public boolean isSorted() {
        return (ValueConverter.toInt(Byte.valueOf(packedFields), 6) & 0x08) != 0;
    }

    public void setSorted(boolean value) {
        if (value != isSorted()) {
            if (value) {
                packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6) | 0x08);
            } else {
                // The mask 0xF7 clears only bit 3, the sort flag.
                packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6) & 0xF7);
            }
            modified = true;
        }
    }

    public byte getColorResolution() {
        // The mask selects bits 4–6 and shifts them down, giving 0..7. For example, a packed byte
        // of 0xF7 yields 7.
        return (byte) ((packedFields & 0x70) >> 4);
    }

    public void setColorResolution(byte value) {
        if (ValueConverter.toInt(Byte.valueOf(value), 6) != ValueConverter.toInt(Byte.valueOf(getColorResolution()), 6)) {
            // This clears bits 4–6 and then inserts the low three bits of value. Higher bits are
            // dropped, so 9 is stored as 1.
            packedFields = (byte) (packedFields & 0x8F);
            packedFields = (byte) ((packedFields & 0xFF) | ((value & 0x07) << 4 & 0xFF));
            modified = true;
        }
    }

    public int getGlobalColorTableSize() {
        // The table size is 2 raised to the exponent plus one: exponent 0 gives 2 entries and
        // exponent 7 gives 256.
        return 2 << (ValueConverter.toInt(Byte.valueOf(packedFields), 6) & 0x07);
    }

    public void setGlobalColorTableSize(int value) {
        if (value != getGlobalColorTableSize()) {
            byte size = 0;
            // The loop halves value until it is 3 or less, counting the steps to get the exponent.
            // For 256 it counts 7, which gives back 256. Non-powers of two round down: 100 counts
            // 5, giving 64.
            while (value > 3) {
                value >>= 1;
                size++;
            }

            packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6) & 0xF8);
            packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6)
                    | ValueConverter.toInt(Byte.valueOf(size), 6));
            modified = true;
        }
    }

    /**
     * Builds the packed byte with the same exponent loop as setGlobalColorTableSize. For example,
     * packFields(256, true, false, 7) gives 7 | 0x70 | 0x80, which is 0xF7.
     */
    public static byte packFields(int size, boolean containsColormap, boolean isSorted, byte colorResolution) {
        byte value = 0;

        while (size > 3) {
            size >>= 1;
            value++;
        }

        byte packedFields = value;

        if (isSorted) {
            packedFields = (byte) (ValueConverter.toInt(Byte.valueOf(packedFields), 6) | 0x08);
        }

        // The resolution is checked before it is shifted into bits 4–6, so a value above 7 cannot
        // spill into the colour table flag.
        if (ValueConverter.toInt(Byte.valueOf(colorResolution), 6) > 7) {
            throw new ArgumentOutOfRangeException("colorResolution", "The color resolution must be in 0-7 range.");
        }

        packedFields = (byte) ((packedFields & 0xFF) | ((colorResolution & 0xFF) << 4 & 0xFF));

        if (containsColormap) {
            packedFields = (byte) ((packedFields & 0xFF) | 0x80);
        }

        return packedFields;
    }

    public void write(SubStream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // The header always goes at the very start of the SubStream, whatever its current
        // position.
        stream.setPosition(0L);

        stream.write(signature);
        stream.write(version);

        // Width and height are written as two bytes each, matching the two-byte reads in read.
        stream.write(ByteConverter.getUInt16Bytes(width));
        stream.write(ByteConverter.getUInt16Bytes(height));
        stream.writeByte(packedFields);
        stream.writeByte(backgroundColorIndex);
        stream.writeByte(aspectRatio);

        modified = false;
    }

    public static GifHeader read(SubStream stream, boolean suppressExceptions) {
        // Reading always starts from the beginning of the wrapped data, whatever position the
        // stream had.
        stream.rewind();

        GifHeader header = null;
        final byte[] version = new byte[VERSION_LENGTH];
        final int versionCount = stream.read(version);
        // Each failed check returns null when suppressExceptions is true and throws
        // CodecFailureException otherwise. A caller using suppression must therefore test for
        // null.
        if (versionCount == version.length) {
            //Checking the version header.
            if (ValueConverter.toInt(Byte.valueOf(version[0]), 6) == 0x47
                    && ValueConverter.toInt(Byte.valueOf(version[1]), 6) == 0x49
                    && ValueConverter.toInt(Byte.valueOf(version[2]), 6) == 0x46 /*'GIF'*/
                    && ValueConverter.toInt(Byte.valueOf(version[3]), 6) == 0x38
                    && (ValueConverter.toInt(Byte.valueOf(version[4]), 6) == 0x39 || ValueConverter.toInt(Byte.valueOf(version[4]), 6) == 0x37)
                    && ValueConverter.toInt(Byte.valueOf(version[5]), 6) == 0x61) {
                //So far, so good.
                //Reading screen descriptor.
                final byte[] screenDescriptor = new byte[SCREEN_DESCRIPTOR_LENGTH];
                final int count = stream.read(screenDescriptor);
                if (count == screenDescriptor.length) {
                    final int width = ByteConverter.readUInt16(screenDescriptor, 0);
                    final int height = ByteConverter.readUInt16(screenDescriptor, 2);
                    final byte packedFields = screenDescriptor[4];
                    final byte backgroundColorIndex = screenDescriptor[5];
                    final byte pixelAspectRatio = screenDescriptor[6];
                    // The full 6-byte magic is passed on, and the constructor splits it into
                    // signature and version.
                    header = new GifHeader(version, width, height, packedFields,
                            backgroundColorIndex, pixelAspectRatio);
                } else if (!suppressExceptions) {
                    String format = "Cannot deserialize dat from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes";
                    throw new CodecFailureException(StringUtils2.format(format,
                            new Object[]{Integer.valueOf(screenDescriptor.length), Integer.valueOf(count)}));
                }
            } else if (!suppressExceptions) {
                throw new CodecFailureException("The GIF version is not supported.");
            }
        } else if (!suppressExceptions) {
            String format = "Cannot deserialize data from stream. There is not enough bytes to read from. Expected: {0} bytes but loaded: {1} bytes";
            throw new CodecFailureException(StringUtils2.format(format,
                    new Object[]{Integer.valueOf(version.length), Integer.valueOf(versionCount)}));
        }

        // The header is non-null only when all 13 bytes were read and the magic matched.
        return header;
    }
}
