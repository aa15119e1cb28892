/*
 * Reads and writes the parameters of an arc record for a WmfArc. Both methods first narrow the
 * generic target to WmfArc and reject any other type with an ArgumentException naming both
 * classes. They then handle the end point, the start point and the bounding rectangle in one fixed
 * order.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfArc;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for ARC record
 */
public class ArcHandler extends RecordHandler {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfArc arc = ValueConverter.tryCast(target, WmfArc.class);
        if (arc == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // Fields come in reverse of their logical order: end point first, then start point, then
        // the rectangle. The write side must keep this same order.
        arc.setEndArc(reader.readPoint());
        arc.setStartArc(reader.readPoint());
        arc.setRectangle(reader.readRectangle());
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter stream) {
        WmfArc arc = ValueConverter.tryCast(target, WmfArc.class);
        if (arc == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        // Written in the end, start, rectangle order that readRecord consumes, using the Reversed
        // writer variants for every point and for the rectangle.
        stream.writePointReversed(arc.getEndArc());
        stream.writePointReversed(arc.getStartArc());
        stream.writeRectangleReversed(arc.getRectangle());
    }
}
