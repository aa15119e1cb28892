/*
 * Decodes baseline Huffman-coded 8x8 coefficient blocks. initTables must run first for each scan:
 * it picks the DC and AC tables for every scan position and resets the bit buffer and restart
 * counter. decodeBlock is then called once per MCU. It handles restart intervals, decodes each
 * component's DC difference and then its AC run/size symbols into zigzag positions. The bit
 * buffer, DC predictors, restart counter and marker flag are shared with HuffmanDecoder.
 */
package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.ComponentList;
import com.aspose.imaging.internal.jpeg4.CoefficientBlock;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegContext;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.ZigzagOrder;
import com.aspose.imaging.system.collections.Generic.Dictionary;

import java.util.Iterator;

/**
 * Represents Huffman decoder for baseline (sequential) scans.
 */
public class SequentialScanDecoder extends HuffmanDecoder {

	private final HuffmanTable[] acTables;
	private final HuffmanTable[] dcTables;

	/**
	 * Initializes new instance of {@link SequentialScanDecoder}
	 *
	 * @param context Decoder context.
	 */
	public SequentialScanDecoder(JpegContext context) {
		super(context);
		this.context = context;
		// Slots are indexed by a component's position within the scan, not by table id; a scan
		// with more than ten components makes decodeBlock return false.
		dcTables = new HuffmanTable[10];
		acTables = new HuffmanTable[10];

		// Init restarts counter
		restartsLeft = this.context.getMcuCount();

		// Create new bit buffer
		bitBuffer = new BitBuffer();
	}

	@Override public boolean decodeBlock(ComponentList components) {
		CoefficientBlock[] blocks = components.getComponents();

		// Restart
		if (context.getMcuCount() != 0 && restartsLeft == 0)
		{
			// restartsLeft counts down once per call. At zero, restart drops buffered bits,
			// consumes the RST marker (throwing if none), zeroes all predictors and reloads the
			// counter.
			restart();
		}

		// Don't process entropy coded segment after marker has been seen.
		if (!markerSeen)
		{
			final int componentCount = context.getScanInfo().getBitPosition();
			final int[] predictors = context.getScanInfo().getPredictors();
			if (componentCount > blocks.length || componentCount > dcTables.length || componentCount > predictors.length)
			{
				return false;
			}

			// Decode components
			for (int comp = 0; comp < componentCount; comp++)
			{
				int predictor = predictors[comp];
				if (predictor < 0 || predictor >= lastDc.length)
				{
					return false;
				}
				// Get block of current component
				blocks[comp] = new CoefficientBlock();

				// Decode DC coefficient
				int size = 0;
				int[] tmp = new int[] { 0 };
				BitBuffer[] tmp3 = new BitBuffer[] { bitBuffer };

				// decodeSymbol advances the shared buffer through bb[0] and reports failure
				// through its return value.
				boolean failed = !decodeSymbol(dcTables[comp], tmp, tmp3);

				// Failed has to be executed first!!!
				size = tmp[0];
				tmp3[0].copyTo(bitBuffer);
				if (failed)
				{
					return false;
				}

				// size is the DC magnitude category. For size 3, bits 010 give extendSign(2, 3) =
				// 2 - 7 = -5, while bits 110 stay 6.
				if (size != 0)
				{
					tmp3[0] = bitBuffer;
					failed = !ensureBits(size, tmp3);
					tmp3[0].copyTo(bitBuffer);
					if (failed)
					{
						return false;
					}
					tmp3[0] = bitBuffer;
					int bits = readBits(size, tmp3);
					tmp3[0].copyTo(bitBuffer);
					size = extendSign(bits, size);
				}

				// Update predictor
				int dc = size + lastDc[predictor];
				// The decoded difference is added to this predictor slot's previous DC; for
				// example, a previous DC of 100 and a difference of -5 give 95.
				lastDc[predictor] = dc;
				blocks[comp].getCoefficients()[0] = (short)dc;
				
				// Decode AC coefficients
				int symbol = dc;
				for (int j = 1; j < JpegConstants.BLOCK_SIZE; j++)
				{
					// Decode symbol
					tmp[0] = symbol;
					tmp3[0] = bitBuffer;
					failed = !decodeSymbol(acTables[comp], tmp, tmp3);
					symbol = tmp[0];
					tmp3[0].copyTo(bitBuffer);

					if (failed)
					{
						return false;
					}

					// The high nibble is a run of zero coefficients to skip, and the low nibble is
					// the bit size of the next value. For 0x32, j moves past 3 zeros and 2 bits
					// are read.
					int r = symbol >> 4;
					final int s = symbol & 0x0f;

					if (s != 0)
					{
						j += r;
						// A run that passes the last coefficient makes the block invalid.
						if (j >= JpegConstants.BLOCK_SIZE)
						{
							return false;
						}
						tmp3[0] = bitBuffer;
						failed = !ensureBits(s, tmp3);
						tmp3[0].copyTo(bitBuffer);
						if (failed)
						{
							return false;
						}
						tmp3[0] = bitBuffer;
						r = readBits(s, tmp3);
						tmp3[0].copyTo(bitBuffer);
						r = extendSign(r, s);
						
						// Save decoded coefficient to block
						blocks[comp].getCoefficients()[ZigzagOrder.INDICES[j]] = (short)r;
					}
					else if (r == 15)
					{
						// Symbol 0xF0 skips 16 zeros: 15 here plus the loop's own increment.
						j += 15;
					}
					else
					{
						// Any other symbol with a zero size, such as 0x00, ends the block early;
						// the remaining positions are not written.
						break;
					}
				}
			}
		}

		// Save all components to result
		components.setComponents(blocks);

		// Decrement restarts counter
		restartsLeft--;
		// This is also reached after a marker was seen: blocks then stay as passed in, yet the
		// restart counter still decrements.
		return true;
	}

	/**
	 * Initializes Huffman tables for decoding.
	 */
	@Override public void initTables() {
		final int componentCount = getContext().getScanInfo().getBitPosition();
		final int[] componentIds = getContext().getScanInfo().getPredictors();
		ComponentInfo[] components = getContext().getFrame().getComponents();
		Dictionary.ValueCollection values = context.getTables().getValues();

		// Find he Huffman table instances for each component
		for (int comp = 0; comp < componentCount && comp < acTables.length && comp < componentIds.length; comp++)
		{
			int componentId = componentIds[comp];
			if (componentId < 0 || componentId >= components.length)
			{
				// Out-of-range ids are skipped, so that slot keeps its earlier table, or null.
				continue;
			}

			// Get info for current component
			ComponentInfo info = components[componentId];

			// Find the corresponding Huffman tables
			Iterator iterator = values.iterator();
			while (iterator.hasNext())
			{
				HuffmanTable table = (HuffmanTable)iterator.next();
				// Class 1 means AC, and any other class is matched as DC. If several tables match,
				// the last one iterated wins.
				if ((table.getTableClass() & 0xFF) == 1)
				{
					if ((table.getTableId() & 0xFF) == (info.getAcTableId() & 0xFF))
					{
						acTables[comp] = table;
					}
				}
				else if ((table.getTableId() & 0xFF) == (info.getDcTableId() & 0xFF))
				{
					dcTables[comp] = table;
				}
			}
		}

		// Reset stream
		bitBuffer = new BitBuffer();
		// The fresh buffer drops bits left over from the previous scan before restart counting
		// begins again.
		restartsLeft = context.getMcuCount();
		reader.resetRstCounter();
	}
}
