/*
 * Collects a glyph outline's points. Each relative move is scaled, turned into twips and added to
 * a running absolute position, so each GlyphPoint carries both its delta and its absolute
 * coordinates. GlyphPathBuilder reads the points back by index.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.collections.Enumerator;
import com.aspose.imaging.internal.io.UnitConverter;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.system.collections.Generic.List;

class GlyphList implements IGenericEnumerable<GlyphPoint>
{
    private final List<GlyphPoint> points = new List<>();
    private int x;
    private int y;
    private final float scale;

    public GlyphList()
    {
        this(1.0F);
    }

    public GlyphList(float scale)
    {
        this.scale = scale;
    }

    /**
     * Returns null for an index outside the list, which last() relies on when the list is empty.
     */
    public GlyphPoint getGlyph(int index)
    {
        return index >= 0 && index < points.size() ? points.get_Item(index) : null;
    }

    /**
     * x and y are deltas from the previous point; with scale 0.5 a delta of 100 becomes 50 points
     * before twip conversion. A skipped end point still moves the running position.
     */
    public void addPoint(int x, int y, boolean onCurve, boolean endPoint)
    {
        int dx = UnitConverter.pointsToTwips(x * this.scale);
        int dy = UnitConverter.pointsToTwips(y * this.scale);
        this.x += dx;
        this.y += dy;
        GlyphPoint pc = new GlyphPoint(dx, dy, this.x, this.y, onCurve, endPoint);
        // Consecutive contour end points collapse into one
        if (this.last() != null && this.last().isEndPoint() && pc.isEndPoint())
            return;

        this.points.addItem(pc);
    }

    public int size()
    {
        return this.points.size();
    }

    private GlyphPoint last()
    {
        return this.getGlyph(this.points.size() - 1);
    }

    @Override
    public IGenericEnumerator<GlyphPoint> iterator()
    {
        return this.points.iterator();
    }

    public Enumerator getEnumerator()
    {
        return this.iterator();
    }
}
