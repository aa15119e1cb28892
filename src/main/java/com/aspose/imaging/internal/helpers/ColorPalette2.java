/*
 * Maps an ARGB color to the index of a close entry in a fixed palette. The constructor picks one
 * strategy: if every entry has alpha 0xFF it uses an 8-way tree over RGB bits, otherwise a 16-way
 * tree over ARGB bits. Each tree node keeps every entry whose bits match the path to it. A lookup
 * descends along the query's bits as far as nodes exist, then compares the query by summed
 * absolute RGB difference only against the entries stored at that node. Entries are inserted once
 * in the constructor and lookups never change the tree.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.dictionary.IntMap;
import com.aspose.imaging.internal.io.IntList;

/**
 * Finds the nearest palette entry for a color.
 */
public class ColorPalette2
{
    /**
     * Holds every entry, and getNearestIndex only delegates to it.
     */
    private final PaletteStrategy strategy;

    public ColorPalette2(int[] entries)
    {
        if (entries == null)
            throw new ArgumentNullException("entries");

        // Rejecting an empty palette means the root always holds at least one candidate, so a
        // lookup never returns -1.
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");
        
        boolean alpha = false;
        for (int color : entries)
        {
            // Any entry whose top byte is not 0xFF, e.g. 0x80FF0000, switches the whole palette to
            // the alpha-aware tree.
            if ((color & 0xFF000000) != 0xFF000000)
            {
                alpha = true;
                break;
            }
        }
        
        strategy = alpha ? new AlphaPalette() : new OpaquePalette();
        strategy.addEntries(entries);
    }

    public int getNearestIndex(int color)
    {
        return strategy.getNearestIndex(color);
    }

    /**
     * Both strategies take the entries in array order and answer with a position in that array.
     */
    private interface PaletteStrategy
    {
        void addEntries(int[] entries);
        
        int getNearestIndex(int color);
    }

    private static class OpaquePalette implements PaletteStrategy
    {
        private final OpaqueOctreeNode root = new OpaqueOctreeNode();

        public OpaquePalette()
        {
        }
        
        @Override
        public void addEntries(int[] entries)
        {
            for (int index = 0; index < entries.length; index++)
            {
                // Each entry is keyed by its array position, so duplicate colors keep separate
                // indexes.
                root.insert(entries[index], index, 0);
            }
        }

        @Override
        public int getNearestIndex(int color)
        {
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            int a = (color >> 24) & 0xFF;
            if (a == 0)
            {
                // A fully transparent pixel is matched as opaque black.
                r = g = b = 0;
                // -16777216 is 0xFF000000, so a fully transparent query is looked up as opaque
                // black.
                color = -16777216;
            }
            else if (a < 255)
            {
                // Partly transparent queries have each channel passed through
                // UnpremultiplyingLoader.scaleComponent with the alpha and are rebuilt as an
                // opaque color, so both the descent and the error use the scaled values.
                r = UnpremultiplyingLoader.scaleComponent(r, a);
                g = UnpremultiplyingLoader.scaleComponent(g, a);
                b = UnpremultiplyingLoader.scaleComponent(b, a);
                color = -16777216 | (r << 16) | (g << 8) | b;
            }
            
            // The node reached holds the palette colors that share the longest run of leading bits
            // with the query, and only those are compared.
            IntMap entries = root.findEntries(color, 0);
            // 4 * 256 exceeds the largest possible sum 3 * 255 = 765, so the first compared entry
            // always sets a best index.
            int minError = 4 * 256;
            int bestColorIndex = -1;
            for (IntMap.IntMapEntry entry : entries)
            {
                int value = entry.getValue();
                int er = MathUtils.abs(r - ((value >> 16) & 0xFF));
                int eg = MathUtils.abs(g - ((value >> 8) & 0xFF));
                int eb = MathUtils.abs(b - (value & 0xFF));
                int error = er + eg + eb;
                // Strict comparison keeps the entry met first when two errors tie.
                if (error < minError)
                {
                    minError = error;
                    bestColorIndex = entry.getKey();
                }
            }
            
            return bestColorIndex;
        }
        
        private static class OpaqueOctreeNode
        {
            /**
             * Level 0 tests bit 7 of each channel and level 7 tests bit 0.
             */
            private static final int[] BIT_MASKS = new int[] { 1 << 7, 1 << 6, 1 << 5, 1 << 4, 1 << 3, 1 << 2, 1 << 1, 1 << 0 };
            
            /**
             * Maps palette index to color for every entry whose path passes through this node.
             */
            private final IntMap entries;
            private final OpaqueOctreeNode[] children = new OpaqueOctreeNode[8];
            
            public OpaqueOctreeNode()
            {
                this.entries = new IntMap();
            }
    
            public void insert(int color, int index, int level)
            {
                // The entry is recorded at every node on its path, including the root, so any node
                // a lookup reaches has at least one entry.
                this.entries.put(index, color);
                // Eight levels use all eight bits of each channel, so nodes at level 8 have no
                // children.
                if (level < 8)
                {
                    int idx = childIndex(color, level);
                    if (this.children[idx] == null)
                    {
                        this.children[idx] = new OpaqueOctreeNode();
                    }
                    this.children[idx].insert(color, index, level + 1);
                }
                
            }
            
            public IntMap findEntries(int color, int level)
            {
                // If the child for the query's bits was never created, the search stops and
                // returns this node's entries.
                IntMap res = this.entries;
                if (level < 8)
                {
                    int idx = childIndex(color, level);
                    if (this.children[idx] != null)
                    {
                        res = this.children[idx].findEntries(color, level + 1);
                    }
                }
                return res;
            }
            
            private static int childIndex(int color, int level)
            {
                // Packs this level's bit of R, G and B into 4, 2 and 1; e.g. 0xFF8000FF at level 0
                // has bit 7 set in R and B, giving 4 | 1 = 5.
                return (((color >> 16) & BIT_MASKS[level]) == BIT_MASKS[level] ?   4 : 0) |
                       (((color >>  8) & BIT_MASKS[level]) == BIT_MASKS[level] ?   2 : 0) |
                       (((color >>  0) & BIT_MASKS[level]) == BIT_MASKS[level] ?   1 : 0);
            }
        }
    }

    private static class AlphaPalette implements PaletteStrategy
    {
        private final OctreeNode root = new OctreeNode();

        public AlphaPalette()
        {
        }
        
        @Override
        public final void addEntries(int[] entries)
        {
            for (int i = 0; i < entries.length; i++)
            {
                this.root.insert(entries[i], i, 0);
            }
        }

        @Override
        public final int getNearestIndex(int color)
        {
            int a = (color >> 24) & 0xFF;
            int r = (color >> 16) & 0xFF;
            int g = (color >> 8) & 0xFF;
            int b = color & 0xFF;
            
            // The query is not unpremultiplied here, and its alpha bits also steer the descent.
            IntMap entries = this.root.findEntries(color, 0);
            // A fully transparent query returns the first candidate with alpha 0 whatever its RGB;
            // if no candidate has alpha 0 it falls through to RGB matching.
            if (a == 0)
            {
                for (IntMap.IntMapEntry entry : entries)
                {
                    if (((entry.getValue() >> 24) & 0xFF) == 0)
                    {
                        return entry.getKey();
                    }
                }
            }

            int minError = 4 * 256;
            int bestColorIndex = -1;
            // Holds every candidate tied at the smallest RGB error so far and is cleared whenever
            // a smaller error appears.
            IntList colorIndexes = new IntList(entries.size());
            for (IntMap.IntMapEntry entry : entries)
            {
                int error =
                      MathUtils.abs(r - ((entry.getValue() >> 16) & 0xFF))
                    + MathUtils.abs(g - ((entry.getValue() >> 8) & 0xFF))
                    + MathUtils.abs(b - (entry.getValue() & 0xFF));
                if (error < minError)
                {
                    minError = error;
                    bestColorIndex = entry.getKey();
                    colorIndexes.clear();
                    colorIndexes.add(entry.getKey());
                }
                else if (error == minError)
                {
                    colorIndexes.add(entry.getKey());
                }
            }
            
            // Among equally close colors prefer the one with the nearest alpha
            int count = colorIndexes.size();
            // Example: a query with alpha 200 and tied entries of alpha 255 and 128 picks the 255
            // one, since 55 < 72.
            if (count > 1)
            {
                int minAlphaError = 4 * 256;
                for (int i = 0; i < count; i++)
                {
                    int colorIndex = colorIndexes.get(i);
                    // Fetches the candidate's color again by its palette index to read its alpha.
                    int ae = MathUtils.abs(a - ((entries.getValue(colorIndex) >> 24) & 0xFF));
                    if (ae < minAlphaError)
                    {
                        minAlphaError = ae;
                        bestColorIndex = colorIndex;
                    }
                }            
            }
            return bestColorIndex;
        }

        private static class OctreeNode
        {
            /**
             * Stored as bytes, so 1 << 7 becomes -128; childIndex masks with 0xFF to get 128 back
             * before testing.
             */
            private static final byte[] BIT_MASKS = new byte[] { (byte)(1 << 7), (byte)(1 << 6), (byte)(1 << 5), (byte)(1 << 4), (byte)(1 << 3), (byte)(1 << 2), 1 << 1, 1 << 0 };
            
            private final IntMap entries;
            /**
             * One child for each combination of the alpha, red, green and blue bits at a level.
             */
            private final OctreeNode[] children = new OctreeNode[16];

            public OctreeNode()
            {
                this.entries = new IntMap();
            }
    
            public final void insert(int color, int index, int level)
            {
                this.entries.put(index, color);
                if (level < 8)
                {
                    int idx = childIndex(color, level);
                    if (this.children[idx] == null)
                    {
                        this.children[idx] = new OctreeNode();
                    }

                    this.children[idx].insert(color, index, level + 1);
                }
            }
    
            public final IntMap findEntries(int color, int level)
            {
                IntMap res = this.entries;
                if (level < 8)
                {
                    int idx = childIndex(color, level);
                    if (this.children[idx] != null)
                    {
                        res = this.children[idx].findEntries(color, level + 1);
                    }
                }

                return res;
            }
    
            private static int childIndex(int color, int level)
            {
                // Alpha adds 8 to the RGB values 4, 2 and 1; e.g. 0x80000000 at level 0 goes to
                // child 8.
                return (((color >> 24) & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ?   8 : 0) |
                       (((color >> 16) & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ?   4 : 0) |
                       (((color >>  8) & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ?   2 : 0) |
                       (((color >>  0) & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ?   1 : 0);
            }
        }
    }
}
