/*
 * Parses an array chunk in two phases. During construction, readData reads a flag/mode byte, an
 * unsigned 16-bit item count and one 32-bit value per item. It then records where the chunk's
 * remaining bytes begin and skips past them. The first getItems call reopens those bytes and fills
 * each item's index, kind, size and optional extra offsets. It then sets loaded, so later calls
 * return the same array without reading again.
 */
package com.aspose.imaging.internal.djvu.chunks;

import com.aspose.imaging.fileformats.djvu.DjvuImage;
import com.aspose.imaging.internal.djvuentries.ItemEntry;
import com.aspose.imaging.internal.djvuio.DjvuStream;
import com.aspose.imaging.internal.djvutypes.ChunkType;
import com.aspose.imaging.system.collections.Generic.List;

public class ArrayChunk extends DjvuChunk {
    /**
     * Starts false after readItems and becomes true only at the end of readItemData, which is what
     * stops getItems from parsing twice.
     */
    private boolean loaded;
    /**
     * Absolute stream position just after the 32-bit item values, where the second-phase data
     * starts.
     */
    private long dataOffset;
    /**
     * Number of chunk bytes left after the item values, checked in readItems to lie between 0 and
     * Integer.MAX_VALUE.
     */
    private int dataLength;

    private boolean flag;

    private int mode;

    private ItemEntry[] items;

    public ArrayChunk(DjvuStream stream, DjvuChunk parent, DjvuImage image) {
        super(stream, parent, image);
    }

    @Override
    public int getType() {
        return ChunkType.ARRAY;
    }

    public boolean getFlag() {
        return flag;
    }

    private void setFlag(boolean value) {
        if (this.flag != value)
            this.flag = value;
    }

    public int getMode() {
        return mode;
    }

    private void setMode(int value) {
        if (this.mode != value)
            this.mode = value;
    }

    /**
     * On first call, opens a substream at dataOffset and completes the entries in place. This
     * needs items to exist, which only holds once readData has run on a non-null stream.
     */
    public ItemEntry[] getItems() {
        if (!loaded) {
            DjvuStream stream2 = getStream().substream(dataOffset, getLength());
            try {
                readItemData(stream2, items.length, dataLength);
            } finally {
                if (stream2 != null)
                    stream2.close();
            }
        }

        return items;
    }

    @Override
    protected void readData(DjvuStream stream) {
        byte flagMode = stream.readByte();
        // the high bit is the flag, the low seven bits are the mode
        setFlag((flagMode & 0xff) >>> 7 == 1);
        // For a byte of 0x85, the flag is true and the mode is 5.
        setMode(flagMode & 127);
        readItems(stream, stream.readUnsignedShort());
    }

    private void readItems(DjvuStream stream, int length) {
        List<ItemEntry> result = new List<ItemEntry>();
        for (int i = 0; i < length; i++) {
            int value = stream.readInt();
            result.addItem(new ItemEntry(value));
        }

        this.dataOffset = stream.position();
        this.loaded = false;
        // The constructor sets the offset four bytes before the name, so data begins at offset +
        // 12 once the name and length are read. Subtracting that gives the bytes consumed so far.
        // For example, length 20 with a 1-byte flag/mode, a 2-byte count and two 4-byte items
        // leaves 20 - 11 = 9.
        long remaining = getLength() - (stream.position() - getOffset() - 12L);
        if (remaining < 0L || remaining > Integer.MAX_VALUE)
            throw new IllegalArgumentException("Invalid array chunk data length: " + remaining);
        this.dataLength = (int) remaining;
        // Skipping the unread bytes leaves the parent stream exactly at the end of this chunk.
        stream.seek(stream.position() + dataLength);
        items = result.toArray(new ItemEntry[0]);
    }

    /**
     * The data is laid out column by column: every 16-bit index, then every kind byte, then for
     * each item a 24-bit size followed by whichever 24-bit offsets its entry reports. The loops
     * must run in this order, and the hasOffset checks happen only after every kind has been set.
     */
    private void readItemData(DjvuStream stream, int length, int dataLength) {
        DjvuStream substream = stream.substream(dataLength);
        for (int index = 0; index < length; index++) {
            items[index].setIndex(substream.readShort());
        }

        for (int index = 0; index < length; index++) {
            items[index].setKind(substream.readByte());
        }

        for (int index = 0; index < length; index++) {
            items[index].setSize(substream.readUnsignedMedium());
            if (items[index].hasOffset2()) {
                items[index].setOffset2(substream.readUnsignedMedium());
            }
            if (items[index].hasOffset3()) {
                items[index].setOffset3(substream.readUnsignedMedium());
            }
        }
        substream.close();
        this.loaded = true;
    }

}
