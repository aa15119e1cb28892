/*
 * Picks a downsampler for each JPEG component by comparing its sampling factors with the given
 * reference factors, and hands the downsamplers out by component id. The constructor makes every
 * choice up front and rejects unsupported layouts, so getScaler only looks in the map.
 */
package com.aspose.imaging.internal.jpegsampling;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class ComponentScalers
{
    private final int horizontalSampling;
    private final int verticalSampling;
    /**
     * Keyed by the component id read as an unsigned byte, not by the component's position in the
     * array.
     */
    private final Dictionary<Integer, Downsampler> scalers;

    public ComponentScalers(ComponentInfo[] components, int horizontalSampling, int verticalSampling)
    {
        this.horizontalSampling = horizontalSampling;
        this.verticalSampling = verticalSampling;
        this.scalers = new Dictionary<Integer, Downsampler>();
        for (ComponentInfo component : components)
        {
            // With reference factors 2x2, a 2x2 component gets identity, a 1x2 component
            // horizontal halving and a 1x1 component box halving. A 2x1 component, which is halved
            // only vertically, matches no branch.
            if (((component.getHorizontalSamplingFactor() & 255) == this.horizontalSampling) && ((component.getVerticalSamplingFactor() & 255) == this.verticalSampling))
            {
                this.scalers.set_Item(((component.getComponentId() & 255)), new IdentityDownsampler());
            }
            else if (((component.getHorizontalSamplingFactor() & 255) * 2 == this.horizontalSampling) && ((component.getVerticalSamplingFactor() & 255) == this.verticalSampling))
            {
                this.scalers.set_Item(((component.getComponentId() & 255)), new HorizontalDownsampler());
            }
            else if (((component.getHorizontalSamplingFactor() & 255) * 2 == this.horizontalSampling) && ((component.getVerticalSamplingFactor() & 255) * 2 == this.verticalSampling))
            {
                this.scalers.set_Item(((component.getComponentId() & 255)), new BoxDownsampler());
            }
            else
            {
                // Any other ratio aborts construction, so one unsupported component makes the
                // whole set fail.
                throw new InvalidOperationException("JpegException: Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
            }
        }
    }

    /**
     * index is looked up as a component id, the same key the constructor used when filling the
     * map.
     */
    public Downsampler getScaler(int index)
    {
        return this.scalers.get_Item(((index)));
    }
}
