/*
 * Parses the fixed header into a PngFilterWriter: width and height as 32-bit words, then five
 * single bytes for bit depth, color type, compression, filter and interlace method.
 */
package com.aspose.imaging.internal.chunks2;

import com.aspose.imaging.internal.chunkwriters.PngChunkWriter;
import com.aspose.imaging.internal.chunkwriters.PngFilterWriter;
import com.aspose.imaging.internal.codecerrors.CodecLimitException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.png2.PngDataStream;

class HeaderChunk extends Chunk {
    /**
     * Two 4-byte words plus five 1-byte fields: 4 + 4 + 5 = 13.
     */
    private static final int HEADER_SIZE = 13;

    @Override
    public int getTypeCode() {
        return 0x49 << 24 | 0x48 << 16 | 0x44 << 8 | 0x52;
    }

    @Override
    protected PngChunkWriter parseData(PngDataStream data) {
        PngFilterWriter imageHeader = new PngFilterWriter();

        // Checked before anything is read, so a header of another length fails with
        // CodecLimitException instead of reading into the checksum or the next chunk.
        if (this.size != HEADER_SIZE) {
            throw new CodecLimitException("Corrupted image header.");
        }
        imageHeader.setWidth(ValueConverter.toUnsignedInt((data.readInt32()), 9));
        imageHeader.setHeight(ValueConverter.toUnsignedInt((data.readInt32()), 9));
        imageHeader.setBitDepth(ValueConverter.toUnsignedByte(data.readByte(), 9));
        // Unlike the other byte fields, the color type is passed on as the raw signed byte without
        // ValueConverter.
        imageHeader.setColorType(data.readByte());
        imageHeader.setCompressionMethod(ValueConverter.toUnsignedByte((data.readByte()), 9));
        imageHeader.setFilterMethod(ValueConverter.toUnsignedByte((data.readByte()), 9));
        imageHeader.setInterlaceMethod(ValueConverter.toUnsignedByte((data.readByte()), 9));
        return imageHeader;
    }
}
