/*
 * Reads an object id and a size-prefixed payload, then on render builds a BrushBase from that
 * payload and registers it with the renderer under the id.
 */
package com.aspose.slides.internal.hh;

import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.hb.EmfRecord2;
import com.aspose.slides.internal.hm.EmfParseException;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.ho.BinaryReader;
import com.aspose.slides.internal.hq.BrushBase;
import com.aspose.slides.internal.hq.ByteArrayReader;

import java.io.IOException;

public final class ByteArrayRecord extends EmfRecord2 {
    int objectId;
    ByteArrayReader reader;
    byte[] data;

    @Override
    public void read(byte[] buffer, int i, int length) throws EmfParseException, IOException {
        objectId = BinaryReader.readInt(buffer, i);
        i += 4;
        reader = new ByteArrayReader();
        // readSize returns how many bytes it consumed, which moves i past the parsed part.
        i += reader.readSize(buffer, i);
        // Whatever lies between i and length is copied out as the raw remainder.
        data = new byte[length - i];
        System.arraycopy(buffer, i, data, 0, length - i);
    }

    @Override
    public int getType() {
        return 82;
    }

    @Override
    public void render(RenderContext2 renderer, Metafile metafile, int s) throws EmfParseException {
        BrushBase brush = new BrushBase(renderer, reader);
        renderer.setObject(objectId, brush);
    }
}
