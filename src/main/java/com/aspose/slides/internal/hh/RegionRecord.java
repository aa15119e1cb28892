/*
 * Shared base for records that define a region object: read parses an id, flags and two offset and
 * size pairs, loads a RegionShape from the two blocks they point to, and render wraps the
 * resulting shape in a TextureBrush2 registered under the id. getType is left to subclasses.
 */
package com.aspose.slides.internal.hh;

import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.RegionShape;
import com.aspose.slides.internal.paint.TextureBrush2;
import com.aspose.slides.internal.hb.EmfRecord2;
import com.aspose.slides.internal.hm.EmfParseException;
import com.aspose.slides.internal.emf.render.RenderContext2;
import com.aspose.slides.internal.ho.BinaryReader;

import java.io.IOException;

public abstract class RegionRecord extends EmfRecord2 {
    int objectId;
    int flags;
    RegionShape region;

    @Override
    public void read(byte[] data, int index, int size) throws EmfParseException, IOException {
        // Offsets stored in the record are relative to its start, before the 8-byte header.
        int base = index - 8;

        objectId = BinaryReader.readInt(data, index);
        index += 4;
        flags = BinaryReader.readInt(data, index);
        index += 4;
        int offset1 = BinaryReader.readInt(data, index);
        index += 4;
        int size1 = BinaryReader.readInt(data, index);
        index += 4;
        int offset2 = BinaryReader.readInt(data, index);
        index += 4;
        int size2 = BinaryReader.readInt(data, index);
        index += 4;

        region = new RegionShape();
        // Offsets are added to base, not index: with index 108, base is 100, so an offset1 of 24
        // reads size1 bytes starting at byte 124.
        region.load(data, base + offset1, size1, base + offset2, size2);
    }

    @Override
    public void render(RenderContext2 renderer, Metafile metafile, int state) throws EmfParseException {
        TextureBrush2 brush = new TextureBrush2(region.toShape());
        renderer.setObject(objectId, brush);
    }
}
