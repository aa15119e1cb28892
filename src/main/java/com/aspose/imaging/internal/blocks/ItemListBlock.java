/*
 * Serializes a header of four ints (version, width, height and item count) followed by one
 * five-byte record per ListItem, under resource id 1032. Items live in an internal list that
 * setItems replaces wholesale and getItems copies into a fresh array, so changing a returned array
 * does not change the list. getDataSize and writeData both take their counts from that same list,
 * which keeps size and output in step.
 */
package com.aspose.imaging.internal.blocks;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.system.collections.Generic.List;

public final class ItemListBlock extends ResourceBlock {
    /**
     * Four ints of four bytes each: version, width, height and the item count.
     */
    private static final int headerSize = 16;

    private final List<ListItem> items = new List<ListItem>();
    private int version;
    private int width;
    private int height;

    public ItemListBlock() {
        // Defaults used until the setters are called: version 1 and a 576 by 576 extent.
        version = 1;
        width = 576;
        height = 576;
        setResourceId((short) 1032);
    }

    public ListItem[] getItems() {
        return items.toArray(new ListItem[]{});
    }

    public void setItems(ListItem[] value) {
        // The list is emptied first, so a null argument leaves the block with no items.
        items.clear();
        if (value != null)
            items.addRange(ArrayFactory.asEnumerable(value));
    }

    public int getItemCount() {
        return items.size();
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int value) {
        version = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    @Override
    public int getDataSize() {
        // Each item takes 5 bytes (a 4-byte offset and a type byte), so two items give 16 + 10 =
        // 26.
        return headerSize + (items.size() * 5);
    }

    @Override
    public int getPayloadSize() {
        return 4;
    }

    @Override
    protected void writeData(StreamContainer writer) {
        writer.write(BigEndianReader.getBytes(version));
        writer.write(BigEndianReader.getBytes(width));
        writer.write(BigEndianReader.getBytes(height));
        writer.write(BigEndianReader.getBytes(items.size()));
        for (ListItem item : items) {
            // The stored offset is multiplied by 32 in int arithmetic before writing, so an offset
            // of 3 is written as 96 and offsets above 67108863 wrap around.
            writer.write(BigEndianReader.getBytes(item.getOffset() * 32));
            writer.writeByte(item.getType());
        }
    }
}
