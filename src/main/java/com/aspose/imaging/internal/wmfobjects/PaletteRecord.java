/*
 * Wraps a ColorTable that handles reading, sizing and writing. When played, it adds the table
 * itself to the renderer's object table.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.WmfRecord;
import com.aspose.imaging.internal.font2.ColorTable;

import java.io.IOException;

public final class PaletteRecord extends WmfRecord {
    ColorTable data;

    public PaletteRecord() {
    }

    public PaletteRecord(ColorTable colorTable) {
        this.data = colorTable;
    }

    @Override
    public void read(byte[] bytes, int i, int size) throws ImageException2, IOException {
        this.data = new ColorTable();
        // The size argument is not consulted; the ColorTable decides how many bytes it reads.
        int end = this.data.read(bytes, i) + i;
    }

    @Override
    public int getRecordType() {
        return 1791;
    }

    @Override
    public int getSize() {
        return this.data.getSize();
    }

    @Override
    public int write(byte[] dest, int i) {
        return this.data.write(dest, i);
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        renderer.addObject((Object) this.data);
        super.play(renderer, metafile, i);
    }
}
