package com.aspose.imaging.fileformats.bmp;

import com.aspose.imaging.fileformats.bmp.structures.CieCoordinatesTriple;
import com.aspose.imaging.internal.conversion.ByteConverter;

/**
 * Represents BMPv4 header.
 */
public class BitmapV4Header extends BitmapInfoHeader {
    private int redMask;
    private int greenMask;
    private int blueMask;
    private int alphaMask;
    private int csType;
    private CieCoordinatesTriple endpoints;
    private int gammaRed;
    private int gammaGreen;
    private int gammaBlue;

    /**
     * Initializes a new instance of the {@link BitmapV4Header} class.
     */
    BitmapV4Header() {
    }

    /**
     * Initializes a new instance of the {@link BitmapV4Header} class.
     *
     * @param data The bytes.
     */
    BitmapV4Header(byte[] data) {
        super(data);
        // Each group is read only when the buffer reaches it. The RGB masks need 52 bytes (offsets
        // 40..51) and the alpha mask needs 56. Colour space, endpoints and gammas need 108 bytes.
        // Anything shorter leaves those fields zero and endpoints null.
        if (data.length >= 52) {
            redMask = ByteConverter.readInt32Raw(data, 40);
            greenMask = ByteConverter.readInt32Raw(data, 44);
            blueMask = ByteConverter.readInt32Raw(data, 48);

            if (data.length >= 56) {
                alphaMask = ByteConverter.readInt32Raw(data, 52);
                if (data.length >= 108) {
                    csType = ByteConverter.readInt32Raw(data, 56);
                    // The triple receives the whole buffer. csType ends at offset 59 and gammaRed
                    // starts at 96, which leaves 36 bytes between them for the endpoints.
                    endpoints = new CieCoordinatesTriple(data);
                    // Gammas are read as signed 32-bit values from offsets 96, 100 and 104.
                    gammaRed = ByteConverter.readInt32Raw(data, 96);
                    gammaGreen = ByteConverter.readInt32Raw(data, 100);
                    gammaBlue = ByteConverter.readInt32Raw(data, 104);
                }
            }
        }
    }

    /**
     * Creates new info header.
     *
     * @return Returns new instance of {@link BitmapV4Header}
     */
    public static BitmapV4Header newV4Header() {
        return new BitmapV4Header();
    }

    /**
     * Parses info header from the specified bytes.
     *
     * @param data The bytes.
     * @return Returns new instance of {@link BitmapV4Header}
     */
    public static BitmapV4Header parseV4Header(byte[] data) {
        return new BitmapV4Header(data);
    }

    /**
     * Gets the red mask.
     *
     * @return The red mask.
     */
    public int getRedMask() {
        return redMask;
    }

    /**
     * Sets the red mask.
     *
     * @param value The red mask.
     */
    public void setRedMask(int value) {
        redMask = value;
    }

    /**
     * Gets the green mask.
     *
     * @return The green mask.
     */
    public int getGreenMask() {
        return greenMask;
    }

    /**
     * Sets the green mask.
     *
     * @param value The green mask.
     */
    public void setGreenMask(int value) {
        greenMask = value;
    }

    /**
     * Gets the blue mask.
     *
     * @return The blue mask.
     */
    public int getBlueMask() {
        return blueMask;
    }

    /**
     * Sets the blue mask.
     *
     * @param value The blue mask.
     */
    public void setBlueMask(int value) {
        blueMask = value;
    }

    /**
     * Gets the alpha mask.
     *
     * @return The alpha mask.
     */
    public int getAlphaMask() {
        return alphaMask;
    }

    /**
     * Sets the alpha mask.
     *
     * @param value The alpha mask.
     */
    public void setAlphaMask(int value) {
        alphaMask = value;
    }

    /**
     * Gets a color space type of the DIB.
     *
     * @return The color space type of the DIB.
     */
    public int getCSType() {
        return csType;
    }

    /**
     * Sets a color space type of the DIB.
     *
     * @param value The color space type of the DIB.
     */
    public void setCSType(int value) {
        csType = value;
    }

    /**
     * Gets the color endpoints.
     *
     * @return The color endpoints.
     */
    public CieCoordinatesTriple getEndpoints() {
        return endpoints;
    }

    /**
     * Sets the color endpoints.
     *
     * @param value The color endpoints.
     */
    public void setEndpoints(CieCoordinatesTriple value) {
        endpoints = value;
    }

    /**
     * Gets the gamma red.
     *
     * @return The gamma red.
     */
    public int getGammaRed() {
        return gammaRed;
    }

    /**
     * Sets the gamma red.
     *
     * @param value The gamma red.
     */
    public void setGammaRed(int value) {
        gammaRed = value;
    }

    /**
     * Gets the gamma green.
     *
     * @return The gamma green.
     */
    public int getGammaGreen() {
        return gammaGreen;
    }

    /**
     * Sets the gamma green.
     *
     * @param value The gamma green.
     */
    public void setGammaGreen(int value) {
        gammaGreen = value;
    }

    /**
     * Gets the gamma blue.
     *
     * @return The gamma blue.
     */
    public int getGammaBlue() {
        return gammaBlue;
    }

    /**
     * Sets the gamma blue.
     *
     * @param value The gamma blue.
     */
    public void setGammaBlue(int value) {
        gammaBlue = value;
    }

    /**
     * Copies only the fields declared in this class. Size, depth, compression and the other
     * info-header fields of the destination are left alone. The endpoints object is shared by
     * reference, not duplicated.
     */
    static void copy(BitmapV4Header source, BitmapV4Header destination) {
        destination.redMask = source.redMask;
        destination.greenMask = source.greenMask;
        destination.blueMask = source.blueMask;
        destination.alphaMask = source.alphaMask;
        destination.csType = source.csType;
        destination.endpoints = source.endpoints;
        destination.gammaRed = source.gammaRed;
        destination.gammaGreen = source.gammaGreen;
        destination.gammaBlue = source.gammaBlue;
    }
}
