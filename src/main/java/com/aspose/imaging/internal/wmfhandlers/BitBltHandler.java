/*
 * Reads and writes a bit-block-transfer record whose layout depends on whether a bitmap is
 * embedded. On read, the bitmap's presence is inferred by comparing the record size with a size
 * derived from the record type. On write, it follows whether the object holds a bitmap with
 * non-empty bits. Without a bitmap, a reserved word sits between the source and destination
 * fields; with one, the bitmap follows the destination fields and is handled by Bitmap16Io.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfBitBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfBitmap16;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

public class BitBltHandler extends RecordHandler {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfBitBlt bitBlt = ValueConverter.tryCast(target, WmfBitBlt.class);
        if (bitBlt == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // The high byte of the record type plus 3 gives the size of the bitmap-less form, and any
        // other size means a bitmap follows. For example, a type whose high byte is 9 gives 9 + 3
        // = 12, so a size of 12 reads the reserved word and no bitmap.
        boolean hasBitmap = record.getSize() != ((record.getRecordType() >> 8) + 3);
        bitBlt.setRasterOperation(reader.readUInt16());
        bitBlt.setSrcHeight(reader.readInt16());
        bitBlt.setSrcWidth(reader.readInt16());
        bitBlt.setSrcPosition(reader.readPoint());
        if (!hasBitmap) {
            bitBlt.setReserved(reader.readInt16());
        }

        bitBlt.setDestHeight(reader.readInt16());
        bitBlt.setDestWidth(reader.readInt16());
        bitBlt.setDstPosition(reader.readPoint());
        if (hasBitmap) {
            bitBlt.setBitmap(new WmfBitmap16());
            // false selects the full bit-data read, whose length Bitmap16Io computes from the
            // bitmap's width, height and bits per pixel.
            Bitmap16Io.readBitmap16(bitBlt.getBitmap(), reader, false);
        }
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfBitBlt bitBlt = ValueConverter.tryCast(target, WmfBitBlt.class);
        if (bitBlt == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        writer.writeWord(bitBlt.getRasterOperation());
        writer.writeWord(bitBlt.getSrcHeight());
        writer.writeWord(bitBlt.getSrcWidth());
        writer.writePointReversed(bitBlt.getSrcPosition());
        // This test and the one below are exact complements, so only one of the reserved word and
        // the bitmap is written. A bitmap whose bits are zero-length is treated as absent.
        if (bitBlt.getBitmap() == null || (bitBlt.getBitmap().getBits().length == 0)) {
            writer.writeWord(bitBlt.getReserved());
        }

        writer.writeWord(bitBlt.getDestHeight());
        writer.writeWord(bitBlt.getDestWidth());
        writer.writePointReversed(bitBlt.getDstPosition());
        if ((bitBlt.getBitmap() != null) && (bitBlt.getBitmap().getBits().length != 0)) {
            Bitmap16Io.writeBitmap16(bitBlt.getBitmap(), writer);
        }
    }
}
