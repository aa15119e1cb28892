package com.aspose.slides.internal.metafile.clipping;

import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.record.RectRecord;
import com.aspose.slides.internal.emf.render.RenderContext2;

import java.awt.Rectangle;
import java.io.IOException;

/**
 * Record that clips to its rectangle with negative extents normalized.
 */
public final class NormalizedRectRecord extends RectRecord {

    Rectangle normalizedRect;

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(byte[] recordBuf, int ii, int recordSize) throws EmfParseException, IOException {
        // Load basic data
        super.read(recordBuf, ii, recordSize);

        // Normalize negative width and height
        if (rect.width < 0) {
            // Work on a copy so the rectangle held by the base record keeps its negative extent.
            normalizedRect = new Rectangle(rect);
            // Moving the origin by the negative width keeps the same span. For example, x=50 with
            // width -10 becomes x=40 with width 10.
            normalizedRect.x += normalizedRect.width;
            normalizedRect.width = -normalizedRect.width;
        }
        if (rect.height < 0) {
            // The width branch may already have made the copy; reusing it keeps both flips.
            if (normalizedRect == null) {
                normalizedRect = new Rectangle(rect);
            }
            normalizedRect.y += normalizedRect.height;
            normalizedRect.height = -normalizedRect.height;
        }
        if (normalizedRect == null) {
            // When no extent is negative, the base rectangle itself is shared, not copied.
            normalizedRect = rect;
        }
    }

    @Override
    public int getRecordType() {
        return 30;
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
    protected void render(RenderContext2 rctx, Metafile mf, int maxStackSize) throws EmfParseException {
        rctx.clipShape(normalizedRect, 1);
    }
}
