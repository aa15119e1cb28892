/*
 * Walks a paged array one element at a time, forward or backward, caching the current page's
 * backing array in chunk. hasNext both tests and advances position, and it loads a new page only
 * when position crosses a page boundary. Subclasses then read or write chunk at slot position %
 * pageSize. Read-only enumerators load pages without locking them; writable ones lock each page
 * they enter.
 */
package com.aspose.imaging.internal.enumerator;

import com.aspose.imaging.internal.pagedarray.Page;
import com.aspose.imaging.internal.pagedarray.PagedArray;

/**
 * The base abstract class for all enumeration wrappers.
 *
 */
public abstract class EnumeratorBase
{
    protected final PagedArray<?> source;
    protected final boolean readOnly;
    private final boolean reverse;

    /**
     * Begins one step outside the elements to visit, so the first hasNext lands on the first
     * element.
     */
    protected long position;
    private Object chunk;

    protected EnumeratorBase(PagedArray<?> source, boolean readOnly, boolean reverse)
    {
        this.source = source;
        this.readOnly = readOnly;
        this.reverse = reverse;

        this.reset();
    }

    public EnumeratorBase(PagedArray<?> source, long index, boolean readOnly, boolean reverse)
    {
        this.source = source;
        this.readOnly = readOnly;
        this.reverse = reverse;

        // Steps one place back from index so the first hasNext moves exactly onto it; forward from
        // index 5, position starts at 4 and the first hasNext yields 5.
        this.position = reverse ? index + 1 : index - 1;
        this.loadChunk();
    }

    public final long getPosition()
    {
        return this.position;
    }

    protected final Object getChunk()
    {
        return this.chunk;
    }

    protected final void setChunk(Object value)
    {
        this.chunk = value;
    }

    /**
     * Advances position as a side effect, so two calls skip an element. It returns false without
     * moving once the last element, or element 0 in reverse, is current.
     */
    public boolean hasNext()
    {
        if (this.reverse)
        {
            if (this.position <= 0L)
            {
                return false;
            }

            this.position--;
            // Reverse boundary test: with pageSize 4, moving from 4 to 3 compares 3/4 = 0 with 4/4
            // = 1 and loads page 0; a null chunk after reset also forces a load.
            if (this.chunk == null || this.position == 0 || this.position / this.source.pageSize != (this.position + 1) / this.source.pageSize)
            {
                this.loadChunk();
            }

            return true;
        }
        else
        {
            if (this.position >= this.source.getSize() - 1L)
            {
                return false;
            }

            this.position++;
            // Forward boundary test: with pageSize 4, stepping from 3 to 4 compares 4/4 = 1 with
            // 3/4 = 0 and loads page 1; position 0 always loads, since position -1 has no page.
            if (this.position == 0 || this.position / this.source.pageSize != (this.position - 1) / this.source.pageSize)
            {
                this.loadChunk();
            }

            return true;
        }
    }

    public void remove()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Also drops the cached chunk so the next hasNext loads a page instead of reusing one from the
     * old position.
     */
    public final void reset()
    {
        this.position = this.reverse ? this.source.getSize() : -1; //  the current index of the enumerator. (Current element follows this index)
        this.chunk = null;
    }

    @SuppressWarnings("unchecked")
    private void loadChunk()
    {
        // Out-of-range positions leave chunk null; subclass getters then return source.getData()
        // and setters do nothing.
        if (this.position < 0 || this.position >= this.source.getSize())
        {
            this.chunk = null;
            return;
        }

        // Maps position to its page; with pageSize 4 and position 9 this is page 2, and the
        // element sits at slot 9 % 4 = 1.
        int pageIndex = (int)(this.position / this.source.pageSize);
        Page page = this.source.buffers.get(pageIndex);
        if (this.readOnly)
        {
            // load data without locking
            this.source.buffers.loadPage(page, pageIndex);
        }
        else
        {
            // lock current page if allowed
            this.source.buffers.lockPage(page, pageIndex);
        }

        // get the actual data reference
        this.chunk = page.getArray();
    }
}
