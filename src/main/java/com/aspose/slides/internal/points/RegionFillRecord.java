/*
 * Fills a path object that the renderer holds under the index kept by the ObjectRecord base class,
 * without selecting any other object first.
 */
package com.aspose.slides.internal.points;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.font3.PathData;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.base.ObjectRecord;

/**
 * The RegionFillRecord fills a specified region using the current brush.
 */
public final class RegionFillRecord extends ObjectRecord {

    public RegionFillRecord() {
    }

    public RegionFillRecord(int objectIndex) {
        super(objectIndex);
    }

    @Override
    public int getType() {
        return 299;
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        PathData path = renderer.getObjectOfType(objectIndex);
        // A null result from getObjectOfType aborts rendering with an EmfParseException, and
        // nothing is drawn.
        if (path == null) {
            throw new EmfParseException("MetafileImage broken.");
        }
        // Unlike PathFillRecord, the fill runs without save and restore, so it uses whatever
        // renderer state is current.
        renderer.fillVisibleShape(path);
        super.render(renderer, file, drawStatesHandle);
    }
}
