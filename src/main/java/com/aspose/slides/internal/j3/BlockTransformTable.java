/*
 * Maps each component's id, masked to 0..255, to the BlockTransform that enlarges it to the
 * maximum densities, and getTransform looks it up by the same masked id. The class chosen depends
 * on how the component's getDcTableId and getAcTableId values relate to the maximum horizontal and
 * vertical densities. For the two halved cases it also depends on getPointTransform.
 */
package com.aspose.slides.internal.j3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.codec2.ComponentInfo;

public class BlockTransformTable
{

    


    public BlockTransformTable(ComponentInfo[] components, int maxHorizontalDensity, int maxVerticalDensity)
    {
        for (int i = 0; i < components.length; i++)
        {
            ComponentInfo component = components[i];
            // Branches are tested in order, so a halved layout reaches its dedicated classes
            // first: values 1 and 1 against maxima 2 and 1 pick Replicate or
            // HorizontalFancyUpsample, never BlockReplicate.
            if ((component.getDcTableId() & 0xff) == maxHorizontalDensity
                    && (component.getAcTableId() & 0xff) == maxVerticalDensity)
            {
                this.transforms.addItem((component.getComponentId() & 0xff), new Passthrough());
            }
            else if ((component.getDcTableId() & 0xff) * 2 == maxHorizontalDensity
                    && (component.getAcTableId() & 0xff) == maxVerticalDensity)
            {
                // A point transform below 2 picks plain repetition; 2 or more picks the filtered
                // upsampler.
                if (component.getPointTransform() < 2)
                {
                    this.transforms.addItem((component.getComponentId() & 0xff), new Replicate(component, i));
                }
                else
                {
                    this.transforms.addItem((component.getComponentId() & 0xff), new HorizontalFancyUpsample(component, i, maxVerticalDensity));
                }
            }
            else if ((component.getDcTableId() & 0xff) * 2 == maxHorizontalDensity
                    && (component.getAcTableId() & 0xff) * 2 == maxVerticalDensity)
            {
                if (component.getPointTransform() < 2)
                {
                    this.transforms.addItem((component.getComponentId() & 0xff), new FancyUpsample2x2Block(component, i));
                }
                else
                {
                    this.transforms.addItem((component.getComponentId() & 0xff), new FancyUpsample2x2(component, i, maxVerticalDensity));
                }
            }
            else if ((component.getDcTableId() & 0xff) != 0 && (component.getAcTableId() & 0xff) != 0
                    && maxHorizontalDensity % (component.getDcTableId() & 0xff) == 0 && maxVerticalDensity % (component.getAcTableId() & 0xff) == 0)
            {
                // The zero and remainder tests keep BlockReplicate's divisions exact; a component
                // matching no branch gets no entry.
                this.transforms.addItem((component.getComponentId() & 0xff),
                        new BlockReplicate(component, i, maxHorizontalDensity, maxVerticalDensity));
            }
        }
    }

    private final Dictionary<Integer, BlockTransform> transforms = new Dictionary<Integer, BlockTransform>();


    public final BlockTransform getTransform(ComponentInfo componentInfo)
    {
        return this.transforms.get_Item((componentInfo.getComponentId() & 0xff));
    }
}
