/*
 * Records one CMX object entry: owner and type ids, an offset and length, a name, a transform
 * matrix and a visibility flag. Its toString delegates to ObjectDumper to list the property
 * values.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.cmxreader2.ObjectDumper;

/**
 * CMX business object information record
 *
 */
public class CmxObjectInfo {
    private int ownerId;
    private int typeId;
    /**
     * Offset and length are long, so values above 2147483647 fit without wrapping negative as an
     * int would.
     */
    private long offset;
    private long length;
    private String name;
    /**
     * Stored by reference and returned as is, so changes made to this matrix elsewhere show up
     * here.
     */
    private Matrix transform;
    /**
     * Defaults to false until setVisible is called.
     */
    private boolean visible;

    public final int getOwnerId() {
        return ownerId;
    }

    public final void setOwnerId(int value) {
        ownerId = value;
    }

    public final int getTypeId() {
        return typeId;
    }

    public final void setTypeId(int value) {
        typeId = value;
    }

    public final long getOffset() {
        return offset;
    }

    public final void setOffset(long value) {
        offset = value;
    }

    public final long getLength() {
        return length;
    }

    public final void setLength(long value) {
        length = value;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    public final Matrix getTransform() {
        return transform;
    }

    public final void setTransform(Matrix value) {
        transform = value;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    @Override
    public String toString() {
        return ObjectDumper.dumpProperties(this);
    }
}
