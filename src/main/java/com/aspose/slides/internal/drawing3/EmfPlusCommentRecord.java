/*
 * Models a comment record on top of the data-size record: a comment identifier plus an array of
 * nested record headers. The default constructor stamps type 0x46. The copy constructor takes the
 * base fields and the data size from an existing record. Whenever the nested records change,
 * updateSize must be called so the stored data size and total size match them. equals, hashCode
 * and toString all read the same fields, so records that compare equal also hash and print alike.
 */
package com.aspose.slides.internal.drawing3;

import com.aspose.slides.internal.graphics.RecordHeader;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public class EmfPlusCommentRecord extends DataSizeRecord {
    private long commentIdentifier;
    private RecordHeader[] records;

    /**
     * Sets only the type, so records stays null until setRecords is called.
     */
    public EmfPlusCommentRecord() {
        setType(0x46L);
    }

    public EmfPlusCommentRecord(DataSizeRecord dataSizeRecord) {
        super(dataSizeRecord);
        setDataSize(dataSizeRecord.getDataSize());
    }

    public final long getCommentIdentifier() {
        return commentIdentifier;
    }

    public final void setCommentIdentifier(long value) {
        commentIdentifier = value;
    }

    public final RecordHeader[] getRecords() {
        return records;
    }

    public final void setRecords(RecordHeader[] value) {
        records = value;
    }

    @Override
    public String toString() {
        StringAccumulator recordsStr = new StringAccumulator();
        recordsStr.clear();
        // Indents each nested record's text with two tabs so it sits visually under this record's
        // own line.
        for (RecordHeader rec : getRecords())
            recordsStr.append(StringUtil.indent("\t\t", rec.toString()));
        return StringUtil.format(
                "{0}, CommentIdentifier: {1}, EmfPlusRecords: {2}",
                super.toString(), Enums.toEnumString(DataSizeRecord.CommentIds.class, commentIdentifier),
                recordsStr.toString());
    }

    // Recomputes the data size from the nested records, then the total size from the data size.
    public final void updateSize() {
        // Counts 4 bytes before any nested record, then adds each nested record's total length;
        // for nested records of 20 and 28 bytes the data size becomes 52 and the total size 12 +
        // 52 = 64.
        int sz = 4;
        for (RecordHeader rec : records)
            sz += rec.getTotalLength();
        // Masks the sum to the unsigned 32-bit range used for the data size.
        setDataSize(sz & 0xFFFFFFFFL);
        setSize((int) (12 + (getDataSize() & 0xFFFFFFFFL)));
    }

    protected final boolean equalsImpl(EmfPlusCommentRecord other) {
        return super.equalsRecord(other)
                && commentIdentifier == other.commentIdentifier
                && DrawingHelper.equalsObjects(records, other.records);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance even when all fields match.
        if (ObjectHelper.getClassOf(obj) != ObjectHelper.getClassOf(this))
            return false;
        return equalsImpl((EmfPlusCommentRecord) obj);
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        // Casting the long to int keeps only its low 32 bits; equal identifiers still give equal
        // hashes, which keeps hashCode consistent with equals.
        hash = (hash * 397) ^ ((int) commentIdentifier);
        hash = (hash * 397) ^ (records != null ? ArrayHolder.wrap(records).hashCode() : 0);
        return hash;
    }
}
