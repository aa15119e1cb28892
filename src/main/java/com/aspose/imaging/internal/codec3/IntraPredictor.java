/*
 * Forms predicted pixel blocks from a reference area and adds decoded residuals onto them.
 * Reference pixels are read from a store named top at topOffset, with leftStride between rows, and
 * results go to destination with stride between rows. The argument named sizeLog2 carries the row
 * count, firstPass selects the horizontal weight or filter taps, and secondPass selects the
 * vertical ones. The constructor builds two tables of BlockPredictor delegates, indexed by block
 * width, vertical filter kind and horizontal filter kind, whose entries forward to copy, bilinear
 * or four- and six-tap filter routines. Two-pass filtering goes through a scratch store from the
 * injected BufferFactory, while the static residual helpers run an inverse 4x4 transform or a
 * DC-only add and clamp each pixel into a byte.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpframe.LookupTables;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;

/**
 * Holds per-instance predictor tables. The static helpers share no state, and the only instance
 * state used at predict time is bufferFactory, reached by the two-pass luma entries through
 * predictTwoPass.
 */
public class IntraPredictor
{
	/**
	 * predictTwoPass asks this factory for a scratch store on every call and keeps no reference to
	 * it afterwards.
	 */
	private final BufferFactory bufferFactory;
	/**
	 * Built once in the constructor as [width][vertical][horizontal]. The first index is 0, 1 or 2
	 * for blocks 16, 8 or 4 pixels wide. The second index is 0 for no vertical filter, 1 for
	 * four-tap and 2 for six-tap, and the third index means the same for the horizontal direction.
	 */
	private BlockPredictor[][][] lumaPredictors;
	/**
	 * Same [width][vertical][horizontal] shape as lumaPredictors, but index 1 and index 2 on
	 * either axis pick the same bilinear entry, so for chroma only zero versus non-zero matters.
	 */
	private BlockPredictor[][][] chromaPredictors;

	/**
	 * Both tables are filled before the constructor returns, so the getters never return null.
	 */
	public IntraPredictor(final BufferFactory bufferFactory)
	{
		this.bufferFactory = bufferFactory;
		initLumaPredictors();
		initChromaPredictors();
	}

	/**
	 * Returns the table itself, not a copy, so a caller that writes into it changes what every
	 * later lookup on this instance gets.
	 */
	BlockPredictor[][][] getLumaPredictors()
    {
		return lumaPredictors;
	}

	/**
	 * Also hands out the live table; see getLumaPredictors.
	 */
	BlockPredictor[][][] getChromaPredictors()
    {
		return chromaPredictors;
	}

	/**
	 * Inverse transform of a 4x4 coefficient block, added onto the 4x4 pixels at
	 * destinationOffset. Pass one works down each column of input and writes the results as a row
	 * of tmp, so pass two, reading columns of tmp, works along the original rows. Every input
	 * entry is set to zero once read, leaving the coefficient array cleared for reuse. Example:
	 * input holding only input[0] = 16 gives tmp[0..3] = 16, then each of the sixteen pixels gets
	 * (16 + 4) >> 3 = 2 added, the same as addDcOnly on 16.
	 */
	public static void inverseTransformAdd(final ByteStore destination, int destinationOffset, short[] input, int stride)
	{
		int i;
		int c;
		int d;
		int a1;
		int b1;
		// Sixteen intermediate values, one 4x4 block in row order; it is local, so concurrent
		// calls never share it.
		short[] tmp = new short[16];

		// Column i reads input[i], input[4+i], input[8+i] and input[12+i]. The first and third
		// form a1 and b1 as sum and difference, and the second and fourth are combined through
		// mulSin and mulCos into c and d.
		for (i = 0; i < 4; i++)
		{
			a1 = input[i] + input[8 + i];
			b1 = input[i] - input[8 + i];
			c = mulSin(input[4 + i]) - mulCos(input[12 + i]);
			d = mulCos(input[4 + i]) + mulSin(input[12 + i]);
			// Clearing comes after all four values of the column were read into a1, b1, c and d,
			// so it cannot disturb this column's arithmetic.
			input[i] = 0;
			input[4 + i] = 0;
			input[8 + i] = 0;
			input[12 + i] = 0;
			// Column i lands in row i of tmp, transposing the block for the second pass.
			tmp[(i * 4)] = (short)(a1 + d);
			tmp[(i * 4) + 1] = (short)(b1 + c);
			tmp[(i * 4) + 2] = (short)(b1 - c);
			tmp[(i * 4) + 3] = (short)(a1 - d);
		}

		// Output row i takes tmp[i], tmp[4+i], tmp[8+i] and tmp[12+i], that is element i of each
		// tmp row, with the same butterfly as pass one.
		for (i = 0; i < 4; i++)
		{
			a1 = tmp[i] + tmp[8 + i];
			b1 = tmp[i] - tmp[8 + i];
			c = mulSin(tmp[4 + i]) - mulCos(tmp[12 + i]);
			d = mulCos(tmp[4 + i]) + mulSin(tmp[12 + i]);
			// Adding 4 before >> 3 rounds the scaled value to nearest. The pixel is read unsigned
			// with & 0xff, the sum passes through ByteConverter.clampToByte, and the result is
			// written back in place.
			destination.set(destinationOffset, ByteConverter.clampToByte((destination.get(destinationOffset) & 0xff) + ((a1 + d + 4) >> 3)));
			destination.set(destinationOffset + 1, ByteConverter.clampToByte((destination.get(destinationOffset + 1) & 0xff) + ((b1 + c + 4) >> 3)));
			destination.set(destinationOffset + 2, ByteConverter.clampToByte((destination.get(destinationOffset + 2) & 0xff) + ((b1 - c + 4) >> 3)));
			destination.set(destinationOffset + 3, ByteConverter.clampToByte((destination.get(destinationOffset + 3) & 0xff) + ((a1 - d + 4) >> 3)));
			// Moves to the next pixel row; the store must hold four rows of four bytes from the
			// starting offset at this stride.
			destinationOffset += stride;
		}
	}

	/**
	 * Shortcut for a block where only the first coefficient counts: one scaled value is added to
	 * all sixteen pixels. Example: coeffs[0] = 20 gives (20 + 4) >> 3 = 3, and coeffs[0] = -20
	 * gives -16 >> 3 = -2 because the shift is arithmetic.
	 */
	static void addDcOnly(final ByteStore destination, int destinationOffset, short[] coeffs, int stride)
	{
		int i;
		final int dc = (coeffs[0] + 4) >> 3;
		// Only coeffs[0] is cleared; the other fifteen entries are neither read nor cleared here.
		coeffs[0] = 0;
		for (i = 0; i < 4; i++)
		{
			// dc is added to each pixel read unsigned, and ByteConverter.clampToByte bounds the
			// sum before it is stored; the other three lines handle the next three pixels of the
			// row.
			destination.set(destinationOffset, ByteConverter.clampToByte(dc + (destination.get(destinationOffset) & 0xff)));
			destination.set(destinationOffset + 1, ByteConverter.clampToByte(dc + (destination.get(destinationOffset + 1) & 0xff)));
			destination.set(destinationOffset + 2, ByteConverter.clampToByte(dc + (destination.get(destinationOffset + 2) & 0xff)));
			destination.set(destinationOffset + 3, ByteConverter.clampToByte(dc + (destination.get(destinationOffset + 3) & 0xff)));
			destinationOffset += stride;
		}
	}

	/**
	 * Applies DC-only adds to the four 4x4 quarters of an 8x8 block: input[0] at +0, input[1] at
	 * +4, input[2] at 4*stride and input[3] at 4*stride + 4. Only the first coefficient of each
	 * array is used and cleared.
	 */
	static void addResidual8x8(final ByteStore destination, int destinationOffset, short[][] input, int stride)
	{
		addDcOnly(destination, destinationOffset + (0 * stride) + 0, input[0], stride);
		addDcOnly(destination, destinationOffset + (0 * stride) + 4, input[1], stride);
		addDcOnly(destination, destinationOffset + (4 * stride) + 0, input[2], stride);
		addDcOnly(destination, destinationOffset + (4 * stride) + 4, input[3], stride);
	}

	/**
	 * Covers a strip 16 pixels wide and four rows high: input[0] to input[3] go to columns 0, 4, 8
	 * and 12 of the same rows, each through addDcOnly.
	 */
	static void addResidualRow16(final ByteStore destination, int destinationOffset, short[][] input, int stride)
	{
		addDcOnly(destination, destinationOffset + ((0 * stride) + 0), input[0], stride);
		addDcOnly(destination, destinationOffset + ((0 * stride) + 4), input[1], stride);
		addDcOnly(destination, destinationOffset + ((0 * stride) + 8), input[2], stride);
		addDcOnly(destination, destinationOffset + ((0 * stride) + 12), input[3], stride);
	}

	/// Returns ((value * 20091) >> 16) + value
	private static int mulCos(int value)
	{
		// Example: value 100 gives (2009100 >> 16) + 100 = 30 + 100 = 130. The shift floors, so
		// -100 gives -31 + -100 = -131.
		return ((((value * 20091) >> 16) + value));
	}

	/// Returns (value * 35468) >> 16
	private static int mulSin(int value)
	{
		// Example: value 100 gives 3546800 >> 16 = 54, and -100 gives -55 because the right shift
		// floors.
		return (((value * 35468) >> 16));
	}

	/**
	 * Four-tap form: weights filter[1] to filter[4], read as unsigned bytes, apply to the pixels
	 * at offset - step, offset, offset + step and offset + 2*step, with filter[1] and filter[4]
	 * subtracted. The sum plus tableOffset plus 64 is shifted right by 7 and used as an index into
	 * table, which must be in range. With step 1 it filters along a row; with a row stride it
	 * filters down a column.
	 */
	private static byte sixTapFilter(ByteStore data, int dataOffset, byte[] table, int tableOffset, byte[] filter, int step, int offset)
	{
		return (table[(tableOffset + ((filter[2] & 0xFF) * (data.get(dataOffset + offset) & 0xFF)) - ((filter[1] & 0xFF) * (data.get(dataOffset + offset - step) & 0xFF)) + ((filter[3] & 0xFF) * (data.get(dataOffset + offset + step) & 0xFF)) - ((filter[4] & 0xFF) * (data.get(dataOffset + offset + (2 * step)) & 0xFF)) + 64) >> 7]);
	}

	/**
	 * Six-tap form: it adds filter[0] on the pixel at offset - 2*step and filter[5] on offset +
	 * 3*step. It therefore reads two pixels before and three after the centre, instead of one
	 * before and two after. filter[1] and filter[4] are still subtracted and the rest added.
	 */
	private static byte sixTapFilterWide(ByteStore data, int dataOffset, byte[] table, int tableOffset, byte[] filter, int step, int offset)
	{
		return (table[(tableOffset + ((filter[2] & 0xFF) * (data.get(dataOffset + offset) & 0xFF)) - ((filter[1] & 0xFF) * (data.get(dataOffset + offset - step) & 0xFF)) + ((filter[0] & 0xFF) * (data.get(dataOffset + offset - (2 * step)) & 0xFF)) + ((filter[3] & 0xFF) * (data.get(dataOffset + offset + step) & 0xFF)) - ((filter[4] & 0xFF) * (data.get(dataOffset + offset + (2 * step)) & 0xFF)) + ((filter[5] & 0xFF) * (data.get(dataOffset + offset + (3 * step)) & 0xFF)) + 64) >> 7]);
	}

	/**
	 * Picks the four-tap filter for type 4; every other type, 6 included, takes the six-tap
	 * filter.
	 */
	private static byte sixTapFilterByType(int type, ByteStore data, int dataOffset, byte[] table, int tableOffset, byte[] filter, int step, int offset)
	{
		switch (type)
		{
			case 4:
			{
				// The index base is fixed at 1024 here. Example: a weighted sum of 12800 gives
				// (1024 + 12800 + 64) >> 7 = 13888 >> 7 = 108.
				return sixTapFilter(data, dataOffset, table, 1024, filter, step, offset);
			}
			case 6:
			{
				return sixTapFilterWide(data, dataOffset, table, 1024, filter, step, offset);
			}
			default:
			{
				return sixTapFilterWide(data, dataOffset, table, 1024, filter, step, offset);
			}
		}
	}


	/// <summary>
	/// Horizontal bilinear prediction for a block 16 pixels wide
	/// </summary>
	private static void predictBilinear16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		// Like the 4- and 8-wide forms below, each row reads one pixel past the right edge of the
		// block, per bilinearRows.
		bilinearRows(16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	/// <summary>
	/// Horizontal bilinear prediction for a block 4 pixels wide
	/// </summary>
	private static void predictBilinear4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		bilinearRows(4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	/// <summary>
	/// Horizontal bilinear prediction for a block 8 pixels wide
	/// </summary>
	private static void predictBilinear8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		bilinearRows(8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	/// <summary>
	/// Two-pass filtered prediction through an intermediate buffer
	/// </summary>
	private void predictTwoPass(int firstPredictIndex, int secondPredictIndex, int blockSize, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int horizontalIndex, int verticalOffset, int verticalIndex)
	{

		// The first pass filters horizontally with step 1, from top into tmp, starting a few rows
		// above the block. The second pass filters vertically with step blockSize, from tmp into
		// destination, one output row per row of horizontalIndex. blockSize is the width in
		// pixels.
		final int intS = blockSize;
		// table and filterTaps are shared lookup arrays that this method only reads.
		byte[] table = LookupTables.filterTable;
		// The first pass uses the taps of verticalOffset and the second those of verticalIndex,
		// so both must be at least 1.
		byte[] filter = LookupTables.filterTaps[verticalOffset - 1];
		// Example: firstPass 3 and secondPass 5 select filterTaps[2] for the horizontal pass and
		// filterTaps[4] for the vertical one.
		byte[] secondFilter = LookupTables.filterTaps[verticalIndex - 1];

		// First pass (horizontal):

		ByteStore tmp = bufferFactory.allocate((intS * 2 + (secondPredictIndex - 1)) * intS);
		ByteStore tmpTmp = tmp;

		int tmpOff = 0;
		// Starts two rows above the block, less Base64Encoder.toInt(secondPredictIndex == 4),
		// because the vertical taps reach rows before the first output row.
		int offset = topOffset - (2 - Base64Encoder.toInt(secondPredictIndex == 4)) * leftStride;

		// The extra secondPredictIndex - 1 rows cover the lead-in above the block plus the rows
		// below it that the vertical taps read. The four-tap filter reaches one row before and two
		// after; the six-tap filter reaches two before and three after.
		for (int row = 0; row < (horizontalIndex + secondPredictIndex - 1); row++)
		{
			for (int col = 0; col < intS; col++)
			{
				// Each pixel is filtered along its row with step 1, so top must also hold pixels
				// left and right of the block: up to two before and three after with a six-tap
				// first pass.
				tmpTmp.set(tmpOff + col, sixTapFilterByType(firstPredictIndex, top, offset, table, 1024, filter, 1, col));
			}

			// tmp rows are packed exactly intS bytes apart, while the source row in top advances
			// by leftStride.
			tmpOff += intS;
			offset += leftStride;
		}

		// Second pass: the intermediate data is advanced by one or two rows.
		// The second pass reads tmp from the block's first row, so its taps can reach the lead-in
		// rows above.
		tmpOff = (2 - Base64Encoder.toInt(secondPredictIndex == 4)) * intS;
		for (int row = 0; row < horizontalIndex; row++)
		{
			// Step intS moves one row within tmp, so sixTapFilterByType filters down each column
			// of the horizontally filtered rows.
			for (int col = 0; col < intS; col++)
			{
				// Inside tmp the taps reach up to 2 rows before and 3 rows after each
				// row.
				destination.set(destinationOffset + col, sixTapFilterByType(secondPredictIndex, tmp, tmpOff, table, 1024, secondFilter, intS, col));
			}

			// Only destination uses the caller's stride; tmp advances by one packed row.
			destinationOffset += stride;
			tmpOff += intS;
		}
		
	}

	/**
	 * Each chroma delegate forwards to a static routine, so these entries never use bufferFactory.
	 */
	private void initChromaPredictors()
	{
		// 16-wide plain copy, reached at [0][0][0] when neither direction is filtered.
		final BlockPredictor p0a = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				copyBlock16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p0b = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictBilinear16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p0c = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				weightedBlend16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p0d = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				bilinear2D16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p1a = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				copyBlock8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p1b = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictBilinear8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p1c = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				weightedBlend8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p1d = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				bilinear2D8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p2a = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				copyBlock4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p2b = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictBilinear4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p2c = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				weightedBlend4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		final BlockPredictor p2d = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				bilinear2D4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		// Rows 1 and 2 of each width hold the same entries, as do columns 1 and 2, so a selector
		// of 2 behaves exactly like 1.
		chromaPredictors = new BlockPredictor[3][][];
		chromaPredictors[0] = new BlockPredictor[3][];
		// No vertical blend: copy at column 0, horizontal bilinear at columns 1 and 2.
		chromaPredictors[0][0] = new BlockPredictor[] { p0a, p0b, p0b };
		// With vertical blend: weightedBlend16 alone at column 0, and the two-dimensional bilinear
		// at columns 1 and 2.
		chromaPredictors[0][1] = new BlockPredictor[] { p0c, p0d, p0d };
		chromaPredictors[0][2] = new BlockPredictor[] { p0c, p0d, p0d };
		chromaPredictors[1] = new BlockPredictor[3][];
		chromaPredictors[1][0] = new BlockPredictor[] { p1a, p1b, p1b };
		chromaPredictors[1][1] = new BlockPredictor[] { p1c, p1d, p1d };
		chromaPredictors[1][2] = new BlockPredictor[] { p1c, p1d, p1d };
		chromaPredictors[2] = new BlockPredictor[3][];
		chromaPredictors[2][0] = new BlockPredictor[] { p2a, p2b, p2b };
		chromaPredictors[2][1] = new BlockPredictor[] { p2c, p2d, p2d };
		chromaPredictors[2][2] = new BlockPredictor[] { p2c, p2d, p2d };
	}

	/**
	 * Built like the chroma table, but each vertical or horizontal index picks between four-tap
	 * (1) and six-tap (2) filters. The entries that filter both ways call instance methods,
	 * because predictTwoPass allocates through bufferFactory.
	 */
	private void initLumaPredictors()
	{
		BlockPredictor p0a = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				copyBlock16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p0b = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p0c = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p0d = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				filterRowsType4Size16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p0e = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size4Stride16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p0f = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size4Stride16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p0g = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				filterRowsType6Size16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};		
		
		BlockPredictor p0i = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size6Stride16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};
		
		BlockPredictor p0l = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size6Stride16(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1a = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				copyBlock8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1b = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1c = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1d = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				filterRowsType4Size8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};
		
		BlockPredictor p1e = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size4Stride8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1f = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
					predictFilterType6Size4Stride8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1g = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				filterRowsType6Size8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p1i = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size6Stride8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};
		
		BlockPredictor p1l = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size6Stride8(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};
		
		BlockPredictor p2a = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				copyBlock4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2b = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2c = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2d = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				filterRowsType4Size4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2e = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size4Stride4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2f = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size4Stride4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2g = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				filterRowsType6Size4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		BlockPredictor p2i = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType4Size6Stride4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};
		
		BlockPredictor p2l = new BlockPredictor()
		{
			@Override
			public void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
			{
				predictFilterType6Size6Stride4(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
			}
		};

		// Entry [w][v][h] works as follows. With v = 0 and h = 0 it copies. With v = 0 it filters
		// only horizontally, and with h = 0 only vertically. When both are non-zero it runs
		// predictTwoPass, with the horizontal type taken from h and the vertical type from v.
		lumaPredictors = new BlockPredictor[3][][];
		lumaPredictors[0] = new BlockPredictor[3][];
		// Example: [0][0][2] is p0c, a six-tap horizontal filter over 16-wide rows, with taps from
		// firstPass.
		lumaPredictors[0][0] = new BlockPredictor[] { p0a, p0b, p0c };
		// [0][1][2] is p0f, which runs predictTwoPass(6, 4, 16): six-tap horizontal first, then
		// four-tap vertical.
		lumaPredictors[0][1] = new BlockPredictor[] { p0d, p0e, p0f };
		// [0][2][1] is p0i, predictTwoPass(4, 6, 16): four-tap horizontal first, then six-tap
		// vertical.
		lumaPredictors[0][2] = new BlockPredictor[] { p0g, p0i, p0l };
		lumaPredictors[1] = new BlockPredictor[3][];
		lumaPredictors[1][0] = new BlockPredictor[] { p1a, p1b, p1c };
		lumaPredictors[1][1] = new BlockPredictor[] { p1d, p1e, p1f };
		lumaPredictors[1][2] = new BlockPredictor[] { p1g, p1i, p1l };
		lumaPredictors[2] = new BlockPredictor[3][];
		lumaPredictors[2][0] = new BlockPredictor[] { p2a, p2b, p2c };
		lumaPredictors[2][1] = new BlockPredictor[] { p2d, p2e, p2f };
		lumaPredictors[2][2] = new BlockPredictor[] { p2g, p2i, p2l };
	}

	/// <summary>
	/// Horizontal 4-tap filtered prediction, 16 pixels wide
	/// </summary>
	private static void predictFilterType4Size16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondPredictIndex)
	{
		// Taps come from firstPredictIndex, the delegate's firstPass, and the argument named
		// sizeLog2 becomes sixTapRows' row count.
		sixTapRows(4, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondPredictIndex);
	}

	/// <summary>
	/// Horizontal 4-tap filtered prediction, 4 pixels wide
	/// </summary>
	private static void predictFilterType4Size4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondPredictIndex)
	{
		sixTapRows(4, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondPredictIndex);
	}

	/// <summary>
	/// Horizontal 4-tap filtered prediction, 8 pixels wide
	/// </summary>
	private static void predictFilterType4Size8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondPredictIndex)
	{
		sixTapRows(4, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondPredictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 4-tap then 4-tap filter, 16 pixels wide
	/// </summary>
	private void predictFilterType4Size4Stride16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex0, int secondIndex)
	{
		// The delegate's firstPass and secondPass arrive as firstPredictIndex0 and secondIndex and
		// select the horizontal and vertical taps; sizeLog2 becomes the row count.
		predictTwoPass(4, 4, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex0, secondIndex);
	}

	/// <summary>
	/// Two-pass prediction, 4-tap then 4-tap filter, 4 pixels wide
	/// </summary>
	private void predictFilterType4Size4Stride4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex0, int secondIndex)
	{
		predictTwoPass(4, 4, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex0, secondIndex);
	}

	/// <summary>
	/// Two-pass prediction, 4-tap then 4-tap filter, 8 pixels wide
	/// </summary>
	private void predictFilterType4Size4Stride8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondIndex)
	{
		predictTwoPass(4, 4, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondIndex);
	}

	/// <summary>
	/// Two-pass prediction, 4-tap then 6-tap filter, 16 pixels wide
	/// </summary>
	private void predictFilterType4Size6Stride16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		// The parameter names differ, but the order matches: secondPredictIndex carries the
		// delegate's firstPass (horizontal taps), and predictIndex its secondPass (vertical taps).
		predictTwoPass(4, 6, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 4-tap then 6-tap filter, 4 pixels wide
	/// </summary>
	private void predictFilterType4Size6Stride4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(4, 6, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 4-tap then 6-tap filter, 8 pixels wide
	/// </summary>
	private void predictFilterType4Size6Stride8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(4, 6, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Horizontal 6-tap filtered prediction, 16 pixels wide
	/// </summary>
	private static void predictFilterType6Size16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondPredictIndex)
	{
		sixTapRows(6, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondPredictIndex);
	}

	/// <summary>
	/// Horizontal 6-tap filtered prediction, 4 pixels wide
	/// </summary>
	private static void predictFilterType6Size4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondPredictIndex)
	{
		sixTapRows(6, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondPredictIndex);
	}

	/// <summary>
	/// Horizontal 6-tap filtered prediction, 8 pixels wide
	/// </summary>
	private static void predictFilterType6Size8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPredictIndex, int secondPredictIndex)
	{
		sixTapRows(6, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPredictIndex, secondPredictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 6-tap then 4-tap filter, 16 pixels wide
	/// </summary>
	private void predictFilterType6Size4Stride16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(6, 4, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 6-tap then 4-tap filter, 4 pixels wide
	/// </summary>
	private void predictFilterType6Size4Stride4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(6, 4, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 6-tap then 4-tap filter, 8 pixels wide
	/// </summary>
	private void predictFilterType6Size4Stride8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(6, 4, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 6-tap then 6-tap filter, 16 pixels wide
	/// </summary>
	private void predictFilterType6Size6Stride16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(6, 6, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 6-tap then 6-tap filter, 4 pixels wide
	/// </summary>
	private void predictFilterType6Size6Stride4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(6, 6, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Two-pass prediction, 6-tap then 6-tap filter, 8 pixels wide
	/// </summary>
	private void predictFilterType6Size6Stride8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		predictTwoPass(6, 6, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Vertical 4-tap filtered prediction, 16 pixels wide
	/// </summary>
	private static void filterRowsType4Size16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		// predictIndex, the delegate's secondPass, picks the vertical taps in sixTapVerticalRows.
		sixTapVerticalRows(4, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Vertical 4-tap filtered prediction, 4 pixels wide
	/// </summary>
	private static void filterRowsType4Size4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		sixTapVerticalRows(4, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Vertical 4-tap filtered prediction, 8 pixels wide
	/// </summary>
	private static void filterRowsType4Size8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		sixTapVerticalRows(4, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Vertical 6-tap filtered prediction, 16 pixels wide
	/// </summary>
	private static void filterRowsType6Size16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		sixTapVerticalRows(6, 16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Vertical 6-tap filtered prediction, 4 pixels wide
	/// </summary>
	private static void filterRowsType6Size4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		sixTapVerticalRows(6, 4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/// <summary>
	/// Vertical 6-tap filtered prediction, 8 pixels wide
	/// </summary>
	private static void filterRowsType6Size8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int secondPredictIndex, int predictIndex)
	{
		sixTapVerticalRows(6, 8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, secondPredictIndex, predictIndex);
	}

	/**
	 * Copies height rows of sizeLog2 bytes each from top into destination. Here sizeLog2 is the
	 * width and height is the row count.
	 */
	private static void copyRows(int sizeLog2, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int height, int first, int second)
	{
		for (int row = 0; row < height; row++)
		{
			// Source and destination may be different stores; each side advances by its own row
			// step below.
			ByteBuffer2.copy(top, topOffset, destination, destinationOffset, sizeLog2);
			destinationOffset += stride;
			topOffset += leftStride;
		}		
	}

	/**
	 * The wrapper's argument named sizeLog2 becomes copyRows' height, and 16 becomes the width.
	 */
	private static void copyBlock16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		copyRows(16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	private static void copyBlock4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		copyRows(4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	private static void copyBlock8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		copyRows(8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	/**
	 * Rows are read from topOffset to one row past the last output row, since each output row also
	 * uses the row below. Example: secondPass 2 on 100 above and 120 below gives (6*100 + 2*120 +
	 * 4) >> 3 = 844 >> 3 = 105.
	 */
	private static void weightedBlendRows(int width, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		// Blends each reference pixel with the one a row below, weighted by secondPass / 8
		for (int row = 0; row < sizeLog2; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// secondPass 0 reproduces the upper pixel ((8*p + 4) >> 3 = p) and 8 gives the
				// lower one. For secondPass between 0 and 8 the result stays in 0..255, so the
				// byte cast needs no clamp.
				destination.set(destinationOffset + col, (byte)(((8 - secondPass) *(top.get(topOffset + col) &0xFF) + secondPass *(top.get(topOffset + col + leftStride)&0xFF) + 4) >> 3));
			}

			destinationOffset += stride;
			topOffset += leftStride;
		}
	}

	private static void weightedBlend16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		weightedBlendRows(16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	private static void weightedBlend4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		weightedBlendRows(4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	private static void weightedBlend8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		weightedBlendRows(8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	/**
	 * Horizontal counterpart of weightedBlendRows: each output pixel mixes a top pixel and its
	 * right neighbour with weights 8 - firstPass and firstPass, so every row reads width + 1
	 * pixels. Example: firstPass 3 on 100 and 108 gives (5*100 + 3*108 + 4) >> 3 = 828 >> 3 = 103.
	 */
	private static void bilinearRows(int width, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		int firstInverse = 8 - firstPass;
		for (int row = 0; row < sizeLog2; row++)
		{
			for (int col = 0; col < width; col++)
			{
				destination.set(destinationOffset + col, (byte)((firstInverse * (top.get(topOffset + col) & 0xFF) + firstPass * (top.get(topOffset + col + 1) & 0xFF) + 4) >> 3));
			}

			destinationOffset += stride;
			topOffset += leftStride;
		}
		
	}

	private static void bilinear2D16(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		bilinear2DRows(16, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	private static void bilinear2D4(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		bilinear2DRows(4, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	private static void bilinear2D8(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		bilinear2DRows(8, destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
	}

	/**
	 * Horizontal then vertical bilinear. Pass one writes sizeLog2 + 1 horizontally blended rows
	 * into store, and pass two mixes each row with the next one using secondPass. The extra row
	 * feeds the last output row, so top must supply sizeLog2 + 1 rows of width + 1 pixels.
	 */
	private static void bilinear2DRows(int width, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass)
	{
		int firstPassInverse = 8 - firstPass;
		int secondPassInverse = 8 - secondPass;
		// Holds 2*width + 1 rows, enough while sizeLog2 is at most 2*width. For example, width 8
		// gives 136 bytes, which is 17 rows. It is allocated with new on each call, not taken from
		// bufferFactory.
		byte[] store = new byte[(2 * width + 1) * width];
		byte[] tmp = store;
		int tmpOffset = 0;
		for (int row = 0; row < sizeLog2 + 1; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// Same weighting as bilinearRows, but the rounded value goes into packed temp rows
				// width bytes apart.
				tmp[tmpOffset + col] = (byte)((firstPassInverse * (top.get(topOffset + col) & 0xFF) + firstPass * (top.get(topOffset + col + 1) & 0xFF) + 4) >> 3);
			}

			tmpOffset += width;
			topOffset += leftStride;
		}

		// Resets to the start so pass two begins at the first blended row.
		tmp = store;
		tmpOffset = 0;
		for (int row = 0; row < sizeLog2; row++)
		{
			for (int col = 0; col < width; col++)
			{
				// tmp row r and row r + 1 lie width bytes apart. Example: secondPass 4 on 96 and
				// 104 gives (4*96 + 4*104 + 4) >> 3 = 804 >> 3 = 100.
				destination.set(destinationOffset + col, (byte)((secondPassInverse * (tmp[tmpOffset + col] & 0xFF) + secondPass * (tmp[tmpOffset + col + width] & 0xFF) + 4) >> 3));
			}

			destinationOffset += stride;
			tmpOffset += width;
		}
		
	}

	/**
	 * Horizontal filter with step 1. The argument named sizeLog2 is the width, and sizeLog22 is
	 * the row count. secondPredictIndex selects the taps and must be at least 1.
	 */
	private static void sixTapRows(int type, int sizeLog2, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog22, int secondPredictIndex, int predictIndex)
	{
		// Example: the delegate's firstPass 2 selects filterTaps[1]. A value of 0 would index -1
		// and throw ArrayIndexOutOfBoundsException.
		byte[] filter = LookupTables.filterTaps[secondPredictIndex - 1];
		byte[] table = LookupTables.filterTable;
		for (int row = 0; row < sizeLog22; row++)
		{
			for (int col = 0; col < sizeLog2; col++)
			{
				// The type test runs for every pixel, though type never changes inside the loop.
				// Type 4 reads from one pixel before to two after each column; type 6 reads from
				// two before to three after.
				switch (type)
				{
					case 4:
					{
						destination.set(destinationOffset + col, sixTapFilter(top, topOffset, table, 1024, filter, 1, col));
						break;
					}
					case 6:
					{
						destination.set(destinationOffset + col, sixTapFilterWide(top, topOffset, table, 1024, filter, 1, col));
						break;
					}
					// Types other than 4 and 6 leave destination unwritten, whereas
					// sixTapFilterByType sends them to the six-tap filter.
					default:
					{
						break;
					}
				}
			}
			
			destinationOffset += stride;
			topOffset += leftStride;
		}
		
	}

	/**
	 * Vertical filter: leftStride is passed as the tap step, so each output pixel combines
	 * same-column pixels from rows above and below. top must hold one row before and two after the
	 * block for type 4, and two before and three after for type 6.
	 */
	private static void sixTapVerticalRows(int type, int sizeLog2, ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog22, int secondPredictIndex, int predictIndex)
	{
		// Taps come from predictIndex, the delegate's secondPass; as in sixTapRows, sizeLog2 is
		// the width and sizeLog22 the row count.
		byte[] filter = LookupTables.filterTaps[predictIndex - 1];
		byte[] table = LookupTables.filterTable;
		for (int row = 0; row < sizeLog22; row++)
		{
			for (int col = 0; col < sizeLog2; col++)
			{
				// Unlike sixTapRows, the type goes through sixTapFilterByType, so any type other
				// than 4 runs the six-tap form.
				destination.set(destinationOffset + col, sixTapFilterByType(type, top, topOffset, table, 1024, filter, leftStride, col));
			}

			destinationOffset += stride;
			topOffset += leftStride;
		}
		
	}

	/// Delegate that predicts a block from reference pixels
	abstract static class BlockPredictor extends MulticastDelegate
	{
		/**
		 * Implementations write sizeLog2 rows of a fixed width at destinationOffset; firstPass and
		 * secondPass carry the horizontal and vertical weights or tap selectors.
		 */
		public abstract void invoke(ByteStore destination, int destinationOffset, int stride, ByteStore top, int topOffset, int leftStride, int sizeLog2, int firstPass, int secondPass);

		/**
		 * Wraps invoke in an AsyncAction that is handed to AsyncHelper.begin along with callback
		 * and object. The arguments are captured as final parameters, so the later run sees
		 * exactly the values given here.
		 */
		public final IAsyncResult beginInvoke(final ByteStore destination, final int destinationOffset, final int stride, final ByteStore top, final int topOffset, final int leftStride, final int sizeLog2, final int firstPass, final int secondPass, AsyncCallback callback, Object object)
		{
			return AsyncHelper.begin(new AsyncAction<IAsyncResult>(this, callback, object)
			{	
				@Override
				public void run()
				{
					// BlockPredictor.this names the delegate itself, not the anonymous action.
					BlockPredictor.this.invoke(destination, destinationOffset, stride, top, topOffset, leftStride, sizeLog2, firstPass, secondPass);
				}
			});
		}

		/**
		 * Pairs with beginInvoke by passing this delegate and the result to AsyncHelper.end.
		 */
		public final void endInvoke(IAsyncResult asyncResult)
		{
			AsyncHelper.end(this, asyncResult);
		}
	}
}
