package com.aspose.imaging;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.DeepCloner;
import com.aspose.imaging.internal.helpers.RegionEntry;
import com.aspose.imaging.internal.snapshot.ComplementPathEntry;
import com.aspose.imaging.internal.snapshot.ComplementRectangleEntry;
import com.aspose.imaging.internal.snapshot.ComplementRegionEntry;
import com.aspose.imaging.internal.snapshot.EmptyEntry;
import com.aspose.imaging.internal.snapshot.ExcludePathEntry;
import com.aspose.imaging.internal.snapshot.ExcludeRectangleEntry;
import com.aspose.imaging.internal.snapshot.ExcludeRegionEntry;
import com.aspose.imaging.internal.snapshot.InfiniteEntry;
import com.aspose.imaging.internal.snapshot.IntersectPathEntry;
import com.aspose.imaging.internal.snapshot.IntersectRectangleEntry;
import com.aspose.imaging.internal.snapshot.IntersectRegionEntry;
import com.aspose.imaging.internal.snapshot.PathEntry;
import com.aspose.imaging.internal.snapshot.RectangleEntry;
import com.aspose.imaging.internal.snapshot.TransformEntry;
import com.aspose.imaging.internal.snapshot.UnionPathEntry;
import com.aspose.imaging.internal.snapshot.UnionRectangleEntry;
import com.aspose.imaging.internal.snapshot.UnionRegionEntry;
import com.aspose.imaging.internal.snapshot.XorPathEntry;
import com.aspose.imaging.internal.snapshot.XorRectangleEntry;
import com.aspose.imaging.internal.snapshot.XorRegionEntry;
import com.aspose.imaging.system.SerializableAttribute;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Describes the interior of a Graphics shape composed of rectangles and paths.
 */
@SerializableAttribute()
public final class Region
{
    /**
     * Gets array of region entries.
     * 
     * @return The array of region entries.
     */
    public RegionEntry[] getEntries()
    {
        // The copy is a new array, but the entries inside it are the live objects, so changing one
        // affects this region.
        return (RegionEntry[])this.entries.toArray(new RegionEntry[0]);
    }

    /**
     * Creates a deep copy of the current instance of the Region class.
     * 
     * @return A Region this method creates.
     */
    public Region deepClone()
    {
        // Each entry is deep-cloned, so changes to the copy's entries never reach this region.
        Region region = new Region();
        Iterator entryList = this.entries.iterator();

        while (entryList.hasNext())
        {
            final RegionEntry entry = (RegionEntry)entryList.next();
            // Entries that hold nested regions are copied deeply here. This stops a region that
            // was combined into another from being shared with it.
            region.entries.add((RegionEntry)DeepCloner.deepClone(entry));
        }

        return region;
    }

    /**
     * Initializes a new instance of the Region class.
     */
    public Region()
    {
    }

    /**
     * Initializes a new instance of the Region class with the interior of the
     * specified RectangleF structure.
     * 
     * @param rect
     *            The RectangleF structure that bounds the interior of this
     *            region.
     */
    public Region(RectangleF rect)
    {
        // A new region starts as a list of entries. Each later operation appends an entry, and
        // nothing is computed until a consumer reads the entries.
        this.entries.addItem(new RectangleEntry(rect));
    }

    /**
     * Initializes a new instance of the Region class with the interior of the
     * specified Rectangle structure.
     * 
     * @param rect
     *            The Rectangle structure that bounds the interior of this
     *            region.
     */
    public Region(Rectangle rect)
    {
        // An integer rectangle is stored as its RectangleF form, so every rectangle entry holds
        // float coordinates.
        this.entries.addItem(new RectangleEntry(RectangleF.to_RectangleF(rect)));
    }

    /**
     * Initializes a new instance of the Region class from the specified
     * GraphicsPath structure.
     * 
     * @param path
     *            The GraphicsPath structure from which to create this region.
     */
    public Region(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        // The path is deep-cloned, so later changes the caller makes to the path do not change
        // this region.
        this.entries.addItem(new PathEntry(path.deepClone()));
    }

    /**
     * The entries are ordered operations that must be replayed from first to last. Reordering them
     * changes the result, because exclude, xor and complement do not commute.
     */
    private final List<RegionEntry> entries = new List<RegionEntry>();

    /**
     * Updates this region to the infinite region.
     */
    public void makeInfinite()
    {
        // Clearing first drops all earlier operations. The region then starts again from a single
        // infinite base.
        this.entries.clear();
        this.entries.addItem(new InfiniteEntry());
    }

    /**
     * Initializes this Region to an empty interior.
     */
    public void makeEmpty()
    {
        // Clearing first drops all earlier operations. The region then starts again from a single
        // empty base.
        this.entries.clear();
        this.entries.addItem(new EmptyEntry());
    }

    /**
     * Updates this region to the intersection of itself with the specified
     * RectangleF structure.
     * 
     * @param rect
     *            The RectangleF structure with which to intersect this region.
     */
    public void intersect(RectangleF rect)
    {
        // Only the operation is recorded, and the region's interior is not computed here.
        this.entries.addItem(new IntersectRectangleEntry(rect));
    }

    /**
     * Updates this region to the intersection of itself with the specified
     * Rectangle structure.
     * 
     * @param rect
     *            The Rectangle structure with which to intersect this region.
     */
    public void intersect(Rectangle rect)
    {
        this.entries.addItem(new IntersectRectangleEntry(RectangleF.to_RectangleF(rect)));
    }

    /**
     * Updates this region to the intersection of itself with the specified
     * GraphicsPath.
     * 
     * @param path
     *            The GraphicsPath to intersect.
     */
    public void intersect(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        // A snapshot of the path is taken, so changing the path later does not affect the recorded
        // operation.
        this.entries.addItem(new IntersectPathEntry(path.deepClone()));
    }

    /**
     * Updates this region to the intersection of itself with the specified
     * Region.
     * 
     * @param region
     *            The Region to intersect.
     */
    public void intersect(Region region)
    {
        // A null region is rejected before the call to deepClone, which would otherwise throw a
        // bare NullPointerException.
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        // The other region is snapshotted deeply, so later operations on it do not change this
        // one. This also stops the entry lists from sharing each other.
        this.entries.addItem(new IntersectRegionEntry(region.deepClone()));
    }

    /**
     * Updates this region to the union of itself and the specified RectangleF
     * structure.
     * 
     * @param rect
     *            The RectangleF structure to unite.
     */
    public void union(RectangleF rect)
    {
        this.entries.addItem(new UnionRectangleEntry(rect));
    }

    /**
     * Updates this region to the union of itself and the specified Rectangle
     * structure.
     * 
     * @param rect
     *            The Rectangle structure to unite.
     */
    public void union(Rectangle rect)
    {
        this.entries.addItem(new UnionRectangleEntry(RectangleF.to_RectangleF(rect)));
    }

    /**
     * Updates this region to the union of itself and the specified
     * GraphicsPath.
     * 
     * @param path
     *            The GraphicsPath to unite.
     */
    public void union(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        this.entries.addItem(new UnionPathEntry(path.deepClone()));
    }

    /**
     * Updates this region to the union of itself and the specified Region.
     * 
     * @param region
     *            The Region to unite.
     */
    public void union(Region region)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        this.entries.addItem(new UnionRegionEntry(region.deepClone()));
    }

    /**
     * Updates this region to the union minus the intersection of itself with the specified
     * RectangleF structure.
     * 
     * @param rect
     *            The RectangleF structure to combine with this region.
     */
    public void xor(RectangleF rect)
    {
        this.entries.addItem(new XorRectangleEntry(rect));
    }

    /**
     * Updates this region to the union minus the intersection of itself with the specified
     * Rectangle structure.
     * 
     * @param rect
     *            The Rectangle structure to combine with this region.
     */
    public void xor(Rectangle rect)
    {
        this.entries.addItem(new XorRectangleEntry(RectangleF.to_RectangleF(rect)));
    }

    /**
     * Updates this region to the union minus the intersection of itself with the specified
     * GraphicsPath.
     * 
     * @param path
     *            The GraphicsPath to combine with this region.
     */
    public void xor(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        this.entries.addItem(new XorPathEntry(path.deepClone()));
    }

    /**
     * Updates this region to the union minus the intersection of itself with the specified
     * Region.
     * 
     * @param region
     *            The Region to combine with this region.
     */
    public void xor(Region region)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        this.entries.addItem(new XorRegionEntry(region.deepClone()));
    }

    /**
     * Updates this Region to the portion of its interior that does not
     * intersect with the specified RectangleF structure.
     * 
     * @param rect
     *            The RectangleF structure to exclude from the current Region.
     */
    public void exclude(RectangleF rect)
    {
        this.entries.addItem(new ExcludeRectangleEntry(rect));
    }

    /**
     * Updates this Region to the portion of its interior that does not
     * intersect with the specified Rectangle structure.
     * 
     * @param rect
     *            The Rectangle structure to exclude from the current Region.
     */
    public void exclude(Rectangle rect)
    {
        this.entries.addItem(new ExcludeRectangleEntry(RectangleF.to_RectangleF(rect)));
    }

    /**
     * Updates this Region to the portion of its interior that does not
     * intersect with the specified GraphicsPath.
     * 
     * @param path
     *            The GraphicsPath to exclude from the current Region.
     */
    public void exclude(GraphicsPath path)
    {
        // This overload has no null check, so a null path fails in deepClone with a
        // NullPointerException instead of an ArgumentNullException.
        this.entries.addItem(new ExcludePathEntry(path.deepClone()));
    }

    /**
     * Updates this region to the portion of its interior that does not
     * intersect with the specified Region.
     * 
     * @param region
     *            The Region to exclude from the current Region.
     */
    public void exclude(Region region)
    {
        // This overload has no null check, so a null region fails in deepClone with a
        // NullPointerException instead of an ArgumentNullException.
        this.entries.addItem(new ExcludeRegionEntry(region.deepClone()));
    }

    /**
     * Updates this region to the portion of the specified RectangleF structure
     * that does not intersect with this Region.
     * 
     * @param rect
     *            The RectangleF structure to complement with this Region.
     */
    public void complement(RectangleF rect)
    {
        // Complement keeps the part of rect outside the current region, which is the reverse of
        // exclude.
        this.entries.addItem(new ComplementRectangleEntry(rect));
    }

    /**
     * Updates this region to the portion of the specified Rectangle structure
     * that does not intersect with this Region.
     * 
     * @param rect
     *            The Rectangle structure to complement with this Region.
     */
    public void complement(Rectangle rect)
    {
        this.entries.addItem(new ComplementRectangleEntry(RectangleF.to_RectangleF(rect)));
    }

    /**
     * Updates this region to the portion of the specified GraphicsPath
     * that does not intersect with this Region.
     * 
     * @param path
     *            The GraphicsPath to complement with this Region.
     */
    public void complement(GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        this.entries.addItem(new ComplementPathEntry(path.deepClone()));
    }

    /**
     * Updates this region to the portion of the specified Region
     * that does not intersect with this Region.
     * 
     * @param region
     *            The Region to complement with this Region.
     */
    public void complement(Region region)
    {
        if (region == null)
        {
            throw new ArgumentNullException("region");
        }

        this.entries.addItem(new ComplementRegionEntry(region.deepClone()));
    }

    /**
     * Offsets the coordinates of this Region by the specified amount.
     * 
     * @param dx
     *            The amount to offset this Region horizontally.
     * @param dy
     *            The amount to offset this Region vertically.
     */
    public void translate(float dx, float dy)
    {
        // The matrix (1,0,0,1,dx,dy) is a pure translation, stored as a transform entry like any
        // other matrix.
        this.transform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, dx, dy));
    }

    /**
     * Offsets the coordinates of this Region by the specified amount.
     * 
     * @param dx
     *            The amount to offset this Region horizontally.
     * @param dy
     *            The amount to offset this Region vertically.
     */
    public void translate(int dx, int dy)
    {
        // The int offsets are widened to float, so a very large offset can lose precision.
        this.transform(new Matrix(1.0F, 0.0F, 0.0F, 1.0F, dx, dy));
    }

    /**
     * Transforms this region by the specified Matrix.
     * 
     * @param matrix
     *            The Matrix by which to transform this region.
     */
    public void transform(Matrix matrix)
    {
        if (matrix == null)
        {
            throw new ArgumentNullException("matrix");
        }

        // A new Matrix is built from the six elements, so later changes to the caller's matrix do
        // not affect the recorded transform.
        this.entries.addItem(new TransformEntry(new Matrix(
                matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getM31(),
                matrix.getM32())));
    }

    /**
     * Tests whether this Region is empty. Not implemented.
     * 
     * @param g
     *            The Graphics object on which to draw this Region.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isEmpty(Graphics g)
    {
        throw new NotImplementedException();
    }

    /**
     * Tests whether this Region has an infinite interior. Not implemented.
     * 
     * @param g
     *            The Graphics object on which to draw this Region.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isInfinite(Graphics g)
    {
        throw new NotImplementedException();
    }

    /**
     * Tests whether the specified region represents the same set of points
     * as this Region on the drawing surface of this Graphics. Not implemented.
     * 
     * @param region
     *            The Region used for testing equality.
     * @param g
     *            Graphics object on which to draw this Region.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isEquals(Region region, Graphics g)
    {
        throw new NotImplementedException();
    }

    /**
     * Tests whether the specified point is contained within this Region.
     * 
     * @param x
     *            The x-coordinate of the point to test.
     * @param y
     *            The y-coordinate of the point to test.
     * @return This method returns true if the point represented by the x and y
     *         parameters is contained within this Region; otherwise, false.
     */
    public boolean isVisible(float x, float y)
    {
        // This overload forwards to isVisible(PointF), which always throws
        // NotImplementedException.
        return this.isVisible(new PointF(x, y));
    }

    /**
     * Tests whether the specified point is contained within this Region.
     * Not implemented.
     * 
     * @param point
     *            The PointF structure to test.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isVisible(PointF point)
    {
        throw new NotImplementedException();
    }

    /**
     * Tests whether the specified point is contained within this Region when
     * drawn using the specified Graphics.
     * 
     * @param x
     *            The x-coordinate of the point to test.
     * @param y
     *            The y-coordinate of the point to test.
     * @param g
     *            The Graphics object on which to draw this region.
     * @return This method returns true if the point represented by the x and y
     *         parameters is contained within this Region; otherwise, false.
     */
    public boolean isVisible(float x, float y, Graphics g)
    {
        // This overload forwards to an overload that always throws NotImplementedException.
        return this.isVisible(new PointF(x, y), g);
    }

    /**
     * Tests whether the specified point is contained within this Region when
     * drawn using the specified Graphics. Not implemented.
     * 
     * @param point
     *            The PointF structure to test.
     * @param g
     *            The Graphics object on which to draw this region.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isVisible(PointF point, Graphics g)
    {
        throw new NotImplementedException();
    }

    /**
     * Tests whether the specified rectangle intersects with this Region.
     * 
     * @param x
     *            The x-coordinate of the upper-left corner of the rectangle to
     *            test.
     * @param y
     *            The y-coordinate of the upper-left corner of the rectangle to
     *            test.
     * @param width
     *            The width of the rectangle to test.
     * @param height
     *            The height of the rectangle to test.
     * @return true if the rectangle represented by the x, y, width, and height
     *         parameters intersect this Region; otherwise, false.
     */
    public boolean isVisible(float x, float y, float width, float height)
    {
        // This overload forwards to isVisible(RectangleF), which always throws
        // NotImplementedException.
        return this.isVisible(new RectangleF(x, y, width, height));
    }

    /**
     * Tests whether the specified rectangle intersects with this Region.
     * Not implemented.
     * 
     * @param rect
     *            The RectangleF structure to test.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isVisible(RectangleF rect)
    {
        throw new NotImplementedException();
    }

    /**
     * Tests whether the specified rectangle intersects with this Region when
     * drawn using the specified Graphics.
     * 
     * @param x
     *            The x-coordinate of the upper-left corner of the rectangle to
     *            test.
     * @param y
     *            The y-coordinate of the upper-left corner of the rectangle to
     *            test.
     * @param width
     *            The width of the rectangle to test.
     * @param height
     *            The height of the rectangle to test.
     * @param g
     *            The Graphics object on which to draw this region.
     * @return True if the rectangle represented by the x, y, width, and height
     *         parameters intersects this Region; otherwise false.
     */
    public boolean isVisible(float x, float y, float width, float height, Graphics g)
    {
        // This overload forwards to an overload that always throws NotImplementedException.
        return this.isVisible(new RectangleF(x, y, width, height), g);
    }

    /**
     * Tests whether the specified rectangle intersects with this Region when
     * drawn using the specified Graphics. Not implemented.
     * 
     * @param rect
     *            The RectangleF structure to test.
     * @param g
     *            The Graphics object on which to draw this region.
     * @throws NotImplementedException
     *             always.
     */
    public boolean isVisible(RectangleF rect, Graphics g)
    {
        throw new NotImplementedException();
    }
    
    /**
     * The int coordinates become a PointF, and the call still ends in an overload that throws
     * NotImplementedException.
     */
    public boolean isVisible(int x, int y, Graphics g)
    {
        return isVisible(new PointF(x, y), g);
    }
    
    /**
     * The point is converted to a PointF, and the call ends in an overload that throws
     * NotImplementedException.
     */
    public boolean isVisible(Point point)
    {
        return isVisible(Point.to_PointF(point));
    }
    
    public boolean isVisible(Point point, Graphics g)
    {
        return isVisible(Point.to_PointF(point), g);
    }
    
    /**
     * The int rectangle becomes a RectangleF, and the call ends in an overload that throws
     * NotImplementedException.
     */
    public boolean isVisible(int x, int y, int width, int height)
    {
        return isVisible(new RectangleF(x, y, width, height));
    }
    
    /**
     * The rectangle is converted to a RectangleF, and the call ends in an overload that throws
     * NotImplementedException.
     */
    public boolean isVisible(Rectangle rect)
    {
        return isVisible(RectangleF.to_RectangleF(rect));
    }
    
    public boolean isVisible(int x, int y, int width, int height, Graphics g)
    {
        return isVisible(new RectangleF(x, y, width, height), g);
    }
    
    public boolean isVisible(Rectangle rect, Graphics g)
    {
        return isVisible(RectangleF.to_RectangleF(rect), g);
    }
}
