/*
 * Reads an object id followed by a BrushPayload and, on render, registers the payload's value with
 * the renderer under that id.
 */
package com.aspose.slides.internal.hh;

import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.hb.EmfRecord2;
import com.aspose.slides.internal.hm.EmfParseException;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.ho.BinaryReader;
import com.aspose.slides.internal.hq.BrushPayload;

import java.io.IOException;

public final class ReferenceRecord extends EmfRecord2 {
    int objectId;
    BrushPayload payload;

    @Override
    public void read(byte[] data, int index, int size) throws EmfParseException, IOException {
        objectId = BinaryReader.readInt(data, index);
        index += 4;
        payload = new BrushPayload();
        // The payload parses its own bytes and reports how many it used, so no length is taken
        // from the record here.
        int readCount = payload.readSize(data, index);
        index += readCount;
    }

    @Override
    public int getType() {
        return 39;
    }

    @Override
    public void render(RenderContext2 renderer, Metafile metafile, int state) throws EmfParseException {
        // getValue is called at render time, not during read.
        renderer.setObject(objectId, payload.getValue());
    }
}
