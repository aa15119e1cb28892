package com.aspose.imaging.internal.masking;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.asynctask.IAsyncTaskState;
import com.aspose.imaging.internal.asynctask.NullProgressState;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.maskinglayers.ClusterMaskingResult;
import com.aspose.imaging.masking.options.IMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.MaskingResult;

/**
 * Base class for masking operations over a tiled raster.
 */
public abstract class AbstractMaskingOperation 
	extends TiledRasterBase
{
	/**
	 * Kept after construction so createResult can read the decompose flag and masking area.
	 */
	protected final MaskingOptions options;

	/**
	 * One int per pixel of the tiled region, laid out with the same tile offsets as the pixel
	 * buffer, and zero-filled at start.
	 */
	private final IntSequence sampleBuffer;

	/**
	 * Edge map written by subclasses through setGraphEdge; a later write with the same key
	 * replaces the earlier value.
	 */
	private final IntMap graphEdges;

	private int passes;

	private IMaskingArgs maskingArgs;

	public final int getPasses()
	{
		return passes;
	}

	public final void setPasses(int value)
	{
		this.passes = value;
	}

	public final IMaskingArgs getMaskingArgs()
	{
		return maskingArgs;
	}

	public final void setMaskingArgs(IMaskingArgs value)
	{
		this.maskingArgs = value;
	}

	protected AbstractMaskingOperation(RasterImage rasterImage, MaskingOptions options)
	{
		super(rasterImage, options.getMaskingArea());
		this.options = options;
		// Sized from getPixelCount, which counts whole tiles, so it can be larger than the region
		// when edge tiles are cropped.
		sampleBuffer = createIntBuffer(getPixelCount(), 0x00);
		graphEdges = new IntMap();
		passes = 1;
		maskingArgs = options.getArgs();
	}

	/**
	 * Restores state in the order saveTo writes it after the base type name: edge count, key and
	 * value pairs, then passes.
	 */
	protected AbstractMaskingOperation(RasterImage rasterImage, MaskingOptions options, DataInput input)
	{
		this(rasterImage, options);
		int edgesCount = input.readInt();
		// A zero or negative count leaves the map empty and goes straight on to reading passes.
		if (edgesCount > 0)
		{
			for (int i = 0; i < edgesCount; i++)
			{
				int id = input.readInt();
				int edgeId = input.readInt();
				graphEdges.add(id, edgeId);
			}
		}
		passes = input.readInt();
	}

	public MaskingResult createResult()
	{
		// Without decompose at least two layers are produced; with passes 1 that gives 2, while
		// decompose with passes 1 gives 1.
		int layerCount = this.options.getDecompose() ? passes : MathUtils.max(passes, 0x02);
		ClusterMaskingResult result = ClusterMaskingResult.create(options, region, image, sampleBuffer, graphEdges);
		for (int i = 0; i < layerCount; i++)
		{
			result.addLayer();
		}
		return result;
	}

	@Override
	public void saveTo(BinaryStreamWriter streamWriter)
	{
		super.saveTo(streamWriter);
		// The count goes first so the reader knows how many key and value pairs follow.
		streamWriter.writeInt(graphEdges.getCount());
		for (IntMap.IntMapEntry kv : graphEdges)
		{
			streamWriter.writeInt(kv.getKey());
			streamWriter.writeInt(kv.getValue());
		}

		// Passes is written last, matching the read order in the restoring constructor.
		streamWriter.writeInt(passes);
	}

	public final void process(boolean fullMatting)
	{
		// Runs with a no-op progress state, so the run can't be canceled or reported.
		NullProgressState stub = new NullProgressState();
		run(stub, fullMatting);
	}

	/**
	 * Runs the operation.
	 * 
	 * @param state Async task state
	 * @param forceMatting True for the initial decomposition, false when improving it.
	 */
	public abstract void run(IAsyncTaskState state, boolean forceMatting);

	/**
	 * Stores the value under the specified key in the edge map.
	 * 
	 * @param value Value to store.
	 * @param id Key of the entry.
	 */
	protected final void setGraphEdge(int value, int id)
	{
		graphEdges.set(id, value);
	}

	/**
	 * Set pixel sample value by specified pixel coordinates.
	 * 
	 * @param x X coordinate.
	 * @param y Y coordinate.
	 * @param value Pixel sample.
	 */
	protected final void setSampleAt(int x, int y, int value)
	{
		sampleBuffer.writeInt(getPixelIndex(x, y), value);
	}

	/**
	 * Set pixel sample value by specified pixel index.
	 * 
	 * @param pixelIndex Pixel index.
	 * @param value Sample value.
	 */
	protected final void setBufferValue(int pixelIndex, int value)
	{
		sampleBuffer.writeInt(pixelIndex, value);
	}
}
