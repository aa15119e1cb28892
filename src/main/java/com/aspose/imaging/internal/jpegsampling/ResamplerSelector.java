/*
 * Chooses an upsampler for each component by comparing its sampling factors with width and height,
 * and returns them by component id. The checks run in order: equal factors, exactly half
 * horizontally, exactly half both ways, then any positive factors that divide evenly.
 */
package com.aspose.imaging.internal.jpegsampling;

import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class ResamplerSelector
{
    private final Dictionary<Integer, Upsampler> resamplers;

    public ResamplerSelector(ComponentInfo[] components, int width, int height)
    {
        resamplers = new Dictionary<Integer, Upsampler>();
        // i, the position in the array, becomes the plane index the upsampler uses in pixels[0],
        // while the map key is the component id.
        for (int i = 0; i < components.length; i++)
        {
            ComponentInfo component = components[i];
            // With width and height both 2, a 2x2 component gets NullUpsampler, 1x2 gets
            // HorizontalUpsampler and 1x1 gets FancyUpsampler. A 2x1 component falls through to
            // replication with horizontal scale 1 and vertical scale 2.
            if (((component.getHorizontalSamplingFactor() & 255) == width) && ((component.getVerticalSamplingFactor() & 255) == height))
            {
                resamplers.addItem((int)((component.getComponentId() & 255)), new NullUpsampler());
            }
            else if (((component.getHorizontalSamplingFactor() & 255) * 2 == width) && ((component.getVerticalSamplingFactor() & 255) == height))
            {
                resamplers.addItem((int)((component.getComponentId() & 255)), new HorizontalUpsampler(component, i));
            }
            else if (((component.getHorizontalSamplingFactor() & 255) * 2 == width) && ((component.getVerticalSamplingFactor() & 255) * 2 == height))
            {
                resamplers.addItem((int)((component.getComponentId() & 255)), new FancyUpsampler(component, i));
            }
            else if (((component.getHorizontalSamplingFactor() & 255) > 0) && ((component.getVerticalSamplingFactor() & 255) > 0)
                    && ((width % (component.getHorizontalSamplingFactor() & 255)) == 0) && ((height % (component.getVerticalSamplingFactor() & 255)) == 0))
            {
                // The positive-factor checks keep the modulo here and ReplicatingUpsampler's
                // divisions away from zero. A component that fails every test gets no entry.
                resamplers.addItem((int)((component.getComponentId() & 255)),
                        new ReplicatingUpsampler(component, i, width, height));
            }
        }
    }

    /**
     * Looks up by the component's id read as an unsigned byte, which matches the constructor's
     * keys.
     */
    public Upsampler getResampler(ComponentInfo component)
    {
        return resamplers.get_Item((int)((component.getComponentId() & 255)));
    }
}
