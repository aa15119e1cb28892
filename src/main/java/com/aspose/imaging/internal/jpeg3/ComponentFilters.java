/*
 * Assigns a RowFilter2 to each entry of componentIds. The choice compares the referenced
 * component's sampling factors with the frame's height value and restart-interval value. Equal
 * factors select a no-op, half horizontally selects pairwise halving, and half in both directions
 * selects a row-and-column filter. Filters are stored by position in componentIds, so getFilter
 * takes that position rather than the component's id byte.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.FrameHeader;

public class ComponentFilters {

    private final RowFilter2[] filters;

    public ComponentFilters(int[] componentIds, FrameHeader frame) {

        int bufferFrameFactorX = frame.getHeight();
        int bufferFrameFactorY = frame.getRestartInterval();
        this.filters = new RowFilter2[componentIds.length];

        for (int i = 0; i < componentIds.length; i++) {
            // Each entry of componentIds indexes the frame's component array directly.
            FrameComponent component = frame.getComponents()[componentIds[i]];

            if (((int)component.getHorizontalSampling() & 0xFF) == bufferFrameFactorX && ((int)component.getVerticalSampling() & 0xFF) == bufferFrameFactorY) {
                this.filters[i] = new NoopFilter();
            } else if (((int)component.getHorizontalSampling() & 0xFF) * 2 == bufferFrameFactorX && ((int)component.getVerticalSampling() & 0xFF) == bufferFrameFactorY) {
                this.filters[i] = new HalfFilter();
            } else if (((int)component.getHorizontalSampling() & 0xFF) * 2 == bufferFrameFactorX && ((int)component.getVerticalSampling() & 0xFF) * 2 == bufferFrameFactorY) {
                this.filters[i] = new RowColumnFilter();
            } else {
                // Any other ratio, including half vertically only, aborts construction.
                throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }

    }

    public final RowFilter2 getFilter(int componentId) {
        return this.filters[componentId];
    }

}
