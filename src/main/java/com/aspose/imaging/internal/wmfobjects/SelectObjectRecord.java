/*
 * Record that carries only an object index. Playing it looks up the object stored at that index,
 * adds it to the renderer's object table, and then runs the base playback.
 */
package com.aspose.imaging.internal.wmfobjects;

import com.aspose.imaging.internal.exceptions.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;
import com.aspose.imaging.internal.wmfrecords.ObjectIndexRecord;

public final class SelectObjectRecord extends ObjectIndexRecord {
    public SelectObjectRecord() {
    }

    public SelectObjectRecord(int i) {
        super(i);
    }

    @Override
    public int getRecordType() {
        return 300;
    }

    @Override
    public void play(GraphicsRenderer renderer, Metafile metafile, int i) throws ImageException2 {
        // getObject runs before addObject, so the lookup sees the table as it was before the new
        // entry.
        renderer.addObject(renderer.getObject(this.objectIndex));
        super.play(renderer, metafile, i);
    }
}
