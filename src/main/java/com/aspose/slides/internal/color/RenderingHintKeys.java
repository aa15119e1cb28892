/*
 * Defines the java.awt rendering hint keys that pass DPI values, a GraphicsContext and a
 * ShapeFactory through a RenderingHints map. Each key accepts only values of its own type, so
 * RenderingHints.put rejects any other value with an IllegalArgumentException.
 */
package com.aspose.slides.internal.color;

import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.shapes.ShapeFactory;

import java.awt.RenderingHints;

public class RenderingHintKeys
{
    public static class DpiKey extends RenderingHints.Key
    {
        private final String label;

        /**
         * The Key base class records each pair of class and id, so two DpiKeys need distinct ids;
         * dpiX uses 1 and dpiY uses 2.
         */
        private DpiKey(int keyId, String label)
        {
            super(keyId);
            this.label = label;
        }

        public boolean isCompatibleValue(Object val)
        {
            // Any Number qualifies, so both an Integer DPI and a Float DPI are accepted.
            if (val instanceof Number)
            {
                return true;
            }
            return false;
        }

        public String toString()
        {
            return label;
        }
    }

    public static class GraphicsKey extends RenderingHints.Key
    {
        private GraphicsKey()
        {
            // Id 1 is also used by PathAdjusterKey, which is allowed because the recorded pair
            // includes the key's class.
            super(1);
        }

        public boolean isCompatibleValue(Object val)
        {
            if (val instanceof GraphicsContext)
            {
                return true;
            }
            return false;
        }

        public String toString()
        {
            return "Graphics";
        }
    }

    private static class PathAdjusterKey extends RenderingHints.Key
    {
        private PathAdjusterKey()
        {
            super(1);
        }

        public boolean isCompatibleValue(Object val)
        {
            if (val instanceof ShapeFactory)
            {
                return true;
            }
            return false;
        }

        public String toString()
        {
            return "PathAdjuster";
        }
    }

    /*
     * <p>DPI Y value</p>
     */
    public static final RenderingHints.Key dpiYKey = new DpiKey(2, "dpiY");

    /*
     * <p>DPI X value</p>
     */
    public static final RenderingHints.Key dpiXKey = new DpiKey(1, "dpiX");

    /*
     * Graphics context
     */
    public static final RenderingHints.Key graphicsKey = new GraphicsKey();

    /*
     * Shape factory
     */
    public static final RenderingHints.Key pathAdjusterKey = new PathAdjusterKey();

}
