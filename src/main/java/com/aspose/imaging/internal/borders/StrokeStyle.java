/*
 * Holds a border style: a fill color, a stroke color and an optional RectangleStroker. The fields
 * are package-visible so StyleRenderer reads stroke and stroker directly, and each constructor
 * leaves the fields it does not take null.
 */
package com.aspose.imaging.internal.borders;

import com.aspose.imaging.internal.drawing4.Color2;

    public class StrokeStyle
        {

        Color2 fill;
        /**
         * StyleRenderer.fillWithStyle paints the container's box with this color rather than with
         * fill.
         */
        Color2 stroke;
        RectangleStroker stroker;

        public Color2 getFill(){
            return fill;  
        }
        public StrokeStyle()
            { }

        public StrokeStyle(Color2 fill, Color2 stroke, RectangleStroker stroker)
            {
            this.fill = fill;
            this.stroke = stroke;
            this.stroker = stroker;
            }

        public StrokeStyle(Color2 fill, Color2 stroke)
            {
            this.fill = fill;
            this.stroke = stroke;
            }

        public StrokeStyle(Color2 fill)
            {
            this.fill = fill;
            }
        }
