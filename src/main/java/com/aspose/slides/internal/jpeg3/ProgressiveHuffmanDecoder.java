/*
 * Decodes the four kinds of progressive JPEG scan: first DC pass, first AC pass, DC refinement and
 * AC refinement. initialize must run at the start of each scan. It sizes per-component storage,
 * records getApproxLow in state's coefficient table for the scan's band, clears DC predictions,
 * picks scanMode and loads the DC or AC tables. decodeScan then sends each call to the matching
 * method, which also counts down to the next restart marker. AC scans fill block[0] and DC scans
 * fill one block per scan component; -1 means a symbol failed to decode.
 */
package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.jpeg.ZigZagOrder;

public class ProgressiveHuffmanDecoder extends HuffmanDecoderBase
{
	/**
	 * Starts state with 10 component rows of 64 entries set to -1. initialize grows this table
	 * when a scan uses a higher component index.
	 */
	public ProgressiveHuffmanDecoder(JpegDecodeState state)
	{
		super(state);

		int[][] cofficients = new int[10][];
		for (int i = 0; i < cofficients.length; i++)
		{
			int[] component = new int[64];
			for (int j = 0; j < component.length; j++)
			{
				component[j] = -1;
			}
			cofficients[i] = component;
		}
		state.setCoefficients(cofficients);
	}

	private final HuffmanTable[] dcTables = new HuffmanTable[4];
	/**
	 * Blocks still to be skipped by an end-of-band run that spans calls; zero or less means the
	 * next call reads new symbols.
	 */
	private int endOfBandRun;
	private HuffmanTable acTable;
	/**
	 * 0 first DC, 1 first AC, 2 DC refine, 3 AC refine, set by initialize.
	 */
	private int scanMode;
	/**
	 * Calls left before a restart marker. With interval 4, calls 1 to 4 decode directly and call 5
	 * reads a marker first.
	 */
	private int restartCounter;
	private BitState scratchState = new BitState();

	/**
	 * Each symbol holds a zero run in its high nibble and a bit size in its low nibble. Returns 1
	 * for a decoded block, and 0 while an end-of-band run is active, in which case block is left
	 * untouched.
	 */
	public final int decodeAcFirst(short[][] block)
	{

		if (state.getRestartInterval() != 0 && restartCounter == 0)
		{
			handleRestart();
		}

		int status = 0;

		if (endOfBandRun <= 0)
		{

			byte j = (byte) (state.getScan().spectralStart & 0xff);
			byte eob = (byte) (state.getScan().spectralEnd & 0xff);
			short[] bCoeffs = block[0];
			int aprH = state.getScan().getApproxLow();

			int i = (int) (j & 0xff);

			for (; i <= (eob & 0xff); i++)
			{
				int[] resultBuffer = {0};

				BitState[] stateRef = {scratchState};
				boolean decoded = decodeSymbol(acTable, resultBuffer, stateRef);
				int result = resultBuffer[0];
				scratchState = stateRef[0];

				if (!decoded)
				{
					return -1;
				}
				int magnitude = result & 0x0f;
				int length = result >> 4;

				if (magnitude != 0)
				{
					// Skips the zero run, then rejects a position past the zigzag table before it
					// is indexed.
					i += length;
					if (i >= ZigZagOrder.getZigZagIndices().length)
					{
						throw new com.aspose.slides.exceptions.Exception("Invalid jpeg data");
					}

					stateRef[0] = scratchState;
					if (!ensureBits(magnitude, stateRef))
					{
						return -1;
					}
					else
					{
						scratchState = stateRef[0];
					}

					stateRef[0] = scratchState;
					int value = readBits(magnitude, stateRef);
					scratchState = stateRef[0];

					value = extend(value, magnitude);
					// Stores the sign-extended value scaled by 2^getApproxLow at the block
					// position given by the zigzag table.
					bCoeffs[ZigZagOrder.getZigZagIndices()[i]] = (short) (value << aprH);
				}
				else
				{

					if (length != 15)
					{
						// Size 0 with run below 15 starts an end-of-band run of (1 << run) plus
						// run extra bits, counting this block. For example, run 2 with extra bits
						// 11 gives 4 + 3 = 7, so the next 6 calls are skipped.
						endOfBandRun = 1;
						endOfBandRun <<= length;

						if (length != 0)
						{
							stateRef[0] = scratchState;

							if (!ensureBits(length, stateRef))
							{
								return -1;
							}
							else
							{
								scratchState = stateRef[0];
							}

							stateRef[0] = scratchState;
							int eobRun = readBits(length, stateRef);
							scratchState = stateRef[0];
							endOfBandRun += eobRun;
						}

						endOfBandRun--;
						break;
					}

					// Run 15 with size 0 skips 16 zero positions, counting the loop's own
					// increment.
					i += 15;
				}
			}

			status = 1;
		}
		else
		{
			endOfBandRun--;
		}

		// Counts this call toward the restart interval even when it only advanced an end-of-band
		// run.
		restartCounter--;
		return status;
	}

	@Override
	public int decodeScan(short[][] block)
	{
		switch (scanMode)
		{
			case 0:
				return decodeDcFirst(block);
			case 1:
				return decodeAcFirst(block);
			case 2:
				return decodeDcRefine(block);
			case 3:
				return decodeAcRefine(block);
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public void initialize()
	{

		// Must come before the loop below, which indexes coefficients and dcPredictions by
		// component index.
		ensureCapacity(state.getScan().componentIndexes);

		if ((state.getScan().spectralEnd & 0xff) >= ZigZagOrder.getZigZagIndices().length)
		{
			throw new com.aspose.slides.exceptions.Exception("Invalid jpeg data");
		}

		if (state.getRestartInterval() > 0)
		{
			this.restartCounter = state.getRestartInterval();
		}

		// A band starting at 0 is a DC scan; any other start is an AC scan.
		boolean isDcFirst = (state.getScan().spectralStart & 0xff) == 0;

		for (int j = 0; j < state.getScan().componentIndexes.length; j++)
		{

			int component = state.getScan().componentIndexes[j];

			for (int k = state.getScan().spectralStart & 0xff; k <= (state.getScan().spectralEnd & 0xff); k++)
			{
				// Writes getApproxLow into each coefficient entry of the band and leaves entries
				// outside the band unchanged.
				state.getCoefficients()[component][k] = state.getScan().getApproxLow();
			}

			dcPredictions[component] = 0;
		}

		// Scan type 0 counts as a first pass, and anything else as a refinement.
		if (state.getScan().getScanType() == 0)
		{
			scanMode = isDcFirst ? 0 : 1;
		}
		else
		{
			scanMode = isDcFirst ? 2 : 3;
		}


		for (int j = 0; j < state.getScan().getComponentCount(); j++)
		{

			int componentIndex = state.getScan().getComponentIndexes()[j];
			ComponentInfo component = state.getFrame().getComponents()[componentIndex];


			// Only first-pass DC scans load DC tables, because DC refinement reads raw bits and
			// needs no table.
			if (isDcFirst)
			{
				if (state.getScan().getScanType() == 0)
				{
					if ((component.getVerticalSampling() & 0xff) >= dcTables.length)
					{
						throw new com.aspose.slides.exceptions.Exception("Invalid jpeg data");
					}
					dcTables[component.getVerticalSampling() & 0xff] = (HuffmanTable) state.getHuffmanTables().get_Item((int) (component.getVerticalSampling() & 0xff));
				}
			}
			else
			{
				// AC tables are keyed with the table class bit (0x10) set
				acTable = (HuffmanTable) state.getHuffmanTables().get_Item((int) (0x10 | (component.getHorizontalSampling() & 0xff)));

			}
		}

		endOfBandRun = 0;

		scratchState = new BitState();
	}

	/**
	 * Adds one bit of precision at position getApproxLow. With getApproxLow = 1, positiveBit is 2
	 * and negativeBit is -2. Each symbol either brings a new coefficient of ±positiveBit after a
	 * run of zero positions, or starts an end-of-band run. Every already nonzero coefficient
	 * passed on the way reads a correction bit.
	 */
	public final int decodeAcRefine(short[][] block)
	{
		int positiveBit = 1 << state.getScan().getApproxLow();
		int negativeBit = -1 << state.getScan().getApproxLow();

		if (state.getRestartInterval() != 0 && restartCounter == 0)
		{
			handleRestart();
		}

		int spectralStart = (int) (state.getScan().spectralStart & 0xff);
		int spectralEnd = (int) (state.getScan().spectralEnd & 0xff);
		int i = spectralStart;

		if (endOfBandRun == 0)
		{
			for (; i <= spectralEnd; i++)
			{
				int[] valueBuffer = {0};

				BitState[] stateRef = {scratchState};
				boolean decoded = decodeSymbol(acTable, valueBuffer, stateRef);
				int value = valueBuffer[0];
				scratchState = stateRef[0];

				if (!decoded)
				{
					return -1;
				}
				// A nonzero low nibble means a new coefficient whose sign comes from the next bit;
				// the high nibble is the zero run.
				int rs = value;
				value = value & 0xf;
				rs = rs >> 4;

				int newValue = 0;
				if (value != 0)
				{
					stateRef[0] = scratchState;
					if (!ensureBits(1, stateRef))
					{
						return -1;
					}
					else
					{
						scratchState = stateRef[0];
					}

					stateRef[0] = scratchState;
					int t = readBits(1, stateRef);
					scratchState = stateRef[0];

					if (t != 0)
					{
						newValue = positiveBit;
					}
					else
					{
						newValue = negativeBit;
					}
				}
				else if (rs != 15)
				{
					// Unlike the first AC pass, the run is not decremented here, because the tail
					// loop below refines the rest of this block and then counts it.
					endOfBandRun = 1;
					endOfBandRun <<= rs;

					if (rs != 0)
					{
						stateRef[0] = scratchState;
						if (!ensureBits(rs, stateRef))
						{
							return -1;
						}
						else
						{
							scratchState = stateRef[0];
						}

						stateRef[0] = scratchState;
						rs = readBits(rs, stateRef);
						scratchState = stateRef[0];
						endOfBandRun += rs;
					}
					break;
				}

				// Refine already non-zero coefficients while skipping the run of zero ones
				do
				{
					// rs counts down on zero positions, and the loop stops on the zero position
					// after rs of them, where newValue goes. For run 15 with no new value, this
					// passes 16 zeros.
					int blockOffset = ZigZagOrder.getZigZagIndices()[i];
					short component = (short) block[0][blockOffset];

					int bit = 0;
					if (component != 0)
					{
						stateRef[0] = scratchState;
						if (!ensureBits(1, stateRef))
						{
							return -1;
						}
						else
						{
							scratchState = stateRef[0];
						}

						stateRef[0] = scratchState;
						bit = readBits(1, stateRef);
						scratchState = stateRef[0];

						// The correction adds positiveBit away from zero, only if that bit is not
						// set yet. With getApproxLow = 1, 4 becomes 6 and -4 becomes -6.
						if (bit != 0)
						{
							if ((component & positiveBit) == 0)
							{
								if (component >= 0)
								{
									block[0][blockOffset] += (short) positiveBit;
								}
								else
								{
									block[0][blockOffset] += (short) negativeBit;
								}
							}
						}
					}
					else
					{
						rs--;
						if (rs < 0)
						{
							break;
						}
					}

					i++;
				}
				while (i <= spectralEnd);

				if (newValue != 0)
				{
					if (i >= ZigZagOrder.getZigZagIndices().length)
					{
						throw new com.aspose.slides.exceptions.Exception("Invalid jpeg data");
					}
					int zigZagIndex = ZigZagOrder.getZigZagIndices()[i];
					block[0][zigZagIndex] = (short) newValue;
				}
			}
		}

		// Serves both a run started above, continuing from the current position, and a run carried
		// from earlier blocks, starting at spectralStart. Only nonzero coefficients consume a bit
		// here.
		if (endOfBandRun > 0)
		{
			for (; i <= spectralEnd; i++)
			{
				int blockOffset = ZigZagOrder.getZigZagIndices()[i];
				short component = block[0][blockOffset];
				if (component != 0)
				{

					BitState[] stateRef = {scratchState};
					if (!ensureBits(1, stateRef))
					{
						return -1;
					}
					else
					{
						scratchState = stateRef[0];
					}

					stateRef[0] = scratchState;
					int bit = readBits(1, stateRef);
					scratchState = stateRef[0];

					if (bit != 0)
					{
						if ((component & positiveBit) == 0)
						{
							if (component >= 0)
							{
								block[0][blockOffset] += (short) positiveBit;
							}
							else
							{
								block[0][blockOffset] += (short) negativeBit;
							}
						}
					}
				}
			}

			endOfBandRun--;
		}

		restartCounter--;
		return 1;
	}

	/**
	 * Each scan component's DC coefficient gains one bit at getApproxLow, OR-ed in when the raw
	 * bit is 1, with no Huffman decoding. Returns the component count.
	 */
	public final int decodeDcRefine(short[][] block)
	{

		if (state.getRestartInterval() != 0 && restartCounter == 0)
		{
			handleRestart();
		}

		int numComp = state.getScan().getComponentCount();
		int p1 = state.getScan().getApproxLow();

		for (int i = 0; i < numComp; i++)
		{
			BitState[] stateRef = {scratchState};
			if (!ensureBits(1, stateRef))
			{
				return -1;
			}
			else
			{
				scratchState = stateRef[0];
			}

			stateRef[0] = scratchState;
			int bit = readBits(1, stateRef);
			scratchState = stateRef[0];

			if (bit != 0)
			{
				block[i][0] |= (short) ((int) 1 << p1);
			}
		}

		restartCounter--;
		return numComp;
	}

	/**
	 * Decodes a size symbol from the component's DC slot, then reads and sign-extends the
	 * difference and adds the component's prediction. The result is stored shifted by
	 * getApproxLow. Example: prediction 10 and difference -3 give a new prediction of 7 and a
	 * coefficient of 14 when getApproxLow is 1.
	 */
	private int decodeDcFirst(short[][] block)
	{

		if (state.getRestartInterval() != 0 && restartCounter == 0)
		{
			handleRestart();
		}

		int numComponents = state.getScan().getComponentCount();

		for (int i = 0; i < numComponents; i++)
		{
			int componentIndex = state.getScan().getComponentIndexes()[i];
			int[] resultBuffer = {0};

			BitState[] stateRef = {scratchState};
			boolean decoded = decodeSymbol(dcTables[state.getFrame().getComponents()[componentIndex].getVerticalSampling() & 0xff], resultBuffer, stateRef);
			int result = resultBuffer[0];
			scratchState = stateRef[0];

			if (!decoded)
			{
				return -1;
			}
			int value = result;

			if (value != 0)
			{
				stateRef[0] = scratchState;
				if (!ensureBits(value, stateRef))
				{
					return -1;
				}
				else
				{
					scratchState = stateRef[0];
				}

				stateRef[0] = scratchState;
				int bits = readBits(value, stateRef);
				scratchState = stateRef[0];

				value = extend(bits, value);
			}

			int diff = value + dcPredictions[componentIndex];
			dcPredictions[componentIndex] = diff;
			block[i][0] = (short) (diff << state.getScan().getApproxLow());
		}

		restartCounter--;
		return numComponents;
	}

	/**
	 * Runs at the start of a block when the countdown reaches zero. It drops leftover buffered
	 * bits along with all DC predictions and any end-of-band run.
	 */
	private void handleRestart()
	{
		restartCounter = state.getRestartInterval();
		byte marker = reader.readByte();
		int markerCode = marker & 0xff;
		// Only RST0..RST7 markers are valid here
		if (markerCode < 0xD0 || markerCode > 0xD7)
		{
			throw new com.aspose.slides.exceptions.Exception("Invalid jpeg marker");
		}

		for (int i = 0; i < dcPredictions.length; i++)
		{
			dcPredictions[i] = 0;
		}

		endOfBandRun = 0;
		scratchState = new BitState();
	}

	/**
	 * Replaces state's coefficient table with componentCount new rows of 64 entries set to -1;
	 * earlier rows are not carried over.
	 */
	private void resizeCoefficients(int componentCount)
	{

		int[][] coefficients = new int[componentCount][];

		for (int i = 0; i < componentCount; i++)
		{

			int[] component = new int[64];
			for (int j = 0; j < 64; j++)
			{
				component[j] = -1;
			}
			coefficients[i] = component;
		}

		state.setCoefficients(coefficients);

	}

	/**
	 * Grows the coefficient rows and dcPredictions so that index maxIndex is valid. New
	 * predictions start at zero.
	 */
	private void ensureCapacity(int[] indexes)
	{
		int maxIndex = maxIndex(indexes);

		if (state.getCoefficients().length < (maxIndex + 1))
		{
			resizeCoefficients(maxIndex + 1);
		}

		if (dcPredictions.length < (maxIndex + 1))
		{
			dcPredictions = new int[(maxIndex + 1)];
		}
	}

	/**
	 * Returns the largest entry, or 0 for an empty array.
	 */
	private int maxIndex(int[] indexes)
	{
		int maxIndex = 0;
		for (int index : indexes)
		{
			if (index > maxIndex)
			{
				maxIndex = index;
			}
		}
		return maxIndex;
	}
}
