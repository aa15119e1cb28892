/*
 * Parses one JFIF or JFXX header segment from the reader's current position and returns the JFIF
 * fields as a JfifHeader. It reads a two-byte segment length and a five-byte identifier. A JFIF
 * identifier leads to reading the version, density unit, X and Y densities, thumbnail size and any
 * RGB thumbnail pixels, in that order. A JFXX identifier only skips the rest of the segment.
 */
package com.aspose.slides.internal.rendering2;

import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.codec2.JfifHeader;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Reader of JPEG image headers.
 */
public class JpegHeaderReader {

    /**
     * Reads JPEG image information including thumbnail and resolution.
     *
     * @param b Buffered stream reader for the JPEG file or embedded block.
     * @return {@link JfifHeader} instance or {@code null} when header data is unavailable.
     */
    public static JfifHeader readJpeg(BufferedStreamReader b) {
        JfifHeader header = null;
        int thumbWidth = 0;
        int thumbHeight = 0;

        // Single-element arrays act as out parameters for the reader methods. The segment length
        // counts its own two bytes and is used only by the JFXX skip.
        int[] intBuffer = {0};
        b.readUShort(intBuffer);
        int segmentLen = intBuffer[0];

        String identifier;
        byte[] identifierBytes = new byte[5];
        b.read(identifierBytes, 0, 5);
        // Only a prefix test is done on the decoded text, so the fifth byte does not affect which
        // branch is taken.
        identifier = Encoding.getDefault().getString(identifierBytes, 0, identifierBytes.length);

        if (StringUtil.startsWith(identifier, "JFIF") ) {
            header = new JfifHeader();
            int nr;
            int unit = 0;
            int shortVal = 0;
            int xDensity = 0;
            int yDensity = 0;
            int pixel = 0;
            // jfif version
            int[] jfifVersion = {0};
            // The version is read here, in stream order, but is stored on the header only after
            // the thumbnail is read.
            b.readUShort(jfifVersion);
            nr = jfifVersion[0];

            // density unit
            int[] densityUnit = {0};
            b.readUByte(densityUnit);
            unit = densityUnit[0];

            // x density
            int[] xDens = {0};
            b.readUShort(xDens);
            shortVal = xDens[0];
            xDensity = shortVal;

            // y density
            int[] yDens = {0};
            b.readUShort(yDens);
            shortVal = yDens[0];
            yDensity = shortVal;

            header.setUnits((byte)unit);
            header.setXDensity((short)xDensity);
            header.setYDensity((short)yDensity);

            // x thumbnail
            int[] xThumb = {0};
            b.readUByte(xThumb);
            thumbWidth = xThumb[0];
            // y thumbnail
            int[] yThumb = {0};
            b.readUByte(yThumb);
            thumbHeight = yThumb[0];

            // A thumbnail is built only when both dimensions are nonzero. A 4x3 thumbnail reads 12
            // pixels, which is 36 bytes.
            if ((thumbHeight != 0) && (thumbWidth != 0)) {
                int length = thumbHeight * thumbWidth;
                int[] pixels = new int[length];
                for (int i = 0; i < length; i++) {
                    int red = 0;
                    int green = 0;
                    int blue = 0;
                    // read red pixel
                    int[] redBuf = {0};
                    b.readUByte(redBuf);
                    red = redBuf[0];
                    // read green pixel
                    int[] greenBuf = {0};
                    b.readUByte(greenBuf);
                    green = greenBuf[0];
                    // read blue pixel
                    int[] blueBuf = {0};
                    b.readUByte(blueBuf);
                    blue = blueBuf[0];
                    // Packs one RGB triple into an int with no alpha bits set. For example, 0x12,
                    // 0x34, 0x56 gives 0x123456.
                    pixel = (red << 16) + (green << 8) + blue;
                    pixels[i] = pixel;
                }

                header.setThumbnail(new JpegImage2(thumbWidth, thumbHeight));
                header.getThumbnail().setPixels(new IntRectangle(0, 0, thumbWidth, thumbHeight), pixels);
            }
            pixel = nr;
            // store the version
            header.setVersion((short)pixel);
        } else if (StringUtil.startsWith(identifier, "JFXX") ) {
            // Subtracting 7 accounts for the length and identifier bytes already read. A length of
            // 16 skips 9 bytes, and the header stays null.
            b.skip(segmentLen - 7);
        }
        return header;
    }
}
