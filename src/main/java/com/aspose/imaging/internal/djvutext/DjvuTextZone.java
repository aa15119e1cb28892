/*
 * Reads one node of a DjVu hidden-text zone tree from a reader and recursively parses its
 * children, so building the root consumes the whole tree in stream order. The coordinates and text
 * offset are stored relative to the parent or the previous sibling, and adjustPosition shifts them
 * while parsing. For that reason siblings are parsed in order, each one passed as prev to the
 * next. Zones of type 6 take their text as a slice of the page chunk's full text; other zones join
 * the text of their children. The two search methods walk the tree and return leaf zones of type 6
 * whose bounds fall inside a given rectangle.
 */
package com.aspose.imaging.internal.djvutext;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.djvu.DjvuReader;
import com.aspose.imaging.internal.geometry.IntRect;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.functions.delegates.OperatorNamesProvider;
import com.aspose.imaging.internal.boundsconversion.BoundsConverter;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents DjVu text layer retrieved from *.djvu file
 */
public class DjvuTextZone {

    // Bias subtracted from the stored coordinates and offsets
    private static final int SHORT_EQUIVALENT = 32768;

    /**
     * Zone kind, read as an unsigned byte. The code treats 6 as a word and 5 as a line, and it
     * groups 1, 4, 5 against 2, 6, 7 when placing the next sibling.
     */
    private int zoneType;
    private int xMin;
    private int yMin;
    private int xMax;
    private int yMax;
    private int textOffset;
    private int textLength;
    /**
     * After parsing this is an array (empty for a leaf), because parseZone always assigns it from
     * a list.
     */
    private DjvuTextZone[] children;
    private DjvuTextZone parent;
    /**
     * Chunk whose full text the offsets of type-6 zones index into.
     */
    private LazyDjvuChunk page;
    /**
     * Built from the adjusted edges. adjustPosition reads it for the next sibling or child, so it
     * must be set before those are parsed.
     */
    private IntRect bounds;

    ///Gets left edge xMin
    public int getXMin() {
        return xMin;
    }
    private void setXMin(int value) {
        if (this.xMin != value) {
            this.xMin = value;
        }
    }

    ///Gets bottom edge yMin
    public int getYMin() {
        return yMin;
    }
    private void setYMin(int value) {
        if (this.yMin != value) {
            this.yMin = value;
        }
    }

    ///Gets right edge xMax
    public int getXMax() {
        return xMax;
    }
    private void setXMax(int value) {
        if (this.xMax != value) {
            this.xMax = value;
        }
    }

    ///Gets top edge yMax
    public int getYMax() {
        return yMax;
    }
    private void setYMax(int value) {
        if (this.yMax != value) {
            this.yMax = value;
        }
    }

    ///Gets text length
    ///Length of the text in the page's text.
    public int getTextLength() {
        return textLength;
    }
    private void setTextLength(int value) {
        if (this.textLength != value) {
            this.textLength = value;
        }
    }

    ///Gets text start position
    ///Offset of the text in the page's text.
    public int getTextOffset() {
        return textOffset;
    }
    private void setTextOffset(int value) {
        if (this.textOffset != value) {
            this.textOffset = value;
        }
    }

    ///Gets zone children.
    public DjvuTextZone[] getChildren() {
        return children;
    }
    private void setChildren(DjvuTextZone[] value) {
        if (this.getChildren() != value) {
            this.children = value;
        }
    }

    ///Gets zone owner.
    public DjvuTextZone getParent() {
        return parent;
    }
    private void setParent(DjvuTextZone value) {
        if (this.parent != value) {
            this.parent = value;
        }
    }

    ///Gets textual content of current zone
    public String getText() {
        // Rebuilt on every call by walking the subtree; nothing is cached.
        return this.buildText();
    }

    ///Gets textual content of all neighbours before current zone
    public String getTextBefore() {
        return this.collectTextBefore();
    }

    ///Gets textual content of all neighbours after current zone
    public String getTextAfter() {
        return this.collectTextAfter();
    }

    ///Gets bounding box of current zone
    public IntRect getBounds() {
        return bounds;
    }
    private void setBounds(IntRect value) {
        if (this.bounds != value) {
            this.bounds = value;
        }
    }

    ///Type of current zone.
    int getZoneType() {
        return zoneType;
    }
    private void setZoneType(int value) {
        if (this.zoneType != value) {
            this.zoneType = value;
        }
    }

     ///Reference to the page chunk that contains current zone
    LazyDjvuChunk getPage() {
        return page;
    }
    private void setPage(LazyDjvuChunk value) {
        if (this.page != value) {
            this.page = value;
        }
    }

    /**
     * Parsing happens inside the constructor, so parent and page must be assigned first:
     * adjustPosition reads the parent's bounds, and each child receives this page. The reader must
     * be positioned at the start of this zone's record.
     */
    public DjvuTextZone(DjvuReader reader, DjvuTextZone parent, DjvuTextZone prev, LazyDjvuChunk page) {
        this.parent = parent;
        this.page = page;

        this.parseZone(reader, prev, page);
    }

    /**
     * Enumerates all word zones that lie inside given rectangle, including all descendants
     *
     * @param rectangle the rectangle to search for
     * @param imageHeight the height of the image
     * @return the zones found
     */
    public DjvuTextZone[] findZonesInRect(final Rectangle rectangle, final int imageHeight) {
        // A type-6 leaf inside the rectangle returns itself. Every other zone, including a type-6
        // leaf outside it, falls through to its children, which for a leaf gives an empty result.
        if ((this.getChildren() == null || this.getChildren().length == 0) && this.zoneType == 6) {
            // The bounds are converted using imageHeight before the containment test, unlike
            // findZonesContaining, which compares the raw bounds.
            if (rectangle.contains(BoundsConverter.convert(this.bounds, imageHeight))) {
                return new DjvuTextZone[] { this };
            }
        }

        // Concatenates each child's matches in child order, so results come out depth-first in
        // tree order.
        return EnumerableFactory.wrap(DjvuTextZone.class, ArrayFactory.asEnumerable(this.getChildren())).selectMany(
                DjvuTextZone.class,
                new OperatorNamesProvider<DjvuTextZone, IGenericEnumerable<DjvuTextZone>>() {
                    @Override
                    public IGenericEnumerable<DjvuTextZone> invoke(DjvuTextZone arg) {
                        return ArrayFactory.asEnumerable(arg.findZonesInRect(rectangle, imageHeight));
                    }
                }).toArray();
    }

    /**
     * Same walk as findZonesInRect, but the stored bounds are tested directly against offset, with
     * no height conversion.
     */
    public DjvuTextZone[] findZonesContaining(final IntRect offset) {
        DjvuTextZone[] children = this.getChildren();
        if ((children == null || children.length == 0) && this.zoneType == 6) {
            if (offset.containsRect(this.bounds)) {
                return new DjvuTextZone[] { this };
            }
        }

        return EnumerableFactory.wrap(DjvuTextZone.class, ArrayFactory.asEnumerable(this.getChildren())).selectMany(
                DjvuTextZone.class,
                new OperatorNamesProvider<DjvuTextZone, IGenericEnumerable<DjvuTextZone>>() {
                    @Override
                    public IGenericEnumerable<DjvuTextZone> invoke(DjvuTextZone arg) {
                        return ArrayFactory.asEnumerable(arg.findZonesContaining(offset));
                    }
                }).toArray();
    }

    private void parseZone(DjvuReader reader, DjvuTextZone prevZone, LazyDjvuChunk page) {
        // Record layout is fixed: type byte, four edges, text offset, text length, child count,
        // then the children. Reading in any other order desynchronizes the stream.
        this.setZoneType(reader.readUnsignedByte() & 0xFF);
        // Subtracting SHORT_EQUIVALENT removes the storage bias. The result is still relative
        // until adjustPosition runs.
        this.setXMin(reader.readShort() - SHORT_EQUIVALENT);
        this.setYMin(reader.readShort() - SHORT_EQUIVALENT);
        this.setXMax(reader.readShort() - SHORT_EQUIVALENT);
        this.setYMax(reader.readShort() - SHORT_EQUIVALENT);

        this.setTextOffset(reader.readShort() - SHORT_EQUIVALENT);
        // The length is read as a full int, while the offset uses the biased short form.
        this.setTextLength(reader.readInt());

        // Must run after all fields are read and before bounds are built, since bounds use the
        // adjusted xMin and yMin.
        this.adjustPosition(this.parent, prevZone);

        this.setBounds(new IntRect(this.getXMin(), this.getYMin(), this.getXMax(), this.getYMax()));

        // Children are parsed right here, depth-first, so each zone's subtree follows its header
        // directly in the stream.
        int childrenCount = reader.readInt();

        List<DjvuTextZone> children = new List<DjvuTextZone>();
        DjvuTextZone prev = null;
        for (int i = 0; i < childrenCount; i++) {
            // Each child gets this zone as parent and the sibling before it as prev. The first
            // child gets null, which makes adjustPosition place it from the parent.
            DjvuTextZone zone = new DjvuTextZone(reader, this, prev, page);
            prev = zone;
            children.addItem(zone);
        }

        this.setChildren(children.toArray(new DjvuTextZone[0]));
    }

    private String collectTextBefore() {
        TextBuilder builder = new TextBuilder();
        // Only word zones collect sibling text; any other type returns an empty string. Each
        // earlier sibling's text is appended with a space, so siblings "a", "b" followed by this
        // zone give "a b" once the trailing space is trimmed.
        if (zoneType == 6 /*Word*/)
            for (DjvuTextZone child : this.parent.getChildren()) {
                if (child == this) {
                    break;
                }

                builder.append(StringUtils2.concat(new String[]{child.getText(), " "}));
            }

        return StringUtils2.trim(builder.toString());
    }

    private String collectTextAfter() {
        TextBuilder builder = new TextBuilder();
        if (zoneType == 6 /*Word*/) {
            // skip stays true until this zone is reached, so only siblings after it are appended.
            boolean skip = true;
            for (DjvuTextZone child : this.parent.getChildren()) {
                if (child == this) {
                    skip = false;
                    continue;
                }

                if (skip) {
                    continue;
                }

                builder.append(StringUtils2.concat(new String[]{child.getText(), " "}));
            }
        }

        return StringUtils2.trim(builder.toString());
    }

    private String buildText() {
        if (zoneType == 6) {
            // Clamps the slice to the page text. With text length 10, offset 7 and length 5, count
            // is min(5, 3) = 3. An offset at or past the end gives a count of 0 or less and an
            // empty string.
            int count = MathUtils.min(this.textLength, this.page.getText().length() - this.textOffset);
            if (count <= 0) {
                return StringUtils2.EMPTY;
            }

            // The slice is trimmed, so spaces around the word in the page text do not reach
            // callers.
            return StringUtils2.trim(StringUtils2.substring(this.page.getText(), this.textOffset, count));
        } else if (zoneType == 5 /*Line*/) {
            // A line joins its children's texts with spaces and ends with the platform newline.
            // Since a parent joins its children with a space, its text reads: line, newline,
            // space, next line.
            return StringUtils2.concat(new String[]{StringUtils2.join(" ", EnumerableFactory.wrap(DjvuTextZone.class, ArrayFactory.asEnumerable(this.children)).select(
                    new OperatorNamesProvider<DjvuTextZone, String>() {
                        @Override
                        public String invoke(DjvuTextZone arg) {
                            return arg.getText();
                        }
                    }
            ).toArray()), SystemEnvironment.getNewLine()});
        }

        // Any other zone type joins its children's texts with single spaces and adds no line
        // break.
        return StringUtils2.join(" ", EnumerableFactory.wrap(DjvuTextZone.class, ArrayFactory.asEnumerable(this.children)).select(
            new OperatorNamesProvider<DjvuTextZone, String>() {
                @Override
                public String invoke(DjvuTextZone arg) {
                    return arg.getText();
                }
            }
        ).toArray());
    }

    private void adjustPosition(DjvuTextZone parent, DjvuTextZone prev) {
        // The root, with neither parent nor previous sibling, keeps the values as read.
        if (parent == null && prev == null) {
            return;
        }

        if (prev == null) {
            // First child: x is shifted by the parent's left edge, y becomes the parent's bottom
            // minus yMin + yMax, and the text offset is added to the parent's. For example, with
            // parent left 10 and bottom 500, and read values xMin 5, yMin 20, yMax 30, the result
            // is xMin 15 and yMin 500 - 50 = 450.
            this.xMin += parent.bounds.getLeft();
            this.yMin = parent.bounds.getBottom() - (this.yMin + this.yMax);

            this.textOffset += parent.textOffset;
        }
        else {
            // After a sibling of type 1, 4 or 5, placement works from that sibling's left and top,
            // with the same subtraction as for a first child. After type 2, 6 or 7, x and y are
            // added to the sibling's right and top. Any other previous type leaves x and y
            // unchanged.
            if (prev.zoneType == 1 || prev.zoneType == 4 || prev.zoneType == 5) {
                this.xMin += prev.bounds.getLeft();
                this.yMin = prev.bounds.getTop() - (this.yMin + this.yMax);
            }
            else if (prev.zoneType == 2 || prev.zoneType == 6 || prev.zoneType == 7) {
                this.xMin += prev.bounds.getRight();
                this.yMin += prev.bounds.getTop();
            }

            // Text always continues after the previous sibling's range. For example, prev offset
            // 12 and length 5 with a read offset of 1 give 18.
            this.textOffset += prev.textOffset + prev.textLength;
        }
    }
}
