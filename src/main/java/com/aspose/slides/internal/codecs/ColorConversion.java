/*
 * Probes an image stream's opening bytes to find its format, pixel size, bit depth, interlacing
 * and resolution. It also offers static helpers for mapping 16-bit components to 8 bits, looking
 * up resource-backed color tables, copying, cropping, flipping and converting BufferedImages, and
 * turning streams into byte arrays. The probe keeps state per instance: attachStream must come
 * first, then readHeader reads two signature bytes and hands off to one format reader. That reader
 * takes the rest of the header from the same position and fills the width, height, bitsPerPixel,
 * formatKind and dpi fields. readDpi wraps this sequence and restores the caller's stream position
 * afterwards. The lookup tables load lazily on first use, and the 16-to-8 table is built once when
 * the class loads.
 */
package com.aspose.slides.internal.codecs;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.platform.SystemInfo;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.streams4.StreamHelper;
import com.aspose.slides.ms.core.resources.ResourcesLoader;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferDouble;
import java.awt.image.DataBufferFloat;
import java.awt.image.DataBufferInt;
import java.awt.image.DataBufferShort;
import java.awt.image.DataBufferUShort;
import java.awt.image.WritableRaster;
import java.io.IOException;

import javax.imageio.stream.ImageInputStream;

// Image header probing (size, bit depth, dpi) and pixel buffer conversion helpers.
public class ColorConversion
{
    /**
     * Width, height and bitsPerPixel are reset to -1 by readHeader and stay -1 unless the matched
     * format reader sets them, so -1 means "not known".
     */
    private int width;
    private int height;
    private int bitsPerPixel;
    /**
     * Holds the PNG color-type byte; only the PNG reader sets it, and readHeader does not reset
     * it, so it keeps any earlier value for other formats.
     */
    private int compression = -1;
    /**
     * Set by the JPEG, GIF and PNG readers; readHeader does not reset it, so for other formats it
     * keeps whatever an earlier probe left.
     */
    private boolean isInterlaced;
    /**
     * One of the format constants below, or formatUnknown; the index values line up with the
     * entries of mimeTypes.
     */
    private int formatKind;

    /**
     * Set by attachStream; every read helper goes through it, so readHeader needs attachStream to
     * have run first.
     */
    private ImageInputStream stream;
    private long streamStartPosition = 0;

    /**
     * When true, JPEG comment segments and PNM '#' lines are collected through what().
     */
    private boolean readComments = true;
    private java.util.List comments;
    /**
     * While false, the GIF reader returns right after the logical screen descriptor and frameCount
     * stays at the 1 set by readHeader.
     */
    private boolean hasFrames;
    private int frameCount;
    private int dpiX;
    private int dpiY;

    public static final String[] emptyStrings = {
        "", "", "", "", "", "", "", "", "", "", "", "" };

    /**
     * Indexed by formatKind: formatJpeg (0) gives "image/jpeg", and so on up to formatSwf (11),
     * which gives the flash type.
     */
    public static final String[] mimeTypes = {
        "image/jpeg", "image/gif", "image/png", "image/bmp",
        "image/pcx", "image/iff", "image/ras", "image/x-portable-bitmap", "image/x-portable-graymap",
        "image/x-portable-pixmap", "image/psd", "application/x-shockwave-flash" };

    private static final int formatUnknown = -1;
    private static final int formatJpeg = 0;
    private static final int formatGif = 1;
    private static final int formatPng = 2;
    private static final int formatBmp = 3;
    private static final int formatPcx = 4;
    private static final int formatIff = 5;
    private static final int formatSunRaster = 6;
    private static final int formatPbm = 7;
    private static final int formatPgm = 8;
    private static final int formatPpm = 9;
    private static final int formatPsd = 10;
    private static final int formatSwf = 11;

    /**
     * Bit reader state shared across readBits calls: bitBuffer holds the not-yet-used low bits of
     * the current byte, and bitCount says how many remain (0 means a new byte must be fetched).
     */
    private int bitBuffer;
    private int bitCount;

    /// Adds a comment to the current comment list.
    private void what(String comment)
    {
        // The list is created lazily, so it stays null after readHeader until the first comment is
        // found.
        if (comments == null)
        {
            comments = new java.util.ArrayList();
        }

        comments.add(comment);
    }


    /// Reads the input as an image.
    public boolean readHeader()
    {
        // Every probe result is reset first, so a failed probe leaves -1 values rather than
        // results from an earlier stream.
        formatKind = formatUnknown;
        width = -1;
        height = -1;
        bitsPerPixel = -1;
        frameCount = 1;
        dpiX = -1;
        dpiY = -1;

        comments = null;

        try
        {
            // The bytes are masked to 0..255 so that signature values above 127, such as 137 or
            // 0xff, compare correctly against the signed results of readByte.
            int byte1 = readByte() & 0xff;
            int byte2 = readByte() & 0xff;

            // The format readers expect the stream to sit just after these two bytes, so all their
            // buffer offsets are the file offset minus 2.
            if (byte1 == 'G' && byte2 == 'I')
            {
                return readGifHeader();
            }
            if (byte1 == 137 && byte2 == 'P')
            {
                return readPngHeader();
            }
            // 0xFF 0xD8 is the JPEG start-of-image marker.
            if (byte1 == 0xff && byte2 == 0xd8)
            {
                return readJpegHeader();
            }
            if (byte1 == 'B' && byte2 == 'M')
            {
                return readBmpHeader();
            }
            // PCX is recognised by a first byte of 0x0a and a version byte below 6.
            if (byte1 == 0x0a && byte2 < 6)
            {
                return readPcxHeader();
            }
            if (byte1 == 'F' && byte2 == 'O')
            {
                return readIffHeader();
            }
            if (byte1 == 0x59 && byte2 == 0xa6)
            {
                return readSunRasterHeader();
            }
            // For "P1" to "P6", the digit after 'P' is passed on as the sub-format, e.g. "P6"
            // gives 6.
            if (byte1 == 'P' && byte2 >= '1' && byte2 <= '6')
            {
                return readPnmHeader(byte2 - '0');
            }
            if (byte1 == '8' && byte2 == 'B')
            {
                return readPsdHeader();
            }
            if (byte1 == 'F' && byte2 == 'W')
            {
                return readSwfHeader();
            }
        }
        catch (java.io.IOException e)
        {
            // do nothing, fall thru'
        }
        // Reached when no signature matches, or when any reader hits end of stream;
        // ImageInputStream's readFully, readByte and skipBytes signal that with EOFException,
        // which the catch above swallows.
        return false;
    }

    private static final byte[] jfifBytes = {};

    private boolean readJpegHeader()
        throws java.io.IOException
    {
        // Wind forward to the start of the frame marker
        byte[] buffer = new byte[12];

        // Each segment begins with a 2-byte marker and a 2-byte big-endian length that counts the
        // length bytes themselves but not the marker.
        while (readFullyAt(buffer, 0, 4) == 4)
        {
            int marker = readUShortBigEndian(buffer, 0);
            int segmentLength = readUShortBigEndian(buffer, 2);

            // A marker without 0xFF in its high byte means the reader has lost sync with the
            // segment structure, so the probe gives up.
            if ((marker & 0xff00) != 0xff00)
            {
                return false;
            }

            // Handle JFIF dpi
            if (marker == 0xffe0)
            {
                // An APP0 (0xFFE0) segment must hold at least the 2 length bytes plus the 12
                // identifier, version, unit and density bytes read next.
                if (segmentLength < 14)
                {
                    return false;
                }

                if (readFullyAt(buffer, 0, 12) != 12)
                {
                    return false;
                }

                if (matchBytes(jfifBytes, 0, buffer, 0, 5))
                {
                    // Unit 1 means the densities are already dots per inch; unit 2 means dots per
                    // centimetre, converted by 2.54, e.g. 118 gives (int)299.72 = 299. Any other
                    // unit leaves dpi at -1.
                    if (buffer[7] == (byte)1)
                    {
                        setDpiX(readUShortBigEndian(buffer, 8));
                        setDpiY(readUShortBigEndian(buffer, 10));
                    }
                    else if (buffer[7] == (byte)2)
                    {
                        int dpiHoriz = readUShortBigEndian(buffer, 8);
                        int dpiVert = readUShortBigEndian(buffer, 10);
                        setDpiX((int)(dpiHoriz * 2.54f));
                        setDpiY((int)(dpiVert * 2.54f));
                    }
                }

                // The 14 bytes already used (2 length bytes plus 12 read) are subtracted, e.g. a
                // length of 16 leaves 2 trailing bytes to skip.
                segmentLength -= 14;
                skipBytes(segmentLength);
            }
            else
            {
                // A COM (0xFFFE) segment longer than its length field is read as ISO-8859-1 text
                // and trimmed; other non-frame segments are skipped by segmentLength - 2, and a
                // negative count skips nothing.
                if (readComments &&
                    segmentLength > 2 &&
                    marker == 0xfffe)
                { // comment
                    segmentLength -= 2; // JPEG includes length, so we have to skip it
                    // Read the JPEG text comment and add it to the list

                    byte[] commentBytes = new byte[segmentLength];

                    if (readFullyAt(commentBytes, 0, segmentLength) != segmentLength)
                    {
                        return false;
                    }

                    String comment = new String(commentBytes, "iso-8859-1");
                    comment = comment.trim();

                    what(comment);
                }
                else if (marker >= 0xffc0 && marker <= 0xffcf &&
                    marker != 0xffc4 && marker != 0xffc8) // SOF marker
                {
                    // Read the frame header
                    if (readFullyAt(buffer, 0, 6) != 6)
                    {
                        // The frame header read is precision (1 byte), height (2), width (2) and
                        // component count (1), at buffer offsets 0, 1, 3 and 5.
                        return false;
                    }

                    formatKind = formatJpeg;

                    // Bits per pixel are sample precision times component count, e.g. 8-bit
                    // samples with 3 components give 24.
                    bitsPerPixel = (buffer[0] & 0xff) * (buffer[5] & 0xff);

                    // Stream is progressive
                    isInterlaced = (marker == 0xffc2 || marker == 0xffc6 ||
                                    marker == 0xffca || marker == 0xffce);

                    // The frame header stores height before width, so width comes from offset 3
                    // and height from offset 1.
                    width = readUShortBigEndian(buffer, 3);
                    height = readUShortBigEndian(buffer, 1);

                    return true;
                }
                else
                {
                    // Skip segment data
                    skipBytes(segmentLength - 2);
                }
            }
        }
        return false;
    }

    private static final byte[] gifBytes1 = {};
    private static final byte[] gifBytes2 = {};

    private boolean readGifHeader()
        throws java.io.IOException
    {
        // The 11 bytes are the rest of the signature (4 bytes) and the logical screen descriptor:
        // width and height (little-endian), the packed flags, background index and aspect byte.
        byte[] buffer = new byte[11];

        // Read and verify the magic number and screen descriptor
        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        if (!(matchBytes(buffer, 0, gifBytes1, 0, 4) ||
              matchBytes(buffer, 0, gifBytes2, 0, 4)))
        {
            return false;
        }

        formatKind = formatGif;

        width = readUShortLittleEndian(buffer, 4);
        height = readUShortLittleEndian(buffer, 6);

        int flags = buffer[8] & 0xff;

        // Bits 4-6 of the packed byte hold the color resolution minus 1, e.g. flags 0xF7 give 7 +
        // 1 = 8.
        bitsPerPixel = ((flags >> 4) & 7) + 1;

        // Only needed below, to skip the global palette before walking blocks when frames are
        // counted.
        boolean globalColorTable = (flags & 0x80) != 0;

        isInterlaced = false;

        // We don't care about frames
        if (!hasFrames)
        {
            // Width, height and depth come from the screen descriptor alone; frame counting needs
            // the whole block walk below.
            return true;
        }

        // At this point, we've got everything we need about the image
        // except the number of frames.
        // Read the rest, looking for comment blocks, image headers,
        // or plain-text blocks (which we'll treat as images).

        if (globalColorTable)
        {
            // The palette has 2^(N+1) entries of 3 bytes, where N is the low 3 flag bits, e.g. N =
            // 7 gives 256 * 3 = 768 bytes.
            skipBytes((1 << ((flags & 0x7) + 1)) * 3);
        }
        // Counting restarts at 0 here, and each image descriptor found adds one.
        frameCount = 0;
        int blockID;

        do
        {
            // 0x3b (trailer) ends the loop, 0x21 starts an extension, 0x2c starts an image, and
            // any other value fails the probe.
            blockID = readByte(); // Block ID
            switch (blockID)
            {
                case -1: // EOF
                    return false;

                case 0x3b: // Final byte in file
                    // End loop
                    break;

                case 0x21: // Extension block
                    // Extensions are a label byte followed by length-prefixed sub-blocks, ending
                    // at a zero-length sub-block.
                    int extensionLabel = readByte();

                    if (readComments && extensionLabel == 0xfe)
                    { // Comment block

                        // Accumulate comment bytes for this extension block
                        // (though usually, it's just one block)
                        StringBuilder sb = new StringBuilder();
                        int blockLength;

                        do
                        {
                            blockLength = readByte();

                            if (blockLength == -1)
                            {
                                return false;
                            }

                            if (blockLength > 0)
                            {
                                // Read bytes, add to comment string
                                for (int i = 0; i < blockLength; i++)
                                {
                                    int ch = readByte();

                                    if (ch == -1)
                                    {
                                        return false;
                                    }
                                    sb.append((char)ch);
                                }
                            }
                        } while (blockLength > 0);
                    }
                    else
                    {
                        // Loop until a 0-length block is encountered
                        int blockLength;

                        do
                        {
                            blockLength = readByte();

                            if (blockLength > 0)
                            {
                                // Skip bytes
                                skipBytes(blockLength);
                            }
                            else if (blockLength == -1)
                            {
                                return false;
                            } // check for EOF
                        } while (blockLength > 0);
                    }
                    break;

                case 0x2c: // Image descriptor block
                    // Read the rest of the block: 9 bytes
                    if (readFullyAt(buffer, 0, 9) != 9)
                    {
                        // The 9 bytes are left, top, width and height (2 bytes each) followed by
                        // the packed byte at index 8.
                        return false;
                    }

                    // Only need the packed byte, which
                    // is at index 8
                    flags = buffer[8] & 0xff;
                    // Any one interlaced frame marks the whole image as interlaced.
                    if ((flags & 0x40) != 0)
                    {
                        isInterlaced = true;
                    }

                    // bitsPerPixel becomes the largest of the global color resolution and every
                    // local palette depth seen, e.g. a local table with low bits 7 raises it to 8.
                    int localBits = (flags & 0x7) + 1;
                    if (localBits > bitsPerPixel)
                    {
                        bitsPerPixel = localBits;
                    }

                    boolean localColorTable = (flags & 0x80) != 0;
                    if (localColorTable)
                    {
                        skipBytes((1 << localBits) * 3); // 3 bytes per palette entry
                    }

                    // The LZW code-size byte comes before the image data sub-blocks, which are
                    // then skipped until the zero-length terminator.
                    skipBytes(1); // Skip the LZW minimum code size

                    // Loop until a 0-length block is encountered
                    int blockLength;

                    do
                    {
                        blockLength = readByte();

                        if (blockLength > 0)
                        {
                            // Skip bytes
                            skipBytes(blockLength);
                        }
                        else if (blockLength == -1)
                        {
                            return false;
                        }
                    } while (blockLength > 0);

                    // Only image descriptor blocks count as frames, so a file with two 0x2c blocks
                    // ends with frameCount 2.
                    ++frameCount;
                    break;

                default:
                    // Invalid block
                    return false;
            }
        } while (blockID != 0x3b);

        return true;
    }

    private static final byte[] iffBytes = {};

    private boolean readIffHeader()
        throws java.io.IOException
    {
        byte[] buffer = new byte[10];

        // After the two signature bytes already read, the 10 bytes are the rest of the FORM tag,
        // the 4-byte form size and the 4-byte form type at offset 6.
        if (readFullyAt(buffer, 0, 10) != 10)
        {
            return false;
        }
        if (!matchBytes(buffer, 0, iffBytes, 0, 2))
        {
            return false;
        }
        if (readIntBigEndian(buffer, 6) != 0x494c424d && // ILBM
            readIntBigEndian(buffer, 6) != 0x50424d20)
        { // PBM_
            return false;
        }
        // Walks chunks until BMHD is found; the loop only ends by returning or by an end-of-stream
        // exception from the reads or skips.
        for (;;)
        {
            if (readFullyAt(buffer, 0, 8) != 8)
            {
                return false;
            }
            int chunkID = readIntBigEndian(buffer, 0);
            int chunkSize = readIntBigEndian(buffer, 4);
            // IFF chunks are padded to an even length, so an odd size is rounded up, e.g. 13
            // becomes 14.
            chunkSize = (chunkSize & 1) == 1 ? chunkSize + 1 : chunkSize;
            if (chunkID == 0x424d4844)// BMHD ("bitmapheader")
            {
                // Of the BMHD fields, width and height (big-endian 16-bit) come first and the
                // plane count sits at offset 8.
                if (readFullyAt(buffer, 0, 9) != 9)
                {
                    return false;
                }
                formatKind = formatIff;
                width = readUShortBigEndian(buffer, 0);
                height = readUShortBigEndian(buffer, 2);
                bitsPerPixel = buffer[8] & 0xff;

                // Depth is taken as the number of bitplanes and must be 1..32 for the probe to
                // succeed.
                return width > 0 && height > 0 &&
                    bitsPerPixel > 0 && bitsPerPixel < 33;
            }
            skipBytes(chunkSize);
        }
    }

    private boolean readBmpHeader()
        throws java.io.IOException
    {
        // Reading starts after "BM", so a field at file offset 0x12 (width) sits at buffer offset
        // 0x10; the 44 bytes reach the vertical resolution field.
        byte[] buffer = new byte[44];

        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        // Both values are read as signed 32-bit; a height below 1 is rejected, so
        // bottom-up/top-down sign handling does not apply here.
        width = readIntLittleEndian(buffer, 0x10);
        height = readIntLittleEndian(buffer, 0x14);

        if (width < 1 || height < 1)
        {
            return false;
        }

        // Only the standard BMP depths 1, 4, 8, 16, 24 and 32 are accepted.
        bitsPerPixel = readUShortLittleEndian(buffer, 0x1a);

        if (bitsPerPixel != 1 &&
            bitsPerPixel != 4 &&
            bitsPerPixel != 8 &&
            bitsPerPixel != 16 &&
            bitsPerPixel != 24 &&
            bitsPerPixel != 32)
        {
            return false;
        }

        // Pixels per metre become dpi by multiplying by 0.0254 and truncating, e.g. 3780 gives 96;
        // a result of 0 or less leaves dpi at -1.
        int xPixelsPerMeter = readIntLittleEndian(buffer, 0x24);
        int dpiHoriz = (int)(xPixelsPerMeter * 0.0254);

        if (dpiHoriz > 0)
        {
            setDpiX(dpiHoriz);
        }

        int yPixelsPerMeter = readIntLittleEndian(buffer, 0x28);
        int dpiVert = (int)(yPixelsPerMeter * 0.0254);

        if (dpiVert > 0)
        {
            setDpiY(dpiVert);
        }

        formatKind = formatBmp;
        return true;
    }

    private boolean readPcxHeader()
        throws java.io.IOException
    {
        // The 64 bytes start at the encoding byte (index 0) and end at the plane count (index 63).
        byte[] buffer = new byte[64];

        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        // Only run-length encoded files, where this byte is 1, are accepted.
        if (buffer[0] != 1)
        { // run-length encoding
            return false;
        }
        int xMin = readUShortLittleEndian(buffer, 2);
        int yMin = readUShortLittleEndian(buffer, 4);
        int xMax = readUShortLittleEndian(buffer, 6);
        int yMax = readUShortLittleEndian(buffer, 8);

        if (xMin < 0 || xMax < xMin ||
            yMin < 0 || yMax < yMin)
        {
            return false;
        }

        // Bounds are inclusive, e.g. xMin 0 and xMax 639 give a width of 640.
        width = xMax - xMin + 1;
        height = yMax - yMin + 1;

        byte bitsPerPlane = buffer[1];
        byte numPlanes = buffer[63];

        // Single-plane images take their depth from bits per plane; three 8-bit planes give 24-bit
        // color; any other mix is rejected.
        if (numPlanes == 1 &&
            (bitsPerPlane == 1 || // 2 colors
             bitsPerPlane == 2 || // 4 colors
             bitsPerPlane == 4 || // 16 colors
             bitsPerPlane == 8))
        { // 256 colors
            bitsPerPixel = bitsPerPlane;
        }
        else if (numPlanes == 3 && bitsPerPlane == 8)
        { // 24-bit color
            bitsPerPixel = 24;
        }
        else
        {
            return false; // unsupported type
        }

        // Display dpi as read from header
        setDpiX(readUShortLittleEndian(buffer, 10));
        setDpiY(readUShortLittleEndian(buffer, 10));
        formatKind = formatPcx;
        return true;
    }

    private static final byte[] pngBytes = {};

    private boolean readPngHeader()
        throws java.io.IOException
    {
        // The 27 bytes cover the rest of the 8-byte signature and the IHDR chunk up to its
        // interlace byte; file offset = buffer offset + 2.
        byte[] buffer = new byte[27];
        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        if (!matchBytes(buffer, 0, pngBytes, 0, 6))
        {
            return false;
        }
        formatKind = formatPng;
        // IHDR width and height are big-endian 32-bit values at file offsets 16 and 20.
        width = readIntBigEndian(buffer, 0xe);
        height = readIntBigEndian(buffer, 0x12);
        // The IHDR bit depth is per channel; it is multiplied by 3 just below for color types 2
        // and 6, e.g. depth 8 becomes 24.
        bitsPerPixel = buffer[0x16] & 0xff;
        compression = buffer[0x17] & 0xff;
        if (compression == 2 || compression == 6)
        {
            bitsPerPixel *= 3;
        }
        // A nonzero interlace method byte marks the image as interlaced.
        isInterlaced = buffer[0x1a] != 0;
        return true;
    }

    private boolean readPnmHeader(int subFormat)
        throws java.io.IOException
    {
        if (subFormat < 1 || subFormat > 6)
        {
            return false;
        }

        // The sub-format maps cyclically: 1 and 4 give bitmap, 2 and 5 give graymap, 3 and 6 give
        // pixmap, via (subFormat - 1) % 3.
        int[] formatKinds = { formatPbm, formatPgm, formatPpm };
        formatKind = formatKinds[(subFormat - 1) % 3];

        boolean gotDimensions = false;

        // Reads line by line, skipping blank lines and collecting '#' comments; the first data
        // line gives the dimensions and the next one gives the maximum value.
        while (true)
        {
            String s = readLine();
            if (s != null)
            {
                s = s.trim();
            }
            if (s == null || s.length() < 1)
            { // Skip empty lines
                continue;
            }

            if (s.charAt(0) == '#')
            { // Comment
                if (readComments && s.length() > 1)
                {
                    what(s.substring(1));
                }
            }
            else if (!gotDimensions)
            {
                // Format: [width] [height]
                int start = s.indexOf(' ');

                // The text before the first space is the width and the text after the last space
                // is the height, e.g. "640 480" gives 640 and 480.
                if (start == -1)
                {
                    return false;
                }
                String widthString = s.substring(0, start);

                start = s.lastIndexOf(' ');
                if (start == -1)
                {
                    return false;
                }

                String heightString = s.substring(start + 1);

                try
                {
                    width = Integer.parseInt(widthString);
                    height = Integer.parseInt(heightString);
                }
                catch (NumberFormatException nfe)
                {
                    return false;
                }

                if (width < 1 || height < 1)
                {
                    return false;
                }

                // Bitmaps carry no maxval line, so their depth is fixed at 1 bit and the probe
                // ends here.
                if (formatKind == formatPbm)
                {
                    bitsPerPixel = 1;
                    return true;
                }
                else
                {
                    gotDimensions = true;
                }
            }
            else
            {
                // Format: [maxval]
                int maxValue;
                try
                {
                    // Trailing or extra tokens on this line cause a NumberFormatException, which
                    // fails the probe.
                    maxValue = Integer.parseInt(s);
                }
                catch (NumberFormatException nfe)
                {
                    return false;
                }

                if (maxValue < 0)
                {
                    return false;
                }
                // Finds the smallest bit count b with maxValue < 2^b, e.g. 255 gives 8 bits (24
                // for a pixmap) and 0 gives 1; values of 2^25 or more return false.
                for (int k = 0; k < 24 + 1; k++)
                {
                    if (maxValue < 1 << (k + 1))
                    {
                        bitsPerPixel = k + 1;

                        if (formatKind == formatPpm)
                        {
                            bitsPerPixel *= 3;
                        }
                        return true;
                    }
                }

                return false;
            }
        }
    }

    private static final byte[] psdBytes = {};

    private boolean readPsdHeader()
        throws java.io.IOException
    {
        // The 24 bytes cover the rest of the signature, version, reserved bytes, channel count
        // (offset 10), height (12), width (16) and depth (20), all big-endian.
        byte[] buffer = new byte[24];

        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        if (!matchBytes(buffer, 0, psdBytes, 0, 2))
        {
            return false;
        }

        formatKind = formatPsd;

        width = readIntBigEndian(buffer, 16);
        height = readIntBigEndian(buffer, 12);

        int numPlanes = readUShortBigEndian(buffer, 10);
        int bitDepth = readUShortBigEndian(buffer, 20);
        // Channels times bit depth, e.g. 3 channels of 8 bits give 24; anything above 64 is
        // rejected.
        bitsPerPixel = numPlanes * bitDepth;
        return width > 0 && height > 0 && bitsPerPixel > 0 && bitsPerPixel <= 64;
    }

    private static final byte[] sunRasterBytes = {};

    private boolean readSunRasterHeader()
        throws java.io.IOException
    {
        // The 14 bytes hold the rest of the 4-byte magic, then width, height and depth as
        // big-endian 32-bit values.
        byte[] buffer = new byte[0xe];

        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        if (!matchBytes(buffer, 0, sunRasterBytes, 0, 2))
        {
            return false;
        }

        formatKind = formatSunRaster;

        width = readIntBigEndian(buffer, 2);
        height = readIntBigEndian(buffer, 6);
        bitsPerPixel = readIntBigEndian(buffer, 10);

        return width > 0 && height > 0 && bitsPerPixel > 0 && bitsPerPixel <= 24;
    }

    private boolean readSwfHeader()
        throws java.io.IOException
    {
        // The 6 bytes are the rest of the signature, the version and the 4-byte file length, which
        // leaves the stream at the frame-size rectangle.
        byte[] buffer = new byte[6];

        if (readFully(buffer) != buffer.length)
        {
            return false;
        }

        formatKind = formatSwf;

        // The rectangle begins with a 5-bit field count, followed by four signed fields of that
        // many bits, read MSB-first through the shared bit buffer.
        int numBits = (int)readBits(5);
        int xMin = readSignedBits(numBits); // normally zero
        int xmax = readSignedBits(numBits);
        int yMin = readSignedBits(numBits); // normally zero
        int yMax = readSignedBits(numBits);
        // SWF coordinates are in twips, 20 per pixel, e.g. an xMax of 11000 gives a width of 550;
        // the minimum values are not subtracted.
        width = xmax / 20;
        height = yMax / 20;
        setDpiX(72);
        setDpiY(72);
        return width > 0 && height > 0;
    }

    /**
     * Reads up to 64 bytes, rewinds to position 0 (not to the caller's earlier position), and
     * returns true if any one of three signature tests on those bytes passes; a read or seek
     * failure gives false.
     */
    public static boolean isValidHeader(Stream2 stream)
    {
        byte[] buffer = new byte[64];
        try
        {
            int length = buffer.length;
            stream.read(buffer, 0, buffer.length);
            stream.seek(0L, 0);
        }
        catch (Exception ex)
        {
            return false;
        }
        // && binds tighter than ||, so this is three alternatives: two 32-bit fields must both
        // match, or the first 16-bit value must lie in 1..8, or it must equal the one fixed value.
        return BinaryReader.readInt(buffer, 0) == 1 && BinaryReader.readInt(buffer, 40) == 0x464D4520 || BinaryReader.readShort(buffer, 0) > 0 && BinaryReader.readShort(buffer, 0) <= 8 || BinaryReader.readShort(buffer, 0) == (short)0xCDD7;
    }

    /**
     * Compares count bytes pairwise from the two offsets and stops at the first difference; a
     * count of 0 returns true.
     */
    private boolean matchBytes(byte[] what, int whatOffset,
                               byte[] with, int withOffset, int count)
    {
        while (count-- > 0)
        {
            if (what[whatOffset++] != with[withOffset++])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: bytes 00 00 01 E0 give 480; a set top bit gives a negative int.
     */
    private int readIntBigEndian(byte[] b, int off)
    {
        return ((b[off] & 0xff) << 24) |
            ((b[off + 1] & 0xff) << 16) |
            ((b[off + 2] & 0xff) << 8) |
            ((b[off + 3] & 0xff) << 0);
    }

    /**
     * Example: bytes 80 02 00 00 give 640.
     */
    private int readIntLittleEndian(byte[] b, int off)
    {
        return ((b[off + 3] & 0xff) << 24) |
            ((b[off + 2] & 0xff) << 16) |
            ((b[off + 1] & 0xff) << 8) |
            ((b[off] & 0xff) << 0);
    }

    public int getDpiX()
    {
        return dpiX;
    }

    public int getDpiY()
    {
        return dpiY;
    }

    /**
     * The result is always 0..65535 because each byte is masked before shifting.
     */
    private int readUShortBigEndian(byte[] b, int off)
    {
        return ((b[off] & 0xff) << 8) |
            ((b[off + 1] & 0xff) << 0);
    }

    private int readUShortLittleEndian(byte[] b, int off)
    {
        return ((b[off] & 0xff) << 0) |
            ((b[off + 1] & 0xff) << 8);
    }

    /**
     * ImageInputStream.readByte returns a signed byte and throws EOFException at end of stream.
     */
    private int readByte()
        throws java.io.IOException
    {
        return stream.readByte();
    }

    /**
     * stream.readFully either fills the whole buffer or throws, so the returned length is always
     * the full length and short input shows up as an exception.
     */
    private int readFully(byte[] buffer)
        throws java.io.IOException
    {
        stream.readFully(buffer);
        return buffer.length;
    }

    /**
     * As with readFully, a short read throws EOFException instead of returning fewer bytes.
     */
    private int readFullyAt(byte[] buffer, int index, int len)
        throws java.io.IOException
    {
        stream.readFully(buffer, index, len);
        return len;
    }

    /**
     * Each call allocates a fresh builder, so no text carries over between lines.
     */
    private String readLine()
        throws java.io.IOException
    {
        return readLineInto(new StringBuilder());
    }

    /**
     * Appends characters from the ImageInputStream to <code>sb</code> until end
     * of line ('\n') or EOF ((char)-1) is reached. Returns a String containing the
     * appended characters; does *not* include the '\n' as part of the String.
     */
    private String readLineInto(StringBuilder sb)
        throws java.io.IOException
    {

        boolean eolFound = false;

        while (!eolFound)
        {
            int ch = readByte(); // ch will be a valid value or -1 (only)
            switch (ch)
            {
                case -1:
                case '\n':
                    eolFound = true;
                    break;
                default:
                    sb.append((char)ch);
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Returns the next numBits bits MSB-first, continuing from any bits left in bitBuffer, e.g. 5
     * bits from a fresh byte are its top 5 bits and leave 3 bits buffered.
     */
    private long readBits(int numBits)
        throws java.io.IOException
    {

        if (numBits == 0)
        {
            return 0L;
        }

        int remBits = numBits;
        long ret = 0L;

        // A bitCount of 0 means the previous byte has been used up, so a new byte is fetched.
        if (bitCount == 0)
        {
            bitBuffer = stream.readByte();
            bitCount = 8;
        }

        int shift;

        // While more bits are needed than remain buffered, the buffered bits are shifted into the
        // high end of the result and the next byte is loaded.
        while ((shift = remBits - bitCount) > 0)
        {
            ret |= (long)(bitBuffer << shift);
            remBits -= bitCount;
            bitBuffer = stream.readByte();
            bitCount = 8;
        }

        // The final byte supplies only its top remBits bits, shifted down into the low end of the
        // result.
        ret |= bitBuffer >> -shift;

        // Masking keeps only the bits still unused, e.g. with 3 left the mask is 0xff >> 5 = 0x07.
        bitCount -= remBits;
        bitBuffer &= 0xff >> (8 - bitCount); // clear hi bits (MSB-first)

        return ret;
    }

    /**
     * Reads numBits bits and treats the top one as a two's-complement sign bit.
     */
    private int readSignedBits(int numBits)
        throws java.io.IOException
    {
        long ret = readBits(numBits);

        // sign extend negative values
        if ((ret & (1L << (numBits - 1))) != 0)
        {
            // Example: 5 bits 10110 (22) have bit 4 set, so all higher bits are filled, giving 22
            // - 32 = -10.
            ret |= -1L << numBits;
        }

        return (int)ret;
    }

    /**
     * Must run before readHeader; an IOException while reading the start position is rethrown as
     * the library's unchecked IOException.
     */
    public void attachStream(ImageInputStream source)
    {
        stream = source;
        try
        {
            streamStartPosition = stream.getStreamPosition();
        }
        catch (java.io.IOException e)
        {
            throw new com.aspose.slides.exceptions.IOException("I/O error occurred", e);
        }
    }

    private void setDpiY(int dpiY)
    {
        this.dpiY = dpiY;
    }

    private void setDpiX(int dpiX)
    {
        this.dpiX = dpiX;
    }

    /**
     * Loops because one skipBytes call may skip fewer bytes than asked; no progress throws
     * EOFException, and a count of 0 or less skips nothing.
     */
    private void skipBytes(int skipNum)
        throws java.io.IOException
    {
        while (skipNum > 0)
        {
            long skipped = stream.skipBytes(skipNum);
            if (skipped <= 0)
            {
                throw new java.io.EOFException();
            }
            skipNum -= skipped;
        }
    }

    /**
     * Returns {dpiY, dpiX}, vertical first, when the header is recognised (entries are -1 if that
     * format gives no resolution), or an empty array otherwise.
     */
    public static float[] readDpi(ImageInputStream stream)
    {
        float[] resultDpi;

        try
        {
            // The bit offset and position are saved so the caller's stream state can be restored
            // after probing; this restore happens only on the normal path.
            int oldBitOffset = stream.getBitOffset();
            long oldPosition = stream.getStreamPosition();

            stream.setBitOffset(0);
            // Probing starts at the flushed position, the earliest point the stream can still seek
            // back to, so the signature bytes are read from there.
            stream.seek(stream.getFlushedPosition());

            ColorConversion cc = new ColorConversion();
            cc.attachStream(stream);

            if (cc.readHeader())
            {
                resultDpi = new float[] { cc.getDpiY(), cc.getDpiX() };
            }
            else
            {
                resultDpi = new float[] {};
            }

            stream.setBitOffset(oldBitOffset);
            stream.seek(oldPosition);
        }
        catch (java.io.IOException e)
        {
            // An IOException from the position calls themselves gives an empty array, the same
            // result as an unrecognised header.
            resultDpi = new float[] {};
        }
        return resultDpi;
    }

    private static int[] colorTable16;

    /**
     * Loads the table once and caches it in a static field; one entry is read for every 2 bytes of
     * resource data.
     */
    public static int[] loadColorTable16()
    {
        if (colorTable16 == null)
        {
            Stream2 stream = ResourcesLoader.loadResource("System.Drawing.Imaging", "");
            colorTable16 = new int[(int)(stream.getLength() / 2)];
            StreamReader2 reader = new StreamReader2(stream);
            for (int i = 0; i < colorTable16.length; i++)
            {
                colorTable16[i] = reader.readShort();
            }
            reader.close();
        }
        return colorTable16;
    }

    private static java.util.HashMap<Long, Integer> argbLookup;
    /**
     * Fills a static cache on first call; each record pairs a long key with an int value read
     * after it.
     */
    private static java.util.HashMap<Long, Integer> loadArgbLookup()
    {
        if (argbLookup == null)
        {
            Stream2 stream = ResourcesLoader.loadResource("System.Drawing.Imaging", "");
            int size = (int)(stream.getLength() / 6);
            argbLookup = new java.util.HashMap<Long, Integer>(size);
            StreamReader2 reader = new StreamReader2(stream);
            for (int i = 0; i < size; i++)
            {
                long Argb64Data = reader.readLong();
                int rgb = reader.readInt();
                argbLookup.put(Argb64Data, rgb);
            }
            reader.close();
        }
        return argbLookup;
    }

    /**
     * The key must be present; an unknown key throws IllegalStateException instead of returning a
     * default.
     */
    public static int lookupArgb(long bytes)
    {
        java.util.HashMap<Long, Integer> lookup = loadArgbLookup();
        Integer argb = lookup.get(bytes);

        if (argb == null)
        {
            throw new IllegalStateException("Unknown 64PArgb bytes");
        }

        return argb;
    }

    private final static int[] byteLookup = {
    };

    /**
     * The byte is masked so the index is 0..255 even for negative bytes.
     */
    public static int mapByte(byte index)
    {
        return byteLookup[index & 0xff];
    }

    /**
     * Sparse breakpoints from 16-bit component values to 8-bit levels; the static block below
     * expands them into a dense array.
     */
    static java.util.SortedMap<Integer, Integer> levelMap = new java.util.TreeMap<Integer, Integer>();
    private static int[] componentTable16To8;

    static
    {
        levelMap.put(0x0000, 0);
        levelMap.put(0x0002, 1);
        levelMap.put(0x0005, 2);
        levelMap.put(0x0007, 3);
        levelMap.put(0x000A, 4);
        levelMap.put(0x000C, 5);
        levelMap.put(0x000F, 6);
        levelMap.put(0x0011, 7);
        levelMap.put(0x0014, 8);
        levelMap.put(0x0016, 9);
        levelMap.put(0x0019, 10);
        levelMap.put(0x001B, 11);
        levelMap.put(0x001E, 12);
        levelMap.put(0x0021, 13);
        levelMap.put(0x0024, 14);
        levelMap.put(0x0027, 15);
        levelMap.put(0x002A, 16);
        levelMap.put(0x002E, 17);
        levelMap.put(0x0032, 18);
        levelMap.put(0x0035, 19);
        levelMap.put(0x0039, 20);
        levelMap.put(0x003D, 21);
        levelMap.put(0x0042, 22);
        levelMap.put(0x0046, 23);
        levelMap.put(0x004B, 24);
        levelMap.put(0x0050, 25);
        levelMap.put(0x0055, 26);
        levelMap.put(0x005A, 27);
        levelMap.put(0x005F, 28);
        levelMap.put(0x0065, 29);
        levelMap.put(0x006A, 30);
        levelMap.put(0x0070, 31);
        levelMap.put(0x0076, 32);
        levelMap.put(0x007D, 33);
        levelMap.put(0x0083, 34);
        levelMap.put(0x008A, 35);
        levelMap.put(0x0091, 36);
        levelMap.put(0x0098, 37);
        levelMap.put(0x009F, 38);
        levelMap.put(0x00A6, 39);
        levelMap.put(0x00AE, 40);
        levelMap.put(0x00B6, 41);
        levelMap.put(0x00BE, 42);
        levelMap.put(0x00C6, 43);
        levelMap.put(0x00CE, 44);
        levelMap.put(0x00D7, 45);
        levelMap.put(0x00E0, 46);
        levelMap.put(0x00E9, 47);
        levelMap.put(0x00F2, 48);
        levelMap.put(0x00FC, 49);
        levelMap.put(0x0105, 50);
        levelMap.put(0x010F, 51);
        levelMap.put(0x0119, 52);
        levelMap.put(0x0124, 53);
        levelMap.put(0x012E, 54);
        levelMap.put(0x0139, 55);
        levelMap.put(0x0144, 56);
        levelMap.put(0x014F, 57);
        levelMap.put(0x015B, 58);
        levelMap.put(0x0166, 59);
        levelMap.put(0x0172, 60);
        levelMap.put(0x017E, 61);
        levelMap.put(0x018B, 62);
        levelMap.put(0x0197, 63);
        levelMap.put(0x01A4, 64);
        levelMap.put(0x01B1, 65);
        levelMap.put(0x01BE, 66);
        levelMap.put(0x01CC, 67);
        levelMap.put(0x01DA, 68);
        levelMap.put(0x01E8, 69);
        levelMap.put(0x01F6, 70);
        levelMap.put(0x0204, 71);
        levelMap.put(0x0213, 72);
        levelMap.put(0x0222, 73);
        levelMap.put(0x0231, 74);
        levelMap.put(0x0240, 75);
        levelMap.put(0x0250, 76);
        levelMap.put(0x0260, 77);
        levelMap.put(0x0270, 78);
        levelMap.put(0x0281, 79);
        levelMap.put(0x0291, 80);
        levelMap.put(0x02A2, 81);
        levelMap.put(0x02B3, 82);
        levelMap.put(0x02C5, 83);
        levelMap.put(0x02D6, 84);
        levelMap.put(0x02E8, 85);
        levelMap.put(0x02FA, 86);
        levelMap.put(0x030D, 87);
        levelMap.put(0x031F, 88);
        levelMap.put(0x0332, 89);
        levelMap.put(0x0346, 90);
        levelMap.put(0x0359, 91);
        levelMap.put(0x036D, 92);
        levelMap.put(0x0381, 93);
        levelMap.put(0x0395, 94);
        levelMap.put(0x03A9, 95);
        levelMap.put(0x03BE, 96);
        levelMap.put(0x03D3, 97);
        levelMap.put(0x03E9, 98);
        levelMap.put(0x03FE, 99);
        levelMap.put(0x0414, 100);
        levelMap.put(0x042A, 101);
        levelMap.put(0x0440, 102);
        levelMap.put(0x0457, 103);
        levelMap.put(0x046E, 104);
        levelMap.put(0x0485, 105);
        levelMap.put(0x049D, 106);
        levelMap.put(0x04B4, 107);
        levelMap.put(0x04CC, 108);
        levelMap.put(0x04E5, 109);
        levelMap.put(0x04FD, 110);
        levelMap.put(0x0516, 111);
        levelMap.put(0x052F, 112);
        levelMap.put(0x0549, 113);
        levelMap.put(0x0562, 114);
        levelMap.put(0x057C, 115);
        levelMap.put(0x0597, 116);
        levelMap.put(0x05B1, 117);
        levelMap.put(0x05CC, 118);
        levelMap.put(0x05E7, 119);
        levelMap.put(0x0603, 120);
        levelMap.put(0x061E, 121);
        levelMap.put(0x063A, 122);
        levelMap.put(0x0657, 123);
        levelMap.put(0x0673, 124);
        levelMap.put(0x0690, 125);
        levelMap.put(0x06AD, 126);
        levelMap.put(0x06CB, 127);
        levelMap.put(0x06E8, 128);
        levelMap.put(0x0706, 129);
        levelMap.put(0x0725, 130);
        levelMap.put(0x0743, 131);
        levelMap.put(0x0762, 132);
        levelMap.put(0x0781, 133);
        levelMap.put(0x07A1, 134);
        levelMap.put(0x07C1, 135);
        levelMap.put(0x07E1, 136);
        levelMap.put(0x0801, 137);
        levelMap.put(0x0822, 138);
        levelMap.put(0x0843, 139);
        levelMap.put(0x0864, 140);
        levelMap.put(0x0886, 141);
        levelMap.put(0x08A8, 142);
        levelMap.put(0x08CA, 143);
        levelMap.put(0x08ED, 144);
        levelMap.put(0x0910, 145);
        levelMap.put(0x0933, 146);
        levelMap.put(0x0956, 147);
        levelMap.put(0x097A, 148);
        levelMap.put(0x099E, 149);
        levelMap.put(0x09C2, 150);
        levelMap.put(0x09E7, 151);
        levelMap.put(0x0A0C, 152);
        levelMap.put(0x0A32, 153);
        levelMap.put(0x0A57, 154);
        levelMap.put(0x0A7D, 155);
        levelMap.put(0x0AA3, 156);
        levelMap.put(0x0ACA, 157);
        levelMap.put(0x0AF1, 158);
        levelMap.put(0x0B18, 159);
        levelMap.put(0x0B40, 160);
        levelMap.put(0x0B68, 161);
        levelMap.put(0x0B90, 162);
        levelMap.put(0x0BB8, 163);
        levelMap.put(0x0BE1, 164);
        levelMap.put(0x0C0A, 165);
        levelMap.put(0x0C34, 166);
        levelMap.put(0x0C5E, 167);
        levelMap.put(0x0C88, 168);
        levelMap.put(0x0CB2, 169);
        levelMap.put(0x0CDD, 170);
        levelMap.put(0x0D08, 171);
        levelMap.put(0x0D34, 172);
        levelMap.put(0x0D5F, 173);
        levelMap.put(0x0D8B, 174);
        levelMap.put(0x0DB8, 175);
        levelMap.put(0x0DE5, 176);
        levelMap.put(0x0E12, 177);
        levelMap.put(0x0E3F, 178);
        levelMap.put(0x0E6D, 179);
        levelMap.put(0x0E9B, 180);
        levelMap.put(0x0EC9, 181);
        levelMap.put(0x0EF8, 182);
        levelMap.put(0x0F27, 183);
        levelMap.put(0x0F57, 184);
        levelMap.put(0x0F86, 185);
        levelMap.put(0x0FB6, 186);
        levelMap.put(0x0FE7, 187);
        levelMap.put(0x1018, 188);
        levelMap.put(0x1049, 189);
        levelMap.put(0x107A, 190);
        levelMap.put(0x10AC, 191);
        levelMap.put(0x10DE, 192);
        levelMap.put(0x1111, 193);
        levelMap.put(0x1143, 194);
        levelMap.put(0x1177, 195);
        levelMap.put(0x11AA, 196);
        levelMap.put(0x11DE, 197);
        levelMap.put(0x1212, 198);
        levelMap.put(0x1247, 199);
        levelMap.put(0x127C, 200);
        levelMap.put(0x12B1, 201);
        levelMap.put(0x12E6, 202);
        levelMap.put(0x131C, 203);
        levelMap.put(0x1353, 204);
        levelMap.put(0x1389, 205);
        levelMap.put(0x13C0, 206);
        levelMap.put(0x13F7, 207);
        levelMap.put(0x142F, 208);
        levelMap.put(0x1467, 209);
        levelMap.put(0x14A0, 210);
        levelMap.put(0x14D8, 211);
        levelMap.put(0x1511, 212);
        levelMap.put(0x154B, 213);
        levelMap.put(0x1585, 214);
        levelMap.put(0x15BF, 215);
        levelMap.put(0x15F9, 216);
        levelMap.put(0x1634, 217);
        levelMap.put(0x166F, 218);
        levelMap.put(0x16AB, 219);
        levelMap.put(0x16E7, 220);
        levelMap.put(0x1723, 221);
        levelMap.put(0x1760, 222);
        levelMap.put(0x179D, 223);
        levelMap.put(0x17DA, 224);
        levelMap.put(0x1818, 225);
        levelMap.put(0x1856, 226);
        levelMap.put(0x1895, 227);
        levelMap.put(0x18D4, 228);
        levelMap.put(0x1913, 229);
        levelMap.put(0x1952, 230);
        levelMap.put(0x1992, 231);
        levelMap.put(0x19D3, 232);
        levelMap.put(0x1A13, 233);
        levelMap.put(0x1A54, 234);
        levelMap.put(0x1A96, 235);
        levelMap.put(0x1AD7, 236);
        levelMap.put(0x1B1A, 237);
        levelMap.put(0x1B5C, 238);
        levelMap.put(0x1B9F, 239);
        levelMap.put(0x1BE2, 240);
        levelMap.put(0x1C26, 241);
        levelMap.put(0x1C6A, 242);
        levelMap.put(0x1CAE, 243);
        levelMap.put(0x1CF3, 244);
        levelMap.put(0x1D38, 245);
        levelMap.put(0x1D7E, 246);
        levelMap.put(0x1DC3, 247);
        levelMap.put(0x1E0A, 248);
        levelMap.put(0x1E50, 249);
        levelMap.put(0x1E97, 250);
        levelMap.put(0x1EDF, 251);
        levelMap.put(0x1F26, 252);
        levelMap.put(0x1F6F, 253);
        levelMap.put(0x1FB7, 254);
        levelMap.put(0x2000, 255);

        // 8193 slots cover values 0..8192, the highest key in levelMap.
        componentTable16To8 = new int[8193];
        for (int i = 0; i < componentTable16To8.length; i++)
        {
            Integer x = levelMap.get(i);
            if (x != null)
            {
                componentTable16To8[i] = x;
            }
            else
            {
                // A value without its own key takes the level of the nearest lower key, e.g. 3 and
                // 4 give 1 (from key 2) and 5 gives 2; index 0 always has a key, so i - 1 is never
                // -1.
                componentTable16To8[i] = componentTable16To8[i - 1];
            }
        }
    }

    /**
     * Negative input throws; 0..8192 use the table, 8193..32767 give 255, and anything larger
     * gives 0.
     */
    public static byte convert16To8(int value)
    {
        if (value < 0)
        {
            throw new IllegalArgumentException("colorComponent16bit must be not negative");
        }

        if (value <= 8192)
        {
            return (byte)componentTable16To8[value];
        }
        else if (value <= 32767)
        {
            // Values above the table's last key (8192, level 255) saturate at 255 up to 32767.
            return (byte)255;
        }
        else
        {
            return (byte)0;
        }
    }

    /**
     * Returns a new image that does not share pixel storage with the source, using a direct array
     * copy when the whole image with a standard buffer is asked for.
     */
    public static BufferedImage cropImage(BufferedImage image, int cropX, int cropY, int cropWidth, int cropHeight)
    {
        if (isWholeImageRegion(image, cropX, cropY, cropWidth, cropHeight))
        {
            return copyImage(image);
        }
        else
        {
            // getSubimage shares the parent's data, so the region is copied into a fresh
            // compatible raster below.
            BufferedImage subImage = image.getSubimage(cropX, cropY, cropWidth, cropHeight);

            WritableRaster originalRaster = subImage.getRaster();
            // The compatible raster has the subimage's size, with its origin at 0,0.
            WritableRaster copyRaster = originalRaster.createCompatibleWritableRaster();
            copyRaster.setDataElements(0,0, originalRaster);
            return new BufferedImage(subImage.getColorModel(), copyRaster, subImage.getColorModel().isAlphaPremultiplied(), null);
        }
    }

    /**
     * The fast path needs the full bounds and a standard buffer type, because copyDataBuffer
     * handles only those types.
     */
    private static boolean isWholeImageRegion(BufferedImage image, int cropX, int cropY, int cropWidth, int cropHeight)
    {
        return ((cropX == 0) && (cropY == 0) && (cropWidth == image.getWidth()) && (cropHeight == image.getHeight()) && hasStandardBuffer(image));
    }

    private static boolean hasStandardBuffer(BufferedImage image)
    {
        return isStandardBuffer(image.getRaster().getDataBuffer());
    }

    /**
     * Covers the six standard java.awt.image buffer classes that copyDataBuffer can copy.
     */
    private static boolean isStandardBuffer(DataBuffer buffer)
    {
        return (buffer instanceof DataBufferByte
             || buffer instanceof DataBufferShort
             || buffer instanceof DataBufferUShort
             || buffer instanceof DataBufferInt
             || buffer instanceof DataBufferFloat
             || buffer instanceof DataBufferDouble);
    }

    /**
     * The compatible raster has the same buffer class and layout as the original, which allows
     * copyDataBuffer's casts on the target.
     */
    private static BufferedImage copyImage(BufferedImage image)
    {
        WritableRaster originalRaster = image.getRaster();
        WritableRaster copyRaster = originalRaster.createCompatibleWritableRaster();
        copyDataBuffer(originalRaster.getDataBuffer(), copyRaster.getDataBuffer());

        return new BufferedImage(image.getColorModel(), copyRaster, image.getColorModel().isAlphaPremultiplied(), null);
    }

    /**
     * Copies bank 0 of the source into bank 0 of the target; both buffers must be the same class
     * and the target at least as long.
     */
    private static void copyDataBuffer(DataBuffer sourceBuffer, DataBuffer targetBuffer)
    {
        if (sourceBuffer instanceof DataBufferByte)
        {
            DataBufferByte sourceBuffer1 = (DataBufferByte)sourceBuffer;
            DataBufferByte targetBuffer1 = (DataBufferByte)targetBuffer;
            System.arraycopy(sourceBuffer1.getData(), 0, targetBuffer1.getData(), 0, sourceBuffer1.getData().length);
        }
        else if (sourceBuffer instanceof DataBufferShort)
        {
            DataBufferShort sourceBuffer1 = (DataBufferShort)sourceBuffer;
            DataBufferShort targetBuffer1 = (DataBufferShort)targetBuffer;
            System.arraycopy(sourceBuffer1.getData(), 0, targetBuffer1.getData(), 0, sourceBuffer1.getData().length);
        }
        else if (sourceBuffer instanceof DataBufferUShort)
        {
            DataBufferUShort sourceBuffer1 = (DataBufferUShort)sourceBuffer;
            DataBufferUShort targetBuffer1 = (DataBufferUShort)targetBuffer;
            System.arraycopy(sourceBuffer1.getData(), 0, targetBuffer1.getData(), 0, sourceBuffer1.getData().length);
        }
        else if (sourceBuffer instanceof DataBufferInt)
        {
            DataBufferInt sourceBuffer1 = (DataBufferInt)sourceBuffer;
            DataBufferInt targetBuffer1 = (DataBufferInt)targetBuffer;
            System.arraycopy(sourceBuffer1.getData(), 0, targetBuffer1.getData(), 0, sourceBuffer1.getData().length);
        }
        else if (sourceBuffer instanceof DataBufferFloat)
        {
            DataBufferFloat sourceBuffer1 = (DataBufferFloat)sourceBuffer;
            DataBufferFloat targetBuffer1 = (DataBufferFloat)targetBuffer;
            System.arraycopy(sourceBuffer1.getData(), 0, targetBuffer1.getData(), 0, sourceBuffer1.getData().length);
        }
        else if (sourceBuffer instanceof DataBufferDouble)
        {
            DataBufferDouble sourceBuffer1 = (DataBufferDouble)sourceBuffer;
            DataBufferDouble targetBuffer1 = (DataBufferDouble)targetBuffer;
            System.arraycopy(sourceBuffer1.getData(), 0, targetBuffer1.getData(), 0, sourceBuffer1.getData().length);
        }
        else
        {
            // Only reachable with a non-standard buffer, which isWholeImageRegion keeps away from
            // copyImage.
            throw new ArgumentOutOfRangeException("Unexpected type of DataBuffer: " + sourceBuffer.getClass().getName());
        }
    }

    /**
     * Builds a new image with the same color model in which row y holds source row height - 1 - y,
     * e.g. with height 4 the new row 0 is source row 3.
     */
    public static BufferedImage flipVertically(BufferedImage image)
    {
        WritableRaster last = image.getRaster();
        WritableRaster copied = last.createCompatibleWritableRaster();

        BufferedImage dst = new BufferedImage(image.getColorModel(), copied, image.isAlphaPremultiplied(), null);

        int width = image.getWidth();
        int height = image.getHeight();
        // getDataElements reuses this array after the first row, so one row buffer serves the
        // whole loop.
        Object buffer = null;
        for (int y = 0; y < height; y++)
        {
            buffer = last.getDataElements(0, height - y - 1, width, 1, buffer);
            copied.setDataElements(0, y, width, 1, buffer);
        }

        return dst;
    }

    /**
     * The pixels pass through copyPixels, so they are converted through default sRGB ARGB ints.
     */
    public static BufferedImage toArgb(BufferedImage image)
    {
        BufferedImage dst = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        copyPixels(image, dst);
        return dst;
    }

    public static BufferedImage toAbgr(BufferedImage image)
    {
        BufferedImage dst = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
        copyPixels(image, dst);
        return dst;
    }

    /**
     * Converts every pixel to a default ARGB int and writes it back; dst must be at least as large
     * as src, and one int array of width * height is used, e.g. 4 MB for 1000 x 1000.
     */
    public static void copyPixels(BufferedImage src, BufferedImage dst)
    {
        int width = src.getWidth();
        int height = src.getHeight();

        int[] pixels = src.getRGB(0, 0, width, height, null, 0, width);
        dst.setRGB(0, 0, width, height, pixels, 0, width);
    }

    /**
     * Returns true off Windows and on Windows builds with none of the listed flags set, and false
     * when any of those flags is set.
     */
    public static boolean isCompatibleConfig()
    {
        if (!SystemInfo.isWindows)
        {
            return true;
        }
        if (!SystemInfo.isWindows95 && !SystemInfo.isWindows98 &&
            !SystemInfo.isWindows49 && !SystemInfo.isWindowsCe)
        {
            if (!SystemInfo.isWindowsNt && !SystemInfo.isWindowsXp && !SystemInfo.isWindowsVista &&
                !SystemInfo.isWindows50 && !SystemInfo.isWindows52 && !SystemInfo.isWindowsServer2008)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }

    /**
     * Reads from the current position to end of stream in 10240-byte chunks; read returns -1 at
     * the end, which stops the loop.
     */
    public static byte[] readAllBytes(ImageInputStream iis)
        throws IOException
    {
        final java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[10240];
        int len = 0;
        while ((len = iis.read(buf)) >= 0)
        {
            os.write(buf, 0, len);
        }
        // Closing a ByteArrayOutputStream has no effect on its contents, so toByteArray still
        // returns all bytes.
        os.close();
        return os.toByteArray();
    }

    /**
     * The whole remaining stream is held in memory.
     */
    public static MemoryStream2 toStreamData(ImageInputStream iis)
        throws IOException
    {
        final byte[] bytes = readAllBytes(iis);
        return new MemoryStream2(bytes);
    }

    /**
     * For a MemoryStream2 the array copy is returned and the input is left open; otherwise the
     * stream is copied into memory, and both the temporary copy and the input are disposed.
     */
    public static java.io.InputStream toInputStream(Stream2 iis)
    {
        if (iis instanceof MemoryStream2)
        {
            return new java.io.ByteArrayInputStream(((MemoryStream2)iis).toArray());
        }

        try
        {
            MemoryStream2 ms = null;
            try
            {
                // The return value is built before the finally blocks run, so disposing ms and iis
                // does not affect the returned stream.
                ms = StreamHelper.readToMemoryStream(iis);
                return new java.io.ByteArrayInputStream(ms.toArray());
            }
            finally
            {
                if (ms != null)
                {
                    ms.dispose();
                }
            }
        }
        finally
        {
            iis.dispose();
        }
    }

    /**
     * Same chunked read as readAllBytes, with the bytes wrapped directly in a
     * ByteArrayInputStream.
     */
    public static java.io.InputStream toByteInputStream(ImageInputStream iis)
        throws IOException
    {
        java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[10240];
        int len = 0;
        while ((len = iis.read(buf)) >= 0)
        {
            os.write(buf, 0, len);
        }
        os.close();
        final byte[] bytes = os.toByteArray();
        os = null;
        return new java.io.ByteArrayInputStream(bytes);
    }
}
