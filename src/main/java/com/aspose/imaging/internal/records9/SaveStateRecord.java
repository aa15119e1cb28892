/*
 * Record type code 30 that declares no fields; when played it asks the renderer to save its state,
 * then runs the base play step.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.EmptyRecord;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class SaveStateRecord extends EmptyRecord
{
    @Override
    public int getType()
    {
        return 30;
    }


    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The save happens before super.play, so the inherited step runs after the renderer state
        // has been stored.
        graphics.saveState();
        super.play(graphics, metafile, startRecordPos);
    }
}
