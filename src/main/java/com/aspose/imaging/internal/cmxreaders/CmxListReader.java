/*
 * Reads a length-prefixed list of unsigned 16-bit entries into a BitPlaneTable, from the untagged
 * layout or tag 1, and stores the table as an array under the record number's low 16 bits.
 */
package com.aspose.imaging.internal.cmxreaders;

import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.collections.BitPlaneTable;

public class CmxListReader extends CmxReaderBase implements ObjectReader<BitPlaneTable> {
    @Override
    public final void read(CmxReadContext context, BitPlaneTable obj) {
        readList(context, obj);
    }

    @Override
    public final void readRepeated(CmxReadContext context, BitPlaneTable obj, byte tag, int number) {
        if (tag == 1) {
            readList(context, obj);
        }
    }

    @Override
    public final void store(CmxReadContext context, BitPlaneTable obj, int number) {
        context.getContext().getBitPlaneTables().add(number & 0xFFFF, obj.toArray());
    }

    private void readList(CmxReadContext context, BitPlaneTable obj) {
        PrecisionReader reader = context.getActiveReader();
        int count = reader.readInt16();
        // The one-element array lets countReadCount replace the count; whatever value it leaves
        // there is the one used.
        int[] countRef = new int[]{count};
        countReadCount(context, countRef, 2);
        count = countRef[0];
        // The count is taken as unsigned 16-bit, so a raw -1 means 65535 entries and 0 reads
        // nothing; each entry is masked to 0..65535 as well.
        int lengthInt = count & 0xFFFF;
        for (int i = 0; ((i & 0xFFFF) < lengthInt); i++) {
            obj.add(reader.readInt16() & 0xFFFF);
        }
    }
}
