/*
 * Parses a bitmap info header from an ImageIO stream, chooses a numeric pixelFormat code, and
 * loads the bytes that follow into pixelData; it can also write the 40-byte header layout back
 * out. The stream constructor reads the fields that every layout shares, then dispatches on
 * headerSize to readCorePixels, readInfoPixels or readV4Pixels, each of which sets pixelFormat and
 * may call readPixelData. The caller must position the stream just after the file header and pass
 * that header, whose fileSize bounds how many pixel bytes are read. Results are left in public
 * fields for other code to use.
 */
package com.aspose.slides.internal.bmp;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

class BitmapHeader {
    /**
     * Byte length of the info header; the reading constructor accepts only 12, 40, 108 or 124 and
     * picks the field layout from it.
     */
    public long headerSize;
    public int width;
    public int height;
    public int planes;
    public int bitCount;
    public long compression;
    public long imageSize;
    public int xPixelsPerMeter;
    public int yPixelsPerMeter;
    public long colorsUsed;
    public long colorsImportant;

    /**
     * Channel masks: read from the stream for compression 3 and for 108/124-byte headers, and
     * otherwise set to defaults only for 16- and 32-bit images.
     */
    public int redMask;
    public int greenMask;
    public int blueMask;
    public int alphaMask;
    /**
     * Color-space type, endpoints and gamma are filled only when a 108- or 124-byte header is
     * read.
     */
    public long csType;
    public int redX;
    public int redY;
    public int redZ;
    public int greenX;
    public int greenY;
    public int greenZ;
    public int blueX;
    public int blueY;
    public int blueZ;
    public long gammaRed;
    public long gammaGreen;
    public long gammaBlue;

    /**
     * Set from the sign of the stored height; after reading, height holds the magnitude.
     */
    public boolean topDown;
    /**
     * Bytes after the header as read by readPixelData; stays null when no read path runs, as for
     * compression 4 or 5.
     */
    public byte[] pixelData;
    /**
     * One shifted left by bitCount, e.g. 8 bits gives 256.
     */
    public int paletteSize;
    /**
     * Profile location fields, read only from a 124-byte header and 0 otherwise.
     */
    int profileOffset = 0;
    int profileSize = 0;

    /**
     * Numeric code chosen by the read methods from header size, compression and bitCount; 0 until
     * one of them sets it.
     */
    public int pixelFormat;

    /**
     * Defaults describe an empty 40-byte header with one plane, the same layout writeHeader emits.
     */
    public BitmapHeader() {
        headerSize = 40;
        width = 0;
        height = 0;
        topDown = true;
        planes = 1;
        bitCount = 0;
        paletteSize = 0;
        compression = 0;
        imageSize = 0;
        xPixelsPerMeter = 0;
        yPixelsPerMeter = 0;
        colorsUsed = 0;
        colorsImportant = 0;
    }

    public BitmapHeader(ImageInputStream stream, BitmapFileHeader fileHeader) throws IOException {
        headerSize = stream.readInt();
        // The 12-byte core layout stores width and height as 16-bit values; all other layouts use
        // 32 bits.
        if (headerSize == 12) {
            width = stream.readShort();
            height = stream.readShort();
        } else {
            width = stream.readInt();
            height = stream.readInt();
        }
        // A positive stored height sets topDown; zero or negative sets it false and negates
        // height, e.g. -100 becomes 100.
        if (height > 0) {
            topDown = true;
        } else {
            topDown = false;
            height = -height;
        }
        planes = stream.readShort();
        bitCount = stream.readShort();
        paletteSize = 1 << bitCount;
        // The core layout ends after bitCount, so compression, sizes and color counts keep their
        // zero defaults.
        if (headerSize == 12) {//BitmapCoreHeader
            readCorePixels(stream, fileHeader);
        } else {
            compression = stream.readUnsignedInt();
            imageSize = stream.readUnsignedInt();
            xPixelsPerMeter = stream.readInt();
            yPixelsPerMeter = stream.readInt();
            colorsUsed = stream.readUnsignedInt();
            colorsImportant = stream.readUnsignedInt();
            if (headerSize == 40) {//BitmapInfoHeader
                readInfoPixels(stream, fileHeader);
            } else if (headerSize == 108 || headerSize == 124) {//BitmapV4Header or BitmapV5Header
                readV4Pixels(stream, fileHeader);
            } else {
                // Any header size other than the four handled ones stops parsing before pixel data
                // is read.
                throw new RuntimeException("Invalid length of data");
            }
        }
    }

    private void readCorePixels(ImageInputStream stream, BitmapFileHeader fileHeader) throws IOException {
        if (bitCount == 1) {
            pixelFormat = 0;
        } else if (bitCount == 4) {
            pixelFormat = 1;
        } else if (bitCount == 8) {
            pixelFormat = 2;
        } else if (bitCount == 24) {
            pixelFormat = 3;
        }
        // Pixel bytes are what remains of the file after the 14 bytes before this header and the
        // header itself, rounded down to a multiple of 3: fileSize 1000 with a 12-byte header
        // gives 974, rounded to 972.
        readPixelData(stream, (int)((fileHeader.fileSize - 14 - headerSize) / 3) * 3);
    }

    /**
     * Fills pixelData with exactly length bytes or throws. When the stream reports its length, the
     * remaining byte count is checked before the array is allocated; when it reports -1 (unknown),
     * bytes are read in 8 KB chunks so memory grows only as data arrives, and an early end raises
     * EOFException.
     */
    private void readPixelData(ImageInputStream stream, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length of data");
        }
        long streamLength = stream.length();
        if (streamLength >= 0) {
            if (length > streamLength - stream.getStreamPosition()) {
                throw new EOFException();
            }
            pixelData = new byte[length];
            stream.readFully(pixelData, 0, length);
            return;
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked, so remaining is reduced by the actual count
            // n.
            int n = stream.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        pixelData = buffer.toByteArray();
    }

    private void readInfoPixels(ImageInputStream stream, BitmapFileHeader fileHeader) throws IOException {
        switch ((int)compression)
        {
            case 0:
            case 1:
            case 2:
                // Compression 0 to 2 size pixel data like the core path but rounded to a multiple
                // of 4, and give 16- and 32-bit images fixed masks of 5 or 8 bits per channel.
                readPixelData(stream, (int)((fileHeader.fileSize - 14 - headerSize) / 4) * 4);
                if (bitCount == 1) {
                    pixelFormat = 4;
                } else if (bitCount == 4) {
                    pixelFormat = 5;
                } else if (bitCount == 8) {
                    pixelFormat = 6;
                } else if (bitCount == 24) {
                    pixelFormat = 7;
                } else if (bitCount == 16) {
                    pixelFormat = 8;
                    redMask = 0x7C00;
                    greenMask = 0x03E0;
                    blueMask = 0x001F;
                } else if (bitCount == 32) {
                    pixelFormat = 9;
                    redMask = 0xff0000;
                    greenMask = 0xff00;
                    blueMask = 0xff;
                }
                break;
            case 3:
                if (bitCount == 16) {
                    pixelFormat = 8;
                } else if (bitCount == 32) {
                    pixelFormat = 9;
                }
                // Three mask values follow the 40-byte header directly; with colorsUsed set,
                // colorsUsed * 4 bytes are then read as pixelData, and with colorsUsed 0 nothing
                // is read.
                redMask = (int)stream.readUnsignedInt();
                greenMask = (int)stream.readUnsignedInt();
                blueMask = (int)stream.readUnsignedInt();
                if (colorsUsed != 0) {
                    readPixelData(stream, (int)colorsUsed * 4);
                }
                break;
            case 4:
            case 5:
                // Compression 4 and 5 read no pixel data here.
                pixelFormat = 16;
                break;
            default:
                throw new RuntimeException("Invalid compression");
        }
    }

    /**
     * Reads 68 bytes of masks, color-space type, endpoints and gamma, which with the 40 bytes
     * already read make the 108-byte layout; a 124-byte header adds 16 more, of which the middle 8
     * hold the profile offset and size.
     */
    private void readV4Pixels(ImageInputStream stream, BitmapFileHeader fileHeader) throws IOException {
        redMask = (int)stream.readUnsignedInt();
        greenMask = (int)stream.readUnsignedInt();
        blueMask = (int)stream.readUnsignedInt();
        alphaMask = (int)stream.readUnsignedInt();
        csType = stream.readUnsignedInt();
        redX = stream.readInt();
        redY = stream.readInt();
        redZ = stream.readInt();
        greenX = stream.readInt();
        greenY = stream.readInt();
        greenZ = stream.readInt();
        blueX = stream.readInt();
        blueY = stream.readInt();
        blueZ = stream.readInt();
        gammaRed = stream.readUnsignedInt();
        gammaGreen = stream.readUnsignedInt();
        gammaBlue = stream.readUnsignedInt();
        if (headerSize == 124) {
            stream.skipBytes(4);
            profileOffset = stream.readInt();
            profileSize = stream.readInt();
            stream.skipBytes(4);
        }
        readPixelData(stream, (int)((fileHeader.fileSize - 14 - headerSize) / 4) * 4);
        // For compression 4 or 5 the code depends only on header size; otherwise it depends on
        // bitCount.
        switch ((int)compression)
        {
            case 4:
            case 5:
                if (headerSize == 108) {
                    pixelFormat = 17;
                } else if (headerSize == 124) {
                    pixelFormat = 18;
                }
                break;
            default:
                if (bitCount == 1) {
                    pixelFormat = 10;
                } else if (bitCount == 4) {
                    pixelFormat = 11;
                } else if (bitCount == 8) {
                    pixelFormat = 12;
                } else if (bitCount == 16) {
                    pixelFormat = 13;
                    // Default masks replace those read from the header only when compression is 0,
                    // so explicit masks survive for other compression values.
                    if ((int)compression == 0) {
                        redMask = 0x7C00;
                        greenMask = 0x03E0;
                        blueMask = 0x001F;
                    }
                } else if (bitCount == 24) {
                    pixelFormat = 14;
                } else if (bitCount == 32) {
                    pixelFormat = 15;
                    if ((int)compression == 0) {
                        redMask = 0xff0000;
                        greenMask = 0xff00;
                        blueMask = 0xff;
                    }
                }
                break;
        }
    }

    /**
     * Writes only the 40-byte layout fields, in read order, whatever headerSize holds; masks,
     * color-space data and topDown are not written, so height goes out as its stored magnitude.
     * Long fields are written as their low 32 bits.
     */
    public void writeHeader(ImageOutputStream stream) throws IOException {
        stream.writeInt((int)headerSize);
        stream.writeInt(width);
        stream.writeInt(height);
        stream.writeShort(planes);
        stream.writeShort(bitCount);
        stream.writeInt((int)compression);
        stream.writeInt((int)imageSize);
        stream.writeInt(xPixelsPerMeter);
        stream.writeInt(yPixelsPerMeter);
        stream.writeInt((int)colorsUsed);
        stream.writeInt((int)colorsImportant);
    }
}
