/*
 * Recognises and parses a GIF application extension block, which starts with the bytes 0x21 and
 * 0xFF. canLoad reads two bytes and checks them, so it moves the stream forward. load expects the
 * stream to be back at the introducer, because it checks that byte first. It reads a fixed header
 * and takes the identifier and authentication code from it. It then picks a data block codec,
 * index 1 for XMP and 0 otherwise, and reads the rest of the block's data through that codec.
 */
package com.aspose.imaging.internal.gifloaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifApplicationExtensionBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.datablocks.DataBlockCodec;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.gifio.DataBlockCodecFactory;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;

/**
 * Represents loader of <see cref="GifApplicationExtensionBlock"/>.
 */
public class GifApplicationExtensionBlockLoader extends GifBlockLoader {
    private static final String XMP_DATA_LABEL = "XMP Data";
    private static final String XMP_HEADER = "XMP";

    /**
     * Determines whether this decoder can decode the specified stream.
     *
     * @param streamContainer The stream.
     * @return <c>true</c> if [can decode the specified stream]; otherwise, <c>false</c>.
     * @exception ArgumentNullException Thrown if <paramref name="streamContainer"/> is <c>null</c>.
     */
    @Override
    public boolean canLoad(StreamContainer streamContainer) {
        if (streamContainer == null) {
            throw new ArgumentNullException("streamContainer");
        }

        boolean result = false;
        byte[] header = new byte[2];
        if (streamContainer.read(header) == header.length) {
            // The casts to byte matter because Java bytes are signed: the int 0xFF (255) would
            // never equal a byte, which holds -1 instead.
            result = header[0] == 0x21 && header[1] == (byte) 0xFF;
        }

        return result;
    }

    /**
     * Decodes the specified stream and performs instance initialization.
     *
     * @param streamContainer The stream.
     * @param globalPalette   Gif global palette.
     * @return Decoded gif block instance.
     */
    @Override
    public IGifBlock load(StreamContainer streamContainer, IColorPalette globalPalette) {
        // The 14 bytes are the introducer, the label, the block size, an 8-byte identifier and a
        // 3-byte authentication code.
        byte[] buffer = GifPaletteWriter.readBytes(streamContainer, 14);
        if (buffer[0] != 0x21) {
            throw new GifImageException("Extension introducer is unexpected for gif application extension block.");
        }

        if (buffer[1] != (byte) 0xFF) {
            throw new GifImageException("Extension label is unexpected for gif application extension block.");
        }

        // The size is masked to its unsigned value, and anything below 11 cannot hold the
        // identifier and the code.
        if ((buffer[2] & 0xFF) < 11) {
            throw new GifImageException("Block size is incorrect for gif application extension block.");
        }

        String applicationIdentifier = AsciiEncoding2.getEncoding().getString(buffer, 3, 8);
        byte[] headerBytes = AsciiEncoding2.getEncoding().getBytes(XMP_HEADER);
        byte[] authenticationCodeBytes = new byte[3];
        System.arraycopy(buffer, 11, authenticationCodeBytes, 0, 3);
        boolean isXmp = false;
        // XMP is chosen only when the identifier is "XMP Data" and the three code bytes spell
        // "XMP".
        if (XMP_DATA_LABEL.equals(applicationIdentifier)) {
            isXmp = (authenticationCodeBytes.length == XMP_HEADER.length()) && (authenticationCodeBytes[0] == headerBytes[0]) && (authenticationCodeBytes[1] == headerBytes[1]) && (authenticationCodeBytes[2] == headerBytes[2]);
        }

        DataBlockCodec dataBlockCodec = DataBlockCodecFactory.getCodec(isXmp ? 1 : 0);
        byte[] applicationData;
        if ((buffer[2] & 0xFF) > 11) {
            // After the 14-byte header, stepping back 12 bytes lands on the block size byte at
            // offset 2. The codec therefore reads the longer first sub-block in full, extra bytes
            // included.
            streamContainer.seek(-12L, 1);
            applicationData = dataBlockCodec.readBlock(streamContainer);
            // The first 11 decoded bytes repeat the identifier and code, so they are dropped. For
            // a block size of 14, the 3 extra bytes are kept.
            byte[] temp = new byte[applicationData.length - 11];
            System.arraycopy(applicationData, 11, temp, 0, temp.length);
            applicationData = temp;
        } else {
            // With a size of exactly 11, the stream already sits past the header, so the codec
            // starts at the next sub-block.
            applicationData = dataBlockCodec.readBlock(streamContainer);
        }

        return new GifApplicationExtensionBlock(applicationIdentifier, authenticationCodeBytes, applicationData);
    }
}
