package com.aspose.slides.internal.geometry;

/// <summary>
    /// Represents geometry of a right triangle shape.
    /// </summary>
    public class RightTriangleGeometry2 extends PresetGeometryBase {
        /**
         * Instantiates RightTriangleGeometry2 with parent shape.
         */
        public RightTriangleGeometry2(ShapeContext context) {
            super(context);
        }

        /**
         * Builds the path of the shape geometry.
         *
         * @return {@link GeometryPath} object.
         */
        @Override
        public GeometryPath buildGeometry() {

            // b2 is the right text edge. With the left edge at width / 6, the text spans the
            // middle band and the full height.
            double b2 = scaleProduct(getFormat().getSize().getWidth(), 5.0, 6.0);

            GeometryPath p = new GeometryPath(getFormat());

            // Path coordinates run 0..6 on both axes, while the text bounds are in shape units.
            p.addSegment(6.0, 6.0, 0, false, true);

            p.moveTo(0.0, 3.0);
            p.lineTo(1.0, 0.0);
            p.lineTo(5.0, 0.0);
            p.cubicTo(3.0, 1.0, 1.62E07, 1.08E07);
            p.lineTo(1.0, 6.0);

            p.close();

            p.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 6.0, 0.0, b2, getFormat().getSize().getHeight()));

            return p;
        }

        @Override
        protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        }
    }
