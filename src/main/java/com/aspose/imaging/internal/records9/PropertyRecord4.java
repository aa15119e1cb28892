/*
 * Holds RectangleRecord's bounds, under record type code 1045, and during playback passes them to
 * applyBounds with selector 4 before the base play step.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.RectangleRecord;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class PropertyRecord4 extends RectangleRecord
{

    @Override
    public int getType()
    {
        return 1045;
    }

    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The type-1046 record makes the same call with selector 1.
        graphics.applyBounds(bounds, 4);
        super.play(graphics, metafile, startRecordPos);
    }
}
