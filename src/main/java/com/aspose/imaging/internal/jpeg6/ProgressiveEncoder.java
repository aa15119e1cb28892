/*
 * Encodes the blocks of a progressive JPEG scan or, in counting mode, only tallies the Huffman
 * symbols that the same path would emit. resetState and encodeBlocksWithTables turn counting on,
 * and buildTables turns it off once it has built tables from the tallies. emitSymbol, emitBits and
 * the flush helpers write to the context's bit writer only when counting is off. prepare or
 * resetState picks one of four scan modes from spectral start and successive-high. The AC passes
 * share pendingBlocks, an EOB run not yet written, and the refinement pass also shares correction
 * bits in bufferedValues that must follow the EOB symbol covering them.
 */
package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.jpeg4.CoefficientBlock;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegScanState;
import com.aspose.imaging.internal.jpeg4.ScanHeader;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.ZigzagOrder;
import com.aspose.imaging.internal.palettes.ArrayHelper;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.List;

// Encodes progressive JPEG scans; in counting mode only gathers symbol statistics for table building.
public class ProgressiveEncoder extends ScanCoder {
    /**
     * encodeAcRefine flushes once bufferedCount passes capacity - blockSize + 1, so an unflushed
     * buffer always keeps at least blockSize - 1 free slots for the next block.
     */
    private static final int bufferCapacity = 1000;
    /**
     * Symbol tallies indexed by table id and then by symbol, each row holding 257 longs; rows are
     * allocated lazily and cleared per scan.
     */
    private final long[][] symbolCounts = new long[64 / 16][];
    /**
     * Correction bits buffered for blocks folded into the pending EOB run, starting at index 0.
     */
    private int bufferedCount;
    /**
     * Length of the EOB run not yet written; it is capped at 0x7FFF so flushEobRun's size stays
     * within 14.
     */
    private int pendingBlocks;
    private int[] bufferedValues;
    /**
     * Table id used for every AC symbol and EOB run; with several scan components, the last one's
     * id is kept.
     */
    private byte currentTableId;
    private int scanMode;
    private boolean countingOnly;
    /**
     * Predictors are indexed by component id; prepare replaces this with a zeroed array sized by
     * getOffsetX.
     */
    private int[] previousDc = new int[JpegConstants.maxComponentId + 1];

    public ProgressiveEncoder(JpegScanState context) {
        super(context);
    }

    @Override
    public HuffmanTable[] buildTables() {
        List<HuffmanTable> tables = new List<HuffmanTable>();

        flushEobRun();
        boolean[] tableWritten = new boolean[JpegConstants.tableSlots];
        ScanHeader scan = getContext().getCurrentScan();
        boolean isDc = (scan.spectralStart & 0xFF) == 0;

        for (int s = 0; s < scan.componentIds.length; s++) {
            ComponentInfo info = getContext().getFrameHeader().getComponents()[scan.componentIds[s]];
            byte tableId;
            // tableWritten skips components that share a table id, so each id yields only one
            // table.
            if (!tableWritten[(tableId = isDc ? info.getDcTableId() : info.getAcTableId()) & 0xFF]) {
                HuffmanTable table;
                if (isDc) {
                    // DC refinement sends raw bits only, so it contributes no table.
                    if (scan.getSuccessiveHigh() != 0) {
                        continue;
                    }

                    if (tableWritten[(tableId = info.getDcTableId()) & 0xFF]) {
                        continue;
                    }

                    table = buildHuffmanTable(symbolCounts[tableId & 0xFF]);
                    // Class 0 marks a DC table and class 1 an AC table, matching the 0x10 key
                    // offset used in emitSymbol.
                    table.setTableClass((byte) 0);
                    table.setTableId(tableId);
                } else {
                    table = buildHuffmanTable(symbolCounts[tableId]);
                    table.setTableClass((byte) 1);
                    table.setTableId(tableId);
                }

                tables.addItem(table);
                tableWritten[tableId & 0xFF] = true;
            }
        }

        countingOnly = false;
        return tables.toArray(new HuffmanTable[0]);
    }

    @Override
    public void encodeBlocks(CoefficientBlock[] blocks) {
        // Mode values outside the four kinds throw.
        switch (scanMode) {
            case EncoderKind.DC_FIRST:
                encodeDcFirst(blocks);
                break;
            case EncoderKind.AC_FIRST:
                encodeAcFirst(blocks);
                break;
            case EncoderKind.DC_REFINE:
                encodeDcRefine(blocks);
                break;
            case EncoderKind.AC_REFINE:
                encodeAcRefine(blocks);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void finish() {
        // The pending EOB run and its buffered bits must go out before the final bit flush.
        flushEobRun();
        flushBits();
    }

    @Override
    public void encodeBlocksWithTables(CoefficientBlock[] blocks) {
        // Counting stays on until buildTables clears it, so later calls keep only tallying.
        countingOnly = true;
        encodeBlocks(blocks);
    }

    @Override
    public void prepare() {
        // DC predictors restart from zero at each scan.
        previousDc = new int[getContext().getOffsetX()];

        boolean isDc = (getContext().getCurrentScan().spectralStart & 0xFF) == 0;
        ScanHeader scan = getContext().getCurrentScan();
        for (int s = 0; s < scan.componentIds.length; ++s) {
            int id = scan.componentIds[s];
            ComponentInfo info = getContext().getFrameHeader().getComponents()[id];
            byte tableId = isDc ? info.getDcTableId() : info.getAcTableId();

            if (!isDc) {
                currentTableId = tableId;
                if (bufferedValues == null) {
                    bufferedValues = new int[bufferCapacity];
                }
            }

            if (symbolCounts[tableId & 0xFF] == null) {
                // 257 slots leave room for every 8-bit symbol value plus one more.
                symbolCounts[tableId & 0xFF] = new long[257];
            }

            ArrayHelper.clearLongs(symbolCounts[tableId & 0xFF], 0, 257);
        }

        if (scan.getSuccessiveHigh() == 0) {
            scanMode = isDc ? EncoderKind.DC_FIRST : EncoderKind.AC_FIRST;
        } else {
            scanMode = isDc ? EncoderKind.DC_REFINE : EncoderKind.AC_REFINE;
        }
    }

    @Override
    public void resetState() {
        countingOnly = true;
        boolean isDc = (getContext().getCurrentScan().spectralStart & 0xFF) == 0;
        ScanHeader scan = getContext().getCurrentScan();
        for (int s = 0; s < scan.componentIds.length; ++s) {
            int id = scan.componentIds[s];
            ComponentInfo info = getContext().getFrameHeader().getComponents()[id];
            byte tableId = isDc ? info.getDcTableId() : info.getAcTableId();
            currentTableId = tableId;

            if (symbolCounts[tableId & 0xFF] == null) {
                symbolCounts[tableId & 0xFF] = new long[257];
            }

            ArrayHelper.clearLongs(symbolCounts[tableId & 0xFF], 0, symbolCounts[tableId & 0xFF].length);
        }

        if (scan.getSuccessiveHigh() == 0) {
            scanMode = isDc ? EncoderKind.DC_FIRST : EncoderKind.AC_FIRST;
        } else {
            scanMode = isDc ? EncoderKind.DC_REFINE : EncoderKind.AC_REFINE;

            // Only AC refinement buffers correction bits, so only that mode gets a fresh buffer
            // here.
            if (!isDc) {
                bufferedValues = new int[bufferCapacity];
            }
        }
    }

    /**
     * First AC pass over the band of blocks[0]: run-length codes the coefficients after scaling
     * down by Al, and folds a trailing zero run into the shared EOB run.
     */
    public void encodeAcFirst(CoefficientBlock[] blocks) {
        int lastZero = 0;

        for (int index = getContext().getCurrentScan().spectralStart & 0xFF;
             index <= (getContext().getCurrentScan().spectralEnd & 0xFF); ++index) {
            short temp = blocks[0].getCoefficients()[ZigzagOrder.order[index]];
            if (temp == 0) {
                lastZero++;
            } else {
                int magnitude;
                int temp2;
                // Negatives are written as the ones' complement, so -5 with Al=1 gives magnitude
                // 2, size 2 and value ~2.
                if (temp < 0) {
                    magnitude = -temp >> getContext().getCurrentScan().getSuccessiveLow();
                    temp2 = ~magnitude;
                } else {
                    magnitude = temp >> getContext().getCurrentScan().getSuccessiveLow();
                    temp2 = magnitude;
                }

                // A coefficient that scales down to zero counts as part of the zero run.
                if (magnitude == 0) {
                    lastZero++;
                } else {
                    // A non-zero value ends the pending EOB run, whose symbol must precede this
                    // one.
                    if (pendingBlocks > 0) {
                        flushEobRun();
                    }

                    // Runs longer than 15 are sent as ZRL symbols of 16 zeros each; a run of 20
                    // sends one 0xF0 and leaves 4.
                    for (; lastZero > 15; lastZero -= 16) {
                        emitSymbol(Boolean.FALSE, currentTableId, 0xF0);
                    }

                    int size = 1;
                    while ((magnitude >>= 1) != 0) {
                        ++size;
                    }

                    if (size > defaultDepth) {
                        throw new com.aspose.imaging.internal.Exceptions.Exception("Bad dct coef");
                    }

                    // Run 3 with size 2 gives symbol 0x32.
                    emitSymbol(Boolean.FALSE, currentTableId, (lastZero << 4) + size);
                    emitBits(temp2, size);
                    lastZero = 0;
                }
            }
        }

        // The block becomes part of the EOB run only if the band ended in zeros.
        if (lastZero > 0) {
            pendingBlocks++;
            if (pendingBlocks == 0x7FFF) {
                flushEobRun();
            }
        }
    }

    /**
     * AC refinement: sends newly significant coefficients as run/size-1 symbols with a sign bit,
     * and buffers one correction bit for each coefficient that was already significant.
     */
    public void encodeAcRefine(CoefficientBlock[] blocks) {
        int lastIndex = 0;
        int[] absCoefficients = new int[JpegConstants.blockSize];
        ScanHeader scan = getContext().getCurrentScan();
        for (int index = scan.spectralStart & 0xFF; index <= (scan.spectralEnd & 0xFF); ++index) {
            int coef = blocks[0].getCoefficient(ZigzagOrder.order[index]);

            if (coef < 0) {
                coef = -coef;
            }

            coef >>= scan.getSuccessiveLow();
            absCoefficients[index] = coef;

            // A scaled magnitude of exactly 1 is new in this pass; lastIndex ends up at the last
            // such position.
            if (coef == 1) {
                lastIndex = index;
            }
        }

        int lastZero = 0;
        int newBit = 0;
        // New correction bits are appended after those already buffered for the pending run.
        int offset = bufferedCount;
        for (int index = scan.spectralStart & 0xFF; index <= (scan.spectralEnd & 0xFF); ++index) {
            int temp = absCoefficients[index];
            if (temp == 0) {
                ++lastZero;
            } else {
                // ZRL is used only before the last new coefficient; zeros after it are left for
                // the EOB run.
                while (lastZero > 15 && index <= lastIndex) {
                    flushEobRun();

                    emitSymbol(Boolean.FALSE, currentTableId, 0xF0);
                    lastZero -= 16;

                    emitBufferedBits(offset, newBit);
                    offset = 0;
                    newBit = 0;
                }

                // Magnitudes above 1 were already non-zero, so only their low bit is buffered as a
                // correction.
                if (temp > 1) {
                    bufferedValues[offset + newBit] = (char) (temp & 1);
                    newBit++;
                } else {
                    // The pending run and its bits must be written before this symbol, and this
                    // block's correction bits follow the sign bit.
                    flushEobRun();

                    emitSymbol(Boolean.FALSE, currentTableId, (lastZero << 4) + 1);
                    emitBits(blocks[0].getCoefficients()[ZigzagOrder.order[index]] < 0 ? 0 : 1, 1);

                    emitBufferedBits(offset, newBit);
                    offset = 0;
                    newBit = 0;
                    lastZero = 0;
                }
            }
        }

        // Leftover zeros or unsent correction bits fold this block into the EOB run, keeping its
        // bits in the buffer.
        if (lastZero > 0 || newBit > 0) {
            pendingBlocks++;
            bufferedCount += newBit;

            if (pendingBlocks == 0x7FFF || bufferedCount >
                    bufferCapacity - JpegConstants.blockSize + 1) {
                flushEobRun();
            }
        }
    }

    /**
     * DC refinement: for each of getOffsetX blocks, emits its DC value shifted right by Al, passed
     * with size 1.
     */
    public void encodeDcRefine(CoefficientBlock[] blocks) {
        for (int index = 0; index < getContext().getOffsetX(); ++index) {
            emitBits(blocks[index].getCoefficients()[0] >> getContext().getCurrentScan().getSuccessiveLow(), 1);
        }
    }

    /**
     * First DC pass: codes each block's DC difference from the predictor of its component id,
     * scaled down by Al.
     */
    public void encodeDcFirst(CoefficientBlock[] blocks) {
        for (int index = 0; index < getContext().getOffsetX(); ++index) {
            int id = getContext().getCurrentScan().getPredictors()[index];
            int lastValue = blocks[index].getCoefficients()[0] >> getContext().getCurrentScan().getSuccessiveLow();
            int absValue = lastValue - previousDc[id];
            previousDc[id] = lastValue;
            lastValue = absValue;

            // Negative differences are sent as value minus one in size bits, so 7 after 10 gives
            // difference -3, size 2 and value -4.
            if (absValue < 0) {
                absValue = -absValue;
                --lastValue;
            }

            int size = 0;
            while (absValue != 0) {
                ++size;
                absValue >>= 1;
            }

            // Size is limited to defaultDepth + 1, one more than the AC limit.
            if (size > defaultDepth + 1) {
                throw new com.aspose.imaging.internal.Exceptions.Exception("Bad dct coef");
            }

            emitSymbol(Boolean.TRUE, getContext().getFrameHeader().getComponents()[id].getDcTableId(), size);

            if (size != 0) {
                emitBits(lastValue, size);
            }
        }
    }

    private void emitBits(int value, int size) {
        if (!countingOnly) {
            getContext().getBitReader().writeBits(value, size);
        }
    }

    private void emitBufferedBits(int index, int count) {
        if (countingOnly) {
            return;
        }

        for (int s = 0; s < count; ++s) {
            emitBits(bufferedValues[index + s], 1);
        }
    }

    private void flushBits() {
        if (!countingOnly) {
            getContext().getBitReader().flush();
        }
    }

    /**
     * The EOB symbol is size << 4, where size is floor(log2 of the run), followed by the run in
     * size bits; a run of 5 gives size 2 and symbol 0x20.
     */
    private void flushEobRun() {
        if (pendingBlocks > 0) {
            int c = pendingBlocks;
            int size = 0;
            while ((c >>= 1) != 0) {
                size++;
            }

            if (size > 14) {
                throw new com.aspose.imaging.internal.Exceptions.Exception("Huff missing code");
            }

            emitSymbol(Boolean.FALSE, currentTableId, size << 4);
            if (size != 0) {
                emitBits(pendingBlocks, size);
            }

            pendingBlocks = 0;

            // Buffered correction bits always follow the EOB symbol and its run bits.
            emitBufferedBits(0, bufferedCount);
            bufferedCount = 0;
        }
    }

    /**
     * Unlike finish, calls the writer's flush even in counting mode.
     */
    private void flushAll() {
        flushEobRun();
        getContext().getBitReader().flush();
    }

    private void emitSymbol(boolean isDc, byte tableId, int symbol) {
        if (countingOnly) {
            // Counting uses the raw table id, while writing looks up AC tables under key 0x10 +
            // id.
            symbolCounts[tableId & 0xFF][symbol] = symbolCounts[tableId & 0xFF][symbol] + 1;
        } else {
            if (!isDc) {
                tableId = (byte) (0x10 + (tableId & 0xFF));
            }

            emitBits(((HuffmanTable) getContext().getHuffmanTables().get_Item(tableId)).getCodes()[symbol],
                    ((HuffmanTable) getContext().getHuffmanTables().get_Item(tableId)).getCodeLengths()[symbol]);
        }
    }

    @SuppressWarnings("unused")
    private static final class EncoderKind extends Enum {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            Enum.register(new SimpleEnum(EncoderKind.class, Integer.class) {
                {
                    addConstant("DCFirstEncoder", EncoderKind.DC_FIRST);
                    addConstant("ACFirstEncoder", EncoderKind.AC_FIRST);
                    addConstant("DCRefineEncoder", EncoderKind.DC_REFINE);
                    addConstant("ACRefineEncoder", EncoderKind.AC_REFINE);
                }
            });
        }
    }
}
