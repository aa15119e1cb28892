/*
 * Parses a 16-byte header of four big-endian ints (version, width, height, guide count), followed
 * by one 5-byte record per guide. Each record yields an item with a scaled offset and a one-byte
 * type. The items are stored on the block in file order.
 */
package com.aspose.imaging.internal.resourceloaders;

import com.aspose.imaging.internal.blocks.ItemListBlock;
import com.aspose.imaging.internal.blocks.ListItem;
import com.aspose.imaging.internal.exceptions.PsdRecordException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.ResourceBlock;
import com.aspose.imaging.internal.imageresources.ResourceBlockParser;

/**
 * Grid and guides information.
 */
public class GridGuidesLoader implements ResourceBlockParser {
    /**
     * Grid and guides information.
     */
    @Override
    public int getBlockId() {
        return 0x0408;
    }

    private static final int HEADER_LENGTH = 16;
    private static final int GUIDE_SIZE = 5;

    @Override
    public ResourceBlock parse(byte[] dataBytes) {
        ItemListBlock block = new ItemListBlock();
        if (dataBytes.length < HEADER_LENGTH) {
            throw new PsdRecordException("The grid and guides resource data is corrupted.", block);
        }

        block.setVersion(BigEndianReader.readInt(dataBytes, 0));
        block.setWidth(BigEndianReader.readInt(dataBytes, 4));
        block.setHeight(BigEndianReader.readInt(dataBytes, 8));
        int guidesCount = BigEndianReader.readInt(dataBytes, 12);
        // The payload must hold exactly the announced records: with 3 guides its length must be 16
        // + 3 * 5 = 31. The long arithmetic keeps a huge count from overflowing the product.
        if (guidesCount < 0 || (long) dataBytes.length - HEADER_LENGTH != (long) guidesCount * GUIDE_SIZE) {
            throw new PsdRecordException("Cannot retrieve guides data. The guides count is incorrect.", block);
        }

        ListItem[] guides = new ListItem[guidesCount];
        for (int i = 0; i < guides.length; i++) {
            ListItem curGuide = new ListItem();
            // The stored int goes through integer division by 32, so 3200 becomes 100 and 40
            // becomes 1, and byte 4 of the record becomes the type.
            curGuide.setOffset(BigEndianReader.readInt(dataBytes, HEADER_LENGTH + i * GUIDE_SIZE) / 32);
            curGuide.setType(dataBytes[HEADER_LENGTH + i * GUIDE_SIZE + 4]);
            guides[i] = curGuide;
        }
        block.setItems(guides);

        return block;
    }
}
