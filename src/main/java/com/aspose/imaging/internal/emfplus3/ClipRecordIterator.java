/*
 * Walks a ClipRecordList, picking once at construction whether to read the list's own records or
 * those of its assembled state image, and rethrows any reported error as an ImageException2.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.errors.ImageException2;
import com.aspose.imaging.internal.emf3.EmfRecord2;

import java.util.Iterator;

public class ClipRecordIterator implements ErrorAwareIterator {
    private Iterator<EmfRecord2> iterator;

    /**
     * The list's own records are used whenever clip info is set, even if a state image exists; the
     * state image is read only when clip info is null.
     */
    public ClipRecordIterator(ClipRecordList recordList) {
        if (recordList.getClipInfo() != null) {
            iterator = recordList.records.iterator();
        }
        else if (recordList.getStateRecord() != null) {
            iterator = recordList.getStateRecord().getRecordIterator();
        }
        else {
            iterator = recordList.records.iterator();
        }
    }

    @Override
    public void onError(Exception ex) throws ImageException2 {
        // Errors end the walk here, unlike RecordIterator, which skips ahead.
        throw new ImageException2(ex);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    public EmfRecord2 nextRecord() {
        return iterator.next();
    }

    @Override
    public void remove() {
        iterator.remove();
    }

    @Override
    public EmfRecord2 next() {
        return nextRecord();
    }
}
