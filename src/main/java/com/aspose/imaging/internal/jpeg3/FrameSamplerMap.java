/*
 * Picks one upsampler per frame component, keyed by its unsigned component id, from how that
 * component's sampling factors compare with the frame maximum; lookups then go through getSampler.
 * Branches are tested in order and the first match wins, and a component matching none gets no
 * entry.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.jpeg.FrameComponent;

public class FrameSamplerMap
{
	private final IntKeyedMap<Upsampler> samplers;

	public FrameSamplerMap(FrameComponent[] components, int maxHorizontal, int maxVertical)
	{
		this.samplers = new IntKeyedMap<Upsampler>();

		for (FrameComponent component : components)
		{
			if ((component.getHorizontalSampling() & 0xFF) == maxHorizontal && (component.getVerticalSampling() & 0xFF) == maxVertical)
			{
				this.samplers.put(component.getComponentId() & 0xFF, new IdentityUpsampler());
			}
			else if ((component.getHorizontalSampling() & 0xFF) * 2 == maxHorizontal && (component.getVerticalSampling() & 0xFF) == maxVertical)
			{
				// Horizontal-only halving: outputs narrower than 2 samples use plain duplication
				// instead of the fancy horizontal filter.
				if (component.getOutputWidth() < 2)
				{
					this.samplers.put(component.getComponentId() & 0xFF, new DuplicateUpsampler());
				}
				else
				{
					this.samplers.put(component.getComponentId() & 0xFF, new FancyHorizontalUpsampler());
				}
			}
			else if ((component.getHorizontalSampling() & 0xFF) * 2 == maxHorizontal && (component.getVerticalSampling() & 0xFF) * 2 == maxVertical)
			{
				if (component.getOutputWidth() < 2)
				{
					this.samplers.put(component.getComponentId() & 0xFF, new BlockUpsampler(component));
				}
				else
				{
					this.samplers.put(component.getComponentId() & 0xFF, new FancyUpsampler2x2());
				}
			}
			else if (maxHorizontal % (component.getHorizontalSampling() & 0xFF) == 0 && maxVertical % (component.getVerticalSampling() & 0xFF) == 0)
			{
				// Any other integral ratio, e.g. a maximum of 4x2 with a 1x1 component, falls back
				// to replication.
				this.samplers.put(component.getComponentId() & 0xFF, new ReplicateUpsampler(component, maxHorizontal, maxVertical));
			}
		}
	}

	public Upsampler getSampler(FrameComponent component)
	{
		return this.samplers.get_Item(component.getComponentId() & 0xFF);
	}
}
