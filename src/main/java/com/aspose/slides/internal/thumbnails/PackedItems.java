/*
 * Holds a color array paired with a byte flag array, built directly, truncated to a count, or
 * converted from a triangle-edge table or a palette. getCount reports the color array's length.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.internal.bitmap.PaletteData;
import com.aspose.slides.internal.drawing4.TriangleEdge;
import com.aspose.slides.internal.drawing4.TriangleVertex;
import com.aspose.slides.internal.graphics.Color;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public class PackedItems {
    private Color[] items;
    private byte[] flags;

    public PackedItems(Color[] items) {
        this.items = items;
        this.flags = new byte[items.length];
    }

    /**
     * Stores both arrays as given, without copying them or checking that their lengths match.
     */
    public PackedItems(Color[] items, byte[] flags) {
        this.items = items;
        this.flags = flags;
    }

    /**
     * A count at or above the item length keeps both arrays as given; a smaller count copies the
     * first count colors via copyTo and the first count flags. Example: 5 items with count 3 keep
     * items 0 to 2.
     */
    public PackedItems(Color[] items, byte[] flags, int count) {
        if (count >= items.length) {
            this.items = items;
            this.flags = flags;
        } else {
            Color[] itemsCopy =
                    (Color[]) ArrayHolder.unbox(ArrayHolder.createInstance(TypeChecks.typeKey(Color.class), count));
            byte[] flagsCopy = new byte[count];

            for (int i = 0; i < count; i++) {
                items[i].copyTo(itemsCopy[i]);
                flagsCopy[i] = flags[i];
            }

            this.items = itemsCopy;
            this.flags = flagsCopy;
        }
    }

    public final byte[] getFlags() {
        return flags;
    }

    public final Color[] getItems() {
        return items;
    }

    public final int getCount() {
        return this.items.length;
    }

    /**
     * A null table gives null; otherwise each vertex's color and flags are copied into arrays
     * sized by the table count.
     */
    public static PackedItems fromTable(TriangleEdge table) {
        if (table == null) {
            return null;
        }

        Color[] items =
                (Color[]) ArrayHolder.unbox(ArrayHolder.createInstance(TypeChecks.typeKey(Color.class), table.getCount()));
        byte[] flags = new byte[table.getCount()];

        // The loop bound is the count masked to its low 16 bits.
        for (int i = 0; i < (table.getCount() & 0xffff); i++) {
            TriangleVertex vertex = table.getVertices()[i];

            vertex.getColor().copyTo(items[i]);
            flags[i] = vertex.getFlags();
        }

        return new PackedItems(items, flags);
    }

    public static PackedItems fromOtherTable(PaletteData table) {
        if (table == null) {
            return null;
        }

        // The entries array supplies the entry count; the flags array is built but not passed on, so
        // every resulting flag is 0.
        Color[] items =
                (Color[]) ArrayHolder.unbox(ArrayHolder.createInstance(TypeChecks.typeKey(Color.class), table.getEntries().length));
        byte[] flags = new byte[table.getEntries().length];

        for (int i = 0; i < table.getEntries().length; i++) {
            // Each palette entry's color value is turned into a Color by fromValue and copied into
            // the new array.
            Color.fromValue(table.getEntries()[i].getColor()).copyTo(items[i]);
        }

        return new PackedItems(items);
    }
}
