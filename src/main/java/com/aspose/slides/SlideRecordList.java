/*
 * Holds the records of one slide list read from a binary record stream and groups them into
 * per-slide text nodes on demand. readRecords keeps text string and text bytes records plus
 * ShapeAtom2 slide records, and notes each slide record's position and id. getSlide builds an
 * EscherTextNode from a slide record and the records after it, then caches that node; findSlide
 * maps a slide id to that index. An extra slide record with id 0 may be placed first, depending on
 * the header instance and the main record.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.fy.StreamReader2;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.records5.BaseRecord2;
import com.aspose.slides.internal.records5.RecordHeader;
import com.aspose.slides.internal.records5.ShapeAtom2;
import com.aspose.slides.internal.records5.TextBytesRecord;
import com.aspose.slides.internal.records5.TextStringRecord;

class SlideRecordList {
    private PresentationContext parent;
    /**
     * Entry i is the position in records of slide i's ShapeAtom2, so slide order is the order
     * slide records were added.
     */
    private List<Integer> layoutIndexes = new List<Integer>();
    private EscherTextNode[] slideCache;
    /**
     * Maps a slide id to its slide index, meaning a position in layoutIndexes.
     */
    private SortedList<Long, Integer> shapeIndex = new SortedList<Long, Integer>();
    private List<BaseRecord2> records = new List<BaseRecord2>();


    SlideRecordList(RecordHeader header, PresentationContext parent) {
        this.parent = parent;

        // For instance 2 with a positive persist reference on the main record, a synthetic slide
        // record with id 0 is added before reading, so it becomes slide index 0 and owns any text
        // records read before the first real slide record.
        if (header.getInstance() == 2) {
            if (TypeChecks.castToLong(parent.getMainRecord().getPersistReference(), 10) > 0) {
                ShapeAtom2 second = new ShapeAtom2(null);
                second.setPersistReference(parent.getMainRecord().getPersistReference());
                second.setSlideId(0L);
                shapeIndex.addItem(Long.valueOf(second.getSlideId()), Integer.valueOf(layoutIndexes.size()));
                layoutIndexes.addItem(records.size());
                records.addItem(second);
            }
        }

        readRecords(header);
        // The cache is sized after reading, so its length equals the final slide count, including
        // the synthetic one.
        slideCache = new EscherTextNode[getLayoutCount()];
    }

    /**
     * index must lie in 0 to getLayoutCount() - 1. Example: records [S0, Text, Bytes, S1, Text]
     * with layoutIndexes [0, 3]: getSlide(0) takes positions 1 and 2 and stops at S1, and
     * getSlide(1) takes position 4 up to the end of the list.
     */
    final EscherTextNode getSlide(int index) {
        if (slideCache[index] == null) {
            int offset = layoutIndexes.get_Item(index);

            ShapeAtom2 layoutShape = (ShapeAtom2) records.get_Item(offset);
            EscherTextNode document = new EscherTextNode(layoutShape, this);

            // the slide owns the following records up to the next one with the same type code
            int slideRecordsCount = getRecords().size();
            for (int i = offset + 1; i < slideRecordsCount; i++) {
                BaseRecord2 record = (BaseRecord2) getRecords().get_Item(i);

                if (TypeChecks.castTo((Object)Integer.valueOf(record.getTypeCode()), 8) == TypeChecks.castTo((Object)Integer.valueOf(layoutShape.getTypeCode()), 8)) {
                    break;
                }
                document.addRecord(record);
            }
            slideCache[index] = document;
        }
        return slideCache[index];
    }

    /**
     * Returns null for an unknown id; otherwise the id's slide index goes through the same lazy
     * build and cache as getSlide.
     */
    public final EscherTextNode findSlide(long id) {
        if (!shapeIndex.containsKey(id)) {
            return null;
        }
        return getSlide(shapeIndex.get_Item(id));
    }

    /**
     * Records are appended to whatever the constructor already added; record types not matched
     * below are skipped without being stored.
     */
    final void readRecords(RecordHeader header) {
        StreamReader2 stream = parent.getStreamReader();

        RecordReader parser = new RecordReader(header, stream);
        try {
            // 1 after a text header; if no text record follows before the next header or slide, an empty one is added
            int state = 0;
            RecordHeader recHdr = parser.readNext();
            while (recHdr != null) {
                switch (recHdr.getRecordType()) {
                    case 4000: {
                        TextStringRecord text = new TextStringRecord(null);
                        text.read(stream, recHdr);
                        records.addItem(text);

                        state = 0;
                        break;
                    }
                    case 4008: {
                        TextBytesRecord rgStyle = new TextBytesRecord(null);
                        rgStyle.read(stream, recHdr);
                        records.addItem(rgStyle);

                        state = 0;
                        break;
                    }
                    // A new slide record first closes a pending text header with an empty bytes
                    // record, then is indexed by its slide id and its position in records.
                    case 1011: {
                        if (state != 0) {
                            records.addItem(new TextBytesRecord(null));
                        }

                        state = 0;
                        ShapeAtom2 s = new ShapeAtom2(null);
                        s.read(stream, recHdr);
                        shapeIndex.addItem(Long.valueOf(s.getSlideId()), Integer.valueOf(layoutIndexes.size()));

                        layoutIndexes.addItem(records.size());
                        records.addItem(s);
                        break;
                    }
                    // Two text headers in a row with nothing between them also produce an empty
                    // bytes record for the first header.
                    case 3999: {
                        if (state != 0) {
                            records.addItem(new TextBytesRecord(null));
                        }

                        state = 1;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                recHdr = parser.readNext();
            }
        } finally {
            // The parser is disposed in the finally block even if reading a record throws.
            if (parser != null) {
                parser.dispose();
            }
        }
    }

    final PresentationContext getOwner() {
        return parent;
    }

    final StreamReader2 getStream() {
        return parent.getStreamReader();
    }

    final int getLayoutCount() {
        return layoutIndexes.size();
    }

    final List<BaseRecord2>  getRecords() {
        return records;
    }

    final boolean isFlagSet() {
        return parent.isFlagSet();
    }
}
