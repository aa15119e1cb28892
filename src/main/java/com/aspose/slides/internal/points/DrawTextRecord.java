package com.aspose.slides.internal.points;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.TextRecord;
import com.aspose.slides.internal.base.WmfRecord;

import java.io.IOException;

/**
 * Draws the text read from the record.
 */
public final class DrawTextRecord extends WmfRecord {

    TextRecord text;

    /**
     * Parse Windows Metafile record data and construct the DrawTextRecord instance.
     *
     * @param buffer  WMF raw data
     * @param offset  WMF offset
     * @param length  WMF length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // All parsing is delegated to TextRecord. A new instance is made on each parse, so nothing
        // from an earlier parse carries over.
        text = new TextRecord();
        text.parse(buffer, offset, length);
    }

    @Override
    public int getType() {
        return 2610;
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // Uses the same flag value and zero offsets as TextOutRecord.
        renderer.drawString(file, text, 0x0002, 0.0f, 0.0f);
        super.render(renderer, file, drawStatesHandle);
    }
}
