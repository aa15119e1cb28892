/*
 * Turns the points of a GlyphList into a path of closed quadratic outlines. Callers fill
 * getGlyphs() first, then call buildPath. It walks the points once, adding line segments to
 * on-curve points and BezierSegment2 curves through off-curve control points. At each contour end
 * it flushes a closed CurveSegment into the PathElement. contourStart is shared state that
 * swapStart replaces as contours change.
 */
package com.aspose.imaging.internal.fonts2;

import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.PolyLineSegment;

public class GlyphPathBuilder
{
    private GlyphPoint contourStart;
    private final GlyphList glyphs;
    private static final int FONT_UNITS = 1024;

    /**
     * Scales font units to a 1024-unit em, so upem 2048 gives a scale of 0.5.
     */
    public GlyphPathBuilder(int upem)
    {
        glyphs = new GlyphList(1024.0F / (float)upem);
    }

    public GlyphList getGlyphs()
    {
        return glyphs;
    }

    /**
     * Y values are negated throughout, which flips the font's upward y axis. The loop runs one
     * step past the last point so the final contour can close back to its start. An empty list
     * gives an empty path.
     */
    public PathElement buildPath()
    {
        PathElement path = new PathElement();
        CurveSegment geo = new CurveSegment();
        if (this.glyphs.size() == 0)
            return path;
        this.contourStart = glyphs.getGlyph(0);
        this.contourStart.setStartPoint(true);
        GlyphPoint previous = this.contourStart;
        geo.addPath(new PolyLineSegment(new float[] {this.contourStart.getX(), (float)(-this.contourStart.getY())}));
        for (int i = 1; i <= this.glyphs.size(); ++i)
        {
            GlyphPoint current;
            // At a contour end, or past the last point, swapStart returns the old contour start to
            // close onto and makes point i the next contour's start.
            if (i < this.glyphs.size() && !previous.isEndPoint())
                current = this.glyphs.getGlyph(i);
            else
                current = this.swapStart(this.glyphs.getGlyph(i));

            if (!current.isOnCurve() && !current.isStartPoint())
            {
                GlyphPoint next;
                if (i + 1 < this.glyphs.size() && !current.isEndPoint())
                    next = this.glyphs.getGlyph(i + 1);
                else
                    next = this.swapStart(this.glyphs.getGlyph(i + 1));

                // An on-curve next point ends the curve, so i is advanced to consume it.
                if (next.isOnCurve())
                {
                    geo.addPath(
                            new BezierSegment2(
                                    new PathPoint(previous.getX(), (float)(-previous.getY())),
                                    new PathPoint(current.getX(), (float)(-current.getY())),
                                    new PathPoint(next.getX(), (float)(-next.getY()))));
                    previous = current;
                    current = next;
                    ++i;
                }
                else
                {
                    // Two off-curve points in a row imply an on-curve point halfway between them
                    int dx = StringHelper.roundToInt((next.getX() - current.getX()) / 2.0F);
                    int dy = StringHelper.roundToInt((next.getY() - current.getY()) / 2.0F);
                    // For current (100,0) and next (200,50) the midpoint is (150,25), which
                    // becomes the new current point.
                    GlyphPoint middle = new GlyphPoint(dx, dy, current.getX() + dx, current.getY() + dy, true, false);
                    geo.addPath(
                            new BezierSegment2(
                                    new PathPoint(previous.getX(), (float)(-previous.getY())),
                                    new PathPoint(current.getX(), (float)(-current.getY())),
                                    new PathPoint(middle.getX(), (float)(-middle.getY()))));
                    previous = current;
                    current = middle;
                }
            }
            else
                geo.addPath(new PolyLineSegment(new float[] {current.getX(), (float)(-current.getY())}));

            // After a contour's last point the segment is closed and replaced. current is then
            // reset to point i, the first point of the new contour.
            if (previous.isEndPoint())
            {
                geo = flushContour(geo, path);
                if (i < this.glyphs.size())
                    current = this.glyphs.getGlyph(i);
            }

            previous = current;
        }

        // Closes the last contour back to its start before the final flush.
        if (this.contourStart != null)
            geo.addPath(new PolyLineSegment(new float[] {this.contourStart.getX(), (float)(-this.contourStart.getY())}));

        flushContour(geo, path);
        return path;
    }

    private static CurveSegment flushContour(CurveSegment geo, PathElement path)
    {
        geo.setClosed(true);
        path.fromGeometry(geo);
        return new CurveSegment();
    }

    /**
     * Returns the current contour start and, when point is non-null, marks point as the new start.
     * A null point, past the list end, leaves the start unchanged.
     */
    private GlyphPoint swapStart(GlyphPoint point)
    {
        GlyphPoint oldStart = this.contourStart;
        if (point != null)
        {
            this.contourStart = point;
            this.contourStart.setStartPoint(true);
        }

        return oldStart;
    }
}
