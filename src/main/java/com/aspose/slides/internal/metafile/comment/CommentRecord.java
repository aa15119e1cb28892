/*
 * Reads a comment record's payload, which is a four-byte length followed by that many bytes, and
 * copies those bytes. The first four bytes are also kept as a little-endian signature. Callers can
 * test hasEmfPlusSignature and then call loadEntries, which passes the whole record to
 * EmfPlusCommentParser. getEntries returns null until loadEntries has run, and rendering draws
 * nothing.
 */
package com.aspose.slides.internal.metafile.comment;

import com.aspose.slides.internal.binary.BinaryReader;
import com.aspose.slides.internal.metafile3.Metafile;
import com.aspose.slides.internal.records6.StyleRecord;
import com.aspose.slides.internal.emfplusreader.EmfPlusCommentParser;
import com.aspose.slides.internal.errors.EmfParseException;
import com.aspose.slides.internal.record.EmfRecord2;
import com.aspose.slides.internal.emf.render.RenderContext2;

import java.io.IOException;
import java.util.List;

public final class CommentRecord extends EmfRecord2 {
    int dataSize;
    byte[] data;
    private int signature;
    private List<StyleRecord> entries;

    @Override
    public void read(byte[] recordBuf, int ii, int recordSize)
            throws EmfParseException, IOException {
        dataSize = BinaryReader.readInt(recordBuf, ii);
        ii += 4;

        // The length must fit in the record after its own four-byte field; for example, recordSize
        // 20 allows at most 16 data bytes.
        if (dataSize > recordSize - 4) {
            throw new IOException("Error reading GDI Comment record");
        }

        data = new byte[dataSize];
        System.arraycopy(recordBuf, ii, data, 0, dataSize);

        // Little-endian signature from the first four data bytes
        signature = dataSize < 4 ? 0
                : data[0] & 0xff | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
    }

    @Override
    public int getRecordType() {
        return 70;
    }

    /**
     * Draws nothing; the payload is only exposed for parsing.
     */
    @Override
    protected void render(RenderContext2 rctx, Metafile mf, int maxStackSize)
            throws EmfParseException {
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    public byte[] getData() {
        return data;
    }

    /**
     * This setter leaves dataSize and the signature unchanged; both are set only by read.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public List<StyleRecord> getEntries() {
        return entries;
    }

    /**
     * Payloads shorter than four bytes get signature 0, which never equals this constant.
     */
    public boolean hasEmfPlusSignature() {
        return signature == 726027589;
    }
    
    /**
     * Entries are not parsed during read, so this must be called after read; each call replaces
     * the earlier list.
     */
    public void loadEntries() {
        entries = EmfPlusCommentParser.parse(this);
    }
}
