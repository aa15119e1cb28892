/*
 * A record of type 4010 holding an array of SmartTag. read consumes entries until the header
 * length is used up, while write and getSize walk the array in order. mergeDuplicates folds
 * adjacent tags with equal data into one, summing their ids.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

/**
 * The list of SmartTag structures.
 */
public class SmartTagList extends RecordListBase
{
    /**
     * The list of smart tags.
     */
    private SmartTag[] tags = new SmartTag[]{new SmartTag()};

    public final SmartTag[] getTags()
    {
        return tags;
    }

    public final void setTags(SmartTag[] value)
    {
        tags = value;
    }

    public SmartTagList(CurrentRecord owner)
    {
        super(owner);
        getHeader().setRecordType(4010);
    }

    @Override
    protected void read(StreamReader2 reader)
    {
        int length = getHeader().getLength();
        List<SmartTag> tagList = new List<SmartTag>();
        // Each tag's size is subtracted; a zero length reads nothing, and an overshoot drives
        // length negative and ends the loop.
        while (length > 0)
        {
            SmartTag tag = new SmartTag();
            tag.read(reader);
            length -= tag.getSize();
            tagList.addItem(tag);
        }

        int count = tagList.size();
        // An empty record keeps the previous array instead of installing an empty one.
        if (count > 0)
            tags = tagList.toArray(new SmartTag[0]);
    }

    @Override
    public void write(EscherOutputStream writer)
    {
        for (int i = 0; i < tags.length; i++)
            tags[i].write(writer);
    }

    @Override
    public int getSize()
    {
        int size = 0;
        for (int i = 0; i < tags.length; i++)
            size += tags[i].getSize();
        return size;
    }

    /**
     * A null or zero-length array, or one whose tags all have empty data, counts as empty; ids are
     * ignored.
     */
    public final boolean isEmpty()
    {
        if (tags == null)
            return true;

        int count = tags.length;
        if (count < 1)
            return true;

        for (int i = 0; i < count; i++)
            if (!tags[i].getTagData().isEmpty())
                return false;

        return true;
    }

    /**
     * Only neighbours merge, so A, A, B, A becomes A(ids summed), B, A.
     */
    public final void mergeDuplicates()
    {
        if (tags == null || tags.length < 2)
            return;

        List<SmartTag> tagList = new List<SmartTag>();
        SmartTag cur = tags[0];
        tagList.addItem(cur);
        for (int i = 1; i < tags.length; i++)
        {
            SmartTag next = tags[i];
            if (next.hasSameData(cur))
            {
                // The sum is cut to 32 bits; for example, 0xFFFFFFFF + 2 becomes 1. cur is changed
                // in place.
                cur.setTagId((cur.getTagId() & 0xFFFFFFFFL) + (next.getTagId() & 0xFFFFFFFFL) & 0xFFFFFFFFL);
            }
            else
            {
                tagList.addItem(next);
                cur = next;
            }
        }
        tags = tagList.toArray(new SmartTag[0]);
    }
}
