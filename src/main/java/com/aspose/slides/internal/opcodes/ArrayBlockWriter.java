/*
 * Writes a path record: the combined value, the unsigned point count, the point flags and a
 * reserved short, then the points, one type byte per entry and any padding. Bit 11 of the point
 * flags governs both the point encoding and how each type entry becomes a byte, so the two
 * branches must stay in step.
 */
package com.aspose.slides.internal.opcodes;

import com.aspose.slides.internal.bits.BitUtils;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.metafile.Node2;
import com.aspose.slides.internal.metafile.PackedFlags;
import com.aspose.slides.internal.metafile.PathData;
import com.aspose.slides.internal.metafile.PathPointData;
import com.aspose.slides.internal.metafile.ShortPoint;
import com.aspose.slides.internal.metafile.PointF2;
import com.aspose.slides.internal.metafile.Point3;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.recordio.RecordArrayWriter;

/**
 * Writes path data: header values, the points in the encoding chosen by the flags,
 * the point types and any padding.
 */
public class ArrayBlockWriter extends BaseWriter {

    public void write(Node2 node, EscherOutputStream output) {
        PathData pathData = (PathData) node;
        RecordArrayWriter.writeCombinedValue(pathData.getCombinedValue(), output);
        // Masking keeps the count's low 32 bits as a non-negative long, so a count of -1 is
        // written as 4294967295.
        output.writeUnsignedInt(pathData.getPathPointCount() & 0xFFFFFFFFL);
        output.writeShort(pathData.getPathPointFlags());
        output.writeShort(pathData.getReserved());
        // Bit 11 is checked before bit 14, so with both set the points are written as byte pairs.
        // With neither set they are written as int pairs from PointF2 values.
        if (BitUtils.isBitSet(pathData.getPathPointFlags(), 11)) {
            RecordArrayWriter.writeBytePairs(TypeChecks.cast(pathData.getPathPoints(), Point3[].class), output);
        } else if (BitUtils.isBitSet(pathData.getPathPointFlags(), 14)) {
            RecordArrayWriter.writeShortPairs(TypeChecks.cast(pathData.getPathPoints(), ShortPoint[].class), output);
        } else {
            RecordArrayWriter.writeIntPairs(TypeChecks.cast(pathData.getPathPoints(), PointF2[].class), output);
        }
        // The type array is walked by its own length, not by the point count, and each entry is
        // narrowed to one byte, keeping only its low 8 bits.
        if (BitUtils.isBitSet(pathData.getPathPointFlags(), 11)) {
            for (int index = 0; index < pathData.getPathPointTypes().length; index++) {
                output.writeByte((byte) ((PathPointData) pathData.getPathPointTypes()[index]).getData());
            }
        } else {
            for (int index = 0; index < pathData.getPathPointTypes().length; index++) {
                output.writeByte((byte) ((PackedFlags) pathData.getPathPointTypes()[index]).getPacked());
            }
        }
        // Null or empty padding writes nothing.
        if (pathData.getAlignmentPadding() != null && pathData.getAlignmentPadding().length > 0) {
            output.writeBytes(pathData.getAlignmentPadding());
        }
    }
}
