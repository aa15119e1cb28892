/*
 * Reads a record with a RectL, a mode, a bitfield count and an entry count into a PolygonRecord,
 * collecting the variable parts in a PolygonData. The bitfields are read in every case, and the
 * mode then picks the rest. Mode 0 or 1 reads entryCount FontSize items followed by entryCount × 4
 * raw bytes, mode 2 reads entryCount LongTriple items, and any other mode reads nothing more. Each
 * count is checked against the bytes left in the record at the moment of its read.
 */
package com.aspose.slides.internal.records3;

import com.aspose.slides.internal.drawing3.PolygonData;
import com.aspose.slides.internal.emfobjectreaders.RectLReader;
import com.aspose.slides.internal.emfobjects.RectL;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.structurereaders.ColorBitfieldsReader;
import com.aspose.slides.internal.structurereaders.FontSizeReader;
import com.aspose.slides.internal.structurereaders.LongTripleReader;
import com.aspose.slides.internal.bitmap.ColorBitfields;
import com.aspose.slides.internal.bitmap.FontSize;
import com.aspose.slides.internal.bitmap.LongTriple;

public class PolygonRecordReader extends com.aspose.slides.internal.emfreading.RecordReader {
    @Override
    public boolean read(com.aspose.slides.internal.drawing3.RecordContext[] baseRecord, com.aspose.slides.internal.streams.Stream2 stream) {

        // the record header (type and size) has already been read
        long recordEnd = stream.getPosition() - 8 + baseRecord[0].getRecordSize();

        StreamReader2 streamReader = new StreamReader2(stream);
        com.aspose.slides.internal.drawing3.PolygonRecord polyRecord = new com.aspose.slides.internal.drawing3.PolygonRecord(baseRecord[0]);

        polyRecord.setBounds((RectL) new RectLReader().read(streamReader));
        polyRecord.setMode(streamReader.readUInt32());
        polyRecord.setBitfieldCount(streamReader.readUInt32());
        polyRecord.setEntryCount(streamReader.readUInt32() & 0xffffffffL);

        PolygonData polyObj = new PolygonData();
        // A count of 0 gives an empty bitfield array, which is still stored on the data object.
        ColorBitfields[] mask = new ColorBitfields[checkedCount(polyRecord.getBitfieldCount() & 0xffffffffL, recordEnd, stream)];

        for (int i = 0; i < mask.length; i++) {
            mask[i] = (ColorBitfields) new ColorBitfieldsReader().read(streamReader);
        }

        polyObj.setBitfields(mask);

        // Both comparisons are evaluated with the non-short-circuit operator, which gives the same
        // result as a logical or here.
        if (polyRecord.getMode() == 0 | polyRecord.getMode() == 1) {
            // Validated after the bitfields are consumed, so the limit reflects only what remains.
            int entryCount = checkedCount(polyRecord.getEntryCount() & 0xffffffffL, recordEnd, stream);
            FontSize[] corner = new FontSize[entryCount];

            for (int i = 0; i < corner.length; i++) {
                corner[i] = (FontSize) new FontSizeReader().read(streamReader);
            }

            polyObj.setFontSizes(corner);
            // The long cast keeps entryCount × 4 from overflowing int. For example, 600,000,000 ×
            // 4 becomes 2,400,000,000 and is rejected by the range check instead of wrapping
            // negative.
            polyObj.setBytes(streamReader.readBytes(checkedCount((long) entryCount * 4, recordEnd, stream)));
        } else if (polyRecord.getMode() == 2) {
            LongTriple[] coords = new LongTriple[checkedCount(polyRecord.getEntryCount() & 0xffffffffL, recordEnd, stream)];

            for (int i = 0; i < coords.length; i++) {
                coords[i] = (LongTriple) new LongTripleReader().read(streamReader);
            }

            polyObj.setTriples(coords);
        }

        polyRecord.setData(polyObj);

        baseRecord[0] = polyRecord;

        return true;
    }

    private static int checkedCount(long count, long recordEnd, com.aspose.slides.internal.streams.Stream2 stream) {
        if (count < 0 || count > recordEnd - stream.getPosition() || count > Integer.MAX_VALUE) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("count");
        }
        return (int) count;
    }
}
