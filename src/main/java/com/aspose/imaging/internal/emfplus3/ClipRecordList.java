/*
 * Keeps records with optional brush and clip headers and an image assembled from the records, and
 * creates a ClipRecordIterator that reads either the records or that image, depending on the clip
 * header.
 */
package com.aspose.imaging.internal.emfplus3;

import com.aspose.imaging.internal.emfescape.EnhancedMetafileAssembler;
import com.aspose.imaging.internal.recordentries.EmfPlusRecordEntry;
import com.aspose.imaging.internal.emf3.EmfImage2;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.wmfheaders.ExtendedHeader;
import com.aspose.imaging.internal.wmfheaders.MetaHeader;
import com.aspose.imaging.internal.wmfheaders.PlaceableHeader;

import java.awt.Rectangle;
import java.util.List;

public class ClipRecordList extends RecordList {
    private MetaHeader brushObject = null;
    private PlaceableHeader clipInfo = null;
    private ExtendedHeader regionInfo = null;
    private EmfImage2 stateRecord;

    /**
     * Leaves the state image null until loadState is called.
     */
    public ClipRecordList(MetaHeader brushObject, PlaceableHeader clipInfo) {
        super();
        this.brushObject = brushObject;
        this.clipInfo = clipInfo;
    }

    public ClipRecordList(EmfPlusRecordEntry[] recordArray, MetaHeader brush, PlaceableHeader clip) {
        super(recordArray);
        brushObject = brush;
        clipInfo = clip;
        loadState();
    }

    public void loadState() {
        // Only the first assembled item is kept, cast to EmfImage2; an empty result leaves the
        // previous state image unchanged.
        List items = EnhancedMetafileAssembler.assemble(getRecords());
        if (!items.isEmpty()) {
            stateRecord = (EmfImage2) items.get(0);
        }
    }

    public MetaHeader getBrushObject() { return brushObject; }

    public PlaceableHeader getClipInfo() { return clipInfo; }

    public ExtendedHeader getRegionInfo() { return regionInfo; }

    public EmfImage2 getStateRecord() { return stateRecord; }

    /**
     * For [A, B, C], inserting X gives [A, B, X, C]; on an empty list the index is -1 and add
     * throws IndexOutOfBoundsException.
     */
    public void insertBeforeLast(EmfRecord2 record) {
        records.add(records.size() - 1, record);
    }

    public void clearClipInfo() {
        this.clipInfo = null;
    }

    public void setClip(Rectangle rect, short dpi) {
        this.clipInfo = new PlaceableHeader();
        this.clipInfo.bounds = rect;
        this.clipInfo.unitsPerInch = dpi;
    }

    @Override
    public ErrorAwareIterator createIterator() {
        return new ClipRecordIterator(this);
    }
}
