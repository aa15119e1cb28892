/*
 * Huffman-codes progressive JPEG scans in one of four modes: DC first pass, AC first pass, DC
 * refinement or AC refinement. initScan and startStatistics choose the mode from whether
 * spectralStart is 0 and whether getDcTableId() is nonzero. The same encode methods serve both
 * passes: with gathering set, emitCode only counts symbols into symbolCounts and writeBits drops
 * output, and getTables builds tables from those counts and clears gathering. AC scans carry state
 * across blocks: eobRun counts blocks that end early and bufferedBits holds correction bits
 * waiting for the next symbol, so flush must run at scan end to write them.
 */
package com.aspose.slides.internal.jpeg3;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.EncoderState;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.JpegBitWriter;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.jpeg.ZigZagOrder;
import com.aspose.slides.ms.System.Arrays;

public class ProgressiveHuffmanEncoder extends HuffmanEncoder2
{

	/**
	 * Symbol counters per table id, 257 entries each; DC and AC share them because a scan counts
	 * only one kind.
	 */
	private final long[][] symbolCounts = new long[4][];
	/**
	 * Correction bits held for the blocks inside the current EOB run, stored at
	 * bufferedBits[0..count).
	 */
	private int bufferedBitCount;
	/**
	 * Consecutive blocks that end with no further symbol, later written as one EOB-run symbol.
	 */
	private int eobRun;
	private int[] bufferedBits;
	private byte currentTableId;
	/**
	 * 0 is DC first, 1 AC first, 2 DC refine and 3 AC refine; it selects the method encodeBlock
	 * calls.
	 */
	private int scanMode;
	private boolean gathering;
	/**
	 * Last shifted DC value, indexed by the scan's predictors entry, so those entries must stay
	 * below 5.
	 */
	private int[] previousDc = new int[5];

	public ProgressiveHuffmanEncoder(EncoderState encoderState, JpegBitWriter rawDataWriter) {
		super(encoderState, rawDataWriter);
	}

	/**
	 * Flushes a pending EOB run first so its symbol is counted too. DC scans get class-0 tables
	 * keyed by vertical sampling, but only on a first pass (getDcTableId() == 0), because DC
	 * refinement writes raw bits with no codes. AC scans get class-1 tables keyed by horizontal
	 * sampling, and the built array skips an id already produced.
	 */
	@Override
	public HuffmanTable[] getTables() {
		List<HuffmanTable> tables = new List<HuffmanTable>();

		flushEobRun();

		boolean[] built = new boolean[4];
		HuffmanTable table;
		ScanInfo scan = getEncoderState().getScan();
		boolean dcScan = (scan.spectralStart & 0xFF) == 0;

		for (int i = 0; i < scan.componentIds.length; i++) {
			ComponentInfo component = getEncoderState().getFrame().getComponents()[scan.componentIds[i]];

			table = null;
			byte tableId = component.getHorizontalSampling();

			if (!dcScan && built[tableId & 0xFF]) {
				continue;
			}

			if (dcScan) {
				if (scan.getDcTableId() != 0) {
					continue;
				}

				tableId = component.getVerticalSampling();
				if (built[tableId & 0xFF]) {
					continue;
				}

				table = buildHuffmanTable(symbolCounts[tableId & 0xFF]);

				table.setTableClass((byte) 0);

			}
			else {


				table = buildHuffmanTable(symbolCounts[tableId & 0xFF]);

				table.setTableClass((byte) 1);
			}

			table.setTableId(tableId);
			tables.addItem(table);
			built[tableId & 0xFF] = true;
		}

		gathering = false;

		return tables.toArray(new HuffmanTable[0]);
	}

	@Override
	public void encodeBlock(short[][] blocks) {
		switch (scanMode) {
			case 0:
				encodeDcFirst(blocks);
				break;
			case 1:
				encodeAcFirst(blocks);
				break;
			case 2:
				encodeDcRefine(blocks);
				break;
			case 3:
				encodeAcRefine(blocks);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
	}

	@Override
	public void flush() {
		flushEobRun();
		flushBits();
	}

	/**
	 * Runs the normal encode path with gathering on, so counting sees the same symbol sequence
	 * that writing will emit.
	 */
	@Override
	public void collectStatistics(short[][] blocks) {
		gathering = true;
		encodeBlock(blocks);
	}

	/**
	 * Prepares a writing pass: fresh DC predictors, a correction-bit buffer for AC scans, zeroed
	 * counters and the scan mode. For AC scans, currentTableId comes from the last listed
	 * component, as encodeAcFirst and encodeAcRefine code only blocks[0].
	 */
	@Override
	public void initScan() {

		previousDc = new int[5];


		boolean dcScan = (getEncoderState().getScan().spectralStart & 0xFF) == 0;

		ScanInfo scan = getEncoderState().getScan();
		for (int i = 0; i < scan.componentIds.length; i++) {
			int comp = scan.componentIds[i];
			ComponentInfo component = getEncoderState().getFrame().getComponents()[comp];


			byte tableId = (dcScan) ? component.getVerticalSampling() : component.getHorizontalSampling();

			if (!dcScan) {
				currentTableId = tableId;
				if (bufferedBits == null) {
					bufferedBits = new int[1000];
				}
			}

			if (this.symbolCounts[tableId & 0xFF] == null) {
				this.symbolCounts[tableId & 0xFF] = new long[257];
			}

			Arrays.clear(this.symbolCounts[tableId & 0xFF], 0, 257);
		}

		if (scan.getDcTableId() == 0) {
			scanMode = (dcScan) ? 0 : 1;
		}
		else {
			scanMode = (dcScan) ? 2 : 3;
		}
	}

	/**
	 * Counting counterpart of initScan. The buffer is allocated here only for AC refinement, the
	 * one mode that stores correction bits.
	 */
	@Override
	public void startStatistics() {
		gathering = true;

		boolean dcScan = (getEncoderState().getScan().spectralStart & 0xFF) == 0;

		ScanInfo scan = getEncoderState().getScan();
		for (int i = 0; i < scan.componentIds.length; i++) {
			int comp = scan.componentIds[i];
			ComponentInfo component = getEncoderState().getFrame().getComponents()[comp];


			byte tableId = (dcScan) ? component.getVerticalSampling() : component.getHorizontalSampling();

			currentTableId = tableId;

			if (this.symbolCounts[tableId & 0xFF] == null) {
				this.symbolCounts[tableId & 0xFF] = new long[257];
			}

			Arrays.clear(this.symbolCounts[tableId & 0xFF], 0, this.symbolCounts[tableId & 0xFF].length);
		}


		if (scan.getDcTableId() == 0) {
			scanMode = (dcScan) ? 0 : 1;
		}
		else {
			scanMode = (dcScan) ? 2 : 3;

			if (!dcScan) {

				bufferedBits = new int[1000];

			}
		}

		setCounting(true);
	}

	/**
	 * First AC pass over blocks[0] for zigzag positions spectralStart..spectralEnd, with
	 * coefficients shifted right by getAcTableId() bits; a value that becomes 0 counts as a zero.
	 * A negative value shifts its magnitude and writes the complement: -6 with shift 1 gives
	 * magnitude 3, category 2 and ~3, whose low two bits are 00.
	 */
	public final void encodeAcFirst(short[][] blocks) {
		short v;
		int k = 0;
		int r = 0;
		int temp;
		int temp2;
		int nbits;
		int precision = getEncoderState().getFrameHeader().getSamplePrecision() & 0xFF;

		for (k = getEncoderState().getScan().spectralStart & 0xFF; k <= (getEncoderState().getScan().spectralEnd & 0xFF); k++) {
			v = blocks[0][ZigZagOrder.getOrder()[k]];

			if (v == 0) {
				r++;
			}
			else {
				if (v < 0) {
					temp = -v >> getEncoderState().getScan().getAcTableId();
					temp2 = ~temp;
				}
				else {
					temp = v >> getEncoderState().getScan().getAcTableId();
					temp2 = temp;
				}

				if (temp == 0) {
					r++;
				}
				else {
					// The pending EOB run must be written before any symbol of this block.
					if (eobRun > 0) {
						flushEobRun();
					}

					while (r > 15) {
						emitCode(false, currentTableId, 0xF0);
						r -= 16;
					}

					nbits = 1;
					while ((temp >>= 1) != 0) {
						nbits++;
					}

					if (precision == 8) {
						if (nbits > maxAcBits8) {
							throw new com.aspose.slides.exceptions.Exception("Bad DCT coef");
						}
					}
					else if (precision == 12) {
						if (nbits > maxAcBits12) {
							throw new com.aspose.slides.exceptions.Exception("Bad DCT coef");
						}
					}
					else {
						throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
					}

					emitCode(false, currentTableId, (r << 4) + nbits);

					writeBits(temp2, nbits);

					r = 0;
				}
			}
		}

		// A block ending in zeros joins the EOB run instead of writing its own EOB. 0x7FFF is the
		// longest run whose category stays at 14, so the run is flushed there.
		if (r > 0) {
			eobRun++;

			if (eobRun == 0x7FFF) {
				flushEobRun();
			}
		}
	}

	/**
	 * For each scan component, codes the DC value shifted right by getAcTableId() bits as a
	 * difference from the previous shifted value. It uses the component's vertical sampling as the
	 * DC table id, and a negative difference writes value minus one, as in baseline coding.
	 */
	public final void encodeDcFirst(short[][] blocks) {
		for (int c = 0; c < getEncoderState().getComponentCount(); c++) {
			int v = blocks[c][0];
			v = (v >> getEncoderState().getScan().getAcTableId());
			int d = v - previousDc[getEncoderState().getScan().getPredictors()[c]];
			previousDc[getEncoderState().getScan().getPredictors()[c]] = v;

			int dummy = d;

			if (d < 0) {
				d = -d;
				dummy--;
			}

			int nbits = 0;
			while (d != 0) {
				nbits++;
				d >>= 1;
			}

			int precision = getEncoderState().getFrameHeader().getSamplePrecision() & 0xFF;

			if (precision == 8) {
				if (nbits > maxDcBits8) {
					throw new com.aspose.slides.exceptions.Exception("Bad DCT coef");
				}
			}
			else if (precision == 12) {
				if (nbits > maxDcBits12) {
					throw new com.aspose.slides.exceptions.Exception("Bad DCT coef");
				}
			}
			else {
				throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per sample.");
			}

			int temp = getEncoderState().getScan().getPredictors()[c];

			emitCode(true, getEncoderState().getFrame().getComponents()[temp].getVerticalSampling(), nbits);
			if (nbits != 0) {
				writeBits(dummy, nbits);
			}
		}
	}

	/**
	 * Refinement AC pass for one block. sign[k] holds the shifted magnitude: 1 means the
	 * coefficient becomes nonzero in this pass, and above 1 means it was already nonzero, so only
	 * its low bit is sent. bufferIndex starts after the bits buffered by earlier blocks of the
	 * current EOB run.
	 */
	public final void encodeAcRefine(short[][] blocks) {
		int k = 0;
		int r = 0;
		int lastNzCoefIndex = 0;
		int pendingBits = 0;
		int bufferIndex = this.bufferedBitCount;

		int[] sign = new int[64];

		ScanInfo scan = getEncoderState().getScan();

		for (k = scan.spectralStart & 0xFF; k <= (scan.spectralEnd & 0xFF); k++) {
			int v1 = blocks[0][ZigZagOrder.getOrder()[k]];
			if (v1 < 0) {
				v1 = -v1;
			}
			sign[k] = (int) ((v1) >> scan.getAcTableId());

			if (sign[k] == 1) {
				// Last newly nonzero position; ZRL symbols are emitted only before it, and later
				// zeros go into the EOB run.
				lastNzCoefIndex = k;
			}
		}


		for (k = scan.spectralStart & 0xFF; k <= (scan.spectralEnd & 0xFF); k++) {

			int nonZeroRun = sign[k];

			if (nonZeroRun == 0) {
				r++;
			}
			else {
				// Writes a ZRL symbol for 16 zeros only when a newly nonzero coefficient follows,
				// then the correction bits collected so far.
				while (r > 15 && k <= lastNzCoefIndex)
				{
					flushEobRun();
					emitCode(false, currentTableId, 0xF0);
					r -= 16;

					writeBufferedBits(bufferIndex, pendingBits);
					bufferIndex = 0;
					pendingBits = 0;
				}

				// Already nonzero coefficients do not end the zero run r.
				if (nonZeroRun > 1) {
					// correction bits of already nonzero coefficients wait for the next emitted symbol
					bufferedBits[bufferIndex + pendingBits] = (char) (nonZeroRun & 1);
					pendingBits++;
					continue;
				}

				// A newly nonzero coefficient flushes any run, then emits run/size symbol (r << 4)
				// + 1, a sign bit (1 positive, 0 negative) and the correction bits gathered since
				// the last symbol.
				flushEobRun();


				emitCode(false, currentTableId, (r << 4) + 1);

				writeBits((blocks[0][ZigZagOrder.getOrder()[k]]) < 0 ? 0 : 1, 1);

				writeBufferedBits(bufferIndex, pendingBits);
				bufferIndex = 0;
				pendingBits = 0;
				r = 0;
			}
		}

		// Leftover zeros or correction bits make this block part of the EOB run, and its pending
		// bits stay appended in bufferedBits. One block adds at most 63 bits, so flushing above
		// 937 keeps the next block inside the 1000-entry buffer.
		if (r > 0 || pendingBits > 0) {
			eobRun++;
			bufferedBitCount += pendingBits;

			if (eobRun == 0x7FFF || bufferedBitCount > (937)) {
				flushEobRun();
			}
		}
	}

	/**
	 * Writes one bit per component, the DC value shifted right by getAcTableId(), with length 1.
	 */
	public final void encodeDcRefine(short[][] blocks) {
		for (int i = 0; i < getEncoderState().getComponentCount(); i++) {
			writeBits((blocks[i][0]) >> getEncoderState().getScan().getAcTableId(), 1);
		}
	}

	/**
	 * All output passes through here and is dropped while gathering.
	 */
	private void writeBits(int code, int nbits) {
		if (!gathering) {
			rawDataWriter.writeBits(code, nbits);
		}
	}

	private void writeBufferedBits(int start, int count) {
		if (gathering) {
			return;
		}

		for (int i = 0; i < count; i++) {
			writeBits(bufferedBits[start + i], 1);
		}
	}

	private void flushBits() {
		if (!gathering) {
			rawDataWriter.flush();
		}
	}

	/**
	 * Writes the EOB-run symbol with category nbits = floor(log2 eobRun), then eobRun's low nbits
	 * bits: a run of 5 gives symbol 0x20 and bits 01. The correction bits buffered for the run's
	 * blocks follow.
	 */
	private void flushEobRun() {
		if (eobRun > 0) {
			int temp = eobRun;
			int nbits = 0;
			while ((temp >>= 1) != 0) {
				nbits++;
			}

			// Runs of 32768 or more have no symbol.
			if (nbits > 14) {
				throw new com.aspose.slides.exceptions.Exception("Huff missing code");
			}

			emitCode(false, currentTableId, nbits << 4);

			if (nbits != 0) {
				writeBits(eobRun, nbits);
			}

			eobRun = 0;
			writeBufferedBits(0, bufferedBitCount);
			bufferedBitCount = 0;
		}
	}

	/**
	 * While counting, only symbolCounts changes. When writing, AC tables are looked up under id +
	 * 0x10 and DC tables under the plain id in the encoder state's table map.
	 */
	private void emitCode(boolean dc, byte currentTableId, int code) {
		if (gathering) {
			symbolCounts[currentTableId & 0xFF][code]++;
		}
		else {
			if (!dc) {
				currentTableId += 0x10;
			}

			writeBits(getEncoderState().getHuffmanTables().get_Item(currentTableId).getCodeByValue()[code],
					getEncoderState().getHuffmanTables().get_Item(currentTableId).getLengthByValue()[code]);
		}
	}
}
