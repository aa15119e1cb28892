package com.aspose.imaging.internal.font4;

import com.aspose.imaging.internal.common.UnitConverter;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Represents an efficient storage for complex vector objects.
 */
public class GlyphPath implements IGenericEnumerable<PathSegment> {
    /**
     * Vector segments (curves or lines)
     */
    private final List<PathSegment> segments = new List<PathSegment>();

    /**
     * The scale of path
     */
    private final float scale;

    /**
     * Pen x
     */
    private int penX;

    /**
     * Pen y
     */
    private int penY;

    /**
     * Initializes a new instance of the {@link GlyphPath} class.
     */
    public GlyphPath() {
        this(1);
    }

    /**
     * Initializes a new instance of the {@link GlyphPath} class with given scale.
     *
     * @param scale The scale factor for all segments.
     */
    public GlyphPath(float scale) {
        this.scale = scale;
    }

    /**
     * Gets a segment of the path.
     *
     * @param n The index of segment.
     * @return The n-th path element.
     */
    public final PathSegment getSegment(int n) {
        // Out-of-range indices, including -1 for an empty path, return null instead of throwing.
        return (n < 0 || n >= segments.size()) ? null : segments.get_Item(n);
    }

    /**
     * Adds items to <see cref="GlyphPath"/> based on open type font
     * representation. The path items has absolute coordinates related to pen.
     *
     * @param x             The x coordinate.
     * @param y             The y coordinate.
     * @param startNewPath  if set to <c>true</c> start a new path.
     * @param closePath     if set to <c>true</c> close the path.
     */
    public final void addSegment(int x, int y, boolean startNewPath, boolean closePath) {
        // The input is a delta from the current pen; it is scaled and converted to twentieths
        // before being added, so the pen stays in output units.
        x = UnitConverter.toTwentieths(x * scale);
        y = UnitConverter.toTwentieths(y * scale);
        penX += x;
        penY += y;

        PathSegment segment = new PathSegment(x, y, penX, penY, startNewPath, closePath);
        // A second close in a row is dropped, but the pen has already moved by its delta.
        if ((getLastSegment() != null) && (getLastSegment().isClosePath()) && segment.isClosePath()) {
            return;
        }
        segments.addItem(segment);
    }

    /**
     * Gets the segments count.
     *
     * @return The number of segments in the glyph path.
     */
    public final int getSegmentCount() {
        return segments.size();
    }

    /**
     * Gets the last path segment.
     *
     * @return The last segment of the path.
     */
    private PathSegment getLastSegment() {
        return getSegment(segments.size() - 1);
    }

    /**
     * Move the pen to a specified point.
     *
     * @param x The horizontal coordinate.
     * @param y The vertical coordinate.
     */
    public final void setPen(int x, int y) {
        // This sets an absolute pen position in output units, without scaling, unlike addSegment.
        penX = x;
        penY = y;
    }

    @Override
    public final IGenericEnumerator<PathSegment> iterator() {
        return segments.iterator();
    }
}
