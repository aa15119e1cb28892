/*
 * Assigns a pixel transformer to each component of a JPEG scan, chosen by comparing the
 * component's sampling factors with the frame maximum. The constructor resolves each scan
 * component id against the frame's component list, and getSampler then returns the transformer by
 * id. Each transformer fills a 2x2 cell in a ShortSequence by copying samples already stored in
 * it. Unsupported ratios and unknown ids stop construction with an exception.
 */
package com.aspose.imaging.internal.jpeg3;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.binaryio.ShortSequence;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.dictionary.IntKeyedMap;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.ScanDecoder2;
import com.aspose.imaging.internal.jpeg.common.IntMath;

public class ScanSamplerMap
{
	private final IntKeyedMap<PixelTransformer> samplers;

	public ScanSamplerMap(ScanDecoder2 scan)
	{
		this.samplers = new IntKeyedMap<PixelTransformer>();

		int maxHorizontal = scan.getFrame().getMaxHorizontalSampling();
		// The frame width is read as unsigned 16 bits and aligned with the maximum horizontal
		// sampling; it becomes the row stride of every replicating transformer.
		int width  = IntMath.alignUp(scan.getFrame().getWidth() & 0xFFFF, maxHorizontal);

		FrameComponent[] frameComponents = scan.getFrame().getComponents();
		int[] scanComponentIds = scan.getScan().componentIds;

		for (int index = 0; index < scanComponentIds.length; index++)
		{
			int componentId = scanComponentIds[index];

			// Linear search by unsigned id; ids present in the scan but absent from the frame are
			// reported as a corrupted image.
			FrameComponent frameComponent = null;
			for (int j = 0; j < frameComponents.length; j++)
				if ((frameComponents[j].getComponentId() & 0xFF) == componentId)
				{
					frameComponent = frameComponents[j];
					break;
				}

			if (frameComponent == null)
			{
				throw new FrameworkException(
						StringUtils2.EMPTY,
						new ImageLoadException("Corrupted Jpeg scan component id definition. Cannot load image.")
				);
			}

			int horizontalSampling = frameComponent.getHorizontalSampling() & 0xFF;
			int maxVertical = scan.getFrame().getMaxVerticalSampling();
			int verticalSampling = frameComponent.getVerticalSampling() & 0xFF;

			// Only exact 1:1 and 2:1 ratios per axis are accepted; e.g. a maximum of 2x2 with a
			// 1x2 component gives horizontal replication, and any 4:1 ratio throws below.
			if (horizontalSampling == maxHorizontal && verticalSampling == maxVertical)
			{
				this.samplers.addItem(componentId, new NoOpSampler());
			}
			else if (horizontalSampling * 2 == maxHorizontal && verticalSampling == maxVertical)
			{
				this.samplers.addItem(componentId, new HorizontalReplicateSampler(width));
			}
			else if (horizontalSampling == maxHorizontal && verticalSampling * 2 == maxVertical)
			{
				this.samplers.addItem(componentId, new VerticalReplicateSampler(width));
			}
			else if (horizontalSampling * 2 == maxHorizontal && verticalSampling * 2 == maxVertical)
			{
				this.samplers.addItem(componentId, new QuadReplicateSampler(width));
			}
			else
			{
				throw new JpegException("Component configuration", new NotSupportedException("Jpeg component configuration not supported."));
			}

		}
	}

	public PixelTransformer getSampler(int componentId)
	{
		return this.samplers.get_Item(componentId);
	}

	static class NoOpSampler implements PixelTransformer
	{
		@Override
		public void apply(ShortSequence data, int offset, int channel)
		{
		}
	}

	static class HorizontalReplicateSampler implements PixelTransformer
	{
		private final int stride;

		public HorizontalReplicateSampler(int stride)
		{
			this.stride = stride;
		}

		@Override
		public void apply(ShortSequence data, int offset, int channel)
		{
			// The cell's first sample sits at offset plus stride times channel, and its lower row
			// one stride further; the left column is copied rightwards in both rows.
			int current = offset + this.stride * channel;
			int next = current + 1;
			int bottomCurrent = current + this.stride;
			int bottomNext = bottomCurrent + 1;

			data.writeShort(next, data.readShort(current));
			data.writeShort(bottomNext, data.readShort(bottomCurrent));
		}
	}

	static class VerticalReplicateSampler implements PixelTransformer
	{
		private final int stride;

		public VerticalReplicateSampler(int stride)
		{
			this.stride = stride;
		}

		@Override
		public void apply(ShortSequence data, int offset, int channel)
		{
			int current = offset + this.stride * channel;
			int next = current + 1;
			int bottomCurrent = current + this.stride;
			int bottomNext = bottomCurrent + 1;

			// Copies the top pair of the cell into the pair one stride below.
			data.writeShort(bottomCurrent, data.readShort(current));
			data.writeShort(bottomNext, data.readShort(next));
		}
	}

	static class QuadReplicateSampler implements PixelTransformer
	{
		private final int stride;

		public QuadReplicateSampler(int stride)
		{
			this.stride = stride;
		}
	
		@Override
		public void apply(ShortSequence data, int offset, int channel)
		{
			int current = offset + this.stride * channel;
			int next = current + 1;
			int bottomCurrent = current + this.stride;
			int bottomNext = bottomCurrent + 1;

			// For stride 8, offset 3 and channel 1, the sample at 11 is copied to 12, 19 and 20.
			short value = data.readShort(current);

			data.writeShort(next, value);
			data.writeShort(bottomCurrent, value);
			data.writeShort(bottomNext, value);
		}
	}

}
