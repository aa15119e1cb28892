/*
 * A loca table view for a subset font. It holds an offset list the same size as the source loca.
 * The list is recomputed lazily so that used glyphs get consecutive offsets and unused glyphs get
 * zero-length entries. attachSubset subscribes to the subset's glyph added, removed and cleared
 * events, and each event marks the list dirty. attachSubset must be called before getOffsets.
 */
package com.aspose.slides.internal.font;

/**
 * Represents a sequence item lookup table.
 */
public class LocaSubset extends SequenceLookupTable implements TableChangeListener, ChangeObserver, Subscriber
{
    private TrueTypeFont subset;
    private Object lock2 = new Object();
    private SequenceLookupTable sourceLoca;
    /**
     * Starts true so the first getOffsets call computes the list.
     */
    private boolean dirty = true;
    private OffsetList offsets2;

    /**
     * Initializes a new instance of this class.
     */
    public LocaSubset(SequenceLookupTable data)
    {
        super(data.getSource(), 0, 0, 0);

        // Zero-filled placeholders, one per source entry, which computeOffsets overwrites.
        offsets2 = new OffsetList(data.getOffsets().size());
        for (int i = 0; i < data.getOffsets().size(); i++)
            offsets2.addUnsigned(0);
        sourceLoca = data;
    }

    public final void attachSubset(TrueTypeFont value)
    {
        subset = value;

        // All three events land in the onChanged overloads below, which only set dirty.
        subset.getGlyphs().added.onChanged(this);
        subset.getGlyphs().removed.onChanged(this);
        subset.getGlyphs().cleared.onChanged(this);
    }

    /**
     * Gets the offset list.
     */
    @Override
    public OffsetList getOffsets()
    {
        computeOffsets();
        return offsets2;
    }

    private void computeOffsets()
    {
        if (dirty)
        {
            synchronized (lock2)
            {
                if (dirty)
                {
                    // Example: with source offsets [0,10,25,45] and used glyphs {0,2}, entry 0 is
                    // 0, entry 1 is 10, entry 2 is 10 and entry 3 is 30. The running offset grows
                    // only by the lengths of used glyphs: 10 for glyph 0 and 20 for glyph 2.
                    long offset = 0;
                    for (int i = 0; i < offsets2.size(); i++)
                    {
                        offsets2.setValue(i, offset);

                        if (subset.getUsedGlyphs().contains(i))
                        {
                            offsets2.setValue(i, offset);
                            long start = sourceLoca.getOffsets().getValue(i);
                            long end = sourceLoca.getOffsets().getValue(i + 1);
                            offset = (offset & 0xffffffffL)
                                    + ((end & 0xffffffffL) - (start & 0xffffffffL) & 0xffffffffL)
                                    & 0xffffffffL;
                        }
                    }
                    // Cleared inside the lock, so a second thread that waited on the lock skips
                    // the rebuild.
                    dirty = false;
                }
            }
        }
    }

    @Override
    public final void onChanged(Object sender)
    {
        // Recomputation waits until the next getOffsets call, so a burst of changes costs one
        // rebuild.
        dirty = true;
    }

    @Override
    public final void onChanged(Object sender, GlyphChangeArgs e)
    {
        dirty = true;
    }
}
