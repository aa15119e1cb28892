/*
 * Stores an IntRectangle tag and two PointValue values, left and right, on top of ArrayRecordBase.
 * All three are plain settable references with no checks, and they are compared and hashed
 * together with the base state.
 */
package com.aspose.slides.internal.drawing3;

public class PairRecord extends ArrayRecordBase {
    private com.aspose.slides.internal.drawing4.IntRectangle tag;
    private com.aspose.slides.internal.drawing4.PointValue left;
    private com.aspose.slides.internal.drawing4.PointValue right;

    public final com.aspose.slides.internal.drawing4.IntRectangle getTag() {
        return tag;
    }

    public final void setTag(com.aspose.slides.internal.drawing4.IntRectangle value) {
        tag = value;
    }

    public final com.aspose.slides.internal.drawing4.PointValue getLeft() {
        return left;
    }

    public final void setLeft(com.aspose.slides.internal.drawing4.PointValue value) {
        left = value;
    }

    public final com.aspose.slides.internal.drawing4.PointValue getRight() {
        return right;
    }

    public final void setRight(com.aspose.slides.internal.drawing4.PointValue value) {
        right = value;
    }

    public PairRecord(RecordContext parent) {
        super(parent);
    }

    protected final boolean equalsPair(PairRecord other) {
        // Checks the base array record first, then tag, left and right. Each side is compared only
        // with the same side, so swapping left and right makes two records unequal.
        return super.equalsArrayRecord(other) && com.aspose.slides.ms.System.ObjectHelper.equals(tag, other.tag) && com.aspose.slides.ms.System.ObjectHelper.equals(left, other.left) && com.aspose.slides.ms.System.ObjectHelper.equals(right, other.right);
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        // The exact runtime class match keeps a PairRecord from equalling an instance of a
        // subclass.
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsPair((PairRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        hashCode = (hashCode * 397) ^ (tag != null ? tag.hashCode() : 0);
        hashCode = (hashCode * 397) ^ (left != null ? left.hashCode() : 0);
        // Because each step multiplies by 397 before XOR-ing, left and right fall at different
        // positions, so swapped points usually give a different hash as well.
        hashCode = (hashCode * 397) ^ (right != null ? right.hashCode() : 0);
        return hashCode;
    }

}
