/*
 * Keeps a table from characters to glyph entries, each entry pairing a shape path with two
 * rectangles. Lookups and replacements box the character key as a Character and cast the stored
 * Object back to GlyphEntry.
 */
package com.aspose.imaging.internal.layout2;

import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class CharacterMap {
    /**
     * Captures the path's bounds as origin when constructed. The supplied rectangle is copied into
     * its own extent, so later changes to the caller's rectangle do not reach the entry.
     */
    static class GlyphEntry {
        private final ShapePath transform;
        private final RectangleD extent;
        private final RectangleD origin;

        public GlyphEntry(ShapePath shapePath, RectangleD rectangleD) {
            this.extent = new RectangleD();
            this.transform = shapePath;
            this.origin = shapePath.getBounds().copy();
            rectangleD.copyTo(this.extent);
        }

        public ShapePath getTransform() {
            return this.transform;
        }

        public RectangleD getExtent() {
            // Returns a copy, so callers cannot alter the stored extent; getOrigin, by contrast,
            // hands out the stored rectangle itself.
            return this.extent.copy();
        }

        public RectangleD getOrigin() {
            return this.origin;
        }
    }

    private Dictionary<Character, Object> entries;
    private int count;

    public Dictionary<Character, Object> getEntries() {
        return this.entries;
    }

    public int getCount() {
        return this.count;
    }

    public CharacterMap() {
        entries = new Dictionary<Character, Object>();
    }

    public CharacterMap(int i) {
        entries = new Dictionary<Character, Object>(i);
    }

    /**
     * Returns null when the character has no entry.
     */
    public GlyphEntry getEntry(char c) {
        if (entries.containsKey(c)) {
            return (GlyphEntry) entries.get_Item(Character.valueOf(c));
        }
        return null;
    }

    /**
     * Replaces the value only for a character already present; an absent character is not added.
     * The result is null either way.
     */
    public GlyphEntry setEntry(char c, GlyphEntry value) {
        if (entries.containsKey(Character.valueOf(c))) {
            entries.set_Item(Character.valueOf(c), value);
        }
        return null;
    }

    public void clear() {
        // A new default-sized dictionary replaces the old one, so a capacity given to the int
        // constructor is not carried over.
        entries = new Dictionary<Character, Object>();
        count = 0;
    }
}
