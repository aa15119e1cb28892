/*
 * Record that carries only an object index. Playing it calls the renderer's selectObject with that
 * index and then runs the base playback.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.ObjectIndexRecord;

public final class DeleteObjectRecord extends ObjectIndexRecord {
    public DeleteObjectRecord() {
    }

    public DeleteObjectRecord(int i) {
        super(i);
    }

    @Override
    public int getRecordType() {
        return 301;
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        // The selection runs before super.play, so the base playback sees the updated renderer
        // state.
        renderer.selectObject(this.objectIndex);
        super.play(renderer, metafile, i);
    }
}
