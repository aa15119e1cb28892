/*
 * Adds a single IntPoint region to a CharRecord and folds it into equality and hashing after the
 * superclass's own checks.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.drawing4.IntPoint;

public class ClipRecord2 extends CharRecord {
    public ClipRecord2(RecordContext context) {
        super(context);
    }

    /**
     * Starts as a new IntPoint, so it is non-null unless setRegion(null) is called; isEqualTo and
     * hashCode both accept null.
     */
    private IntPoint region = new IntPoint();

    public final IntPoint getRegion() {
        return region;
    }

    public final void setRegion(IntPoint value) {
        region = value;
    }

    protected final boolean isEqualTo(ClipRecord2 other) {
        return (super.isEqualTo(other) && com.aspose.slides.ms.System.ObjectHelper.equals(region, other.region));
    }

    @Override
    public boolean equals(Object obj) {
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))) {
            return false;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))) {
            return true;
        }
        if ((com.aspose.slides.ms.System.ObjectHelper.getType(obj) != com.aspose.slides.ms.System.ObjectHelper.getType(this))) {
            return false;
        }
        return isEqualTo((ClipRecord2) obj);
    }

    @Override
    public int hashCode() {
        // The superclass hash is multiplied by 397 and XORed with the region's hash, or with 0
        // when the region is null.
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ ((region != null) ? region.hashCode() : 0);
            return hashCode;
        }
    }
}
