package com.aspose.imaging.internal.wmf;

import com.aspose.imaging.coreexceptions.imageformats.EmfException;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapCoreHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmapInfoHeader;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bmp.BitmapFileHeader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.wmfbitmap.WmfBitmapConverter;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Device independent bitmap helpers
 */
public class DibRecord {
    /**
     * Data size.
     */
    private final int aDataSize;

    /**
     * Header size.
     */
    private final int headerSize;

    /**
     * Data offset.
     */
    private final int aDataOffset;

    /**
     * Header offset.
     */
    private final int headerOffset;

    /**
     * Starting file offset, in bytes
     */
    private final long startOffset;

    /**
     * Object size in bytes
     */
    private final int objectSize;

    /**
     * Initializes a new instance of the DibRecord class
     *
     * @param startOffset  Starting file offset, in bytes
     * @param objectSize   Object size in bytes
     * @param headerOffset Header offset
     * @param headerSize   Header size
     * @param aDataOffset  Data offset
     * @param aDataSize    Data size
     */
    public DibRecord(long startOffset, int objectSize, int headerOffset, int headerSize, int aDataOffset, int aDataSize) {
        this.startOffset = startOffset;
        this.objectSize = objectSize;
        this.headerOffset = headerOffset;
        this.headerSize = headerSize;
        this.aDataOffset = aDataOffset;
        this.aDataSize = aDataSize;
    }

    /**
     * Reads the bitmap
     *
     * @param dataInput Binary reader
     * @return The bitmap
     */
    public WmfDeviceIndependentBitmap readBitmap(DataInput dataInput) {
        // Bytes left in this record; it goes negative if reading went past the object end.
        int remainingBytes = (int) (this.startOffset + this.objectSize - dataInput.getStream().getPosition());
        if (remainingBytes > 0) {
            // A positive header size means a bitmap is present; otherwise the remaining bytes are
            // skipped so the stream ends at the record boundary.
            if (this.headerSize > 0) {
                return this.readBitmapData(dataInput);
            }

            // 1: relative to the current position
            dataInput.getStream().seek(remainingBytes, 1);
            return null;
        }
        if (remainingBytes < 0) {
            throw new EmfException("Read more bytes than the object size.");
        }
        return null;
    }

    /**
     * Computes header and data offsets and sizes
     *
     * @param offset     Start offset, in bytes
     * @param input      The deviceIndependentBitmap
     * @param headOffset Header offset to set
     * @param headSize   Header size to set
     * @param aDataOff   Data offset to set
     * @param aDataSize  Data size to set
     */
    public static void computeOffsets(int offset, WmfDeviceIndependentBitmap input, int[] headOffset, int[] headSize, int[] aDataOff, int[] aDataSize) {
        if (input == null) {
            // A null bitmap makes all four outputs zero.
            headOffset[0] = headSize[0] = aDataOff[0] = aDataSize[0] = 0;
            return;
        }

        if (input.getSource() == null) {
            throw new NotImplementedException();
        }

        // Bitmap data must be loaded before the header, colors and data arrays are read below.
        WmfBitmapConverter.loadBmpData(input);

        // headerOffset = deviceIndependentBitmap rawData starting position
        headOffset[0] = offset + StreamArrayUtils.alignmentPadding(offset, 4);
        // The header size includes the color table, because the data offset is computed after
        // both.
        headSize[0] = input.getHeader().getHeaderSize();

        // headerSize = deviceIndependentBitmap header size
        if ((input.getColorsData()) != null) {
            headSize[0] += input.getColorsData().length;
        }

        int currentOffset = headOffset[0] + headSize[0];
        // bitmapOffset needs to be 32bit aligned
        aDataOff[0] = currentOffset + StreamArrayUtils.alignmentPadding(currentOffset, 4);
        // Throws if there is no bitmap data array after loading.
        aDataSize[0] = input.getAData().length;
    }

    /**
     * Writes the bitmap to the binary writer
     *
     * @param dataOutput         the data output
     * @param input              the input
     * @param bitmapHeaderOffset the bitmap header offset
     * @param bitmapDataOffset   the bitmap data offset
     */
    public static void writeBitmap(BinaryStreamWriter dataOutput, WmfDeviceIndependentBitmap input, int bitmapHeaderOffset, int bitmapDataOffset) {
        if (input == null) {
            return;
        }

        // The offsets are relative to a point 8 bytes before the current stream origin, so 8 is
        // added to the position before padding.
        StreamArrayUtils.writePadding(dataOutput, bitmapHeaderOffset - (8 + (int) dataOutput.getStream().getPosition()));

        WmfBitmapInfoHeader wmfBitmapInfoHeader = ValueConverter.tryCast(input.getHeader(), WmfBitmapInfoHeader.class);
        if (wmfBitmapInfoHeader != null) {
            dataOutput.writeInt(wmfBitmapInfoHeader.getHeaderSize());
            dataOutput.writeInt(wmfBitmapInfoHeader.getWidth());
            dataOutput.writeInt(wmfBitmapInfoHeader.getHeight());
            dataOutput.writeShort(wmfBitmapInfoHeader.getPlanes());
            dataOutput.writeShort(wmfBitmapInfoHeader.getBitCount());
            dataOutput.writeInt(wmfBitmapInfoHeader.getCompression());
            dataOutput.writeInt(input.getAData().length);
            dataOutput.writeInt(wmfBitmapInfoHeader.getXPelsPerMeter());
            dataOutput.writeInt(wmfBitmapInfoHeader.getYPelsPerMeter());
            dataOutput.writeInt(wmfBitmapInfoHeader.getColorUsed());
            dataOutput.writeInt(wmfBitmapInfoHeader.getColorImportant());
        } else {
            WmfBitmapCoreHeader wmfBitmapCoreHeader = ValueConverter.tryCast(input.getHeader(), WmfBitmapCoreHeader.class);
            if (wmfBitmapCoreHeader != null) {
                dataOutput.writeInt(wmfBitmapCoreHeader.getHeaderSize());
                dataOutput.writeShort(wmfBitmapCoreHeader.getWidth());
                dataOutput.writeShort(wmfBitmapCoreHeader.getHeight());
                dataOutput.writeShort(wmfBitmapCoreHeader.getPlanes());
                // The core header's bit count is written here as a short, like the one written
                // for the info header.
                dataOutput.writeShort((short) wmfBitmapCoreHeader.getBitCount());
            } else {
                throw new ArgumentException("wmfDeviceIndependentBitmap header error!");
            }
        }

        if (input.getColorsData() != null) {
            dataOutput.writeBytes(input.getColorsData(), 0, input.getColorsData().length);
        }
        // Pads from the end of the color table up to the 32-bit aligned data offset set in
        // computeOffsets.
        StreamArrayUtils.writePadding(dataOutput, bitmapDataOffset - (8 + (int) dataOutput.getStream().getPosition()));

        if (input.getAData() != null) {
            dataOutput.writeBytes(input.getAData(), 0, input.getAData().length);
        }
    }

    /**
     * Reads the bitmap data
     *
     * @param dataInput Binary reader
     * @return The bitmap
     */
    private WmfDeviceIndependentBitmap readBitmapData(DataInput dataInput) {
        // Offsets and sizes come from the file; these checks keep every read inside the object
        // before any buffer is allocated.
        if (this.headerSize < 0 || this.aDataSize < 0 || this.headerOffset < 0 || this.aDataOffset < 0
                || (long) this.headerOffset + this.headerSize > this.objectSize
                || (long) this.aDataOffset + this.aDataSize > this.objectSize) {
            throw new EmfException("Bitmap header or data exceeds the object size.");
        }

        Stream stream = dataInput.getStream();
        // 0: relative to the beginning of the stream
        stream.seek(this.startOffset + this.headerOffset, 0);

        // A 14-byte BMP file header is placed before the DIB header and the data so the bytes can
        // load as a full BMP stream.
        byte[] rawBmpData = new byte[14 + this.headerSize + this.aDataSize];

        BitmapFileHeader bmpHeader = new BitmapFileHeader();
        bmpHeader.setFileSize(rawBmpData.length);
        // The data starts right after the file header and the DIB header, since any gap in the
        // record is not copied.
        bmpHeader.setDataOffset(14 + this.headerSize);

        BinaryStreamWriter dataOutput = new BinaryStreamWriter(new MemoryStream(rawBmpData));
        try {
            bmpHeader.writeTo(dataOutput);
        } finally {
            dataOutput.dispose();
        }

        // Header and data are read from their own offsets, so padding between them in the record
        // is skipped.
        stream.read(rawBmpData, 14, this.headerSize);
        stream.seek(this.startOffset + this.aDataOffset, 0);
        stream.read(rawBmpData, 14 + this.headerSize, this.aDataSize);

        WmfDeviceIndependentBitmap bitmap = new WmfDeviceIndependentBitmap();
        bitmap.load(new MemoryStream(rawBmpData, 0, rawBmpData.length, false, true));

        return bitmap;
    }
}
