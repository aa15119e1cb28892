/*
 * Reads and writes path gradient brush data as a fixed sequence: flags, wrap mode, center color,
 * center point, a counted list of surrounding colors, the boundary, then optional data. The flags
 * read first steer the rest. Bit 0 picks either a path or a point list as the boundary, and
 * PathGradientBrushOptionalDataCodec uses the same flags to decide whether optional data follows
 * and what it contains. Writing emits the same sequence, so the two methods must stay in step.
 */
package com.aspose.imaging.internal.emfplusserialization;

import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryBase;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryPathData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBoundaryPointData;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusPathGradientBrushData;
import com.aspose.imaging.internal.emfstate2.RecordStatus;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class PathGradientBrushCodec {
    public static EmfPlusPathGradientBrushData readPathGradientBrush(DataInput input) {
        EmfPlusPathGradientBrushData brushData = new EmfPlusPathGradientBrushData();
        brushData.setBrushDataFlags(input.readInt());
        brushData.setWrapMode(input.readInt());
        brushData.setCenterArgb32Color(Int32Codec.readInt32(input));
        brushData.setCenterPointF(PointFCodec.readPointF(input));
        // The count is read first and passed straight to readInt32Array, which then reads that
        // many colors.
        brushData.setSurroundingArgb32Colors(Int32Codec.readInt32Array(input.readInt(), input));

        // bit 0 set: boundary is a path, otherwise a list of points
        EmfPlusBoundaryBase boundaryData;
        // This test needs the flags already set on brushData, which is why they are read first.
        if ((brushData.getBrushDataFlags() & 1) == 1) {
            boundaryData = BoundaryPathDataCodec.readBoundaryPathData(input);
        } else {
            boundaryData = BoundaryPointDataCodec.readBoundaryPointData(input);
        }
        brushData.setBoundaryData(boundaryData);

        // When no optional bit is set, the optional data stays unset and nothing more is read.
        if (PathGradientBrushOptionalDataCodec.hasOptionalData(brushData.getBrushDataFlags())) {
            brushData.setOptionalData(PathGradientBrushOptionalDataCodec.readOptionalData(brushData.getBrushDataFlags(), input));
        }
        return brushData;
    }

    public static void writePathGradientBrush(EmfPlusPathGradientBrushData obj, BinaryStreamWriter writer, RecordStatus status) {
        writer.writeInt(obj.getBrushDataFlags());
        writer.writeInt(obj.getWrapMode());
        Int32Codec.writeInt32(obj.getCenterArgb32Color(), writer);
        PointFCodec.writePointF(obj.getCenterPointF(), writer);
        // The color count comes from the array length, so the surrounding colors must be non-null.
        writer.writeInt(obj.getSurroundingArgb32Colors().length);
        Int32Codec.writeInt32Array(obj.getSurroundingArgb32Colors(), writer);

        // The boundary object is cast to the class that bit 0 selects, so it must have been built
        // to match the flags.
        if ((obj.getBrushDataFlags() & 1) == 1) {
            BoundaryPathDataCodec.writeBoundaryPathData(ValueConverter.tryCast(obj.getBoundaryData(), EmfPlusBoundaryPathData.class), writer);
        } else {
            BoundaryPointDataCodec.writeBoundaryPointData(ValueConverter.tryCast(obj.getBoundaryData(), EmfPlusBoundaryPointData.class), writer);
        }

        if (PathGradientBrushOptionalDataCodec.hasOptionalData(obj.getBrushDataFlags())) {
            PathGradientBrushOptionalDataCodec.writeOptionalData(obj.getOptionalData(), obj.getBrushDataFlags(), writer);
        }
    }

    private PathGradientBrushCodec() {
    }
}
