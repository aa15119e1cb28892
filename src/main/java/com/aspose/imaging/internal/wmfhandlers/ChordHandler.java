/*
 * Reads and writes a chord record's two radial endpoints and its bounding rectangle for a
 * WmfChord. Each method rejects a target of any other type with an ArgumentException naming both
 * classes. It then handles the second radial point, the first radial point and the rectangle, in
 * that order.
 */
package com.aspose.imaging.internal.wmfhandlers;

import com.aspose.imaging.fileformats.wmf.objects.WmfChord;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfRecord;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.wmf.WmfStreamReader;
import com.aspose.imaging.internal.wmf.WmfStreamWriter;

/**
 * Record handler for CHORD record
 */
public class ChordHandler extends RecordHandler {

    @Override
    public void readRecord(WmfObject target, WmfStreamReader reader, WmfRecord record) {
        WmfChord chord = ValueConverter.tryCast(target, WmfChord.class);
        if (chord == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't read object ", ObjectUtils.getType(target).getName()));
        }

        // Radial2 precedes Radial1 in the stream, so swapping these two reads would exchange the
        // endpoints.
        chord.setRadial2(reader.readPoint());
        chord.setRadial1(reader.readPoint());
        chord.setRectangle(reader.readRectangle());
    }

    @Override
    public void writeRecord(WmfObject target, WmfStreamWriter writer) {
        WmfChord chord = ValueConverter.tryCast(target, WmfChord.class);
        if (chord == null) {
            throw new ArgumentException(StringUtils.concat(ObjectUtils.getType(this).getName(), " don't write object ", ObjectUtils.getType(target).getName()));
        }

        // Kept in the reader's order (Radial2, then Radial1, then the rectangle) so written
        // records match the layout readRecord consumes.
        writer.writePointReversed(chord.getRadial2());
        writer.writePointReversed(chord.getRadial1());
        writer.writeRectangleReversed(chord.getRectangle());
    }
}
