/*
 * Pairs a CSS value with a MarginStyle and a Margins record of four float edges. The constructor
 * only hands the source to the base class. As a result, style is the default instance and
 * getMargins returns null for any instance built by create.
 */
package com.aspose.imaging.internal.descriptors;

import com.aspose.imaging.internal.codes.MarginStyle;
import com.aspose.imaging.internal.core.CssValue;

public class MarginsValue extends SvgValue
{
    private MarginStyle style = new MarginStyle();
    private Margins margins;

    private MarginsValue(CssValue source)
    {
        super(source);
    }

    public static MarginsValue create(CssValue source)
    {
        return new MarginsValue(source);
    }

    public MarginStyle getStyle()
    {
        return style;
    }

    public Margins getMargins()
    {
        return margins;
    }

    public static class Margins
    {
        private final float right;
        private final float top;
        private final float bottom;
        private final float left;

        /**
         * The parameters are ordered left, top, bottom, right, which differs from the field order,
         * so callers must pass the edges in exactly this order.
         */
        public Margins(float left, float top, float bottom, float right)
        {
            this.left = left;
            this.top = top;
            this.bottom = bottom;
            this.right = right;
        }

        public float getLeft()
        {
            return left;
        }

        public float getTop()
        {
            return top;
        }

        public float getBottom()
        {
            return bottom;
        }

        public float getRight()
        {
            return right;
        }
    }
}
