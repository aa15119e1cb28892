/*
 * Reads and writes a stretch-DIB record: a raster operation, a colour-usage word, the source and
 * destination rectangles, and a device-independent bitmap. The scalar fields are handled here in
 * stream order. The bitmap is passed to WmfDibHeaderCodec, which on read also receives the colour
 * usage and the record size. Any target other than WmfStretchDib is rejected with an
 * ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.fileformats.wmf.objects.WmfStretchDib;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for STRETCHDIB
 */
public class StretchDibHandler extends RecordHandler {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfStretchDib stretchDib = ValueConverter.tryCast(target, WmfStretchDib.class);
        if (stretchDib == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // The raster operation is a full 32-bit value here, unlike the 16-bit one read for
        // bit-block transfers.
        stretchDib.setRasterOperation(reader.readInt());
        stretchDib.setColorUsage(reader.readUInt16());
        // Each rectangle is stored as height, width, y, x; the write side keeps exactly this order
        // for both source and destination.
        stretchDib.setSrcHeight(reader.readInt16());
        stretchDib.setSrcWidth(reader.readInt16());
        stretchDib.setYSrc(reader.readInt16());
        stretchDib.setXSrc(reader.readInt16());
        stretchDib.setDestHeight(reader.readInt16());
        stretchDib.setDestWidth(reader.readInt16());
        stretchDib.setYDest(reader.readInt16());
        stretchDib.setXDest(reader.readInt16());
        // Colour usage must be read before this call because the codec receives it; the record
        // size is passed along as well.
        WmfDibHeaderCodec.readDibData(stretchDib.getSourceBitmap(), reader, stretchDib.getColorUsage(), record.getSize());
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfStretchDib stretchDib = ValueConverter.tryCast(target, WmfStretchDib.class);
        if (stretchDib == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        writer.writeInt(stretchDib.getRasterOperation());
        writer.writeWord(stretchDib.getColorUsage());
        writer.writeWord(stretchDib.getSrcHeight());
        writer.writeWord(stretchDib.getSrcWidth());
        writer.writeWord(stretchDib.getYSrc());
        writer.writeWord(stretchDib.getXSrc());
        writer.writeWord(stretchDib.getDestHeight());
        writer.writeWord(stretchDib.getDestWidth());
        writer.writeWord(stretchDib.getYDest());
        writer.writeWord(stretchDib.getXDest());
        // On write only the bitmap is passed, with no colour usage or record size given to the
        // codec.
        WmfDibHeaderCodec.writeDibData(stretchDib.getSourceBitmap(), writer);
    }
}
