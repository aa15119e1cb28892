/*
 * Fills a path object that the renderer holds under a 16-bit index read from the record. A second
 * object, whose index is also read from the record, is selected between save and restore around
 * the fill.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.font3.PathData;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.base.WmfRecord;

import java.io.IOException;

public final class PathFillRecord extends WmfRecord {
    short regionIndex;
    short fillMode;

    @Override
    public int getType() {
        return 552;
    }

    /**
     * Parse Windows Metafile record data and construct the PathFillRecord instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // The record stores fillMode in its first two bytes and regionIndex in the next two; the
        // offset updates that follow change only the local variable.
        fillMode = BinaryReader.readShort(buffer, offset);
        offset += 2;
        regionIndex = BinaryReader.readShort(buffer, offset);
        offset += 2;
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        PathData path = renderer.getObjectOfType(regionIndex);
        // If getObjectOfType yields null for regionIndex, rendering stops with an
        // EmfParseException rather than skipping the fill.
        if (path == null) {
            throw new EmfParseException("MetafileImage broken.");
        }
        // selectObject(fillMode) and the fill are bracketed by save() and restore(-1).
        renderer.save();
        renderer.selectObject(fillMode);
        renderer.fillVisibleShape(path);
        renderer.restore(-1);
        super.render(renderer, file, drawStatesHandle);
    }
}
