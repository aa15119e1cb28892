/*
 * Record of type 4002 whose body is a flat run of 6-byte RecordEntry items; reading fills the
 * entry list, and writing and sizing both follow that same list.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;

public class RecordGroup extends RecordListBase
{

    public RecordGroup(CurrentRecord current)
    {
        super(current);
        getHeader().setRecordType(4002);
    }

    @Override
    protected void readFrom(StreamReader2 reader)
    {
        int len = getHeader().getLength();
        // Each pass consumes one 6-byte entry while more than 5 bytes remain; a length of 20
        // yields 3 entries and leaves 2 bytes unread.
        for (; len > 5; len -= 6)
        {
            entries.addItem(new RecordEntry(reader));
        }
    }

    @Override
    public void writeTo(EscherOutputStream writer)
    {
        for (RecordEntry re : entries)
        {
            re.writeTo(writer);
        }
    }

    @Override
    public int getSize()
    {
        return entries.size() * 6;
    }

    private List<RecordEntry> entries = new List<RecordEntry>();

    public final List<RecordEntry> getEntries()
    {
        return entries;
    }

    public final void setEntries(List<RecordEntry> value)
    {
        // Replaces the list reference itself, so later changes to the passed list show up here.
        entries = value;
    }

    public final boolean isEmpty()
    {
        if (entries == null)
            return true;
        else if (entries.size() < 1)
            return true;
        else
            return false;
    }
}
