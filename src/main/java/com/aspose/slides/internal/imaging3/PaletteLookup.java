/*
 * Finds the index of the closest entry in a fixed palette for a packed color. The constructor
 * inserts every entry into an eight-way tree in which each level branches on one bit of each of
 * the three low color channels, from the most significant bit down, and every node records all
 * entries that pass through it. nearestIndex then compares the color against the entries recorded
 * at the root, which hold the whole palette.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;

import java.util.Iterator;

class PaletteLookup {
    private final ColorTree colorTree;

    public PaletteLookup(int[] entries) {
        if (entries == null)
            throw new ArgumentNullException("entries");
        // A non-empty palette guarantees that nearestIndex finds an index rather than returning
        // -1.
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");

        this.colorTree = new ColorTree();
        colorTree.insert(entries);
    }

    public final int nearestIndex(int color) {
        return colorTree.nearest(color);
    }

    private static class ColorTree {
        private final ColorTreeNode root;

        public ColorTree() {
            root = new ColorTreeNode();
        }

        public final void insert(int[] entries) {
            for (int index = 0; index < entries.length; index++) {
                // The array index is the dictionary key, so repeated colors are kept as separate
                // entries.
                root.add(entries[index], index, 0);
            }
        }

        /**
         * Picks the entry with the smallest sum of absolute channel differences among all entries,
         * which the root holds.
         */
        public final int nearest(int color) {
            final int b = (color >> 16) & 0xff;
            final int g = (color >> 8) & 0xff;
            final int r = (color) & 0xff;

            Dictionary<Integer, Integer> colors = root.entries;
            // 1024 is above the largest possible distance, 3 × 255 = 765, so the first entry
            // always becomes the initial best. Ties keep the entry met first because the test is
            // strict, and bits 24-31 are not compared.
            int min = 1024;
            int index = -1;

            Iterator iterator = colors.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, Integer> val = (KeyValuePair<Integer, Integer>) iterator.next();
                    int c = MathHelper.abs(b - ((val.getValue() >> 16) & 0xff));
                    c = c + MathHelper.abs(g - ((val.getValue() >> 8) & 0xff));
                    c = c + MathHelper.abs(r - (val.getValue() & 0xff));

                    if (c < min) {
                        min = c;
                        index = val.getKey();
                    }
                }
            } finally {
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            return index;
        }

        private static class ColorTreeNode {
            private static final byte[] m_bitMasks = new byte[]{(byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10, (byte) 0x08, (byte) 0x04, (byte) 0x02, (byte) 0x01};

            private final Dictionary<Integer, Integer> entries;
            private final ColorTreeNode[] children;

            public ColorTreeNode() {
                this.children = new ColorTreeNode[8];
                this.entries = new Dictionary<Integer, Integer>();
            }

            public final void add(int color, int index, int level) {
                // Every node on the path records the entry, so each entry is stored in nine nodes,
                // levels 0 to 8; nodes at level 8 get no children.
                entries.addItem(index, color);

                if (level < 8) {
                    int i = childIndex(color, level);
                    if (children[i] == null)
                        children[i] = new ColorTreeNode();

                    children[i].add(color, index, level + 1);
                }
            }

            public final Dictionary<Integer, Integer> collect(int color, int level) {
                // Follows the color's path while the next child exists and returns the entries of
                // the deepest node reached.
                final Dictionary<Integer, Integer> result = entries;

                if (level < 8) {
                    int i = childIndex(color, level);
                    if (children[i] != null)
                        return children[i].collect(color, level + 1);
                }

                return result;
            }

            private static int childIndex(int color, int level) {
                // At level L the mask is bit 7−L; bits 16-23 contribute 4, bits 8-15 contribute 2
                // and bits 0-7 contribute 1. Example: 0x00FF0080 yields 4|1 = 5 at level 0 and 4
                // at level 1.
                return ((((color >> 16) & 0xff) & m_bitMasks[level] & 0xff) == (m_bitMasks[level] & 0xff) ? 4 : 0)
                        | ((((color >> 8) & 0xff) & m_bitMasks[level] & 0xff) == (m_bitMasks[level] & 0xff) ? 2 : 0)
                        | (((color & 0xff) & m_bitMasks[level] & 0xff) == (m_bitMasks[level] & 0xff) ? 1 : 0);
            }
        }
    }
}
