/*
 * Record that carries only an object index. Playing it asks the renderer to delete the object at
 * that index and then runs the base playback.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.ObjectIndexRecord;

public final class ClipRegionRecord extends ObjectIndexRecord {
    @Override
    public int getRecordType() {
        return 496;
    }

    public ClipRegionRecord() {
    }

    public ClipRegionRecord(int i) {
        super(i);
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        // Deletion runs before super.play, so the base playback sees the renderer after the object
        // has been removed.
        renderer.deleteObject(this.objectIndex);
        super.play(renderer, metafile, i);
    }
}
