/*
 * Keeps a raw byte array alongside the state of the DataSizeRecord it is built from, and includes
 * those bytes in toString, equality and hashing.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.thumbnails.DrawingHelper;

public class PrivateDataRecord extends DataSizeRecord {
    /**
     * Builds from an existing DataSizeRecord, then sets the data size again from
     * source.getDataSize(), so the new record ends with the source's size after the superclass
     * constructor has run.
     */
    public PrivateDataRecord(DataSizeRecord source) {
        super(source);
        setDataSize(source.getDataSize());
    }

    /**
     * Null until setPrivateData is called; the getter and setter hand over the array itself, not a
     * copy.
     */
    private byte[] privateData;

    public final byte[] getPrivateData() {
        return privateData;
    }

    public final void setPrivateData(byte[] value) {
        privateData = value;
    }

    @Override
    public String toString() {
        return com.aspose.slides.ms.System.StringUtil.format("{0}, PrivateData: {1}", super.toString(), privateData);
    }

    protected final boolean isEqualTo(PrivateDataRecord other) {
        // Uses the superclass's equalsRecord rather than an isEqualTo, then compares the arrays
        // with DrawingHelper.equalsBytes.
        return super.equalsRecord(other) && DrawingHelper.equalsBytes(privateData, other.privateData);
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
        return isEqualTo((PrivateDataRecord) obj);
    }

    @Override
    public int hashCode() {
        int hashCode = super.hashCode();
        {
            hashCode = (hashCode * 397) ^ (((privateData != null) ? com.aspose.slides.ms.System.ArrayHolder.wrap(privateData).hashCode() : 0));
            return hashCode;
        }
    }
}
