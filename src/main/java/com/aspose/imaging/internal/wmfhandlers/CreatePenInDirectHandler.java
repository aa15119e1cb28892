/*
 * Reads and writes a logical pen record: the style, width and colour of the LogPen held by a
 * WmfCreatePenInDirect. Reading runs the ViewSettings base reading before the pen fields, while
 * writing emits only the pen fields. A target of any other type is rejected with an
 * ArgumentException naming both classes.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePenInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for CREATEPENINDIRECT record
 */
public class CreatePenInDirectHandler extends ViewSettings {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfCreatePenInDirect pen = ValueConverter.tryCast(target, WmfCreatePenInDirect.class);
        if (pen == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        super.readRecord(target, reader, record);
        // Style is read as unsigned 16-bit and written back with writeWord.
        pen.getLogPen().setPenStyle(reader.readUInt16());
        // Width comes from the reader's dedicated width read and is written back with writeInt.
        pen.getLogPen().setWidth(reader.readWidth());
        pen.getLogPen().setArgb32ColorRef(reader.readInt32());
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfCreatePenInDirect pen = ValueConverter.tryCast(target, WmfCreatePenInDirect.class);
        if (pen == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        writer.writeWord(pen.getLogPen().getPenStyle());
        writer.writeInt(pen.getLogPen().getWidth());
        // Colour goes out through writeInt24, although readRecord takes it as a 32-bit value.
        writer.writeInt24(pen.getLogPen().getArgb32ColorRef());
    }
}
