/*
 * Static helpers that turn record values into graphics objects: packed ARGB ints into ArgbColor,
 * six-element record matrices into Matrix, font and image-attribute records into ImagingFont and
 * ImageAttributes2, and a DrawingStyle into a StringFormat2. BrushConverter and PenConverter get
 * their colors and transforms through these methods.
 */
package com.aspose.imaging.internal.converters;

import com.aspose.imaging.internal.bytes.Matrix2;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.IntPoint;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.records5.Cell2;
import com.aspose.imaging.internal.records5.DrawingStyle;
import com.aspose.imaging.internal.records5.FontRecord;
import com.aspose.imaging.internal.records5.ImageAttributesRecord;

public class ConverterUtils
{
    public static ArgbColor convertFlag(final int flag) {
        return ArgbColor.fromArgb(flag);
    }
    
    public static ArgbColor[] convertFlags(final int[] flags) {
        // The result has the same length and order as flags; an empty array gives an empty result
        // and a null array throws NullPointerException.
        final ArgbColor[] cols = new ArgbColor[flags.length];
        for (int i = 0; i < flags.length; ++i) {
            cols[i] = convertFlag(flags[i]);
        }
        return cols;
    }
    
    public static Matrix convertMatrix(final Matrix2 matrix) {
        return new Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getDx(), matrix.getDy());
    }
    
    public static ImagingFont convertFormat(final FontRecord font, final boolean gdiType) {
        return new ImagingFont(font.getFamilyName(), font.getEmSize(), font.getStyle(), font.getUnit(), (byte)1, gdiType);
    }
    
    public static ImageAttributes2 convertImageAttributes(final ImageAttributesRecord attributes) {
        final ImageAttributes2 attrs = new ImageAttributes2();
        // The wrap mode is used twice, once as is and once as the boolean result of comparing it
        // with 4; the clamp color uses the same ARGB conversion as brushes.
        attrs.setWrapMode(attributes.getWrapMode(), ArgbColor.fromArgb(attributes.getClampColor()), attributes.getWrapMode() == 4);
        return attrs;
    }
    
    public static StringFormat2 convertGraphicsState(final DrawingStyle state) {
        // The generic typographic format is the start only when every compared field matches it;
        // either way the steps below then set each field from the record, with tab stops set only
        // when the brush part has them.
        final StringFormat2 str = isDefaultState(state) ? StringFormat2.createGenericTypographic() : new StringFormat2();
        str.setDigitSubstitution(state.getType(), state.getSize());
        if (state.getBrush().getTabStops() != null) {
            str.setTabStops(state.getScale(), state.getBrush().getTabStops());
        }
        str.setAlignment(state.getOffset());
        str.setLineAlignment(state.getLeft());
        str.setMeasurableCharacterRanges(convertPointArray(state.getBrush().getCharacterRanges()));
        str.setTrimming(state.getRight());
        str.setFormatFlags((int)state.getTimestamp());
        str.setHotkeyPrefix(state.getMode());
        return str;
    }
    
    // true when the record matches the generic typographic format
    private static boolean isDefaultState(final DrawingStyle state) {
        final StringFormat2 format = StringFormat2.createGenericTypographic();
        // Seven fields are compared against a freshly created generic typographic format; any
        // single mismatch makes the caller start from a plain StringFormat2.
        return state.getTimestamp() == format.getFormatFlags() && state.getRight() == format.getTrimming() && state.getLeft() == format.getLineAlignment() && state.getFlags() == format.getDigitSubstitutionLanguage() && state.getSize() == format.getDigitSubstitutionMethod() && state.getOffset() == format.getAlignment() && state.getMode() == format.getHotkeyPrefix();
    }
    
    private static IntPoint[] convertPointArray(final Cell2[] points) {
        // A null range array becomes an empty one, so setMeasurableCharacterRanges never gets null
        // from here.
        if (points == null) {
            return new IntPoint[0];
        }
        final IntPoint[] res = new IntPoint[points.length];
        for (int i = 0; i < points.length; ++i) {
            res[i] = new IntPoint(points[i].getFirst(), points[i].getLength());
        }
        return res;
    }
}
