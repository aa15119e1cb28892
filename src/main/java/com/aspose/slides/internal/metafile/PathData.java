/*
 * Models a graphics path: a point count, flag bits, an array of point records, an array of
 * per-point type records, alignment padding and a reserved short. Besides value equality and a
 * text dump, it converts itself into a Geometry. It does so by packing each type record into a
 * byte and pairing it with the points, taking the fill mode from bit 13 of the flags. getDataSize
 * computes the serialized size from the kinds of elements stored. As a side effect it can allocate
 * the alignment padding, so the padding field reflects the last size calculation that needed
 * padding.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.emfplus3.RecordConverter;
import com.aspose.slides.internal.collections.ArrayComparer;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.hatch.PathFlagKind;
import com.aspose.slides.internal.imaging.PointF;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Hashes;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/*
The EmfPlusPathData object: the points and point types of a graphics path.
*/
public final class PathData extends FormatBase {
    /*
        Number of points in the path.
        */
    private long pathPointCount;
    /*
        Flags that describe the types of data in the PathPoints array.
        */
    private short pathPointFlags;
    /*
        Array of PathPointCount points for the path where each point can be a ShortPoint.
        */
    private PathRecordBase[] pathPoints;
    /**
     * Holds PackedFlags or PathPointData entries. getDataSize picks the per-entry size from the
     * first element only.
     */
    private PathRecordBase[] pathPointTypes;
    /**
     * Assigned by getDataSize whenever the computed size is not a multiple of four.
     */
    private byte[] alignmentPadding;
    private short reserved;

    public final long getPathPointCount() {
        return pathPointCount;
    }

    public final void setPathPointCount(long value) {
        pathPointCount = value;
    }

    public final short getPathPointFlags() {
        return pathPointFlags;
    }

    public final void setPathPointFlags(short value) {
        pathPointFlags = value;
    }

    public final PathRecordBase[] getPathPoints() {
        return pathPoints;
    }

    public final void setPathPoints(PathRecordBase[] value) {
        pathPoints = value;
    }

    public final short getReserved() {
        return reserved;
    }

    public final void setReserved(short value) {
        reserved = value;
    }

    public final PathRecordBase[] getPathPointTypes() {
        return pathPointTypes;
    }

    public final void setPathPointTypes(PathRecordBase[] value) {
        pathPointTypes = value;
    }

    public final byte[] getAlignmentPadding() {
        return alignmentPadding;
    }

    public final void setAlignmentPadding(byte[] value) {
        alignmentPadding = value;
    }

    /**
     * A null array prints as an empty list, and each element is followed by a comma.
     */
    @Override
    public String toString() {
        StringAccumulator pathPointsSb = new StringAccumulator();
        if (getPathPoints() != null) {
            for (PathRecordBase pathPoint : getPathPoints())
                pathPointsSb.appendFormat("{0},", pathPoint);
        }
        StringAccumulator pathPointTypesSb = new StringAccumulator();
        if (pathPointTypes != null) {
            for (PathRecordBase pathPointType : getPathPointTypes())
                pathPointTypesSb.appendFormat("{0},", pathPointType.toString());
        }

        return StringUtil.format("{0}, PathPointCount: {1}, PathPointFlags: {2}, PathPoints: [{3}], PathPointTypes: [{4}], AlignmentPadding: {5}, Reserved: {6}",
                super.toString(),
                pathPointCount,
                Enums.toEnumString(PathFlagKind.class, pathPointFlags),
                pathPointsSb,
                pathPointTypesSb,
                alignmentPadding,
                reserved);
    }

    /**
     * Compares the base fields first, then the scalar fields, then all three arrays by content
     * through ArrayComparer.
     */
    private boolean equalsPathData(PathData other) {
        return super.equalsBase(other) && pathPointCount == other.pathPointCount && pathPointFlags == other.pathPointFlags && ArrayComparer.equalsObjects(pathPoints, other.pathPoints) && ArrayComparer.equalsObjects(pathPointTypes, other.pathPointTypes) && ArrayComparer.equalsBytes(alignmentPadding, other.alignmentPadding) && reserved == other.reserved;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        return TypeChecks.isInstance(obj, PathData.class) && equalsPathData((PathData) obj);
    }

    @Override
    public int hashCode() {
        // Starts from the base hash. pathPointCount and pathPointFlags are cast to int before
        // being folded in.
        int hash = super.hashCode();
        hash = (hash * 397) ^ (int) pathPointCount;
        hash = (hash * 397) ^ (int) pathPointFlags;
        hash = (hash * 397) ^ (pathPoints != null ? ArrayHolder.wrap(pathPoints).hashCode() : 0);
        hash = (hash * 397) ^ (pathPointTypes != null ? ArrayHolder.wrap(pathPointTypes).hashCode() : 0);
        hash = (hash * 397) ^ (alignmentPadding != null ? ArrayHolder.wrap(alignmentPadding).hashCode() : 0);
        hash = (hash * 397) ^ Hashes.hashShort(reserved);
        return hash;
    }

    /*
    Builds a path geometry from the points and their type bytes.
    */
    public final Geometry toGraphicsPath() {
        // Both arrays must be non-null. The byte array is sized by the number of type records, not
        // by pathPointCount.
        byte[] types = new byte[getPathPointTypes().length];
        PointF[] points = (PointF[]) ArrayHolder.castArray(ArrayHolder.newArray(TypeChecks.arrayClassOf(PointF.class), getPathPoints().length));
        for (int i = 0; i < getPathPointTypes().length; i++) {
            // Each type record is cast to PackedFlags, so a path whose types are PathPointData
            // throws a ClassCastException here. The packed value is narrowed to a single byte.
            types[i] = (byte) ((PackedFlags) getPathPointTypes()[i]).getPacked();
        }
        for (int i = 0; i < getPathPoints().length; i++) {
            // Pairs each path record's point with the PointF slot at the same index through
            // setPoint.
            getPathPoints()[i].getPoint().setPoint(points[i]);
        }
        Geometry result = new Geometry(points, types);
        // Fill mode is 1 when bit 13 of the flags is set and 0 otherwise.
        result.setFillMode(RecordConverter.isBitSet(getPathPointFlags(), 13) ? 1 : 0);
        return result;
    }

    /*
    Returns the byte size of the object's data.

    @return Object's data byte size.
    */
    @Override
    public int getDataSize() {
        // A fixed 12 bytes come before the variable-length arrays.
        int size = 12;
        // The count is read as an unsigned 32-bit value. A zero count skips the points even when
        // the array holds elements.
        if ((pathPointCount & 0xffffffffL) > 0L && pathPoints.length > 0) {
            // Only the first point decides the width: ShortPoint counts 4 bytes per point and any
            // other record 8.
            if (TypeChecks.isInstance(pathPoints[0], ShortPoint.class))
                // An array of ShortPoint to describe the points in the path.
                size += 4 * pathPoints.length;
            else
                // Otherwise, an array of PointF to describe the points in the path.
                size += 8 * pathPoints.length;
        }
        if (pathPointTypes != null && pathPointTypes.length > 0) {
            // A type array whose first element is neither PackedFlags nor PathPointData adds
            // nothing to the size.
            if (TypeChecks.isInstance(pathPointTypes[0], PackedFlags.class))
                // The array is an array of bytes
                size += 1 * pathPointTypes.length;
            else if (TypeChecks.isInstance(pathPointTypes[0], PathPointData.class))
                // The array is an array of PathPointData
                size += 2 * pathPointTypes.length;
        }
        // Rounds up to a multiple of four by creating a fresh padding array. For example, 12 +
        // three ShortPoints (12) + three packed types (3) = 27, so 1 padding byte gives 28. When
        // the size is already aligned, the existing padding field is left as it is and is not
        // counted.
        if ((size % 4) != 0) {
            alignmentPadding = new byte[4 - (size % 4)];
            if (alignmentPadding != null)
                size += alignmentPadding.length;
        }
        return size;
    }
}
