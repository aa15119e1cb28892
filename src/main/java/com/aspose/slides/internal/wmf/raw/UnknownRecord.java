package com.aspose.slides.internal.wmf.raw;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.base.WmfRecord;

import java.io.IOException;

/**
 * Unknown record in Windows Metafile
 */
public final class UnknownRecord extends WmfRecord {
    /**
     * Record type as read from the stream. getType returns it, so an unrecognised record keeps its
     * own number.
     */
    private short type;

    /// <summary>
    /// Construct a new instance of the UnknownRecord.
    /// </summary>
    /// <param name="type">unknown RecordType</param>
    public UnknownRecord(short type) {
        this.type = type;
        data = null;
    }

    @Override
    public int getType() {
        return type;
    }

    private byte[] data;

    /**
     * Parse Windows Metafile record data and keep a copy of it.
     *
     * @param buffer RecordType raw data
     * @param offset RecordType offset
     * @param length RecordType length
     */
    @Override
    public void parse(byte[] buffer, int offset, int length) throws EmfParseException, IOException {
        // Keeps exactly length bytes starting at offset. A negative length, or offset plus length
        // past the end of buffer, throws from the array allocation or the copy.
        data = new byte[length];
        System.arraycopy(buffer, offset, data, 0, length);
    }

    @Override
    public void render(GraphicsRenderer renderer, Metafile file, int drawStatesHandle) throws EmfParseException {
        // Draws nothing of its own and only runs the base record step.
        super.render(renderer, file, drawStatesHandle);
    }
}
