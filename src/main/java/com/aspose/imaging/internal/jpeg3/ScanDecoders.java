/*
 * Picks a Decimator for every frame component, keyed by its id byte. The choice compares the
 * component's sampling factors with the given horizontal and vertical factors. Equal factors get a
 * pass-through, half the horizontal factor gets pairwise averaging along rows, and half in both
 * directions gets a separate averaging decimator. Other ratios throw JpegException, and callers
 * fetch the choice with getDecoder.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.jpeg.FrameComponent;

public class ScanDecoders {

    private final int horizontalFactor;
    private final com.aspose.imaging.internal.dictionary.IntKeyedMap<Decimator> decoders;
    private final int verticalFactor;

    public ScanDecoders(FrameComponent[] allComponents, int horizontalSampling, int verticalSampling) {
        this.horizontalFactor = horizontalSampling;
        this.verticalFactor = verticalSampling;
        this.decoders = new com.aspose.imaging.internal.dictionary.IntKeyedMap<Decimator>();

        for (FrameComponent component : allComponents) {
            // Factors are read as unsigned bytes. With horizontal 2 and vertical 2, a 1x1
            // component takes the third branch and a 1x2 component the second.
            if (((int)component.getHorizontalSampling() & 0xFF) == horizontalSampling && ((int)component.getVerticalSampling() & 0xFF) == verticalSampling) {
                this.decoders.add((int)component.getComponentId() & 0xFF, new PassThroughFilter());
            } else if (((int)component.getHorizontalSampling() & 0xFF) * 2 == horizontalSampling && ((int)component.getVerticalSampling() & 0xFF) == verticalSampling) {
                this.decoders.add((int)component.getComponentId() & 0xFF, new AverageDecimator());
            } else if (((int)component.getHorizontalSampling() & 0xFF) * 2 == horizontalSampling && ((int)component.getVerticalSampling() & 0xFF) * 2 == verticalSampling) {
                this.decoders.add((int)component.getComponentId() & 0xFF, new AverageDownsampleFilter());
            } else {
                // The constructor fails on the first unsupported component, so no partial map is
                // returned.
                throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    public Decimator getDecoder(int componentId) {
        return this.decoders.get(componentId);
    }
}
