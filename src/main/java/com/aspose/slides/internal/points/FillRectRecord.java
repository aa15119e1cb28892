package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.base.WmfRecord;

import java.awt.Rectangle;
import java.io.IOException;

public final class FillRectRecord extends WmfRecord {

    Rectangle bounds;
    int rasterOp;

    @Override
    public int getType() {
        // Returned as a hex literal, while the other records give decimal values.
        return 0x061D;
    }

    /// <summary>
    /// Parse Windows Metafile record data and construct the FillRectRecord instance.
    /// </summary>
    /// <param name="buffer">Windows Metafile record raw data</param>
    /// <param name="offset">Windows Metafile record offset</param>
    /// <param name="length">Windows Metafile record length</param>
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        rasterOp = BinaryReader.readInt(buffer, offset);
        offset += 4;
        // The bytes hold height, width, top, left in that order, the reverse of the Rectangle
        // arguments.
        bounds = new Rectangle(
                BinaryReader.readShort(buffer, offset + 6), // left
                BinaryReader.readShort(buffer, offset + 4), // top
                BinaryReader.readShort(buffer, offset + 2), // width
                BinaryReader.readShort(buffer, offset)); // height
    }

    /// <summary>
    /// Render record to Graphics context and file.
    /// </summary>
    /// <param name="renderer">Graphics context</param>
    /// <param name="file">Metafile</param>
    /// <param name="drawStatesHandle">Draw states handle</param>
    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // No bitmap is passed, and the same rectangle is given for both rectangle arguments.
        renderer.drawRaster(rasterOp, null, bounds, bounds);
        super.render(renderer, file, drawStatesHandle);
    }
}
