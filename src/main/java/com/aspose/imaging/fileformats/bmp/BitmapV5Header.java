package com.aspose.imaging.fileformats.bmp;

import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Represents BMPv5 header.
 */
public class BitmapV5Header extends BitmapV4Header {
    private long intent;
    private long profileData;
    private long profileSize;
    private long reserved;

    /**
     * Initializes a new instance of the {@link BitmapV5Header} class.
     */
    public BitmapV5Header() {
    }

    /**
     * Initializes a new instance of the {@link BitmapV5Header} class.
     *
     * @param data The bytes.
     */
    public BitmapV5Header(byte[] data) {
        super(data);
        // The V5 fields at offsets 108..123 are read only from buffers of at least 124 bytes.
        // Shorter buffers still fill the V4 and info fields through super.
        if (data.length >= 124) {
            // All four values are unsigned 32-bit reads held in longs.
            intent = ByteConverter.readUInt32(data, 108);
            profileData = ByteConverter.readUInt32(data, 112);
            profileSize = ByteConverter.readUInt32(data, 116);
            reserved = ByteConverter.readUInt32(data, 120);
        }
    }

    /**
     * Gets the rendering intent for bitmap.
     *
     * @return The rendering intent for bitmap.
     */
    public long getIntent() {
        return intent;
    }

    /**
     * Sets the rendering intent for bitmap.
     *
     * @param value The rendering intent for bitmap.
     */
    public void setIntent(long value) {
        intent = value;
    }

    /**
     * Gets the offset to profile data.
     *
     * @return The offset to profile data.
     */
    public long getProfileData() {
        return profileData;
    }

    /**
     * Sets the offset to profile data.
     *
     * @param value The offset to profile data.
     */
    public void setProfileData(long value) {
        profileData = value;
    }

    /**
     * Gets the size, in bytes, of embedded profile data.
     *
     * @return The size, in bytes, of embedded profile data.
     */
    public long getProfileSize() {
        return profileSize;
    }

    /**
     * Sets the size, in bytes, of embedded profile data.
     *
     * @param value The size, in bytes, of embedded profile data.
     */
    public void setProfileSize(long value) {
        profileSize = value;
    }

    /**
     * Gets the reserved.
     *
     * @return The reserved.
     */
    public long getReserved() {
        return reserved;
    }

    /**
     * Sets the reserved.
     *
     * @param value The reserved.
     */
    public void setReserved(long value) {
        reserved = value;
    }

    /**
     * Copies only the four V5 fields. The V4 part must be copied separately with
     * BitmapV4Header.copy, as initializeHeader does.
     */
    static void copy(BitmapV5Header source, BitmapV5Header destination) {
        destination.intent = source.intent;
        destination.profileData = source.profileData;
        destination.profileSize = source.profileSize;
        destination.reserved = source.reserved;
    }
}
