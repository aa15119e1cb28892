/*
 * Holds a line's height, ascent, width, a chosen baseline mode and its writing mode. The
 * constructor turns the chosen mode into a default baseline position with computeBaseline and
 * derives the ascent and descent offsets from it. getBaselineFor returns the offset of another
 * baseline from that default. setOffsets overrides the two offsets, and withBaseline rebuilds the
 * metrics for a new mode.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

/// 
/// Line metrics and baseline offsets for a line of text. 
/// 
public class LineMetrics {
    private int lineHeight;
    private int ascent;
    private int width;
    private int baselineOffset;
    private com . aspose . slides . internal . geometry . WritingMode writingMode;

    private int defaultBaseline;

    private int ascentOffset;
    private int descentOffset;

    /// 
    /// Constructor. 
    /// 
    /// Line height. 
    /// Line ascent.
    /// Width 
    /// Baseline that the other baselines are measured from. 
    /// Writing mode for the line. 
    /// 
    public LineMetrics(int lineHeight, int ascent, int width, int baselineOffset, com . aspose . slides . internal . geometry . WritingMode writingMode) {
        this . lineHeight = lineHeight;
        this . ascent = ascent;
        this . width = width;
        this . baselineOffset = baselineOffset;
        this . writingMode = writingMode;

        // computeBaseline throws for any mode outside its cases, so the constructor accepts only
        // those modes.
        defaultBaseline = computeBaseline(this . baselineOffset);
        // With lineHeight 20, ascent 16 and mode 59, the default is 16, ascentOffset is 4 and
        // descentOffset is 0.
        ascentOffset = lineHeight - defaultBaseline;
        descentOffset = ascent - defaultBaseline;
    }

    public final int getBaselineOffset() {
        return baselineOffset;
    }

    public final com . aspose . slides . internal . geometry . WritingMode getWritingMode() {
        return writingMode;
    }

    /**
     * Modes 20, 145, 144 and 143 are rejected for vertical writing modes before any lookup. Modes
     * 14 and 145 return ascentOffset, 20 and 4 return descentOffset, and the other listed modes
     * return computeBaseline(mode) minus the default. Mode 82 with lineHeight 20 gives 10, so with
     * a default of 16 the result is -6.
     */
    public final int getBaselineFor(int mode) {
        int defaultOffset = 0;

        if (!isHorizontal()) {
            switch (mode) {
                case 20:
                case 145:
                case 144:
                case 143:
                    throw new ArgumentException(StringUtil . concat("Baseline ", IntegerHelper . toString(mode), " only supported for horizontal writing modes"));
            }
        }
        switch (mode) {
            case 14:
            case 145:
                return ascentOffset;
            case 20:
            case 4:
                return descentOffset;
            case 59:
            case 144:
            case 143:
            case 141:
            case 142:
            case 84:
            case 6:
            case 24:
            case 56:
            case 82:
                return computeBaseline(mode) - defaultBaseline;
        }

        // Any mode not listed throws, with the mode number as the message.
        throw new ArgumentException(IntegerHelper . toString(mode));
    }

    private boolean isHorizontal() {
        return writingMode . isHorizontal();
    }

    /**
     * Maps a mode to a position within the line. With lineHeight 20 and ascent 16: mode 24 gives
     * 16 + 4 / 2 = 18, mode 56 gives round(16.0) = 16, and mode 142 gives 20.
     */
    private int computeBaseline(int mode) {
        final int defaultOffset = 0;

        switch (mode) {
            case 82:
                return com . aspose . slides . internal . operators . TypeChecks . castToInt32(MathHelper . round(((float) lineHeight) * 0.5f), 14);
            case 56:
                return com . aspose . slides . internal . operators . TypeChecks . castToInt32(MathHelper . round(0.80f * lineHeight), 14);
            case 59:
            case 141:
                return ascent;
            case 6:
                return defaultOffset;
            case 24:
                return ascent + (lineHeight - ascent) / 2;
            case 84:
                return width / 2;
            case 142:
                return lineHeight;
        }

        throw new ArgumentException(IntegerHelper . toString(mode));
    }

    /**
     * These overrides replace the offsets from the constructor; withBaseline builds a new instance
     * and does not carry them over.
     */
    public final void setOffsets(int ascentOffset, int descentOffset) {
        this . ascentOffset = ascentOffset;
        this . descentOffset = descentOffset;
    }

    public final LineMetrics withBaseline(int baselineOffset) {
        return new LineMetrics(lineHeight, ascent, width, baselineOffset, writingMode);
    }
}
