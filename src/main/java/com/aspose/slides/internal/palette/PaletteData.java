/*
 * Groups arrays of Huffman and quantization tables with a count on top of the load options it
 * extends; each accessor stores or returns the caller's array reference as is.
 */
package com.aspose.slides.internal.palette;

import com.aspose.slides.internal.imaging3.LoadOptions2;

public class PaletteData extends LoadOptions2
{
    private com.aspose.slides.internal.codec2.HuffmanTable[] entries;

    public final com.aspose.slides.internal.codec2.HuffmanTable[] getEntries()
    {
        return entries;
    }

    public final void setEntries(com.aspose.slides.internal.codec2.HuffmanTable[] value)
    {
        entries = value;
    }

    private com.aspose.slides.internal.codec2.QuantTable[] items;

    public final com.aspose.slides.internal.codec2.QuantTable[] getItems()
    {
        return items;
    }

    public final void setItems(com.aspose.slides.internal.codec2.QuantTable[] value)
    {
        items = value;
    }

    /**
     * Nothing here ties count to either array's length, so callers must keep them consistent.
     */
    private int count;

    public final int getCount()
    {
        return count;
    }

    public final void setCount(int value)
    {
        count = value;
    }
}
