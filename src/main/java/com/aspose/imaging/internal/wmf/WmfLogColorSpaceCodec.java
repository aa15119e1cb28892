/*
 * Converts a WmfLogColorSpace to and from a fixed run of fields: four 32-bit values, a CIE XYZ
 * endpoint triple, three gamma values, then a filename as ANSI bytes. The reader and writer use
 * the same field order, so a change to one must be mirrored in the other.
 */
package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.fileformats.wmf.objects.WmfLogColorSpace;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class WmfLogColorSpaceCodec {
    /**
     * Reads a <code>WmfLogColorSpace</code> instance.
     *
     * @param input The data input.
     * @return A <code>WmfLogColorSpace</code> instance.
     */
    public static WmfLogColorSpace readLogColorSpace(DataInput input) {
        // startPosition lies 8 bytes before the first field, so the length computed after the
        // gamma values equals the bytes the fixed fields consumed plus 8.
        long startPosition = input.getStream().getPosition() - 8;
        WmfLogColorSpace instance = new WmfLogColorSpace();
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
            // That many further bytes are read and decoded as the filename.
            byte[] internalByteArray = input.readBytes(length);
            instance.setFilename(AsciiEncoding2.getAnsi().getString(internalByteArray));
        }
        return instance;
    }

    /**
     * Writes a <code>WmfLogColorSpace</code> instance.
     *
     * @param output The binary stream output.
     * @param instance The <code>WmfLogColorSpace</code> instance.
     */
    public static void writeLogColorSpace(BinaryStreamWriter output, WmfLogColorSpace instance) {
        output.writeInt32(instance.getSignature());
        output.writeInt32(instance.getVersion());
        output.writeInt32(instance.getColorSpaceType());
        output.writeInt32(instance.getIntent());
        CieXyzIO.writeCieXyzTriple(output, instance.getEndpoints());
        output.writeInt32(instance.getGammaRed());
        output.writeInt32(instance.getGammaGreen());
        output.writeInt32(instance.getGammaBlue());
        // The filename bytes follow the gamma values with no length prefix or terminator; nothing
        // is written if the encoder returns null.
        byte[] internalByteArray = AsciiEncoding2.getAnsi().getBytes(instance.getFilename());
        if (internalByteArray != null) {
            output.write(internalByteArray, 0, internalByteArray.length);
        }
    }

    private WmfLogColorSpaceCodec() {
        // disable ctor
    }
}
