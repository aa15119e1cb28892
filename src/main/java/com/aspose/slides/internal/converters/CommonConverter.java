/*
 * Static helpers that turn raw EMF+ values into drawing types: packed ARGB ints become colors,
 * matrix elements become Matrix2, and font descriptors, text formats and string-format records
 * become their drawing counterparts. BrushConverter and PenConverter route their color and matrix
 * conversions through here.
 */
package com.aspose.slides.internal.converters;

import com.aspose.slides.internal.buffering.MatrixElements;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.IntPoint;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.emfplus.EexecBase;
import com.aspose.slides.internal.emfplus.EmfPlusBrushData;
import com.aspose.slides.internal.emfplus.EmfPlusFontDescriptor;
import com.aspose.slides.internal.emfplus.EmfPlusTextFormat;
import com.aspose.slides.internal.imaging.MultiFrameImage;

public class CommonConverter {
    public static ArgbColor toColor(int argb) {
        return ArgbColor.fromArgb(argb);
    }

    /**
     * Produces one color per int, in the same order. An empty input gives an empty array.
     */
    public static ArgbColor []toColors(int []values) {
        ArgbColor []colors = new ArgbColor[values.length];
        for (int i = 0; i < values.length; i++) {
            colors[i] = toColor(values[i]);
        }

        return colors;
    }

    public static Matrix2 toMatrix(MatrixElements matrix) {
        // The six values go in the order m11, m12, m21, m22, dx, dy.
        return new Matrix2(matrix.getM11(), matrix.getM12(), 
            matrix.getM21(), matrix.getM22(), 
            matrix.getDx(), matrix.getDy());
    }

    public static FontInfo toFontDescriptor(EmfPlusFontDescriptor descriptor, boolean vertical) {
        // The byte argument is always 1. Only the vertical flag comes from the caller.
        return new FontInfo(descriptor.getFamilyName(), descriptor.getEmSize(), 
            descriptor.getStyle(), descriptor.getUnit(), (byte)1, vertical);
            
    }

    public static MultiFrameImage toTextFormat(EmfPlusTextFormat textFormat) {
        MultiFrameImage frame = new MultiFrameImage();
        // The final flag is true only when the mode equals 4.
        frame.setupFrame(textFormat.getMode(), toColor(textFormat.getColor()), textFormat.getMode() == 4);
        
        return frame;
    }

    public static StringFormat2 toStyle(EmfPlusBrushData data) {
        // Starts from the generic typographic format when every compared field matches its
        // defaults; otherwise it starts from a new format. Either way, each property below is then
        // overwritten from the record.
        StringFormat2 format = isDefaultStyle(data) ? 
            StringFormat2.createGenericTypographic() : new StringFormat2();
        format.setPadding(data.getKind(), data.getLeft());
        // Tab stops are set only when the header has values. The other setters run
        // unconditionally.
        if (data.getHeader().getValues() != null) {
            format.setTabStops(data.getTop(), data.getHeader().getValues());
        }
        format.setTrimming(data.getRight());
        format.setLineAlignment(data.getMode());
        format.setMeasurableCharacterRanges(toPairs(data.getHeader().getRanges()));
        format.setStringAlignment(data.getOffset());
        // The timestamp is narrowed to int to serve as the format flags.
        format.setFormatFlags((int)data.getTimestamp());
        format.setDigitSubstitution(data.getReserved());

        return format;
    }

    /**
     * Compares seven fields against a freshly created generic typographic format. One mismatch is
     * enough to make the result false.
     */
    private static boolean isDefaultStyle(EmfPlusBrushData data) {
        StringFormat2 defaults = StringFormat2.createGenericTypographic();
        return data.getTimestamp() == defaults.getFormatFlags()
            && data.getOffset() == (defaults.getStringAlignment())
            && data.getMode() == (defaults.getLineAlignment())
            && data.getLevel() == (defaults.getPaddingStart())
            && data.getLeft() == (defaults.getPaddingEnd())
            && data.getRight() == (defaults.getTrimming())
            && data.getReserved() == (defaults.getDigitSubstitution());
    }

    private static IntPoint[] toPairs(EexecBase []ranges) {
        // A null range array yields an empty array, so setMeasurableCharacterRanges never receives
        // null from toStyle.
        if (ranges == null) {
            return new IntPoint[0];
        }

        IntPoint []points = new IntPoint[ranges.length];
        for (int i = 0; i < ranges.length; i++) {
            points[i] = new IntPoint(ranges[i].getX(), ranges[i].getY());
        }

        return points;
    }
}
