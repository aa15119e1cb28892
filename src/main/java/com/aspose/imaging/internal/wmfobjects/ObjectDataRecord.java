/*
 * Holds a LogFont that is read and written in compact form. When played, it adds a FontWrapper
 * built from that LogFont to the renderer. When rawBytes is non-null, getSize and write use those
 * bytes as they are instead of the LogFont.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;
import com.aspose.imaging.internal.font2.FontWrapper;
import com.aspose.imaging.internal.font2.LogFont;

import java.io.IOException;

public final class ObjectDataRecord extends WmfRecord {
    LogFont data;
    /**
     * This class never assigns this field; read fills only data.
     */
    byte[] rawBytes;

    public ObjectDataRecord() {
    }

    public ObjectDataRecord(LogFont logFont) {
        this.data = logFont;
    }

    @Override
    public void read(byte[] bytes, int index, int size) throws ImageException2, IOException {
        this.data = new LogFont();
        this.data.readCompact(bytes, index);
    }

    @Override
    public int getRecordType() {
        return 763;
    }

    @Override
    public int getSize() {
        if (this.rawBytes == null) {
            return this.data.compactSize();
        }
        return this.rawBytes.length;
    }

    @Override
    public int write(byte[] dest, int i) {
        if (this.rawBytes != null) {
            System.arraycopy(this.rawBytes, 0, dest, i, this.rawBytes.length);
            // Returns the position just past the copied bytes.
            return this.rawBytes.length + i;
        }
        return this.data.writeCompact(dest, i);
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        renderer.addObject(new FontWrapper(renderer, this.data));
        super.play(renderer, metafile, i);
    }

    public String getText(GraphicsRenderer renderer) {
        // Returns null when no LogFont is held. Otherwise it returns the family name from a new
        // FontWrapper, which is not added to the renderer.
        if (this.data != null) {
            return new FontWrapper(renderer, this.data).getFamilyName();
        }
        return null;
    }
}
