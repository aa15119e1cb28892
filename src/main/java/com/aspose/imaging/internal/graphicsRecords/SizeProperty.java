/*
 * Metafile record that sets the viewport extent. It stores a width and height as a Dimension in
 * the inherited size field and passes that Dimension to the render operation on execution.
 */
package com.aspose.imaging.internal.graphicsRecords;

import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.kJ.RenderOperation;

import java.awt.Dimension;

public final class SizeProperty extends BaseSizeRecord {


    public SizeProperty() {
        super();
    }

    public SizeProperty(int width, int height) {
        super();
        // Each record builds its own Dimension: (640, 480) gives width 640 and height 480.
        this.size = new Dimension(width, height);
    }


    /**
     * EMR_SETVIEWPORTEXTEX
     */
    @Override
    public int getType() {
        return 11;
    }


    @Override
    protected void execute(RenderOperation renderOperation, Metafile metafile, int frameIndex) throws ImageException2 {
        renderOperation.setViewportExtent(this.size);
    }


}
