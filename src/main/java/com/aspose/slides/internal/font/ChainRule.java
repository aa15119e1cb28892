/*
 * Reads one rule record at offset in this order: a list, a counted run of 16-bit values, a second
 * list, then the sequence/lookup records. Every record's sequence index is then checked against
 * getIndexCount. The getters turn these lists into arrays through OffsetUtil.toArray. read must
 * run before getStartArray or getRangeArray, because startList and endList stay null until then.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class ChainRule extends SubtableBase
{

    public ChainRule(long offset)
    {
        super(offset);
    }

    private List<Integer> startList;
    public final int[] getStartArray() {
        return OffsetUtil.toArray(startList);
    }


    private List<Integer> indexList = new List<Integer>();

    public final int getIndexCount() {
        return indexList.size() + 1;
    }

    public final int[] getEndArray() {
        return OffsetUtil.toArray(indexList);
    }

    private List<Integer> endList;

    public final int[] getRangeArray() {
        return OffsetUtil.toArray(endList);
    }

    private List<SequenceLookupRecord> rangeRecords = new List<SequenceLookupRecord>();

    public final SequenceLookupRecord getRangeRecord(int index) {
        return rangeRecords.get_Item(index);
    }

    @Override
    public void read(FontDataReader reader)
    {
        reader.seek(offset & 0xffffffffL);
        startList = SubtableBase.readList(reader);

        int count = reader.readUnsignedShort();
        // Only count - 1 values are stored, and getIndexCount adds the one back. A count of 0
        // stores nothing and still reports 1.
        for (int i = 0; i < (count & 65535) - 1; i++) indexList.addItem(reader.readUnsignedShort());

        endList = SubtableBase.readList(reader);

        int recordsCount = reader.readUnsignedShort() & 0xffff;
        for (int i = 0; i < recordsCount; i++)
        {
            int sequenceIndex = reader.readUnsignedShort();
            int lookupIndex = reader.readUnsignedShort();

            rangeRecords.addItem(new SequenceLookupRecord(sequenceIndex,lookupIndex));
        }

        // The check runs last so that it sees every record read above.
        RuleTable.validateSequenceIndices(rangeRecords,getIndexCount());
    }
}
