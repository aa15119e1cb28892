package com.aspose.slides.internal.metafile.clipping;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.record.EmfRecord2;
import com.aspose.slides.internal.region.ClipRegion;
import com.aspose.slides.internal.emf.render.RenderContext2;

import java.io.IOException;

/**
 * Record that combines the clip with a region.
 */
public final class RegionRecord extends EmfRecord2 {

    int objectIndex;
    ClipRegion region;

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(byte[] recordBuf, int ii, int recordSize) throws EmfParseException, IOException {
        // Skips the first four bytes of the record data before the object index.
        ii += 4;
        // Read object index
        objectIndex = BinaryReader.readInt(recordBuf, ii);
        ii += 4;
        // Region data is read only while the position is below recordSize; otherwise region stays
        // null.
        if (ii < recordSize) {
            region = new ClipRegion();
            int size = region.read(recordBuf, ii);
            ii += size;
        } else {
            region = null;
        }

    }

    @Override
    public int getRecordType() {
        return 75;
    }

    /**
     * Render the record to the context.
     *
     * @param rctx
     *            The render context to render to.
     * @param mf
     *            The parent metafile.
     * @param maxStackSize
     *            The maximal allowed stack size.
     */
    @Override
    protected void render(RenderContext2 rctx, Metafile mf, int maxStackSize)
            throws EmfParseException {
        // region is null when the record had nothing after the object index.
        rctx.combineClip(region, objectIndex);
    }
}
