/*
 * Produces page nodes for the border style that a layout container returns from getBorder.
 * strokeWithStyle passes outlines to the style's RectangleStroker, while fillWithStyle emits a
 * single filled rectangle covering the container's location and size. Both return an empty array,
 * never null, when there is nothing to draw.
 */
package com.aspose.imaging.internal.borders;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.layout3.LayoutContainer;
import com.aspose.imaging.internal.layout3.LayoutContext;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextContainer;
import com.aspose.imaging.system.collections.Generic.List;

    public class StyleRenderer
        {

        protected LayoutContext shape;

        public StyleRenderer(LayoutContext shape)
            {
            this.shape = shape;
            }

        public static PageNode[] strokeWithStyle(LayoutContainer container)
            {
            List<PageNode> container_page = new List<PageNode>();
            StrokeStyle style = container.getBorder();
            // A missing style, or a style without a stroker, yields an empty array.
            if (style != null)
                {
                if (style.stroker != null)
                    {
                    // The container is passed as the TextItem, so strokeRectangle takes the box
                    // from its location and size.
                    container_page.addRange(ArrayFactory.toList(style.stroker.strokeRectangle(container)));
                    }
                }
            return container_page.toArray(new PageNode[0]);
            }
        public static PageNode[] fillWithStyle(LayoutContainer container)
            {
            StrokeStyle style = container.getBorder();
            List<PageNode> container_page = new List<PageNode>();
            // Skips the fill when there is no style or when the stroke color is transparent or
            // null; otherwise the box is filled with the stroke color.
            if (style != null && Color2.isNotEqual(style.stroke, Color2.Transparent) && style.stroke != null)
                {

                PathElement el = PathElement.fromRect(new RectangleD(container.getLocation(), container.getSize()));

                el.setBrush(new SolidBrush2(style.stroke));

                // Wrapped in a TextContainer so it is returned as a PageNode, the same shape that
                // LineStroker produces.
                TextContainer el_wrapper = new TextContainer();
                el_wrapper.setPayload(el);

                container_page.addItem(el_wrapper);
                }

            return container_page.toArray(new PageNode[0]);
            }


        }
