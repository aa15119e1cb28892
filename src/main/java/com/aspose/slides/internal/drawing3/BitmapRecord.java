/*
 * Holds the field values of one bitmap drawing record as plain properties; nothing here parses or
 * draws. The values are a destination rectangle and position, a raster operation, a source
 * position, transform and background color, four long size or offset values, a color usage value
 * and an attached source Bitmap. The setters store what they are given, including null, without
 * checks. toString, equals and hashCode each start from the superclass's result and then add this
 * class's fields in one fixed order, so base-record state takes part in every comparison and hash.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.bitmap.Matrix2;
import com.aspose.slides.internal.drawing4.Bitmap;
import com.aspose.slides.internal.drawing4.ColorRef;
import com.aspose.slides.internal.drawing4.IntRectangle;

public class BitmapRecord extends BaseRecord3 {
    /**
     * Hands the context to the superclass and does not set a record type itself, unlike the
     * no-argument form.
     */
    public BitmapRecord(RecordContext context) {
        super(context);
    }

    /**
     * Runs the superclass's no-argument constructor, then fixes the record type at 76.
     */
    public BitmapRecord() {
        setRecordType(76L);
    }

    /**
     * Null until setBounds is called; equals and hashCode both accept null here.
     */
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

    /**
     * Held as a long, so hashCode keeps only its low 32 bits while equals compares the full value:
     * 0x1_0000_0005 and 5 hash alike but are unequal.
     */
    private long rasterOperation;

    public final long getRasterOperation() {
        return rasterOperation;
    }

    public final void setRasterOperation(long value) {
        rasterOperation = value;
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

    /**
     * Compared through ObjectHelper.equals and hashed as 0 when null, the same way as bounds,
     * bkColorSrc and sourceBitmap.
     */
    private com.aspose.slides.internal.bitmap.Matrix2 xformSrc;

    public final Matrix2 getXformSrc() {
        return xformSrc;
    }

    public final void setXformSrc(Matrix2 value) {
        xformSrc = value;
    }

    private ColorRef bkColorSrc;

    public final ColorRef getBkColorSrc() {
        return bkColorSrc;
    }

    public final void setBkColorSrc(ColorRef value) {
        bkColorSrc = value;
    }

    /**
     * toString renders this as a ColorUsage name through Enums.toEnumString; like the other long
     * fields, it is hashed by its low 32 bits only.
     */
    private long usageSrc;

    public final long getUsageSrc() {
        return usageSrc;
    }

    public final void setUsageSrc(long value) {
        usageSrc = value;
    }

    /**
     * offBmiSrc, cbBmiSrc, offBitsSrc and cbBitsSrc are stored as given; nothing here checks them
     * against each other or against sourceBitmap.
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

    /**
     * The getter returns the stored instance itself, not a copy.
     */
    private Bitmap sourceBitmap;

    public final Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    public final void setSourceBitmap(Bitmap value) {
        sourceBitmap = value;
    }

    @Override
    public String toString() {
        // Placeholders {0} to {16} are filled in argument order, with super.toString() first. The
        // raster operation goes through Enums.toEnumString with RasterOperation, the usage goes
        // through it with ColorUsage, and the rasterOperation label reads BitBltRasterOperation.
        return com.aspose.slides.ms.System.StringUtil.format("{0}, Bounds: {1}, XDest: {2}, YDest: {3}, CxDest: {4}, CyDest: {5}, BitBltRasterOperation: {6}, XSrc: {7}, YSrc: {8}, XformSrc: {9}, BkColorSrc: {10}, UsageSrc: {11}, OffBmiSrc: {12}, CbBmiSrc: {13}, OffBitsSrc: {14}, CbBitsSrc: {15}, SourceBitmap: {16}", super.toString(), getBounds(), getXDest(), getYDest(), getCxDest(), getCyDest(), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.raster.RasterOperation.class, getRasterOperation()), getXSrc(), getYSrc(), getXformSrc(), getBkColorSrc(), com.aspose.slides.ms.System.Enums.toEnumString(com.aspose.slides.internal.enums.ColorUsage.class, getUsageSrc()), getOffBmiSrc(), getCbBmiSrc(), getOffBitsSrc(), getCbBitsSrc(), getSourceBitmap());
    }

    /**
     * Chains to super.isEqualTo first, so the base fields must match before any field here is
     * checked. Reference fields go through ObjectHelper.equals and primitives through ==. A field
     * added to this class needs an entry here and in hashCode, so that equal records keep hashing
     * alike.
     */
    protected final boolean isEqualTo(BitmapRecord other) {
        return (super.isEqualTo(other) && com.aspose.slides.ms.System.ObjectHelper.equals(bounds, other.bounds) && xDest == other.xDest && yDest == other.yDest && cxDest == other.cxDest && cyDest == other.cyDest && rasterOperation == other.rasterOperation && xSrc == other.xSrc && ySrc == other.ySrc && com.aspose.slides.ms.System.ObjectHelper.equals(xformSrc, other.xformSrc) && com.aspose.slides.ms.System.ObjectHelper.equals(bkColorSrc, other.bkColorSrc) && usageSrc == other.usageSrc && offBmiSrc == other.offBmiSrc && cbBmiSrc == other.cbBmiSrc && offBitsSrc == other.offBitsSrc && cbBitsSrc == other.cbBitsSrc && com.aspose.slides.ms.System.ObjectHelper.equals(sourceBitmap, other.sourceBitmap));
    }

    @Override
    public boolean equals(Object obj) {
        // Rejects null and accepts the same reference. It then requires both objects to report the
        // same type through ObjectHelper.getType, which lets the cast below succeed before the
        // fields are compared.
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((BitmapRecord) obj);
    }

    @Override
    public int hashCode() {
        // Seeds from super.hashCode. For each field, it multiplies by 397 and XORs in the field's
        // hash, wrapping in int arithmetic. For example, a seed of 0 with null bounds stays 0,
        // xDest 5 gives 5, and yDest 2 gives 5*397 = 1985, then 1985 XOR 2 = 1987.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((bounds != null) ? bounds.hashCode() : 0);
            hashCode = (hashCode * 397) ^ (xDest);
            hashCode = (hashCode * 397) ^ (yDest);
            hashCode = (hashCode * 397) ^ (cxDest);
            hashCode = (hashCode * 397) ^ (cyDest);
            hashCode = (hashCode * 397) ^ ((int) rasterOperation);
            hashCode = (hashCode * 397) ^ (xSrc);
            hashCode = (hashCode * 397) ^ (ySrc);
            hashCode = (hashCode * 397) ^ ((xformSrc != null) ? xformSrc.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((bkColorSrc != null) ? bkColorSrc.hashCode() : 0);
            hashCode = (hashCode * 397) ^ ((int) usageSrc);
            hashCode = (hashCode * 397) ^ ((int) offBmiSrc);
            hashCode = (hashCode * 397) ^ ((int) cbBmiSrc);
            hashCode = (hashCode * 397) ^ ((int) offBitsSrc);
            hashCode = (hashCode * 397) ^ ((int) cbBitsSrc);
            hashCode = (hashCode * 397) ^ ((sourceBitmap != null) ? sourceBitmap.hashCode() : 0);
            return hashCode;
        }
    }
}
