/*
 * Holds RectangleRecord's bounds, under record type code 1046, and during playback passes them to
 * applyBounds with selector 1 before the base play step.
 */
package com.aspose.imaging.internal.records9;

import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.records8.RectangleRecord;
import com.aspose.imaging.internal.kJ.GraphicsRenderer;

public final class PropertyRecord1 extends RectangleRecord
{
    @Override
    public int getType()
    {
        return 1046;
    }


    @Override
    public void play(GraphicsRenderer graphics, Metafile metafile, int startRecordPos) throws ImageException2
    {
        // The selector is what tells this record apart from the type-1045 record, which passes 4
        // with the same bounds.
        graphics.applyBounds(bounds, 1);
        super.play(graphics, metafile, startRecordPos);
    }
}
