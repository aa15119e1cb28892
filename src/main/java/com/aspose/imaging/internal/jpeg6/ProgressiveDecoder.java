/*
 * Decodes one progressive JPEG block per decodeBlock call, choosing one of four passes that
 * initTables picks for the current scan. initTables must run before each scan. It sizes the
 * per-component coefficient tables and DC predictors, writes the successive-low value into the
 * scan's band slots, selects the mode and tables, and resets the EOB run and bit buffer. Each pass
 * first calls restart when getMcuCount is non-zero and the restartsLeft countdown has hit zero,
 * then counts restartsLeft down once on the way out. Passes read bits through one-element holder
 * arrays whose buffer is copied back into bitBuffer after every call, and return false when bits
 * run out or a zigzag index overflows. eobRun persists across calls, so a single end-of-band run
 * can skip many AC blocks.
 */
package com.aspose.imaging.internal.jpeg6;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.jpeg4.ComponentInfo;
import com.aspose.imaging.internal.jpeg4.ComponentList;
import com.aspose.imaging.internal.jpeg4.HuffmanTable;
import com.aspose.imaging.internal.jpeg4.JpegContext;
import com.aspose.imaging.internal.jpeg4.ScanHeader;
import com.aspose.imaging.internal.jpegcommon.JpegConstants;
import com.aspose.imaging.internal.jpegcommon.ZigzagOrder;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.Dictionary;

// Decodes progressive JPEG scans: DC/AC first passes and DC/AC refinement passes.
public class ProgressiveDecoder extends HuffmanDecoder {
    /**
     * DC tables indexed by DC table id; initTables fills them only for first-pass DC scans, and
     * only decodeDcFirst reads them.
     */
    private final HuffmanTable[] huffmanTables = new HuffmanTable[JpegConstants.tableSlots];

    /**
     * Number of further blocks left in the current end-of-band run; restart and initTables clear
     * it, and the AC passes count it down.
     */
    private int eobRun;
    /**
     * Single AC table for the scan; with several scan components, the last one's table replaces
     * the earlier ones.
     */
    private HuffmanTable acTable;
    /**
     * One of the DecoderKind values, set in initTables and switched on by decodeBlock.
     */
    private int mode;

    public ProgressiveDecoder(JpegContext context) {
        super(context);
        // Starts with tableCount coefficient rows of -1 entries; ensureCapacity later grows this
        // to the largest scan component id.
        allocateTables(JpegConstants.tableCount);
    }

    /**
     * First AC pass for the block of component 0: writes each coefficient it decodes, scaled by
     * successive-low, into its zigzag slot, and leaves untouched any slot it skips.
     */
    public boolean decodeAcFirst(ComponentList components) {
        if (context.getMcuCount() != 0 && restartsLeft == 0) {
            restart();
        }

        if (!markerSeen) {
            // Inside an EOB run the block gets no symbols at all; consuming one unit of the run is
            // the whole decode.
            if (eobRun > 0) {
                eobRun--;
            } else {
                for (int index = context.getScanInfo().spectralStart & 0xFF;
                     index <= (context.getScanInfo().spectralEnd & 0xFF); ++index) {
                    // decodeSymbol may hand back a different buffer through the holder, so it is
                    // copied back before the result is checked.
                    int[] symbolArray = new int[]{0};
                    BitBuffer[] tmp = new BitBuffer[]{bitBuffer};
                    final boolean cond = !decodeSymbol(acTable, symbolArray, tmp);
                    int symbol = symbolArray[0];
                    tmp[0].copyTo(bitBuffer);
                    if (cond) {
                        return false;
                    }
                    // High nibble is the zero run and low nibble the magnitude bit count; symbol
                    // 0x23, for example, skips 2 zeros and then reads 3 bits.
                    int zeroedBits = symbol >> 4;
                    int size = symbol & 0xF;

                    if (size != 0) {
                        index += zeroedBits;
                        // The run can push index past the 64-entry zigzag table on corrupt data;
                        // returning false stops before that out-of-range write.
                        if (index >= ZigzagOrder.order.length) {
                            return false;
                        }
                        tmp[0] = bitBuffer;
                        final boolean cond1 = !ensureBits(size, tmp);
                        tmp[0].copyTo(bitBuffer);
                        if (cond1) {
                            return false;
                        }
                        tmp[0] = bitBuffer;
                        int bits = readBits(size, tmp);
                        tmp[0].copyTo(bitBuffer);
                        int value = extendSign(bits, size);
                        // The decoded value is scaled by successive-low, so -3 with Al=1 is stored
                        // as -6.
                        components.getComponents()[0].getCoefficients()[ZigzagOrder.order[index]] =
                                (short) (value << context.getScanInfo().getSuccessiveLow());
                    } else {
                        // A size of 0 with run 15 means sixteen zeros, taken as index += 15 plus
                        // the loop's ++index; any other run value ends the band.
                        if (zeroedBits != 15) {
                            if (zeroedBits != 0) {
                                // For run r > 0, the EOB length is 2^r plus r extra bits, minus
                                // this block; r=2 with extra bits 1 gives 4+1-1 = 4 more blocks to
                                // skip.
                                eobRun = (1 << zeroedBits);
                                tmp[0] = bitBuffer;
                                final boolean cond2 = !ensureBits(zeroedBits, tmp);
                                tmp[0].copyTo(bitBuffer);
                                if (cond2) {
                                    return false;
                                }

                                tmp = new BitBuffer[]{bitBuffer};
                                eobRun += readBits(zeroedBits, tmp);
                                tmp[0].copyTo(bitBuffer);
                                --eobRun;
                            }

                            // Ending the band leaves the remaining coefficients of this block
                            // unchanged.
                            break;
                        }

                        index += 15;
                    }
                }
            }
        }

        // The countdown also runs when markerSeen is set and nothing was read.
        restartsLeft--;
        return true;
    }

    @Override
    public boolean decodeBlock(ComponentList components) {
        // Mode values outside the four kinds throw, which also covers initTables never having run,
        // since mode then still holds 0 only if it was set.
        switch (mode) {
            case DecoderKind.DC_FIRST:
                return decodeDcFirst(components);
            case DecoderKind.AC_FIRST:
                return decodeAcFirst(components);
            case DecoderKind.DC_REFINE:
                return decodeDcRefine(components);
            case DecoderKind.AC_REFINE:
                return decodeAcRefine(components);
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    @Override
    public void initTables() {
        ScanHeader scanInfo = context.getScanInfo();
        // Grows coefficient rows and lastDc so that every component id in the scan can index them.
        ensureCapacity(scanInfo.componentIds);

        if (context.getMcuCount() > 0) {
            restartsLeft = context.getMcuCount();
        }

        // A band starting at index 0 is the DC scan; any later start is an AC scan.
        boolean isDc = (scanInfo.spectralStart & 0xFF) == 0;
        for (int s = 0; s < scanInfo.componentIds.length; s++) {
            int id = scanInfo.componentIds[s];
            for (int coefficient = scanInfo.spectralStart & 0xFF;
                 coefficient <= (scanInfo.spectralEnd & 0xFF); coefficient++) {
                // Only the slots of this scan's band are overwritten; slots of other bands keep
                // earlier values or the initial -1.
                context.getBlockCoefficients()[id][coefficient] = scanInfo.getSuccessiveLow();
            }

            // DC prediction restarts from zero for each component in every scan.
            lastDc[id] = 0;
        }

        // A successive-high of zero marks the first pass over a band; any other value marks a
        // refinement.
        if (scanInfo.getSuccessiveHigh() == 0)
            mode = isDc ? DecoderKind.DC_FIRST : DecoderKind.AC_FIRST;
        else
            mode = isDc ? DecoderKind.DC_REFINE : DecoderKind.AC_REFINE;
        // The component count comes from getBitPosition, and getPredictors gives the frame
        // component index for each position.
        int count = scanInfo.getBitPosition();
        int[] scanComponents = scanInfo.getPredictors();
        ComponentInfo[] frameComponents = context.getFrame().getComponents();
        final Dictionary tables = context.getTables();

        for (int s = 0; s < count; s++) {
            ComponentInfo info = frameComponents[scanComponents[s]];
            if (isDc) {
                if (scanInfo.getSuccessiveHigh() == 0) {
                    // DC refinement reads raw bits and needs no table, so DC tables are fetched
                    // only on the first pass.
                    huffmanTables[info.getDcTableId() & 0xFF] = (HuffmanTable) tables.get_Item(info.getDcTableId() & 0xFF);
                }
            } else {
                // AC tables sit in the map under their id OR 0x10, so AC id 1 is looked up as key
                // 0x11.
                acTable = (HuffmanTable) tables.get_Item((info.getAcTableId() & 0xFF) | 0x10);
            }
        }

        eobRun = 0;
        // A new BitBuffer discards any bits left over from the previous scan before
        // reader.flushBits is called.
        bitBuffer = new BitBuffer();
        restartsLeft = context.getMcuCount();

        reader.flushBits();
    }

    /**
     * AC refinement pass for component 0: adds one more bit of precision to coefficients already
     * non-zero and places newly significant ones at ±(1 << Al).
     */
    public boolean decodeAcRefine(ComponentList components) {
        // With Al=2 these are 4 and -4; they are both the new-coefficient values and the
        // correction step.
        int positive = 1 << context.getScanInfo().getSuccessiveLow();
        int negative = (-1) << context.getScanInfo().getSuccessiveLow();

        if (context.getMcuCount() != 0 && restartsLeft == 0) {
            restart();
        }

        if (!markerSeen) {
            int size;
            int index = context.getScanInfo().spectralStart & 0xFF;
            // Symbols are decoded only outside an EOB run; inside a run, control goes straight to
            // the correction-only loop below.
            if (eobRun == 0) {
                for (; index <= (context.getScanInfo().spectralEnd & 0xFF); ++index) {
                    int[] symbolArray = new int[]{0};
                    BitBuffer[] tmp = new BitBuffer[]{bitBuffer};
                    final boolean cond = !decodeSymbol(acTable, symbolArray, tmp);
                    int symbol = symbolArray[0];
                    tmp[0].copyTo(bitBuffer);
                    if (cond) {
                        return false;
                    }
                    int highbits = symbol >> 4;
                    size = symbol & 0xF;

                    // A non-zero size means one new coefficient; one sign bit follows, with 1
                    // selecting positive and 0 negative, and size is reused to hold that value.
                    if (size != 0) {
                        tmp[0] = bitBuffer;
                        final boolean cond1 = !ensureBits(1, tmp);
                        tmp[0].copyTo(bitBuffer);
                        if (cond1) {
                            return false;
                        }
                        tmp[0] = bitBuffer;
                        size = readBits(1, tmp);
                        tmp[0].copyTo(bitBuffer);
                        size = size != 0 ? positive : negative;
                    } else if (highbits != 0xF) {
                        // EOB length here is 2^r plus r extra bits without subtracting this block;
                        // the decrement after the correction loop below accounts for it, so r=1
                        // with extra bit 1 leaves 2 pending after this block.
                        eobRun = (1 << highbits);
                        if (highbits != 0) {
                            tmp[0] = bitBuffer;
                            final boolean cond2 = !ensureBits(highbits, tmp);
                            tmp[0].copyTo(bitBuffer);
                            if (cond2) {
                                return false;
                            }

                            tmp[0] = bitBuffer;
                            eobRun += readBits(highbits, tmp);
                            tmp[0].copyTo(bitBuffer);
                        }

                        // The break leaves index at the next unvisited slot, so the eobRun loop
                        // below finishes correcting the rest of this block.
                        break;
                    }

                    // Refine already non-zero coefficients while skipping the run of zero ones.
                    do {
                        int zz = ZigzagOrder.order[index];
                        short c = components.getComponents()[0].getCoefficients()[zz];
                        boolean flag = false;
                        if (c != 0) {
                            tmp[0] = bitBuffer;
                            final boolean cond3 = !ensureBits(1, tmp);
                            tmp[0].copyTo(bitBuffer);
                            if (cond3) {
                                return false;
                            }

                            tmp[0] = bitBuffer;
                            int bit = readBits(1, tmp);
                            tmp[0].copyTo(bitBuffer);
                            if (bit != 0) {
                                // A correction is applied only when the Al bit is still clear,
                                // moving the magnitude away from zero in the coefficient's own
                                // sign.
                                if ((c & positive) == 0) {
                                    if (c >= 0) {
                                        components.getComponents()[0].getCoefficients()[zz] += (short) positive;
                                    } else {
                                        components.getComponents()[0].getCoefficients()[zz] += (short) negative;
                                    }
                                }
                            }
                        } else {
                            // Each zero slot counts down the run; reaching below zero stops at the
                            // zero slot that receives the new coefficient, which for ZRL is the
                            // 16th zero.
                            --highbits;
                            if (highbits < 0) {
                                break;
                            }
                        }

                        ++index;
                    } while (index <= (context.getScanInfo().spectralEnd & 0xFF));

                    // With ZRL the size is 0, so nothing is placed and the outer ++index moves
                    // past the sixteenth zero.
                    if (size != 0) {
                        if (index >= ZigzagOrder.order.length) {
                            return false;
                        }
                        int zz = ZigzagOrder.order[index];
                        components.getComponents()[0].setCoefficient(zz, (short) size);
                    }
                }
            }

            // This path runs both for blocks inside an ongoing run, where index is the band start,
            // and for the block that began the run, where index is the break point.
            if (eobRun > 0) {
                for (; index <= (context.getScanInfo().spectralEnd & 0xFF); ++index) {
                    int zz = ZigzagOrder.order[index];
                    short c = components.getComponents()[0].getCoefficients()[zz];

                    if (c != 0) {
                        BitBuffer[] tmp = new BitBuffer[]{bitBuffer};
                        final boolean cond4 = !ensureBits(1, tmp);
                        tmp[0].copyTo(bitBuffer);
                        if (cond4) {
                            return false;
                        }
                        tmp[0] = bitBuffer;
                        int bit = readBits(1, tmp);
                        tmp[0].copyTo(bitBuffer);
                        if (bit != 0) {
                            if ((c & positive) == 0) {
                                if (c >= 0) {
                                    components.getComponents()[0].getCoefficients()[zz] += (short) positive;
                                } else {
                                    components.getComponents()[0].getCoefficients()[zz] += (short) negative;
                                }
                            }
                        }
                    }
                }

                // Each block passing through here consumes one unit of the run.
                --eobRun;
            }
        }

        restartsLeft--;
        return true;
    }

    /**
     * DC refinement: reads one raw bit per scan component, and a set bit ORs 1 << Al into that
     * component's DC coefficient.
     */
    public boolean decodeDcRefine(ComponentList components) {
        if (context.getMcuCount() != 0 && restartsLeft == 0) {
            restart();
        }

        for (int index = 0; index < context.getScanInfo().getBitPosition(); ++index) {
            BitBuffer[] tmp = new BitBuffer[]{bitBuffer};
            final boolean cond1 = !ensureBits(1, tmp);
            tmp[0].copyTo(bitBuffer);
            if (cond1) {
                return false;
            }

            tmp[0] = bitBuffer;
            if (readBits(1, tmp) != 0) {
                components.getComponents()[index].getCoefficients()[0] |= (short) (1 << context.getScanInfo()
                        .getSuccessiveLow());
            }
            tmp[0].copyTo(bitBuffer);
        }

        restartsLeft--;
        return true;
    }

    /**
     * First DC pass: for each scan component, decodes a size category with its DC table, reads
     * that many bits, and adds the sign-extended difference to the component's predictor.
     */
    private boolean decodeDcFirst(ComponentList components) {
        if (context.getMcuCount() != 0 && restartsLeft == 0) {
            restart();
        }

        if (!markerSeen) {
            for (int s = 0; s < context.getScanInfo().getBitPosition(); ++s) {
                int id = context.getScanInfo().getPredictors()[s];
                int[] symbolArray = new int[]{0};
                BitBuffer[] tmp = new BitBuffer[]{bitBuffer};
                final boolean cond = !decodeSymbol(huffmanTables[context.getFrame().getComponents()[id].getDcTableId() & 0xFF],
                        symbolArray,
                        tmp);
                int length = symbolArray[0];
                tmp[0].copyTo(bitBuffer);
                if (cond) {
                    return false;
                }

                // Length 0 means a zero difference, and no extra bits are read.
                if (length != 0) {
                    tmp[0] = bitBuffer;
                    final boolean cond1 = !ensureBits(length, tmp);
                    tmp[0].copyTo(bitBuffer);
                    if (cond1) {
                        return false;
                    }

                    tmp[0] = bitBuffer;
                    int val = readBits(length, tmp);
                    tmp[0].copyTo(bitBuffer);
                    length = extendSign(val, length);
                }

                // The predictor holds the unscaled sum, so a difference of -2 on lastDc 10 stores
                // 8 in lastDc and 16 in the coefficient when Al=1.
                final int dc = length + lastDc[id];
                lastDc[id] = dc;
                components.getComponents()[s].getCoefficients()[0] = (short) (dc << context.getScanInfo()
                        .getSuccessiveLow());
            }
        }

        restartsLeft--;
        return true;
    }

    @Override
    protected void restart() {
        super.restart();
        // An EOB run never carries across a restart point.
        eobRun = 0;
    }

    /**
     * Replaces the context's coefficient rows with count new rows of blockSize entries set to -1,
     * dropping any earlier values.
     */
    private void allocateTables(int count) {
        int[][] tables = new int[count][];
        for (int s = 0; s < count; ++s) {
            tables[s] = new int[JpegConstants.blockSize];
            for (int c = 0; c < JpegConstants.blockSize; c++) {
                tables[s][c] = -1;
            }
        }

        context.setBlockCoefficients(tables);
    }

    /**
     * Only ever grows; an empty id list still needs room for id 0, and a grown lastDc starts with
     * every predictor at zero.
     */
    private void ensureCapacity(int[] componentIds) {
        int max = maxValue(componentIds);
        if (context.getBlockCoefficients().length < max + 1) {
            allocateTables(max + 1);
        }

        if (lastDc.length < max + 1) {
            lastDc = new int[max + 1];
        }
    }

    private int maxValue(int[] values) {
        // Starting at 0 means negative ids are ignored and an empty array yields 0.
        int max = 0;
        for (int value : values) {
            if (value > max) {
                max = value;
            }
        }

        return max;
    }

    /**
     * Integer mode constants, registered under display names with the Enum helper.
     */
    @SuppressWarnings("unused")
    private static final class DecoderKind extends Enum {
        public static final int DC_FIRST = 0;
        public static final int AC_FIRST = 1;
        public static final int DC_REFINE = 2;
        public static final int AC_REFINE = 3;

        static {
            Enum.register(new SimpleEnum(DecoderKind.class, Integer.class) {
                {
                    addConstant("DCFirstDecoder", DecoderKind.DC_FIRST);
                    addConstant("ACFirstDecoder", DecoderKind.AC_FIRST);
                    addConstant("DCRefineDecoder", DecoderKind.DC_REFINE);
                    addConstant("ACRefineDecoder", DecoderKind.AC_REFINE);
                }
            });
        }
    }
}
