/*
 * Stores a curve as one 256-entry lookup table per channel, starting from identity tables. A
 * channel counts as active only when its table differs from identity. encodeBody writes a version
 * short, the channel mask and each active table back to back. encodeRecord writes the "Crv " tag,
 * a type code, the active count and, for each active channel, its index short followed by its
 * table. decode skips two leading bytes, reads the mask and fills only the channels whose bits are
 * set, leaving the others unchanged.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.BigEndianReader;

public final class LookupCurve extends CurveData {
    private static final short formatVersion = 0x0001;
    private static final short typeCode = 0x0003;
    private static final int tableSize = 256;

    private final byte[][] tables;

    public LookupCurve(int channelCount) {
        super(channelCount);
        tables = CurveData.createIdentityTables(channelCount);
    }

    @Override
    public int getDataSize() {
        // Six header bytes (version short plus mask int) and 256 per active table; two active
        // channels give 518.
        return 6 + countActiveCurves() * tableSize;
    }

    @Override
    public int getStoredSize() {
        // Ten header bytes (four-byte tag, type short, count int) and 258 per active channel for
        // the index short plus its table; two active channels give 526.
        return 10 + countActiveCurves() * (tableSize + 2);
    }

    public final void setEntry(int channelNum, byte index, byte value) {
        // The index is masked to 0..255, so negative bytes still address the upper half of the
        // table.
        tables[channelNum][index & 0xFF] = value;
    }

    public final byte getEntry(int channelNum, byte index) {
        return tables[channelNum][index & 0xFF];
    }

    public final void setEntryIdentity(int channelNum, byte index) {
        tables[channelNum][index & 0xFF] = index;
    }

    public final void setChannel(int channelNum, byte[] table) {
        if (table.length != tableSize) {
            throw new PsdDecodeException("To set Whole Channel value you should use byte array with length = 256");
        }

        // The array is stored as given, not copied, so later changes by the caller show up in this
        // curve.
        tables[channelNum] = table;
    }

    @Override
    public byte[] encodeBody() {
        int offset = 0;
        byte[] ret = new byte[getDataSize()];

        BigEndianReader.writeShort(formatVersion, ret, offset);
        offset += 2;
        BigEndianReader.writeInt(getChannelMask(), ret, offset);
        offset += 4;
        int written = 0;
        for (int channelNum = 0; channelNum < tables.length; channelNum++) {
            if (hasData(channelNum)) {
                byte[] table = tables[channelNum];
                // written counts only active tables, so they pack without gaps where identity
                // channels are skipped.
                System.arraycopy(table, 0, ret, offset + written * tableSize, table.length);
                written++;
            }
        }

        return ret;
    }

    @Override
    public byte[] encodeRecord() {
        byte[] type = AsciiEncoding2.getEncoding("Latin1").getBytes("Crv ");
        // Channel records start after the 4-byte tag, 2-byte type code and 4-byte count, at byte
        // 10.
        int offset = type.length + 2 + 4;
        byte[] ret = new byte[getStoredSize()];

        System.arraycopy(type, 0, ret, 0, type.length);
        byte[] curveTypeCode = BigEndianReader.shortToBytes(typeCode);
        System.arraycopy(curveTypeCode, 0, ret, 4, curveTypeCode.length);
        byte[] activeCurves = BigEndianReader.intToBytes(countActiveCurves());
        System.arraycopy(activeCurves, 0, ret, 6, activeCurves.length);

        // One scratch buffer is reused for every channel; each pass overwrites all 258 bytes
        // before copying them out.
        byte[] extractWholeTable = new byte[tableSize + 2];
        int written = 0;
        int count = getCurveCount();
        for (short channelIndex = 0; channelIndex < count; channelIndex++) {
            if (hasData(channelIndex)) {
                byte[] table = tables[channelIndex];
                byte[] channel = BigEndianReader.shortToBytes(channelIndex);
                System.arraycopy(channel, 0, extractWholeTable, 0, channel.length);
                System.arraycopy(table, 0, extractWholeTable, channel.length, table.length);
                System.arraycopy(extractWholeTable, 0, ret, offset + written * (tableSize + 2), extractWholeTable.length);
                written++;
            }
        }

        return ret;
    }

    @Override
    public byte[][] getTables() {
        int channelCount = getChannelCount();
        byte[][] res = new byte[channelCount][];
        // Returns a new outer array but the same table arrays, so writing into them changes this
        // curve.
        System.arraycopy(tables, 0, res, 0, channelCount);
        return res;
    }

    @Override
    public void decode(byte[] data) {
        int offset = 2;
        if (data.length < offset + 4) {
            throw new PsdDecodeException("Curve data is too short");
        }

        int channelCodes = BigEndianReader.readInt(data, offset);
        offset += 4;
        int count = getChannelCount();
        for (int channelNum = 0; channelNum < count; channelNum++) {
            if (CurveData.isChannelSet(channelCodes, channelNum)) {
                // Each set bit needs a full 256-byte table still left in the data; otherwise
                // decoding stops with an error.
                if (offset > data.length - tableSize) {
                    throw new PsdDecodeException("Curve data is too short");
                }

                byte[] table = new byte[tableSize];
                System.arraycopy(data, offset, table, 0, table.length);
                offset += table.length;
                tables[channelNum] = table;
            }
        }
    }

    // A channel has data when its table differs from the identity mapping.
    @Override
    protected boolean hasData(int curveNum) {
        byte[] table = tables[curveNum];
        for (int i = 0; i < table.length; i++) {
            if ((table[i] & 0xFF) != i) {
                return true;
            }
        }

        return false;
    }

    @Override
    protected int getCurveCount() {
        return tables.length;
    }

    private int countActiveCurves() {
        int  result = 0;
        int size = getCurveCount();
        for (int i = 0; i < size; i++) {
            if (hasData(i)) {
                result++;
            }
        }

        return result;
    }
}
