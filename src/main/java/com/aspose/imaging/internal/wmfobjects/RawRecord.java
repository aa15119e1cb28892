/*
 * Keeps a record body as an uninterpreted byte array. read copies exactly size bytes, write copies
 * them back and returns the next position, and play adds the array itself to the renderer's object
 * table.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;

import java.io.IOException;

public final class RawRecord extends WmfRecord {
    byte[] bytes;

    @Override
    public int getRecordType() {
        return 247;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void read(byte[] src, int index, int size) throws ImageException2, IOException {
        // size must not exceed src.length - index, or the loop throws
        // ArrayIndexOutOfBoundsException. A size of 0 gives an empty array and a getSize of 0.
        this.bytes = new byte[size];
        for (int pos = 0; pos < size; pos++) {
            this.bytes[pos] = src[index + pos];
        }
    }

    @Override
    public int write(byte[] dest, int i) {
        for (int pos = 0; pos < this.bytes.length; pos++) {
            dest[i + pos] = this.bytes[pos];
        }
        // Returns the position just past the copied bytes; for 6 bytes written at 10, that is 16.
        return this.bytes.length + i;
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        renderer.addObject(this.bytes);
        super.play(renderer, metafile, i);
    }
}
