/*
 * Holds a fixed number of Segments, pre-filled with empty ones so that setAt can replace entries
 * by index. getAt checks bounds and throws ArgumentOutOfRangeException outside 0 to size minus 1.
 * Iteration, copyTo and the sync root all work on the inner list.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.collections.ICollection;
import com.aspose.imaging.internal.collections.IEnumerator;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.collections.Generic.List;

public class SegmentList implements ICollection<Segment>
{
    private List<Segment> segments = new List<Segment>();

    SegmentList(int count)
    {
        // A count of 0 gives an empty list, which Group uses when parsing fails.
        for (int i = 0; i < count; i++)
        {
            segments.add(new Segment(""));
        }
    }

    @Override
    public int size()
    {
        return segments.size();
    }

    public int getCount()
    {
        return segments.size();
    }

    public boolean isFixedSize()
    {
        return true;
    }

    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    public Segment getAt(int index)
    {
        if (index < 0 || index >= size())
            throw new ArgumentOutOfRangeException("Index is out of range");

        return segments.get(index);
    }

    void setAt(Segment segment, int index)
    {
        // Replaces the placeholder at index, which is why the constructor pre-fills count entries.
        segments.set_Item(index, segment);
    }

    @Override
    public Object getSyncRoot()
    {
        return segments;
    }

    @Override
    public void copyTo(ArrayFactory array, int index)
    {
        segments.copyTo(array, index);
    }

    @Override
    public IEnumerator iterator()
    {
        return segments.iterator();
    }
}
