/*
 * Builds an EMF+ record sequence that starts with its header. Consecutive object records that
 * carry sub-records are joined into one by appending the newer record's data to the older one's.
 * flushPending expands sub-records, and the RecordIterator this class creates walks them in place
 * of their parent.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.emfrecords.EmfPlusObjectRecord;
import com.aspose.imaging.internal.emfheaders.EmfPlusHeader;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.registers.ExtendedRegister;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.records2.Record;

import java.util.List;

public class RecordSequence extends RecordList {
    private EmfPlusHeader header;

    public RecordSequence(EmfPlusHeader header) {
        super();
        this.header = header;
        // Goes through the overriding addRecord; the list is empty here, so the header is stored
        // as the first record.
        addRecord(header);
    }

    public RecordSequence(Record[] recordArray) {
        super(recordArray);
        // The first element must be an EmfPlusHeader, or the cast throws ClassCastException; the
        // array is copied without the merging that addRecord does.
        this.header = (EmfPlusHeader) recordArray[0];
        flushPending();
    }

    public void flushPending() {
        for (EmfRecord2 record : records) {
            if (isAppendable(record)) {
                ((EmfPlusObjectRecord)record).expandSubRecords();
            }
        }
    }

    public EmfPlusHeader getHeader() { return header; }

    public ExtendedRegister getNestedObject()
    {
        // Only the record right after the header is checked; the result is null unless its first
        // sub-record is an ExtendedRegister.
        if (records.size() > 1 && records.get(1) instanceof EmfPlusObjectRecord) {
            List<Register> subRecords = ((EmfPlusObjectRecord) records.get(1)).getSubRecords();
            if (subRecords != null && subRecords.size() > 0 && subRecords.get(0) instanceof ExtendedRegister) {
                return (ExtendedRegister) subRecords.get(0);
            }
        }

        return null;
    }

    @Override
    public ErrorAwareIterator createIterator() {
        return new RecordIterator(this);
    }

    @Override
    public void addRecord(EmfRecord2 record) {
        EmfPlusObjectRecord last = findLast();
        // Merging needs both the new record and the current last record to carry sub-records; a
        // plain record in between starts a new run.
        if (last != null && isAppendable(record)) {
            mergeRecords((EmfPlusObjectRecord)record, last);
        }
        else {
            super.addRecord(record);
        }
    }

    private EmfPlusObjectRecord findLast() {
        if (records.size() > 0) {
            EmfRecord2 record = records.get(records.size() - 1);
            if (isAppendable(record)) {
                return (EmfPlusObjectRecord)record;
            }
        }

        return null;
    }

    private boolean isAppendable(EmfRecord2 record) {
        return record instanceof EmfPlusObjectRecord && ((EmfPlusObjectRecord)record).hasSubRecords();
    }

    private void mergeRecords(EmfPlusObjectRecord record, EmfPlusObjectRecord last) {
        byte[] recordData = record.getData();
        byte[] lastData = last.getData();

        //the appended record's data is copied without its first 4 bytes.
        byte[] newData = new byte[lastData.length + recordData.length - 4];

        // Example: a 10-byte last record plus a 6-byte record gives 10 + 6 - 4 = 12 bytes, the old
        // bytes first, then bytes 4 and 5 of the new record; the size becomes 12.
        System.arraycopy(lastData, 0, newData, 0, lastData.length);
        System.arraycopy(recordData, 4, newData, lastData.length, recordData.length - 4);
        last.setData(newData);
        last.setSize(newData.length);
    }
}
