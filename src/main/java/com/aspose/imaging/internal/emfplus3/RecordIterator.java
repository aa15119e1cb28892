/*
 * Flattens a RecordSequence into one stream of records: plain records come out as they are, and an
 * EMF+ object record with sub-records is replaced by those sub-records in order. Leaving a
 * sub-record list is decided lazily, on the call after its last item, from the item returned
 * before. A LayerSettings sub-record jumps to the last top-level record, and onError skips ahead
 * rather than throwing.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.emfrecords.EmfPlusObjectRecord;
import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.registers.LayerSettings;
import com.aspose.imaging.internal.registers.Register;
import com.aspose.imaging.internal.registers.ZeroFlagsRegister;

import java.util.List;
import java.util.NoSuchElementException;

public class RecordIterator implements ErrorAwareIterator {
    private List<EmfRecord2> records;
    private List<Register> subRecords;
    /**
     * Stays on the parent record while its sub-records are being returned.
     */
    private int index = 0;

    /**
     * subIndex - 1 is the sub-record returned by the previous call.
     */
    private int subIndex = 0;

    public RecordIterator(RecordSequence recordList)
    {
        records = recordList.records;
    }

    @Override
    public boolean hasNext() {
        // All sub-records of the last record have been returned.
        if (subRecords != null && !hasMoreSubRecords() && index == records.size() - 1) {
            return false;
        }
        return hasMoreRecords();
    }

    private boolean hasMoreRecords()
    {
        return index < records.size();
    }

    private boolean hasMoreSubRecords()
    {
        return subIndex < subRecords.size();
    }

    @Override
    public void onError(Exception ex) throws ImageException2
    {
        // Drops any sub-records in progress and moves to the next top-level record. After a plain
        // record, index already points past it, so the record that follows is skipped too.
        advanceRecord();
    }

    public EmfRecord2 nextRecord()
    {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }

        if (subRecords == null) {
            return nextFromRecords();
        }
        else
        {
            return nextFromSubRecords();
        }
    }

    private EmfRecord2 nextFromRecords()
    {
        EmfRecord2 result = records.get(index);
        if (result instanceof EmfPlusObjectRecord) {
            EmfPlusObjectRecord objectRecord = (EmfPlusObjectRecord)result;
            if (objectRecord.getSubRecords() != null) {
                enterSubRecords(objectRecord);
                return nextFromSubRecords();
            }
        }

        //No sub-records, just an object
        index++;
        return result;
    }

    private EmfRecord2 nextFromSubRecords() {
        // Example with records [H, O(s1, s2), P]: calls return H, then s1 and s2 from O; the
        // fourth call sees that s2 was last, advances to P and returns it.
        if (subIndex > 0) {
            EmfRecord2 result = subRecords.get(subIndex - 1);

            if (result instanceof ZeroFlagsRegister && !hasMoreSubRecords()) {
                advanceRecord();
                return nextRecord();
            }

            if (result instanceof LayerSettings) {
                // Sets index to the last top-level record, so the next call returns that record or
                // its sub-records.
                finish();
                return nextRecord();
            }

            if (!hasMoreSubRecords()) {
                advanceRecord();
                return nextRecord();
            }
        }

        EmfRecord2 result = subRecords.get(subIndex);
        subIndex++;
        return result;
    }

    private void enterSubRecords(EmfPlusObjectRecord parent) {
        subIndex = 0;
        subRecords = parent.getSubRecords();
    }

    private void resetSubRecords() {
        subIndex = 0;
        subRecords = null;
    }

    private void advanceRecord()
    {
        resetSubRecords();
        ++index;
    }

    private void finish() {
        resetSubRecords();
        index = records.size() - 1;
    }

    @Override
    public void remove() {
        throw new NotSupportedException("'remove' is not supported");
    }

    @Override
    public EmfRecord2 next() {
        return nextRecord();
    }
}
