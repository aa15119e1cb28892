/*
 * Turns a Region into FloatRectangles by scanning rows of its bounds for runs of visible pixels
 * and merging runs stacked in consecutive rows. getScanRects tries shortcuts first and then calls
 * countScans twice. The first pass, through getScanCount, counts unmerged runs to size the array.
 * The second pass, through getScans, fills and merges rectangles and yields the smaller merged
 * count, which is used to truncate the array.
 */
package com.aspose.slides.internal.fs;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.gz.RegionData;
import com.aspose.slides.internal.od.Ref;

import java.awt.geom.Rectangle2D;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts a region to an array of {@link FloatRectangle} by scanning it line by line.
 */
final class RegionConverter
{

    /**
     * Finds the next run of visible pixels on row y, starting at x1. It returns the run's first x
     * in x1 and its length in len, or false when no visible pixel is left before the right edge.
     */
    private static Boolean findRun(RegionBounds rgn, int y, Ref<Integer> x1, Ref<Integer> len)
    {
        int x = x1.value;
        x1.value = -1;
        len.value = -1;

        for ( ; (x < rgn.getX() + rgn.getWidth()); x++)
        {
            boolean ti = rgn.shape.isVisible(x,y);
            if (x1.value == -1)
            {
                // Since x1 is -1 here, this stores x itself as the run start.
                if (ti) x1.value = (x1.value + (x + 1));
                // first boundary
            }
            else
                if (!ti)
            {
                len.value = (x - x1.value);
                return true;
            }
        }
        // A run that reaches the right edge ends at the loop's last x, for example visible 3 to 9
        // with right edge 10 gives len 7.
        if (x1.value != -1)
        {
            len.value = (x - x1.value);
            return true;
        }

        return false;
    }

    /**
     * Keys in scans are "x:width:bottom". A run matching the key of a rectangle whose bottom is
     * this row grows that rectangle by one row and is re-keyed. For example, run 2 of width 4 on
     * rows 0 and 1 gives (2,0,4,2). With rcrc null nothing is stored, so each run is counted
     * separately.
     */
    private static int countScans(RegionBounds rgn, FloatRectangle[] rcrc , int maxrc )
    {
        Map<String, Integer> scans = new HashMap<>();
        int ycount = 0;
        // A scratch rectangle whose fields are all overwritten before each use.
        IntRectangle r = new IntRectangle(-4194304, 0, 8388608, 0);
        Ref<Integer> x1 = new Ref<Integer>(0);
        Ref<Integer> len = new Ref<Integer>(0);

        for (int y = rgn.getY(); (y < rgn.getY() + rgn.getHeight()); y++)
        {
            x1.value = rgn.getX();
            for (; findRun(rgn, y, x1, len); )
            {
                String key = x1.value + ":" + len.value + ":" + y;

                if (scans.containsKey(key))
                {
                    int index = (int)scans.get(key);
                    if ((rcrc != null) && (index >= 0))
                    {
                        rcrc[index].setHeight(rcrc[index].getHeight() + 1);
                        scans.remove(key);
                        key = (int)rcrc[index].getX() + ":" + (int)rcrc[index].getWidth() + ":" + (int)(rcrc[index].getY() + rcrc[index].getHeight());
                        scans.put(key, index);
                    }
                }
                else
                {
                    r.setX(x1.value);
                    r.setY(y);
                    r.setWidth(len.value);
                    r.setHeight(1);

                    // Runs beyond maxrc are counted but not stored.
                    if ((rcrc != null) && (ycount < maxrc))
                    {
                        rcrc[ycount].setX(r.getX());
                        rcrc[ycount].setY(r.getY());
                        rcrc[ycount].setWidth(r.getWidth());
                        rcrc[ycount].setHeight(r.getHeight());
                        scans.put(r.getX() + ":" + r.getWidth() + ":" + (r.getY() + r.getHeight()), ycount);
                    }
                    ycount++;
                }
                // Skips the run and the invisible pixel that ended it.
                x1.value = (x1.value + (len.value + 1));
            }
        }

        return ycount;
    }

    private static boolean getScanCount(Region region , Ref<Integer> count )
    {
        // Throws if region is null or count holds null.
        if (region == null || count.value == null) throw new ArgumentException("count or region");

        RegionData w = new RegionData();
        w.load(region.getData());
        // Invalid region data gives a count of zero instead of scanning.
        if (!RegionBounds.isValidRegion(w))
            count.value = 0;
        else
            count.value = countScans(new RegionBounds(region.getRegion()), null, -1);

        return true;
    }

    private static boolean getScans(Region region , FloatRectangle[] rcrc , Ref<Integer> count )
    {
        if (region == null || rcrc == null || count == null) throw new ArgumentException("region or rects or count");

        // The count from the first pass serves as maxrc, and the merged result replaces it.
        count.value = countScans(new RegionBounds(region.getRegion()), rcrc, count.value);
        return true;
    }

    /**
     * Converts a Region to an array of Rectangles.
     * @param shape A Region.
     * @return An array of Rectangles representing the scans used when filling the Region.
     */
    protected static FloatRectangle[] getScanRects(Region shape )
    {
        Ref<Integer> count = new Ref<Integer>(0);

        if (null == shape) return new FloatRectangle[0];

        Rectangle2D bounds = shape.getBounds2D();
        // A region that contains its whole bounds is a single rectangle.
        if (shape.contains(bounds))
        {
            return new FloatRectangle[] { new FloatRectangle((float)bounds.getX(), (float)bounds.getY(), (float)bounds.getWidth(), (float)bounds.getHeight()) };
        }

        if (!getScanCount(shape, count))
            throw new RuntimeException("unknown error in gdiGetRegionScansCount");

        if (count.value == 0)
        {
            //if clipping region was empty
            //return the clip region bounds or empty
            Rectangle2D bbounds = shape.getBounds2D();
            double ab_width = bbounds.getWidth();
            double ab_height = bbounds.getHeight();
            // A negative origin shrinks the visible size; for example x -0.5 with width 1.2 leaves
            // 0.7, so bounds are not returned and the result is empty.
            if (bbounds.getX() < 0) ab_width += bbounds.getX();
            if (bbounds.getY() < 0) ab_height += bbounds.getY();
            //the visible part is at least one unit wide and high - return the bounds
            if (ab_width >= 1.0 && ab_height >= 1.0)
                return new FloatRectangle[] { new FloatRectangle((float)bbounds.getX(), (float)bbounds.getY(), (float)bbounds.getWidth(), (float)bbounds.getHeight()) };
        }
        FloatRectangle[] rects = new FloatRectangle[count.value];
        for (int i = 0; i < rects.length; i++) rects[i] = FloatRectangle.EMPTY.copy();

        if (count.value > 0 && !getScans(shape, rects, count))
            throw new RuntimeException("unknown error in gdiGetRegionScans");

        // Merging usually yields fewer rectangles than the first count, so the array is cut to the
        // filled entries.
        if (count.value < rects.length)
        {
            FloatRectangle[] trunc = new FloatRectangle[count.value];
            for (int i = 0; i < count.value; i++) trunc[i] = rects[i];
            rects = trunc;
        }

        return rects;
    }

    static class RegionBounds
    {
        private static int maxBufferSize = 131072 << 1;
        private byte[] buffer;
        private final Region shape;

        public RegionBounds(Region shape)
        {
            this.shape = shape;
            this.buffer = null;
        }

        /**
         * The scanned grid uses the region's bounds rounded to whole pixels.
         */
        public int getX()
        { return (int)Math.round(shape.getBounds().getX()); }

        public int getY()
        { return (int)Math.round(shape.getBounds().getY()); }

        public int getWidth()
        { return (int)Math.round(shape.getBounds().getWidth()); }

        public int getHeight()
        { return (int)Math.round(shape.getBounds().getHeight()); }



        /**
         * Rejects region data with zero size, bounds that cannot be read, zero width or height, or
         * a width times height times four outside 1 to 8388608.
         */
        private static boolean isValidRegion(RegionData data)
        {
            IntRectangle rect = IntRectangle.EMPTY.copy();
            Ref<IntRectangle> rect_new = new Ref<IntRectangle>(rect);
            byte[] rgnData = null;
            int dataSize = 0;

            boolean columnSet = false;

            dataSize = data.getSize();
            if (dataSize == 0)
                return false;

            columnSet = data.getBounds(rect_new, null, null);
            if (!columnSet)
                return false;

            if (rect.getWidth() == 0 || rect.getHeight() == 0)
            {
                return false;
            }

            long num = rect.getWidth() * 4 * rect.getHeight();
            if (num < 1L || num > maxBufferSize << 5) return false;
            rgnData = new byte[(int)num];
            if (rgnData.length == 0) return false;
            return true;
        }

    }

}
