/*
 * Reads and writes a logical brush record made of style, colour and hatch. On read, the
 * ViewSettings base reading runs before the brush fields. On write, only the three brush fields
 * are emitted. A target that is not a WmfCreateBrushInDirect is rejected with an
 * ArgumentException.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfCreateBrushInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for CREATEBRUSHINDIRECT record
 */
public class CreateBrushInDirectHandler extends ViewSettings {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfCreateBrushInDirect brush = ValueConverter.tryCast(target, WmfCreateBrushInDirect.class);
        if (brush == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // Runs before the brush fields, so anything the base class reads lies ahead of the style
        // in the stream.
        super.readRecord(brush, reader, record);
        brush.getLogBrush().setBrushStyle(reader.readInt16());
        // The colour is read as a full 32-bit value but written back through writeInt24 below.
        brush.getLogBrush().setArgb32ColorRef(reader.readInt32());
        brush.getLogBrush().setBrushHatch(reader.readInt16());
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfCreateBrushInDirect brush = ValueConverter.tryCast(target, WmfCreateBrushInDirect.class);
        if (brush == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        // Style and hatch are narrowed to 16 bits to match the 16-bit reads in readRecord.
        writer.writeShort((short) brush.getLogBrush().getBrushStyle());
        writer.writeInt24(brush.getLogBrush().getArgb32ColorRef());
        writer.writeShort((short) brush.getLogBrush().getBrushHatch());
    }
}
