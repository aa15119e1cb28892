/*
 * Maps a color to the index of its closest palette entry. The constructor rejects a null or empty
 * array. It then inserts each entry, keyed by its array index, into every node along an
 * eight-level path, where each level picks one of eight children from one bit each of red, green
 * and blue. findClosest scans the entries held at the root, which is every entry, and ranks them
 * by the sum of absolute RGB differences. Alpha is ignored in that comparison.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class PaletteQuantizer {
    private final ColorTree tree;

    public PaletteQuantizer(int[] entries) {
        if (entries == null)
            throw new com.aspose.slides.exceptions.ArgumentNullException("entries");
        if (entries.length == 0)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");

        tree = new ColorTree();
        tree.insertEntries(entries);
    }

    public int findNearest(int color) {
        return tree.findClosest(color);
    }

    private static class ColorTree {
        private final Node2 root = new Node2();

        public ColorTree() {
        }

        public void insertEntries(int[] entries) {
            for (int i = 0; i < entries.length; i++)
                root.insert(entries[i], i, 0);
        }

        // Picks the candidate with the smallest sum of absolute RGB channel differences.
        public int findClosest(int color) {
            int r = ((color >> 16) & 0xFF), g = ((color >> 8) & 0xFF), b = (color & 0xFF);
            // Every entry is compared. The root holds the whole palette, so no closer entry can sit
            // in a subtree off the query's path.
            Dictionary<Integer, Integer> entries = root.colors;

            // 768 is larger than the largest possible distance, 3 × 255 = 765, so the first entry
            // scanned always becomes the candidate. Since the constructor rejects empty palettes,
            // the result is never -1.
            int shortestDiff = 256 * 3;
            int closest = -1;
            Iterator<KeyValuePair<Integer, Integer>> iterator = entries.iterator();
            try {
                while (iterator.hasNext()) {
                    KeyValuePair<Integer, Integer> e = iterator.next();
                    // For example, the query 0x00FF8000 against the entry 0xFF800000 gives |255 -
                    // 128| + |128 - 0| + |0 - 0| = 255.
                    int diff =
                            com.aspose.slides.ms.System.MathHelper.abs(r - (((int) e.getValue() >> 16) & 0xFF)) +
                            com.aspose.slides.ms.System.MathHelper.abs(g - (((int) e.getValue() >> 8) & 0xFF)) +
                            com.aspose.slides.ms.System.MathHelper.abs(b - ((int) e.getValue() & 0xFF));
                    // The comparison is strict, so on a tie the entry met first in the
                    // dictionary's iteration wins.
                    if (diff < shortestDiff) {
                        shortestDiff = diff;
                        closest = e.getKey();
                    }
                }
            } finally {
                // The iterator is disposed only when it implements IDisposable.
                if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            return closest;
        }

        private static class Node2 {
            /**
             * Level 0 tests bit 7, the most significant bit, and each deeper level tests the next
             * lower bit, down to bit 0 at level 7.
             */
            private static final byte[] bitMasks = new byte[]
                    {
                            (byte) (1 << 7),
                            (byte) 1 << 6,
                            (byte) 1 << 5,
                            (byte) 1 << 4,
                            (byte) 1 << 3,
                            (byte) 1 << 2,
                            (byte) 1 << 1,
                            (byte) 1 << 0,
                    };

            private final com.aspose.slides.Collections.Generic.Dictionary<Integer, Integer> colors;
            private final Node2[] children = new Node2[8];

            public Node2() {
                colors = new com.aspose.slides.Collections.Generic.Dictionary<>();
            }

            public void insert(int color, int entryIndex, int level) {
                // Every node on the path records the entry, so each node holds all entries below
                // it. Keys are entry indices, so duplicate colors are stored under separate keys.
                colors.addItem(entryIndex, color);
                // Levels 0 to 7 descend further, so each path ends in a level-8 node that has no
                // children.
                if (level < 8) {
                    int k = childIndex(color, level);
                    if (children[k] == null)
                        children[k] = new Node2();
                    children[k].insert(color, entryIndex, level + 1);
                }
            }

            /**
             * Walks the color's path and returns the entries of the deepest node that exists on
             * it, stopping as soon as a child is missing.
             */
            public com.aspose.slides.Collections.Generic.Dictionary<Integer, Integer> collect(int color, int level) {
                Dictionary<Integer, Integer> res = colors;
                if (level < 8) {
                    int k = childIndex(color, level);
                    if (children[k] != null)
                        res = children[k].collect(color, level + 1);
                }
                return res;
            }

            private static int childIndex(int color, int level) {
                // Red sets bit 2, green bit 1 and blue bit 0 of the child index. For example,
                // color 0xC04020 gives index 4 at level 0 (mask 0x80, only red matches). At level
                // 1 it gives 6 (mask 0x40, red and green match).
                return
                        ((((color >> 16) & (bitMasks[level] & 0xFF)) == (bitMasks[level] & 0xFF)) ? 0b100 : 0) |
                        ((((color >> 8) & (bitMasks[level] & 0xFF)) == (bitMasks[level] & 0xFF)) ? 0b010 : 0) |
                         (((color & (bitMasks[level] & 0xFF)) == (bitMasks[level] & 0xFF)) ? 0b001 : 0);
            }
        }
    }
}
