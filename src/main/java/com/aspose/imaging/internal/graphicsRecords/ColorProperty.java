/*
 * Metafile record that sets the text colour. It keeps a Color in the inherited color field and,
 * when executed, hands that colour to the render operation's text colour setting.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Color;

public final class ColorProperty extends ColorBaseRecord {

    public ColorProperty() {
        super();
    }

    public ColorProperty(Color color) {
        // The no-argument constructor leaves color as the base class sets it. This one stores the
        // given instance as is.
        this.color = color;
    }

    /**
     * EMR_SETTEXTCOLOR
     */
    @Override
    public int getType() {
        return 24;
    }

    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int frameIndex) throws ImageException2 {
        renderOperation.setTextColor(this.color);
    }

}
