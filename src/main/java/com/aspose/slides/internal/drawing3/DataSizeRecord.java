/*
 * Adds a single long data size to RecordContext and includes it in toString, equality and hashing.
 * It also nests CommentIds, a registry of three named long constants.
 */
package com.aspose.slides.internal.drawing3;

// <summary>
// DataSize: Length of the data
// </summary>
public class DataSizeRecord extends RecordContext {
    private long dataSize;

    public final long getDataSize() {
        return dataSize;
    }

    public final void setDataSize(long value) {
        dataSize = value;
    }

    /**
     * Leaves dataSize at 0; the base state comes from RecordContext's no-argument constructor.
     */
    public DataSizeRecord()
    {
    }

    public DataSizeRecord(RecordContext record) {
        super(record);
    }

    public String toString() {
        // The base text is followed by ", DataSize: " and the value, so a size of 16 appends ",
        // DataSize: 16".
        return com.aspose.slides.ms.System.StringUtil.format("{0}, DataSize: {1}", super.toString(), getDataSize());
    }

    protected final boolean equalsRecord(DataSizeRecord other) {
        return super.equalsBase(other) && dataSize == other.dataSize;
    }

    public boolean equals(Object obj) {
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (com.aspose.slides.ms.System.ObjectHelper.getClassOf(obj) != com.aspose.slides.ms.System.ObjectHelper.getClassOf(this)) {
            return false;
        }
        return equalsRecord((DataSizeRecord) obj);
    }

    public int hashCode() {
        int hashCode = super.hashCode();
        // The cast keeps only the low 32 bits of dataSize, so sizes that differ only above bit 31
        // hash alike but still compare unequal.
        hashCode = (hashCode * 397) ^ (int) dataSize;
        return hashCode;
    }

    public static final class CommentIds extends com.aspose.slides.ms.System.EnumBase {
        static {
            // Registers the three names and values with EnumBase when CommentIds is first
            // initialised; the private constructor prevents instances, so the class only serves as
            // the holder of these constants.
            com.aspose.slides.ms.System.EnumBase.register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(CommentIds.class, Long.class) {
                {
                    addConstant("EMR_COMMENT_EMFSPOOL", 0x00000000L);
                    addConstant("EMR_COMMENT_EMFPLUS", 0x2B464D45L);
                    addConstant("EMR_COMMENT_PUBLIC", 0x43494447L);
                }
            });
        }

        private CommentIds() {
        }
    }
}
