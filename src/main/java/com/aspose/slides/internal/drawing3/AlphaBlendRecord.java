/*
 * Holds the fields of an alpha-blend drawing record on top of BaseRecord3. These fields are a
 * bounds rectangle, a destination rectangle, a blend function, the source origin and size, a
 * source transform and background color, a color-usage value, offsets and byte counts for a source
 * bitmap header and bits, and the source bitmap payload. Each field has a plain getter and setter,
 * and nothing here validates or derives any value. toString, equals and hashCode each start from
 * the BaseRecord3 result and then fold in every field, so a new field must be added to all three
 * to keep equal records hashing alike.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.drawing4.IntRectangle;
import com.aspose.slides.internal.drawing4.ColorValue;
import com.aspose.slides.internal.drawing4.RecordPayload;
import com.aspose.slides.internal.recordenums.ColorUsage;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class AlphaBlendRecord extends BaseRecord3 {
    public AlphaBlendRecord(RecordContext copy) {
        super(copy);
    }

    private IntRectangle bounds;

    public final IntRectangle getBounds() {
        return bounds;
    }

    public final void setBounds(IntRectangle value) {
        bounds = value;
    }


    private int xDest;

    public final int getXDest() {
        return xDest;
    }

    public final void setXDest(int value) {
        xDest = value;
    }


    private int yDest;

    public final int getYDest() {
        return yDest;
    }

    public final void setYDest(int value) {
        yDest = value;
    }


    private int cxDest;

    public final int getCxDest() {
        return cxDest;
    }

    public final void setCxDest(int value) {
        cxDest = value;
    }


    private int cyDest;

    public final int getCyDest() {
        return cyDest;
    }

    public final void setCyDest(int value) {
        cyDest = value;
    }


    private AlphaBlendInfo blendFunction;

    public final AlphaBlendInfo getBlendFunction() {
        return blendFunction;
    }

    public final void setBlendFunction(AlphaBlendInfo value) {
        blendFunction = value;
    }


    private int xSrc;

    public final int getXSrc() {
        return xSrc;
    }

    public final void setXSrc(int value) {
        xSrc = value;
    }


    private int ySrc;

    public final int getYSrc() {
        return ySrc;
    }

    public final void setYSrc(int value) {
        ySrc = value;
    }


    private Matrix2 xformSrc;

    public final Matrix2 getXformSrc() {
        return xformSrc;
    }

    public final void setXformSrc(Matrix2 value) {
        xformSrc = value;
    }


    private ColorValue bkColorSrc;

    public final ColorValue getBkColorSrc() {
        return bkColorSrc;
    }

    public final void setBkColorSrc(ColorValue value) {
        bkColorSrc = value;
    }


    /**
     * Stored as a long, but toString renders it through Enums.toEnumString against ColorUsage, so
     * it prints as a ColorUsage name.
     */
    private long usageSrc;

    public final long getUsageSrc() {
        return usageSrc;
    }

    public final void setUsageSrc(long value) {
        usageSrc = value;
    }


    /**
     * This offset and the three byte counts after it are longs, and hashCode keeps only the low 32
     * bits of each through an int cast.
     */
    private long offBmiSrc;

    public final long getOffBmiSrc() {
        return offBmiSrc;
    }

    public final void setOffBmiSrc(long value) {
        offBmiSrc = value;
    }


    private long cbBmiSrc;

    public final long getCbBmiSrc() {
        return cbBmiSrc;
    }

    public final void setCbBmiSrc(long value) {
        cbBmiSrc = value;
    }


    private long offBitsSrc;

    public final long getOffBitsSrc() {
        return offBitsSrc;
    }

    public final void setOffBitsSrc(long value) {
        offBitsSrc = value;
    }


    private long cbBitsSrc;

    public final long getCbBitsSrc() {
        return cbBitsSrc;
    }

    public final void setCbBitsSrc(long value) {
        cbBitsSrc = value;
    }


    private int cySrc;

    public final int getCySrc() {
        return cySrc;
    }

    public final void setCySrc(int value) {
        cySrc = value;
    }


    private int cxSrc;

    public final int getCxSrc() {
        return cxSrc;
    }

    public final void setCxSrc(int value) {
        cxSrc = value;
    }


    /**
     * Compared with ObjectHelper.objectsEqual, so record equality rests on RecordPayload's own
     * equals.
     */
    private RecordPayload sourceBitmap;

    public final RecordPayload getSourceBitmap() {
        return sourceBitmap;
    }

    public final void setSourceBitmap(RecordPayload value) {
        sourceBitmap = value;
    }


    /**
     * Argument 16 is CySrc, 17 is SourceBitmap and 18 is CxSrc, which is why the CxSrc label uses
     * {18} and the SourceBitmap label uses {17}; reorder labels and arguments together.
     */
    @Override
    public String toString() {
        return StringUtil.format("{0}, Bounds: {1}, XDest: {2}, YDest: {3}, CxDest: {4}, CyDest: {5}, BlendFunction: {6}, XSrc: {7}, YSrc: {8}, XformSr: {9}, BkColorSrc: {10}, UsageSrc: {11}, OffBmiSrc: {12}, CbBmiSrc: {13}, OffBitsSrc: {14}, CbBitsSrc: {15}, CySrc: {16}, CxSrc: {18}, SourceBitmap: {17}", super.toString(), this.getBounds(), this.getXDest(), this.getYDest(), this.getCxDest(), this.getCyDest(), this.getBlendFunction(), this.getXSrc(), this.getYSrc(), this.getXformSrc(), this.getBkColorSrc(), Enums.toEnumString(ColorUsage.class, this.getUsageSrc()), this.getOffBmiSrc(), this.getCbBmiSrc(), this.getOffBitsSrc(), this.getCbBitsSrc(), this.getCySrc(), this.getSourceBitmap(), this.getCxSrc());
    }

    /**
     * Protected so that subclasses can chain it from their own comparisons; reference fields go
     * through ObjectHelper.objectsEqual and primitive fields through ==.
     */
    protected final boolean equalsAlphaBlend(AlphaBlendRecord other) {
        return super.equalsBaseRecord3(other)
                && ObjectHelper.objectsEqual(bounds, other.bounds)
                && xDest == other.xDest
                && yDest == other.yDest
                && cxDest == other.cxDest
                && cyDest == other.cyDest
                && ObjectHelper.objectsEqual(blendFunction, other.blendFunction)
                && xSrc == other.xSrc
                && ySrc == other.ySrc
                && ObjectHelper.objectsEqual(xformSrc, other.xformSrc)
                && ObjectHelper.objectsEqual(bkColorSrc, other.bkColorSrc)
                && usageSrc == other.usageSrc
                && offBmiSrc == other.offBmiSrc
                && cbBmiSrc == other.cbBmiSrc
                && ObjectHelper.objectsEqual(sourceBitmap, other.sourceBitmap)
                && offBitsSrc == other.offBitsSrc
                && cbBitsSrc == other.cbBitsSrc
                && cySrc == other.cySrc
                && cxSrc == other.cxSrc;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        // The runtime types must match exactly, so a subclass instance never equals a plain
        // AlphaBlendRecord even with identical fields, and the cast below always succeeds.
        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
        return equalsAlphaBlend((AlphaBlendRecord) obj);
    }

    @Override
    public int hashCode() {
        // Uses a multiply-by-397-then-xor chain; e.g. with a super hash of 0, a null bounds and
        // xDest 5, the result is 5, then yDest 2 gives 5*397=1985, and 1985^2=1987.
        int result = super.hashCode();
        result = (result * 397) ^ (bounds != null ? bounds.hashCode() : 0);
        result = (result * 397) ^ xDest;
        result = (result * 397) ^ yDest;
        result = (result * 397) ^ cxDest;
        result = (result * 397) ^ cyDest;
        result = (result * 397) ^ (blendFunction != null ? blendFunction.hashCode() : 0);
        result = (result * 397) ^ xSrc;
        result = (result * 397) ^ ySrc;
        result = (result * 397) ^ (xformSrc != null ? xformSrc.hashCode() : 0);
        result = (result * 397) ^ (bkColorSrc != null ? bkColorSrc.hashCode() : 0);
        // The casts drop the high 32 bits, e.g. a usageSrc of 0x100000001 hashes like 1; equals
        // still compares the full long, so equal records always hash alike.
        result = (result * 397) ^ ((int) usageSrc);
        result = (result * 397) ^ ((int) offBmiSrc);
        result = (result * 397) ^ ((int) cbBmiSrc);
        result = (result * 397) ^ ((int) offBitsSrc);
        result = (result * 397) ^ (sourceBitmap != null ? sourceBitmap.hashCode() : 0);
        result = (result * 397) ^ cySrc;
        result = (result * 397) ^ cxSrc;
        result = (result * 397) ^ ((int) cbBitsSrc);
        return result;
    }
}
