/*
 * Metafile record that sets text alignment. It keeps one int in the value field inherited from
 * IntRecord and passes it unchanged to the render operation when executed.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.records2.IntRecord;
import com.aspose.imaging.internal.kJ.RenderOperation;

public final class IntProperty extends IntRecord {


    public IntProperty() {
        super();
    }

    public IntProperty(int property) {
        this.value = property;
    }

    /**
     * EMR_SETTEXTALIGN
     */
    @Override
    public int getType() {
        // Hex form of 22, the type code this record reports.
        return 0x00000016;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int frameIndex) throws ImageException2 {
        // The value goes through as a raw int, with no masking in this record.
        renderOperation.setTextAlign(this.value);
    }
}
