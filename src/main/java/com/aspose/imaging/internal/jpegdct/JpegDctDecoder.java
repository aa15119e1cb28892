/*
 * Turns blocks of image samples into quantized DCT coefficients for the JPEG scan described by a
 * ScanState. readCoefficients must run first: it fills quantTables with each referenced
 * quantization table scaled by eight. It also fills components with one table copy per sampled
 * block, in component order. dequantize then walks the coefficient blocks in that same order and
 * level-shifts each block by the sample bit depth. It runs the forward DCT in inverseDct, divides
 * each coefficient by the scaled table entry with rounding to nearest, and writes the results back
 * into the caller's arrays.
 */
package com.aspose.imaging.internal.jpegdct;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.QuantizationTable;
import com.aspose.imaging.internal.jpeg.ScanState;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg.common.IntMath;

/**
 * Contains JPEG forward DCT and quantization methods.
 */
public class JpegDctDecoder 
{
	public static final int CONST_BITS = 13;
	public static final int FIX_2446 = 2446;
	public static final int FIX_3196 = 3196;
	public static final int FIX_4433 = 4433;
	public static final int FIX_6270 = 6270;
	public static final int FIX_7373 = 7373;
	public static final int FIX_9633 = 9633;
	public static final int FIX_12299 = 12299;
	public static final int FIX_15137 = 15137;
	public static final int FIX_16069 = 16069;
	public static final int FIX_16819 = 16819;
	public static final int FIX_20995 = 20995;
	public static final int FIX_25172 = 25172;
	public static final int PASS1_BITS = 2;
	private final ScanState frame;
	/**
	 * Indexed by quantization table index; a slot stays null until some component refers to that
	 * table.
	 */
	private final int[][] quantTables = new int[4][];
	/**
	 * One entry per block, filled by readCoefficients; dequantize reads getId() of entry n to
	 * choose the table for coefficient block n.
	 */
	private final QuantizationTable[] components = (QuantizationTable[]) ArrayFactory.toTypedArray(ArrayFactory.createArray(ValueConverter.getTypeInfo(QuantizationTable.class), 10));
	/**
	 * Set true at the end of readCoefficients.
	 */
	private boolean initialized = false;

	public JpegDctDecoder(ScanState frame) 
	{
		this.frame = frame;
	}

	public boolean getInitialized() 
	{
		return initialized;
	}

	public void setInitialized(boolean value) 
	{
		initialized = value;
	}

	/**
	 * Prepares the scaled quantization tables and the per-block table copies.
	 */
	public void readCoefficients() {
		int index = 0;
		for (FrameComponent comp : frame.getFrame().getComponents()) {
			// Scale the quantization table once per table index
			byte tableIndex = comp.getQuantTableIndex();
			QuantizationTable table = (QuantizationTable) frame.getRowBuffer().get(tableIndex);
			if (quantTables[tableIndex & 0xFF] == null) {
				quantTables[tableIndex & 0xFF] = new int[64];
				for (int i = 0; i < 64; i++) {
					// Multiplying by 8 offsets the DCT output scale: a block of all 1s comes out
					// with DC 64, eight times its orthonormal value of 8, so dividing by 8q
					// matches dividing the orthonormal coefficient by q.
					quantTables[tableIndex & 0xFF][i] = table.getValues()[i] << 3;
				}
			}

			// Writes one table copy per block of the component, the product of its two sampling
			// factors; a 2×2 component takes four consecutive slots out of the ten the array
			// holds.
			for (int v = 0; v < (comp.getHorizontalSampling() & 0xFF); v++) {
				for (int h = 0; h < (comp.getVerticalSampling() & 0xFF); h++) {
					table.copyTo(components[index]);
					index++;
				}
			}
		}

		initialized = true;
	}

	/**
	 * Transforms sample blocks with the DCT and quantizes the coefficients in place.
	 *
	 * @param coefficients Source sample blocks.
	 * @return Quantized coefficients.
	 */
	public short[][] dequantize(short[][] coefficients) 
	{
		// Without Huffman settings the samples are treated as 8-bit.
		byte bitCount = 8;
		if (frame.getHuffman() != null) {
			bitCount = frame.getHuffman().getBitsPerChannel();
		}

		int[][] quant = quantTables;
		for (int index = 0; index < coefficients.length; index++) {
			// Each block is overwritten in place, and the same outer array is returned.
			short[] block = coefficients[index];
			int[] iblock = new int[64];
			if ((bitCount & 0xFF) == 8) {
				// Level shift the samples around zero
				for (int i = 0; i < 64; i++) {
					// Centres 8-bit samples on zero: 200 becomes 72 and 0 becomes -128.
					iblock[i] = (byte) (block[i] - 0x80);
				}
			}
			else if ((bitCount & 0xFF) == 12) {
				for (int i = 0; i < 64; i++) {
					// 12-bit samples are centred by 2048, mapping 0..4095 to -2048..2047.
					iblock[i] = ((short) (block[i] - 0x800));
				}
			}
			else {
				throw new NotSupportedException("Jpeg DCT supports only 8 or 12-bit per sample.");
			}

			// Relies on readCoefficients having filled the slot for this block position.
			int tableIndex = components[index].getId() & 0xFF;

			iblock = inverseDct(iblock);

			int[] qblock = quant[tableIndex];

			for (int i = 0; i < 64; i++) {
				int quantization = qblock[i];
				int value = iblock[i];

				// Rounds the magnitude to nearest and restores the sign, so results are symmetric
				// about zero. With q=16: 23 gives (23+8)/16 = 1, -23 gives -1, and 5 gives 0
				// because 13 < 16.
				if (value < 0) {
					value = -value + (quantization >> 1);
					value = (value >= quantization) ? value / quantization : 0;
					value = -value;
				}
				else {
					value = value + (quantization >> 1);
					value = (value >= quantization) ? value / quantization : 0;
				}

				block[i] = (short) value;
			}
		}

		return coefficients;
	}

	/**
	 * Makes a forward discrete cosine transform in place.
	 *
	 * @param block Input block.
	 * @return Transformed block.
	 */
	private static int[] inverseDct(int[] block) {
		// The input array is overwritten: rows are transformed first, then columns are transformed
		// on the row results.
		int base = 0;
		int offset = 0;

		// DCT on rows
		for (int i = 7; i >= 0; i--, base += 8) {
			// Even part
			int tmp0 = block[base + 0] + block[base + 7];
			int tmp7 = block[base + 0] - block[base + 7];
			int tmp1 = block[base + 1] + block[base + 6];
			int tmp6 = block[base + 1] - block[base + 6];
			int tmp2 = block[base + 2] + block[base + 5];
			int tmp5 = block[base + 2] - block[base + 5];
			int tmp3 = block[base + 3] + block[base + 4];
			int tmp4 = block[base + 3] - block[base + 4];

			int tmp10 = tmp0 + tmp3;
			int tmp13 = tmp0 - tmp3;
			int tmp11 = tmp1 + tmp2;
			int tmp12 = tmp1 - tmp2;

			// Row outputs keep a scale of 4 (a shift of 2, as in PASS1_BITS); the rotated terms
			// below are reduced by 13-2 bits so they end at the same scale after their 13-bit
			// constant factors.
			block[base + 0] = (tmp10 + tmp11) << 2;
			block[base + 4] = (tmp10 - tmp11) << 2;

			int zc1 = (tmp12 + tmp13) * FIX_4433;
			block[base + 2] = IntMath.shiftRound(zc1 + tmp13 * FIX_6270, 13 - 2);
			block[base + 6] = IntMath.shiftRound(zc1 - tmp12 * FIX_15137, 13 - 2);

			// Odd part

			tmp10 = tmp4 + tmp7;
			tmp11 = tmp5 + tmp6;
			tmp12 = tmp4 + tmp6;
			tmp13 = tmp5 + tmp7;

			// zc5 is shared between both output pairs through zb1 and zb2, so each odd output adds
			// one direct product, one of zc14/zc15, and zb1 or zb2.
			int zc5 = FIX_9633 * (tmp12 + tmp13);
			int zc10 = tmp4 * FIX_2446;
			int zc11 = tmp5 * FIX_16819;
			int zc12 = tmp6 * FIX_25172;
			int zc13 = tmp7 * FIX_12299;
			int zc14 = tmp10 * (-FIX_7373);
			int zc15 = tmp11 * (-FIX_20995);
			int zc16 = tmp12 * (-FIX_16069);
			int zc17 = tmp13 * (-FIX_3196);

			int zb1 = zc16 + zc5;
			int zb2 = zc17 + zc5;

			block[base + 7] = IntMath.shiftRound(zc10 + zc14 + zb1, 13 - 2);
			block[base + 5] = IntMath.shiftRound(zc11 + zc15 + zb2, 13 - 2);
			block[base + 3] = IntMath.shiftRound(zc12 + zc15 + zb1, 13 - 2);
			block[base + 1] = IntMath.shiftRound(zc13 + zc14 + zb2, 13 - 2);
		}

		// DCT on columns
		for (int i = 7; i >= 0; i--, offset++) {
			// Even part
			int tmp0 = block[offset + 8 * 0] + block[offset + 8 * 7];
			int tmp7 = block[offset + 8 * 0] - block[offset + 8 * 7];
			int tmp1 = block[offset + 8 * 1] + block[offset + 8 * 6];
			int tmp6 = block[offset + 8 * 1] - block[offset + 8 * 6];
			int tmp2 = block[offset + 8 * 2] + block[offset + 8 * 5];
			int tmp5 = block[offset + 8 * 2] - block[offset + 8 * 5];
			int tmp3 = block[offset + 8 * 3] + block[offset + 8 * 4];
			int tmp4 = block[offset + 8 * 3] - block[offset + 8 * 4];

			int tmp10 = tmp0 + tmp3;
			int tmp13 = tmp0 - tmp3;
			int tmp11 = tmp1 + tmp2;
			int tmp12 = tmp1 - tmp2;

			// The shift of 2 removes the row-pass scale of 4: with all samples 1, the row pass
			// leaves 32 in every row's first entry, so this sum is 256, and 256 reduced by 2 bits
			// is 64.
			block[offset + 8 * 0] = IntMath.shiftRound(tmp10 + tmp11, 2);
			block[offset + 8 * 4] = IntMath.shiftRound(tmp10 - tmp11, 2);

			int zc1 = (tmp12 + tmp13) * FIX_4433;
			// The 13+2 shift removes both the constant scaling and the row-pass scale.
			block[offset + 8 * 2] = IntMath.shiftRound(zc1 + tmp13 * FIX_6270, 13 + 2);
			block[offset + 8 * 6] = IntMath.shiftRound(zc1 - tmp12 * FIX_15137, 13 + 2);

			// Odd part

			tmp10 = tmp4 + tmp7;
			tmp11 = tmp5 + tmp6;
			tmp12 = tmp4 + tmp6;
			tmp13 = tmp5 + tmp7;

			int zc5 = FIX_9633 * (tmp12 + tmp13);
			int zc10 = tmp4 * FIX_2446;
			int zc11 = tmp5 * FIX_16819;
			int zc12 = tmp6 * FIX_25172;
			int zc13 = tmp7 * FIX_12299;
			int zc14 = tmp10 * (-FIX_7373);
			int zc15 = tmp11 * (-FIX_20995);
			int zc16 = tmp12 * (-FIX_16069);
			int zc17 = tmp13 * (-FIX_3196);

			int zb1 = zc16 + zc5;
			int zb2 = zc17 + zc5;

			block[offset + 8 * 7] = IntMath.shiftRound(zc10 + zc14 + zb1, 13 + 2);
			block[offset + 8 * 5] = IntMath.shiftRound(zc11 + zc15 + zb2, 13 + 2);
			block[offset + 8 * 3] = IntMath.shiftRound(zc12 + zc15 + zb1, 13 + 2);
			block[offset + 8 * 1] = IntMath.shiftRound(zc13 + zc14 + zb2, 13 + 2);
		}

		return block;
	}
}
