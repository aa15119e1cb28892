/*
 * Base for records that hold two 16-bit values followed by a PaintImage body. read parses the two
 * shorts and lets the body read what remains; getSize and write mirror that 4-byte prefix. play
 * wraps the body's image in a TexturePenStyle and adds it to the renderer. Subclasses supply only
 * the record type.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.binary.BinaryConverter;
import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.metafiletext.CacheKey;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.TexturePenStyle;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;

import java.io.IOException;

public abstract class DataRecord extends WmfRecord {
    short xOffset;
    short yOffset;
    PaintImage body;

    DataRecord() {
    }

    /**
     * Code becomes xOffset, size becomes yOffset and format becomes the body.
     */
    DataRecord(CacheKey cacheKey) {
        this.xOffset = cacheKey.getCode();
        this.yOffset = cacheKey.getSize();
        this.body = cacheKey.getFormat();
    }

    @Override
    public void read(byte[] bytes, int index, int size) throws ImageException2, IOException {
        this.xOffset = BinaryConverter.readInt16(bytes, index);
        int i = index + 2;
        this.yOffset = BinaryConverter.readInt16(bytes, i);
        int bodyIndex = i + 2;
        this.body = new PaintImage();
        // The body receives the record size minus the four bytes already taken by the two shorts.
        this.body.read(bytes, bodyIndex, size - 4, false);
    }

    @Override
    public int getSize() {
        // The four prefix bytes plus whatever size the body reports.
        return 4 + this.body.getSize();
    }

    @Override
    public int write(byte[] dest, int i) {
        BinaryConverter.writeInt16(dest, i, this.xOffset);
        int yOffsetIndex = i + 2;
        BinaryConverter.writeInt16(dest, yOffsetIndex, this.yOffset);
        // The returned end position is whatever the body's write returns after the 4-byte prefix.
        return this.body.write(dest, yOffsetIndex + 2);
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        renderer.addObject(new TexturePenStyle(this.body.getImage()));
        super.play(renderer, metafile, i);
    }

    public short getXOffset() {
        return this.xOffset;
    }

    public short getYOffset() {
        return this.yOffset;
    }

    public PaintImage getBody() {
        return this.body;
    }
}
