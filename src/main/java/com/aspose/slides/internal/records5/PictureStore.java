/*
 * Holds the raw bytes of the compound file's "Pictures" stream and parses records out of them only
 * when asked, keyed by byte offset. getPicture first checks the offset cache, then bounds-checks
 * the offset, seeks a fresh reader there, reads a header and builds a record. Only InnerRecord
 * results are fully read, added as children and cached. The package-private constructor leaves no
 * bytes, so hasPictureData reports false.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.bytes.ByteStream;
import com.aspose.slides.internal.bytes.CompoundFile2;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.streams.StreamReader2;

public class PictureStore extends EscherContainer {
    private byte[] pictureData = null;
    private Dictionary<Long, BaseRecord2> pictureCache = new Dictionary<Long, BaseRecord2>();

    public void addPicture(InnerRecord geometry) {
        getChildren().addItem(geometry);
    }

    // Reads the record at the given offset of the "Pictures" stream, caching it by offset.
    public InnerRecord getPicture(long recordOffset) {
        BaseRecord2[] record = {null};
        // The one-element array receives the cached value if one exists; otherwise it stays null.
        pictureCache.tryGetValue(recordOffset, record);
        if (record[0] != null) {
            return record[0] instanceof InnerRecord ? (InnerRecord)record[0] : null;
        }

        // Offsets outside the buffer yield null without parsing anything.
        if (recordOffset < 0 || recordOffset >= pictureData.length) {
            return null;
        }

        MemoryStream2 cur = new MemoryStream2(pictureData);
        StreamReader2 reader = new StreamReader2(cur);

        cur.setPosition(recordOffset);
        RecordHeader header = new RecordHeader(reader);
        record[0] = RecordReader.createRecord(header, null, null, reader);
        // A record of another kind is discarded and not cached, so asking for the same offset
        // again parses it again.
        if (!(record[0] instanceof InnerRecord)) {
            return null;
        }
        record[0].readRecord(reader, header);
        // The parsed record also becomes a child of this container, not just a cache entry.
        getChildren().addItem(record[0]);
        pictureCache.addItem(recordOffset, record[0]);
        return record[0] instanceof InnerRecord ? (InnerRecord)record[0] : null;
    }

    public boolean hasPictureData() {
        // At least 8 bytes are needed, so a 7-byte buffer counts as having no picture data.
        return pictureData != null && pictureData.length > 7;
    }

    public PictureStore(CompoundFile2 compoundFile) {
        ByteStream stream = (ByteStream) compoundFile.getRootEntry().getEntry("Pictures");
        if (stream != null) {
            pictureData = stream.getBuffer();
        }
    }

    PictureStore() {
    }
}
