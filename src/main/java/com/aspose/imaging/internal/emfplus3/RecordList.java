/*
 * Holds an ordered, mutable record list for subclasses, which decide how records are added and
 * which ErrorAwareIterator walks them.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.emf3.EmfRecord2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public abstract class RecordList {
    protected List<EmfRecord2> records;

    public RecordList() {
        records = new ArrayList<EmfRecord2>();
    }

    public RecordList(EmfRecord2[] recordArray) {
        // Copies the array into a new ArrayList, so later adds leave the caller's array unchanged,
        // while the record objects themselves are shared.
        records = new ArrayList<EmfRecord2>(Arrays.asList(recordArray));
    }

    public void addRecord(EmfRecord2 record) {
        records.add(record);
    }

    public void addRecords(Collection<EmfRecord2> records) {
        this.records.addAll(records);
    }

    /**
     * Returns the live list, not a copy.
     */
    public Collection<EmfRecord2> getRecords() {
        return records;
    }

    public EmfRecord2 getRecord(int index) {
        return records.get(index);
    }

    public abstract ErrorAwareIterator createIterator();
}
