/*
 * Turns one line segment into a drawable page node. strokeSegment builds a path from beg to end,
 * gives it a pen of the stored color and width, wraps it in a TextContainer and returns it as a
 * one-element array that RectangleStroker appends to its own list.
 */
package com.aspose.imaging.internal.borders;

import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextContainer;
import com.aspose.imaging.system.collections.Generic.List;

    public class LineStroker
        {

        private Color2 pen;
        private float width;

        public LineStroker(Color2 pen, float width)
            {
            this.pen = pen;
            this.width = width;
            }

        public PageNode[] strokeSegment(PathPoint beg, PathPoint end)
            {
            List<PageNode> list = new List<PageNode>();
            PathElement el = PathElement.fromLine(beg, end);

            // A new Pen2 is made on each call, so the width set on the next line applies only to
            // this segment's pen; the pen must be attached before getPen can return it.
            el.setPen(new Pen2(this.pen));
            el.getPen().setWidth(this.width);

            TextContainer container = new TextContainer();
            container.setPayload(el);
            list.addItem(container);
            return list.toArray(new PageNode[0]);
            }
        }
