/*
 * Holds a tile component's bounds, its coding blocks and its output buffer, and converts the first
 * three blocks in place from YCbCr samples to RGB. convertSyccToRgb reads the origin values of the
 * first three blocks as the luma-to-chroma ratio on each axis and picks one of three walks.
 * convertSubbands then runs that walk through convertYccPixel into new buffers taken from the
 * given factory. The old block buffers are disposed and replaced, so any IntBuffer2 reference
 * taken from a block before the call must not be used afterwards.
 */
package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.fileformats.jpeg2000.Jpeg2000CustomException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.Enum;

/**
 * Contains information of the tile component.
 */
public class TileComponent
{
	public final void convertSyccToRgb(BufferFactory buffer)
	{
		// Fewer than three blocks cannot hold Y, Cb and Cr, so the data is left untouched and
		// marked as untransformed. The mask reads the count as an unsigned 32-bit value, as the
		// rest of this class does.
		if ((blockCount & 0xFFFFFFFFL) < 3)
		{
			colorTransform = ColorTransformType.None;
			return;
		}

		// Block 0 at 1,1 with both chroma blocks at 2,2 means one chroma sample for each 2x2
		// square of luma.
		if ((blocks[0].getOriginX() & 0xFFFFFFFFL) == 1 && (blocks[1].getOriginX() & 0xFFFFFFFFL) == 2 && (blocks[2].getOriginX() & 0xFFFFFFFFL) == 2
			&& (blocks[0].getOriginY() & 0xFFFFFFFFL) == 1 && (blocks[1].getOriginY() & 0xFFFFFFFFL) == 2 && (blocks[2].getOriginY() & 0xFFFFFFFFL) == 2)
		{
			this.convertSubbands(ColorTransformType.Both, buffer);
		}
		else
		{
			// Chroma at 2 horizontally and 1 vertically means one chroma sample for each pair of
			// horizontal luma neighbours.
			if ((blocks[0].getOriginX() & 0xFFFFFFFFL) == 1 && (blocks[1].getOriginX() & 0xFFFFFFFFL) == 2 && (blocks[2].getOriginX() & 0xFFFFFFFFL) == 2
				&& (blocks[0].getOriginY() & 0xFFFFFFFFL) == 1 && (blocks[1].getOriginY() & 0xFFFFFFFFL) == 1 && (blocks[2].getOriginY() & 0xFFFFFFFFL) == 1)
			{
				this.convertSubbands(ColorTransformType.Horizontal, buffer);
			}
			else
			{
				// All three blocks at 1,1 means one chroma sample for every luma sample.
				if ((blocks[0].getOriginX() & 0xFFFFFFFFL) == 1 && (blocks[1].getOriginX() & 0xFFFFFFFFL) == 1 && (blocks[2].getOriginX() & 0xFFFFFFFFL) == 1
					&& (blocks[0].getOriginY() & 0xFFFFFFFFL) == 1 && (blocks[1].getOriginY() & 0xFFFFFFFFL) == 1 && (blocks[2].getOriginY() & 0xFFFFFFFFL) == 1)
				{
					this.convertSubbands(ColorTransformType.None, buffer);
				}
				else
				{
					// Any other layout throws before any buffer is allocated or changed.
					throw new Jpeg2000CustomException("Colors from sycc to rgb convertion error");
				}
			}
		}

		this.colorTransform = ColorTransformType.Horizontal;			
	}

	/**
	 * Converts one YCbCr sample to RGB. Only the chroma values are recentred by depthOffset, and
	 * each channel is clamped to 0..allocatedBitMask. Results come back through the first element
	 * of the three arrays, so one set of arrays serves a whole block. Example at 8 bits (offset
	 * 128, mask 255): y=100, cb=128, cr=228 gives cb=0 and cr=100, so r=100+toInt(140.2),
	 * g=100-toInt(71.4) and b=100, all inside range.
	 */
	private static void convertYccPixel(int depthOffset, int allocatedBitMask, int y, int cb, int cr, int[] r, int[] g, int[] b)
	{
		cb -= depthOffset;
		cr -= depthOffset;

		r[0] = y + ValueConverter.toInt(1.402 * cr);

		if (r[0] < 0)
		{
			r[0] = 0;
		}
		else if (r[0] > allocatedBitMask)
		{
			r[0] = allocatedBitMask;
		}

		g[0] = y - ValueConverter.toInt(0.344 * cb + 0.714 * cr);
		if (g[0] < 0)
		{
			g[0] = 0;
		}
		else if (g[0] > allocatedBitMask)
		{
			g[0] = allocatedBitMask;
		}

		b[0] = y + ValueConverter.toInt(1.772 * cb);

		if (b[0] < 0)
		{
			b[0] = 0;
		}
		else if (b[0] > allocatedBitMask)
		{
			b[0] = allocatedBitMask;
		}
	}

	/**
	 * Takes the sample bit count from block 0's stride X. At 8 bits, depthOffset is 128 and
	 * allocatedBitMask is 255.
	 */
	private void convertSubbands(int colorTransform, BufferFactory buffer)
	{
		// bits per sample
		int bitsAllocated = ((int)blocks[0].getStrideX());

		// 1<<(n-1)
		int depthOffset = 1 << (bitsAllocated - 1);

		// 1<<n -1
		int allocatedBitMask = (1 << bitsAllocated) - 1;

		// The output size comes from block 0, the full-resolution luma plane. Each RGB buffer gets
		// width*height elements, so 8x6 luma gives 48 values per buffer.
		int blockWidth = (int)blocks[0].getSizeX();

		int blockHeight = (int)blocks[0].getSizeY();

		int blockElementsCount = blockWidth * blockHeight;

		IntBuffer2 ibuffer1 = blocks[0].getData();			
		IntBuffer2 ibuffer2 = blocks[1].getData();			
		IntBuffer2 ibuffer3 = blocks[2].getData();			

		// Reserve buffers
		IntBuffer2 rBuffer = buffer.allocate(blockElementsCount);
		IntBuffer2 gBuffer = buffer.allocate(blockElementsCount);
		IntBuffer2 bBuffer = buffer.allocate(blockElementsCount);

		if (colorTransform == ColorTransformType.Both)
		{
			transformSubsampled(
					blockHeight, 
					blockWidth, 
					depthOffset, 
					allocatedBitMask, 
					ibuffer1,
					ibuffer2,
											ibuffer3, rBuffer, gBuffer, bBuffer
			);
		}
		else if (colorTransform == ColorTransformType.Horizontal)
		{
			transformInterleaved(
																				blockHeight, 
																				blockWidth,
																				depthOffset, 
																				allocatedBitMask, ibuffer1, ibuffer2, ibuffer3, rBuffer, gBuffer, bBuffer
				);
		}
		else
		{
			transformSingleRow(
					blockElementsCount, 
					depthOffset, allocatedBitMask, ibuffer1, ibuffer2, ibuffer3, rBuffer, gBuffer, bBuffer
			);
		}

		// The inputs are released only after the walk has finished reading them. The three blocks
		// then take over the new R, G and B buffers.
		for (int i = 0; i < 3; ++i)
		{
			blocks[i].getData().dispose();
		}

		this.blocks[0].setData(rBuffer);
		this.blocks[1].setData(gBuffer);
		this.blocks[2].setData(bBuffer);

		// After an upsampling walk the chroma blocks hold full-resolution data, so their sizes and
		// ratios are set to match block 0. In the one-to-one case they already match.
		if (colorTransform != ColorTransformType.None)
		{
			this.blocks[1].setSizeX(blockWidth & 0xFFFFFFFFL);
			this.blocks[1].setSizeY(blockHeight & 0xFFFFFFFFL);

			this.blocks[2].setSizeX(blockWidth & 0xFFFFFFFFL);
			this.blocks[2].setSizeY(blockHeight & 0xFFFFFFFFL);

			this.blocks[1].setOriginX(this.blocks[0].getOriginX());
			this.blocks[2].setOriginX(this.blocks[0].getOriginX());
			this.blocks[1].setOriginY(this.blocks[0].getOriginY());
			this.blocks[2].setOriginY(this.blocks[0].getOriginY());
		}
	}
		
	/**
	 * Walks the luma in 2x2 squares, where n is the top-left luma index and m the chroma index the
	 * square shares, converting up to four pixels per chroma sample. The right column and the
	 * lower row are skipped at an odd width or height. For width 4 and height 2, the first square
	 * writes indices 0, 4, 1 and 5 with chroma 0, and the second writes 2, 6, 3 and 7 with chroma
	 * 1.
	 */
	private static void transformSubsampled(
		int blockHeight, 
		int blockWidth, 
		int depthOffset, 
		int allocatedBitMask, IntSequence ibuffer1, IntSequence ibuffer2, IntSequence ibuffer3, IntSequence rBuffer, IntSequence gBuffer, IntSequence bBuffer)
	{
		// Convert ycc to rgb
		int n = 0, m = 0;
		int[] cr = new int[] {0}, cg = new int[] {0}, cb = new int[] {0};

		for (int h = 0; h < blockHeight; h += 2)
		{
			for (int w = 0; w < blockWidth; w += 2)
			{
				convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(n), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);
				rBuffer.writeInt(n, cr[0]);
				gBuffer.writeInt(n, cg[0]);
				bBuffer.writeInt(n, cb[0]);

				if (h < blockHeight - 1)
				{
					int nextRow = n + blockWidth;
					convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(nextRow), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);
					rBuffer.writeInt(nextRow, cr[0]);
					gBuffer.writeInt(nextRow, cg[0]);
					bBuffer.writeInt(nextRow, cb[0]);
				}

				n++;

				if (w < blockWidth - 1)
				{
					convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(n), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);
					rBuffer.writeInt(n, cr[0]);
					gBuffer.writeInt(n, cg[0]);
					bBuffer.writeInt(n, cb[0]);

					if (h < blockHeight - 1)
					{
						int nextRow = n + blockWidth;

						convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(nextRow), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);
						rBuffer.writeInt(nextRow, cr[0]);
						gBuffer.writeInt(nextRow, cg[0]);
						bBuffer.writeInt(nextRow, cb[0]);
					}

					n++;
				}

				++m;
			}

			// n now points at the row just filled as the lower half of the squares, so that row is
			// skipped: with width 4, n goes from 4 to 8; with width 3, from 3 to 6.
			n += blockWidth;
		}

	}
		

	/**
	 * On every row, each chroma sample serves two horizontally adjacent luma samples. n advances
	 * twice and m once per step.
	 */
	private static void transformInterleaved(
							int blockHeight, 
							int blockWidth, 
							int depthOffset, 
							int allocatedBitMask, IntSequence ibuffer1, IntSequence ibuffer2, IntSequence ibuffer3, IntSequence rBuffer, IntSequence gBuffer, IntSequence bBuffer)
	{
		// Convert ycc to rgb
		int n = 0, m = 0;
		int[] cr = new int[] {0}, cg = new int[] {0}, cb = new int[] {0};

		for (int h = 0; h < blockHeight; h++)
		{
			for (int w = 0; w < blockWidth; w += 2)
			{
				convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(n), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);
				rBuffer.writeInt(n, cr[0]);
				gBuffer.writeInt(n, cg[0]);
				bBuffer.writeInt(n++, cb[0]);

				convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(n), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);
				rBuffer.writeInt(n, cr[0]);
				gBuffer.writeInt(n, cg[0]);
				bBuffer.writeInt(n++, cb[0]);

				++m;
			}
		}
	}
		
	/**
	 * With one chroma sample per luma sample, n and m stay equal and walk the block linearly.
	 */
	private static void transformSingleRow(
		int blockElmensCout, 
		int depthOffset, 
		int allocatedBitMask, IntSequence ibuffer1, IntSequence ibuffer2, IntSequence ibuffer3, IntSequence rBuffer, IntSequence gBuffer, IntSequence bBuffer)
	{
		// Convert ycc to rgb
		int n = 0, m = 0;

		int[] cr = new int[] {0}, cg = new int[] {0}, cb = new int[] {0};
		for (int i = 0; i < blockElmensCout; i++)
		{
			convertYccPixel(depthOffset, allocatedBitMask, ibuffer1.readInt(n), ibuffer2.readInt(m), ibuffer3.readInt(m), cr, cg, cb);

			rBuffer.writeInt(n, cr[0]);
			gBuffer.writeInt(n, cg[0]);
			bBuffer.writeInt(n++, cb[0]);

			m++;
		}
	}
		
	/**
	 * Defines the transformation data type of the color data.
	 */
	private static final class ColorTransformType extends Enum
	{
		/**
		 * Both ranges converted
		 */
		public static final int Both = 0;

		/**
		 * Horizontal range converted
		 */
		public static final int Horizontal = 1;

		/**
		 * No ranges converted
		 */
		public static final int None = 2;

		/**
		 * The internal registry class.
		 */
		private static final class ColorTransformRegistry extends Enum.SimpleEnum
		{
			/**
			 * Maps each constant name to the same value as the int fields above, for the Enum base
			 * class.
			 */
			ColorTransformRegistry()
			{
super(ColorTransformType.class, Integer.class);
addConstant("Both", 0);
addConstant("Horizontal", 1);
addConstant("None", 2);
}
		}

		static
		{
			Enum.register(new ColorTransformRegistry());
		}

	}

	private long originX;

	/** 
	 Horizontal offset
	*/
public final long getOriginX()
{
return originX;
}
	/** 
	 Horizontal offset
	*/
public final void setOriginX(long value)
{
this.originX = value;
}

	private long originY;

	/** 
	 Vertical offset
	*/
public final long getOriginY()
{
return originY;
}
	/** 
	 Vertical offset
	*/
public final void setOriginY(long value)
{
this.originY = value;
}

	private long endX;

	/** 
	 	X upper bound
	*/
public final long getEndX()
{
return endX;
}
	/** 
	 	X upper bound
	*/
public final void setEndX(long value)
{
this.endX = value;
}

	private long endY;

	/** 
	 	Y upper bound
	*/
public final long getEndY()
{
return endY;
}
	/** 
	 	Y upper bound
	*/
public final void setEndY(long value)
{
this.endY = value;
}

	/**
	 * Read as the number of usable entries in blocks. convertSyccToRgb needs at least three, and
	 * TileUtils loops up to it and compares it with quantization record data.
	 */
	private long blockCount;

	/** 
	 Block count
	*/
public final long getBlockCount()
{
return blockCount;
}
	/** 
	 Block count
	*/
public final void setBlockCount(long value)
{
this.blockCount = value;
}

	/**
	 * Holds a ColorTransformType constant, which convertSyccToRgb overwrites.
	 */
	private int colorTransform;

	/** 
	 Data color transform type.
	*/
public final int getColorTransform()
{
return colorTransform;
}
	/** 
	 Data color transform type.
	*/
public final void setColorTransform(int value)
{
this.colorTransform = value;
}

	/**
	 * The colour conversion treats entries 0 to 2 as the Y, Cb and Cr planes and replaces their
	 * data with R, G and B.
	 */
	private CodingBlock[] blocks;

	/** 
	 Image coding blocks
	*/
public final CodingBlock[] getBlocks()
{
return blocks;
}
	/** 
	 Image coding blocks
	*/
public final void setBlocks(CodingBlock[] value)
{
this.blocks = value;
}

	private byte[] data;

	/** 
	 The output data.
	*/
public final byte[] getData()
{
return data;
}
	/** 
	 The output data.
	*/
public final void setData(byte[] value)
{
this.data = value;
}

	private long length;

	/** 
	 Data length.
	*/
public final long getLength()
{
return length;
}
	/** 
	 Data length.
	*/
public final void setLength(long value)
{
this.length = value;
}
}
