/*
 * Draws the four border lines of a text item's box, each side with its own LineStroker holding a
 * color and width. Both constructors fill all four slots with one shared color and width, black
 * and 1 by default, and setSide replaces a single slot. strokeRectangle builds a rectangle from
 * the item's location and size, strokes each non-null side in LEFT, TOP, RIGHT, BOTTOM order, and
 * joins the resulting nodes into one array.
 */
package com.aspose.imaging.internal.borders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.text2.TextItem;
import com.aspose.imaging.system.collections.Generic.List;

    public class RectangleStroker
        {

        /**
         * Indexed by the BorderSide constants 0 to 3; strokeRectangle skips any slot that is null.
         */
        private final LineStroker sides[] = new LineStroker[4];

        private final Color2 brush;
        private final float strokeWidth;

        /**
         * Returns the constructor's color and is not changed by setSide, so a side replaced there
         * may use a different color.
         */
        public Color2 getBrush()
            {
            return brush;
            }

        public float getWidth()
            {
            return strokeWidth;
            }

        public RectangleStroker()
            {
            brush = Color2.Black;
            strokeWidth = 1f;
            for (int i = 0; i < 4; i++)
                {
                sides[i] = new LineStroker(brush, strokeWidth);
                }
            }

        public RectangleStroker(Color2 brush, float strokeWidth)
            {
            this.brush = brush;
            this.strokeWidth = strokeWidth;
            for (int i = 0; i < 4; i++)
                {
                sides[i] = new LineStroker(this.brush, this.strokeWidth);
                }
            }

        /**
         * index must be a BorderSide value from 0 to 3; any other value makes the array store
         * throw ArrayIndexOutOfBoundsException.
         */
        public void setSide(int index, Color2 pen, float width)
            {
            LineStroker lineStroker = new LineStroker(pen, width);
            sides[index] = lineStroker;
            }

        public PageNode[] strokeRectangle(TextItem item)
            {
            List<PageNode> list = new List<PageNode>();

            RectangleD rect = new RectangleD(item.getLocation(), item.getSize());
            // Each segment starts where the previous one ends, so with left 0, top 0, right 10 and
            // bottom 5 the outline runs (0,0) to (0,5), (0,5) to (10,5), (10,5) to (10,0), then
            // (10,0) back to (0,0).
            if (sides[BorderSide.LEFT] != null)
                {
                list.addRange(ArrayFactory.toList(sides[BorderSide.LEFT].strokeSegment(new PathPoint(rect.getLeft(), rect.getTop()), new PathPoint(rect.getLeft(), rect.getBottom()))));
                }
            if (sides[BorderSide.TOP] != null)
                {
                list.addRange(ArrayFactory.toList(sides[BorderSide.TOP].strokeSegment(new PathPoint(rect.getLeft(), rect.getBottom()), new PathPoint(rect.getRight(), rect.getBottom()))));
                }
            if (sides[BorderSide.RIGHT] != null)
                {
                list.addRange(ArrayFactory.toList(sides[BorderSide.RIGHT].strokeSegment(new PathPoint(rect.getRight(), rect.getBottom()), new PathPoint(rect.getRight(), rect.getTop()))));
                }
            if (sides[BorderSide.BOTTOM] != null)
                {
                list.addRange(ArrayFactory.toList(sides[BorderSide.BOTTOM].strokeSegment(new PathPoint(rect.getRight(), rect.getTop()), new PathPoint(rect.getLeft(), rect.getTop()))));
                }

            return list.toArray(new PageNode[0]);
            }
        }
