/*
 * Parses a WmfLogColorSpaceW in the same field order as the ANSI color-space reader, namely four
 * 32-bit values, the CIE XYZ endpoints and three gamma values, but decodes the trailing filename
 * bytes as UTF-16.
 */
package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.fileformats.wmf.objects.WmfLogColorSpaceW;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.DataInput;

public final class WmfLogColorSpaceWReader {
    /**
     * Reads a <code>WmfLogColorSpaceW</code> instance.
     *
     * @param input The data input.
     * @return A <code>WmfLogColorSpaceW</code> instance.
     */
    public static WmfLogColorSpaceW readLogColorSpaceW(DataInput input) {
        // As in the ANSI form, the filename length is the bytes the fixed fields consumed plus the
        // 8 bytes before startPosition; those bytes are decoded as UTF-16.
        long startPosition = input.getStream().getPosition() - 8;
        WmfLogColorSpaceW instance = new WmfLogColorSpaceW();
        instance.setSignature(input.readInt32());
        instance.setVersion(input.readInt32());
        instance.setColorSpaceType(input.readInt32());
        instance.setIntent(input.readInt32());
        instance.setEndpoints(CieXyzIO.readCieXyzTriple(input));
        instance.setGammaRed(input.readInt32());
        instance.setGammaGreen(input.readInt32());
        instance.setGammaBlue(input.readInt32());
        int length = (int) (input.getStream().getPosition() - startPosition);
        if (length > 0) {
            byte[] internalByteArray = input.readBytes(length);
            instance.setFilename(AsciiEncoding2.getUtf16().getString(internalByteArray));
        }
        return instance;
    }

    private WmfLogColorSpaceWReader() {
        // disable ctor
    }
}
