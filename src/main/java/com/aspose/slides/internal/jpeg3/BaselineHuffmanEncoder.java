/*
 * Huffman-codes baseline JPEG DCT blocks in two passes over the same data. startStatistics
 * allocates per-table counters, collectStatistics runs countBlock on each MCU to tally DC
 * magnitude categories and AC run/size symbols, and getTables turns those tallies into tables.
 * initScan then picks the tables to use from the encoder state's tables. encodeBlock writes each
 * MCU through emitBlock and inserts a restart marker every restart-interval MCUs. DC values are
 * coded as differences from the previous block of the same component, kept in previousDc and
 * zeroed at each scan start and restart.
 */
package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegBitWriter;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.jpeg.ZigZagOrder;
import com.aspose.slides.internal.jpegexceptions.JpegException;
import com.aspose.slides.internal.typeutils.TypeUtils;
import com.aspose.slides.ms.System.Arrays;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class BaselineHuffmanEncoder extends HuffmanEncoder2
{

	/**
	 * Last DC value per component: indexed by component id in encodeBlock and by the scan's
	 * component index in collectStatistics, so both must stay below 10.
	 */
	private final int[] previousDc = new int[10];
	/**
	 * Symbol counters per AC table id, 257 entries each: 256 symbols plus the slot
	 * buildHuffmanTable reserves. They are allocated lazily in startStatistics.
	 */
	private final long[][] acFrequencies = new long[4][];
	/**
	 * This array and dcTables below hold the tables chosen by initScan. They are indexed by the
	 * horizontal-sampling and vertical-sampling values that serve here as the AC and DC table ids.
	 */
	private final HuffmanTable[] acTables = new HuffmanTable[4];
	private final long[][] dcFrequencies = new long[4][];
	private final HuffmanTable[] dcTables = new HuffmanTable[4];
	/**
	 * Value n of the next RSTn marker, cycling 0..7.
	 */
	private int restartIndex;
	/**
	 * MCUs left before the next restart marker; once it reaches 0, the next encodeBlock writes a
	 * marker and reloads it.
	 */
	private int restartInterval;
	/**
	 * Largest permitted magnitude category for DC differences and for AC coefficients, set from
	 * the sample precision.
	 */
	private int dcMaxBits;
	private int acMaxBits;

	/**
	 * A missing frame header counts as 8-bit precision. Precision 8 gives limits 11/10, 12 gives
	 * 15/14, and any other precision throws NotSupportedException.
	 */
	public BaselineHuffmanEncoder(EncoderState encoderState, JpegBitWriter rawDataWriter) {
		super(encoderState, rawDataWriter);
		int precision = 8;
		if (encoderState.getFrameHeader() != null) {
			precision = encoderState.getFrameHeader().getSamplePrecision() & 0xff;
		}
		if (precision == 8) {
			dcMaxBits = maxDcBits8;
			acMaxBits = maxAcBits8;
		}
		else if (precision == 12) {
			dcMaxBits = maxDcBits12;
			acMaxBits = maxAcBits12;
		}
		else {
			throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
		}
	}

	/**
	 * Builds one DC table (class 0) and one AC table (class 1) per distinct table id used by the
	 * scan's components; the boolean arrays stop a table shared by two components from being built
	 * twice. It needs counters filled by startStatistics and collectStatistics, and
	 * buildHuffmanTable merges counts in place, so the counters are spent afterwards.
	 */
	@Override
	public HuffmanTable[] getTables() {
		List<HuffmanTable> tables = new List<HuffmanTable>();

		boolean[] dcTrees = new boolean[4];
		boolean[] acTrees = new boolean[4];
		ScanInfo scan = getEncoderState().getScan();

		for (int i = 0; i < scan.componentIds.length; i++) {
			byte dcTableId = getEncoderState().getFrame().getComponents()[scan.componentIds[i]].getVerticalSampling();
			byte acTableId = getEncoderState().getFrame().getComponents()[scan.componentIds[i]].getHorizontalSampling();

			HuffmanTable table;

			if (!dcTrees[dcTableId & 0xff]) {
				table = buildHuffmanTable(dcFrequencies[dcTableId & 0xff]);
				table.setTableClass((byte) 0);
				table.setTableId(dcTableId);
				tables.addItem(table);
				dcTrees[dcTableId & 0xff] = true;
			}

			if (!acTrees[acTableId & 0xff]) {
				table = buildHuffmanTable(acFrequencies[acTableId & 0xff]);
				table.setTableId(acTableId);
				table.setTableClass((byte) 1);
				tables.addItem(table);
				acTrees[acTableId & 0xff] = true;
			}
		}

		return tables.toArray(new HuffmanTable[0]);
	}

	/**
	 * blocks[i] is the block of the i-th scan component, which the scan's predictors array maps to
	 * a frame component.
	 */
	@Override
	public void encodeBlock(short[][] blocks) {
		EncoderState encoderState = getEncoderState();
		int componentCount = encoderState.getComponentCount();
		int[] predictors = encoderState.getScan().getPredictors();
		ComponentInfo[] components = encoderState.getFrame().getComponents();
		// Trace with interval 2: initScan loads 2, MCUs 1 and 2 count it down to 0, so MCU 3 first
		// writes RST0; the lines below then reload 2 and advance the index to 1.
		if (encoderState.getRestartInterval() != 0 && restartInterval == 0) {
			emitRestart(restartIndex);
		}

		for (int i = 0; i < componentCount; i++) {
			ComponentInfo component = components[predictors[i]];
			emitBlock(blocks[i], previousDc[component.getComponentId() & 0xff], dcTables[component.getVerticalSampling() & 0xff],
					acTables[component.getHorizontalSampling() & 0xff]);
			// Keeps the raw DC so the next block of this component codes only the difference.
			previousDc[component.getComponentId() & 0xff] = blocks[i][0];
		}

		if (encoderState.getRestartInterval() != 0 && restartInterval == 0) {
			restartInterval = encoderState.getRestartInterval();
			restartIndex++;
			// Wraps the index so markers cycle through 0xD0..0xD7.
			restartIndex &= 7;
		}
		if (encoderState.getRestartInterval() != 0) {
			restartInterval--;
		}
	}

	@Override
	public void flush() {
		rawDataWriter.flush();
	}

	/**
	 * Counting twin of encodeBlock with the same restart bookkeeping. Instead of writing a marker
	 * it only zeros previousDc at restart boundaries, so the tallied DC differences follow the
	 * same restart cycle.
	 */
	@Override
	public void collectStatistics(short[][] blocks) {
		EncoderState encoderState = getEncoderState();
		int componentCount = encoderState.getComponentCount();
		int[] predictors = encoderState.getScan().getPredictors();
		ComponentInfo[] components = encoderState.getFrame().getComponents();

		if (encoderState.getRestartInterval() != 0 && restartInterval == 0) {
			Arrays.clear(previousDc, 0, previousDc.length);
		}

		for (int i = 0; i < componentCount; i++) {

			int componentIndex = predictors[i];

			ComponentInfo component = components[componentIndex];

			countBlock(blocks[i], previousDc[componentIndex], dcFrequencies[component.getVerticalSampling() & 0xff],
					acFrequencies[component.getHorizontalSampling() & 0xff]);

			previousDc[componentIndex] = blocks[i][0];
		}

		// Reloads at zero, then counts down, the same cycle encodeBlock follows.
		if (encoderState.getRestartInterval() != 0) {
			if (restartInterval == 0) {
				restartInterval = encoderState.getRestartInterval();
			}
			restartInterval--;
		}
	}

	/**
	 * For each scan component, finds among the encoder state's tables the AC table (class 1) whose
	 * id equals its horizontal sampling and the DC table (class 0) whose id equals its vertical
	 * sampling. Those tables must be present before encodeBlock runs.
	 */
	@Override
	public void initScan() {
		for (int i = 0; i < getEncoderState().getComponentCount(); i++) {
			int componentIndex = getEncoderState().getScan().getPredictors()[i];
			ComponentInfo component = getEncoderState().getFrame().getComponents()[componentIndex];
			Iterator iterator = getEncoderState().getHuffmanTables().getValues().iterator();
			try {
				while (iterator.hasNext()) {
					HuffmanTable table = (HuffmanTable) iterator.next();
					if ((table.getTableClass() & 0xff) == 1) {
						if (table.getTableId() == component.getHorizontalSampling()) {
							acTables[component.getHorizontalSampling() & 0xff] = table;
						}
					}
					else {
						if (table.getTableId() == component.getVerticalSampling()) {
							dcTables[component.getVerticalSampling() & 0xff] = table;
						}
					}
				}
			}
			finally {
				// Releases the iterator when it implements IDisposable.
				if (TypeUtils.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}


		// Each scan starts DC prediction from zero.
		Arrays.clear(previousDc, 0, previousDc.length);

		if (getEncoderState().getRestartInterval() > 0) {
			restartInterval = getEncoderState().getRestartInterval();
		}
	}

	/**
	 * Allocates 257-entry counters for each table id the scan uses; counters that already exist
	 * are not cleared. It then resets DC prediction for the scan's components and turns counting
	 * on.
	 */
	@Override
	public void startStatistics() {
		ScanInfo scan = getEncoderState().getScan();
		for (int i = 0; i < scan.componentIds.length; i++) {
			ComponentInfo component = getEncoderState().getFrame().getComponents()[scan.componentIds[i]];
			if (dcFrequencies[component.getVerticalSampling() & 0xff] == null) {
				dcFrequencies[component.getVerticalSampling() & 0xff] = new long[257];
			}

			if (acFrequencies[component.getHorizontalSampling() & 0xff] == null) {
				acFrequencies[component.getHorizontalSampling() & 0xff] = new long[257];
			}


			previousDc[scan.componentIds[i]] = 0;
		}

		if (getEncoderState().getRestartInterval() > 0) {
			restartInterval = getEncoderState().getRestartInterval();
		}

		setCounting(true);
	}

	/**
	 * Tallies the symbols one block would produce. For DC, the category is the bit length of the
	 * absolute difference: a difference of -5 gives 3 and bumps dcFreqs[3], and 0 gives 0. For AC
	 * in zigzag order, each 16 zeros before a nonzero value count one 0xF0 symbol, and a nonzero
	 * value counts (run << 4) + size: two zeros then -3 gives 0x22. Trailing zeros count one
	 * end-of-block symbol 0.
	 */
	public final void countBlock(short[] data, int previousDc, long[] dcFreqs, long[] acFreqs) {
		int dc = data[0];

		dc = dc - previousDc;

		if (dc < 0) {
			dc = -dc;
		}

		int v = dc;
		int nbits = 0;
		while (v != 0) {
			nbits++;
			v >>= 1;
		}

		// A category above the precision limit has no code, so the block is rejected.
		if (nbits > dcMaxBits) {
			throw new JpegException(StringUtil.concat("The DC coefficient is not valid. The maximum number of bits for DC coefficient is ",
					IntegerHelper.toString(dcMaxBits)));
		}

		dcFreqs[nbits]++;

		int r = 0;
		int k = 1;

		for (; k < 64; k++) {
			v = data[ZigZagOrder.getOrder()[k]];
			if (v == 0) {
				r++;
			}
			else {
				while (r > 15) {
					acFreqs[0xf0]++;
					r -= 16;
				}

				if (v < 0) {
					v = -v;
				}

				// A nonzero value has at least one bit, so counting starts at 1 and the loop adds
				// one per remaining bit.
				nbits = 1;

				while ((v >>= 1) != 0) {
					nbits++;
				}

				if (nbits > acMaxBits) {
					throw new JpegException(StringUtil.concat("The AC coefficient is not valid. The maximum number of bits for AC coefficient is ",
							IntegerHelper.toString(acMaxBits)));
				}

				acFreqs[(r << 4) + nbits]++;

				r = 0;
			}
		}

		if (r > 0) {
			acFreqs[0]++;
		}
	}

	/**
	 * Flushes pending bits before the two marker bytes, then zeros DC prediction so the next
	 * differences start from zero after the marker.
	 */
	private void emitRestart(int index) {
		rawDataWriter.flush();
		rawDataWriter.writeByte((byte) 0xff);
		rawDataWriter.writeByte(((byte) (0xd0 + index)));
		Arrays.clear(previousDc, 0, previousDc.length);
	}

	/**
	 * Writes the same symbols countBlock tallies, each Huffman code followed by the value's extra
	 * bits.
	 */
	private void emitBlock(short[] data, int previousDc, HuffmanTable dcTable, HuffmanTable acTable) {
		// dc
		int dc = data[0];
		dc = dc - previousDc;
		int temp = dc;
		if (dc < 0) {
			dc = -dc;
			// For a negative value the extra bits are the low bits of value minus one: -5 becomes
			// -6, whose low 3 bits are 010.
			temp--;
		}

		int v = dc;
		int nbits = 0;
		while (v != 0) {
			nbits++;
			v >>= 1;
		}

		if (nbits > dcMaxBits) {
			throw new JpegException(StringUtil.concat("The DC coefficient is not valid. The maximum number of bits for DC coefficient is ",
					IntegerHelper.toString(dcMaxBits)));
		}

		// Category 0 writes only the code; extra bits follow only when nbits is nonzero.
		rawDataWriter.writeBits(dcTable.getCodeByValue()[nbits], dcTable.getLengthByValue()[nbits]);

		if (nbits != 0) {
			rawDataWriter.writeBits(temp, nbits);
		}

		// ac
		int r = 0;
		int k = 1;

		int[] acCodes = acTable.getCodeByValue();
		int[] acSizes = acTable.getLengthByValue();

		for (; k < 64; k++) {
			v = data[ZigZagOrder.getOrder()[k]];
			if (v == 0) {
				r++;
			}
			else {
				while (r > 15) {
					// Each ZRL symbol stands for 16 zeros; the remaining run (0..15) goes into the
					// next symbol.
					rawDataWriter.writeBits(acCodes[0xf0], acSizes[0xf0]);
					r -= 16;
				}

				dc = v;
				if (v < 0) {
					v = -v;
					dc--;
				}

				nbits = 1;

				while ((v >>= 1) != 0) {
					nbits++;
				}

				if (nbits > acMaxBits) {
					throw new JpegException(StringUtil.concat("The AC coefficient is not valid. The maximum number of bits for AC coefficient is ",
							IntegerHelper.toString(acMaxBits)));
				}

				int i = (r << 4) + nbits;
				rawDataWriter.writeBits(acCodes[i], acSizes[i]);
				rawDataWriter.writeBits(dc, nbits);

				r = 0;
			}
		}

		if (r > 0) {
			// The end-of-block symbol replaces trailing zeros; a block whose last zigzag
			// coefficient is nonzero needs none.
			rawDataWriter.writeBits(acCodes[0], acSizes[0]);
		}
	}
}
