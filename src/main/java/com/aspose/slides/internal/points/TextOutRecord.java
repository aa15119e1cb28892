package com.aspose.slides.internal.points;

import com.aspose.slides.internal.bytes3.BinaryReader;
import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.paint.RecordBase;
import com.aspose.slides.internal.paint.TextRecord;
import com.aspose.slides.internal.base.WmfRecord;

import java.awt.Point;
import java.io.IOException;

public final class TextOutRecord extends WmfRecord {
    /**
     * Leaves text null until parse runs.
     */
    public TextOutRecord() {
    }

    public TextOutRecord(RecordBase text) {
        this.text = text;
    }

    RecordBase text;

    @Override
    public int getType() {
        return 1313;
    }

    /**
     * Parse Windows Metafile record data and construct the TextOutRecord instance.
     *
     * @param buffer Windows Metafile record raw data
     * @param offset Windows Metafile record offset
     * @param length Windows Metafile record length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // Unsigned byte count of the string, so 0 to 65535.
        int nSize = BinaryReader.readUnsignedShort(buffer, offset);
        offset += 2;
        text = new TextRecord();
        text.setData(RecordBase.copyRange(buffer, offset, nSize));
        // The string is padded to an even number of bytes
        offset += 2 * ((nSize + 1) / 2);
        // y is stored before x.
        text.setLocation(new Point(BinaryReader.readShort(buffer, offset + 2), // X
                BinaryReader.readShort(buffer, offset))); // Y
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        renderer.drawString(file, text, 2, 0.0f, 0.0f);
        super.render(renderer, file, drawStatesHandle);
    }
}
