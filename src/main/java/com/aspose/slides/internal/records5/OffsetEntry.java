/*
 * Pairs a key with a value, both fixed at construction, for the entries of OffsetTableRecord, and
 * can be linked once to a DocumentAccess record.
 */
package com.aspose.slides.internal.records5;

public final class OffsetEntry {
    private long m_Key;

    public long getKey() {
        return m_Key;
    }

    private long m_Value;

    public long getValue() {
        return m_Value;
    }

    private DocumentAccess m_ReferencedRecord;

    public void setReferencedRecord(DocumentAccess value) {
        // The reference is write-once. A second assignment throws even when the new value is null
        // or the same record.
        if (m_ReferencedRecord != null) {
            throw new com.aspose.slides.exceptions.Exception("m_referencedRecord is assigned already.");
        }
        m_ReferencedRecord = value;
    }

    public OffsetEntry(long key, long value) {
        m_Key = key;
        m_Value = value;
    }
}
