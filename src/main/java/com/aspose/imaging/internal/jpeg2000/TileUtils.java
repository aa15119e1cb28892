/*
 * Static helpers for decoding a tile: clipping each code block to the tile grid, deep-copying
 * marker segment and dimension arrays, spreading the first resolution block's coding and
 * quantization settings to the other blocks, and applying per-tile quantization records. The two
 * copy-from-first methods choose their data the same way: the current tile's entry in
 * ImageComponentInfo when the codestream state equals 16, and the default tile data otherwise.
 * Resolution block 0 must therefore be filled in before either of them runs.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.wavelet.BitMath;
import com.aspose.imaging.internal.wavelet.EncodedRun;
import com.aspose.imaging.internal.wavelet.Jpeg2000Constants;
import com.aspose.imaging.internal.wavelet.Reconstructor;

public final class TileUtils
{
	/**
	 * Recomputes each code block's size and offset from the overlap of the tile grid and the
	 * component bounds. Each block's origin values divide that overlap and its bit depth is the
	 * shift for the size, so every block must carry those values before this runs.
	 */
	public static void adjustCodeBlocks(TileComponent cpt, ImageComponentInfo imageInfo)
	{
		// Bounds of the tiled area clipped to the component area
		long ncbx1 = MathUtils.max((int)imageInfo.getTileOriginX(), (int)cpt.getOriginX()) & 0xFFFFFFFFL;
		long ncby1 = MathUtils.max((int)imageInfo.getTileOriginY(), (int)cpt.getOriginY()) & 0xFFFFFFFFL;

		// The grid's far edge is the origin plus count times tile size, clipped by the component
		// end. Origin 0, 2 columns of 64 and an end of 100 give 100.
		long ncbx2 = MathUtils.min((int)(imageInfo.getTileOriginX() + imageInfo.getTileColumns() * imageInfo.getTileWidth()), (int)cpt.getEndX()) & 0xFFFFFFFFL;
		long ncby2 = MathUtils.min((int)(imageInfo.getTileOriginY() + imageInfo.getTileRows() * imageInfo.getTileHeight()), (int)cpt.getEndY()) & 0xFFFFFFFFL;

		CodingBlock[] blocks = cpt.getBlocks();

		for (long i = 0; (i & 0xFFFFFFFFL) < (cpt.getBlockCount() & 0xFFFFFFFFL); i += 1)
		{
			CodingBlock cb = blocks[(int)i];

			long ressx0 = BitMath.ceilDivide((int)ncbx1, (int)cb.getOriginX()) & 0xFFFFFFFFL;
			long ressy0 = BitMath.ceilDivide((int)ncby1, (int)cb.getOriginY()) & 0xFFFFFFFFL;
			long ressx1 = BitMath.ceilDivide((int)ncbx2, (int)cb.getOriginX()) & 0xFFFFFFFFL;
			long ressy1 = BitMath.ceilDivide((int)ncby2, (int)cb.getOriginY()) & 0xFFFFFFFFL;
			long newcblkw = BitMath.ceilShiftRight((int)((ressx1 & 0xFFFFFFFFL) - (ressx0 & 0xFFFFFFFFL)), (int)cb.getBitDepth()) & 0xFFFFFFFFL;
			long newcblkh = BitMath.ceilShiftRight((int)((ressy1 & 0xFFFFFFFFL) - (ressy0 & 0xFFFFFFFFL)), (int)cb.getBitDepth()) & 0xFFFFFFFFL;
			cb.setSizeX(newcblkw);
			cb.setSizeY(newcblkh);
			cb.setOffsetX(ressx0);
			cb.setOffsetY(ressy0);
		}
	}

	/**
	 * Returns a new array of width entries, with each non-null source segment copied field by
	 * field into a fresh MarkerSegment, so later edits do not reach src. src must have at least
	 * width entries.
	 */
	public static MarkerSegment[] copyComponentParams(MarkerSegment[] src, int width)
	{
		MarkerSegment[] dst = null;

		dst = AllocatorFactory.getSharedAllocator(1).newArray(MarkerSegment.class, width);

		MarkerSegment cp;
		for (int i = 0; i < width; i++)
		{
			if (src[i] != null)
			{
				  cp = src[i];

				dst[i] = new MarkerSegment();
				dst[i].setOffset(cp.getOffset());
				dst[i].setLength(cp.getLength());
				dst[i].setType(cp.getType());
			}
		}

		return dst;
	}

	/**
	 * Works like copyComponentParams but over the full length of src, copying width and height
	 * into new Dimensions objects.
	 */
	public static Dimensions[] copyTileParams(Dimensions[] src)
	{
		Dimensions[] dst = null;

		dst = AllocatorFactory.getSharedAllocator(1).newArray(Dimensions.class, src.length);

		Dimensions cp;
		for (int i = 0; i < src.length; i++)
		{
			if (src[i] != null)
			{
				 cp = src[i];

				dst[i] = new Dimensions();
				dst[i].setWidth(cp.getWidth());
				dst[i].setHeight(cp.getHeight());
			}
		}

		return dst;

	}

	/**
	 * Copies block 0's resolution count, block sizes, style, transform type and the contents of
	 * its size and skipped arrays into blocks 1 onward. It stops below the smaller of the tile's
	 * block count and the array length. The destination arrays are written into, not replaced, so
	 * each must be at least as long as block 0's.
	 */
	public static void copyBlockHeaders(DecoderContext recInfo)
	{
		if (recInfo == null)
		{
			throw new ArgumentNullException("Reader is null");
		}

		ImageComponentInfo imageInfo = recInfo.getImageInfo();
		TileData2 tileData;

		if ((recInfo.getCodestream().getState() & 0xFFFFFFFFL) == (16 & 0xFFFFFFFFL))
		{
			tileData = imageInfo.getTiles()[recInfo.getTileIndex()];
		}
		else
		{
			tileData = recInfo.getCodestream().getDefaultTileData();
		}

		ResolutionBlock b0 = tileData.getResolutionBlocks()[0];
	
		ResolutionBlock[] blocks = tileData.getResolutionBlocks();

		for (long i = 1; i < recInfo.getTile().getBlockCount() && i < blocks.length; i += 1)
		{
			  
				ResolutionBlock block = blocks[(int)i];

				  block.setResolutionCount(b0.getResolutionCount());
				  block.setBlockWidth(b0.getBlockWidth());
				  block.setBlockHeight(b0.getBlockHeight());
				  block.setBlockStyle(b0.getBlockStyle());
				  block.setTransformType(b0.getTransformType());

				System.arraycopy(b0.getSize(), 0, block.getSize(), 0, b0.getSize().length);
				System.arraycopy(b0.getSkipped(), 0, block.getSkipped(), 0, b0.getSkipped().length);
		}
	}

	/**
	 * Spreads block 0's quantization style and guard bits to the other blocks. Each block gets its
	 * own copy of the step sizes through copyTileParams, so no two blocks share one array.
	 */
	public static void copyBlockParams(DecoderContext recInfo)
	{
		if (recInfo == null)
		{
			throw new ArgumentNullException("Reader is null");
		}

		ImageComponentInfo imageInfo = recInfo.getImageInfo();
		TileData2 tileData;
			  
		if ((recInfo.getCodestream().getState() & 0xFFFFFFFFL) == (16 & 0xFFFFFFFFL))		
		{
			tileData = imageInfo.getTiles()[recInfo.getTileIndex()];
		}
		else
		{
			tileData = recInfo.getCodestream().getDefaultTileData();
		}

		ResolutionBlock b0 = tileData.getResolutionBlocks()[0];
			  
		ResolutionBlock[] blocks = tileData.getResolutionBlocks();
		for (long i = 1; i < recInfo.getTile().getBlockCount() && i < blocks.length; i += 1)
		{
				ResolutionBlock block = blocks[(int)i];
                block.setQuantizationStyle(b0.getQuantizationStyle());
                block.setGuardBits(b0.getGuardBits());

				block.setStepSizes(copyTileParams(b0.getStepSizes()));
		}
	}

	/**
	 * Finds the record for tileIndex and, if its component index equals the block count, loads the
	 * low-band matrix and the high-band level shifts. Returns true when there is no matching
	 * record, and false when a band's element type falls outside the factor table or its data size
	 * differs from the expected one.
	 */
	public static boolean applyQuantization(TileData2 tileData, TileComponent cpt, long tileIndex)
	{
		TileData[] rs = tileData.getTileDataRecords();
		long rIndex = 0;
		for (rIndex = 0; (rIndex & 0xFFFFFFFFL) < (tileData.getTileDataCount() & 0xFFFFFFFFL) && rIndex < rs.length; rIndex += 1)
		{
			if (rs[(int)rIndex].getTileIndex() == (tileIndex & 0xFFFFFFFFL))
			{
				break;
			}
		}

		// The search reached the end of the records without a match.
		if ((rIndex & 0xFFFFFFFFL) == (tileData.getTileDataCount() & 0xFFFFFFFFL) || rIndex >= rs.length)
		{
			return true;
		}

		if (rs[(int)rIndex].getComponentIndex() != (cpt.getBlockCount() & 0xFFFFFFFFL))
		{
			return true;
		}

		long lDim = 0;
		long hDim = 0;

		EncodedRun[] activity = rs[(int)rIndex].getLowBands();

		if ((activity != null))
		{
			if (activity.length > 0)
			{
				if ((activity[0].getElementType() & 0xFFFFFFFFL) >= Jpeg2000Constants.SUBSAMPLING_FACTORS.length)
				{
					return false;
				}

				// The expected low-band size is the table entry for the element type times the
				// block count squared. An entry of 4 with three blocks gives 36, and nine floats
				// are then read.
				lDim = ((Jpeg2000Constants.SUBSAMPLING_FACTORS[(int)(activity[0].getElementType() & 0xFFFFFFFFL)] & 0xFFFFFFFFL) * (cpt.getBlockCount() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;


				lDim = (lDim * (cpt.getBlockCount() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;

                if ((activity[0].getDataSize() & 0xFFFFFFFFL) != (lDim & 0xFFFFFFFFL))
                {
                    return false;
                }
                else
                {
                    long size = ((cpt.getBlockCount() & 0xFFFFFFFFL) * (cpt.getBlockCount() & 0xFFFFFFFFL)) & 0xFFFFFFFFL;
                    long[] dim = {size};

					float[][] f = new float[1][];
					f[0] = (float[])AllocatorFactory.getSharedAllocator(1).newPrimitiveArray(float.class, dim[0] & 0xFFFFFFFFL);

                    Reconstructor.readFloats(activity[0].getElementType(), activity[0].getData(), f, dim[0]);				
					tileData.setDecodingMatrix(f[0]);
                }
			}
		}

		activity = rs[(int)rIndex].getHighBands();

		if (activity != null)
		{
			if (activity.length > 0)
			{
				if ((activity[0].getElementType() & 0xFFFFFFFFL) >= Jpeg2000Constants.SUBSAMPLING_FACTORS.length)
				{
					return false;
				}

				// The expected high-band size is the table entry times the block count, one value
				// per block. An entry of 4 with three blocks gives 12, and three ints are then
				// read.
				hDim = (Jpeg2000Constants.SUBSAMPLING_FACTORS[(int)(activity[0].getElementType() & 0xFFFFFFFFL)] & 0xFFFFFFFFL) * (cpt.getBlockCount() & 0xFFFFFFFFL);
					  

				if ((activity[0].getDataSize() & 0xFFFFFFFFL) != (hDim & 0xFFFFFFFFL))
				{
					return false;
				}

				long[] d = new long[] { cpt.getBlockCount() };

				int[][] i = new int[1][];
				i[0] = (int[])AllocatorFactory.getSharedAllocator(0).newPrimitiveArray(int.class, d[0] & 0xFFFFFFFFL);

				Reconstructor.readInts(activity[0].getElementType(), activity[0].getData(), i, d[0]);

                int[] q = i[0];
				ResolutionBlock[] blocks = tileData.getResolutionBlocks();

				// Sets each block's level shift from the matching int, stopping at whichever runs
				// out first: the count, the blocks or the values read.
				for (long l = 0; (l & 0xFFFFFFFFL) < (cpt.getBlockCount() & 0xFFFFFFFFL) && l < blocks.length && l < q.length; l += 1)
				{
					blocks[(int)l].setLevelShift(q[(int)l] & 0xFFFFFFFFL);
				}
			}
		}

		return true;
	}


	private TileUtils()
	{
	}
}
