/*
 * Draws a closed outline of six points on a 2000 by 2000 grid. The top and bottom edges are joined
 * by two inner points at height 1000, at x 1001 on the right and x 999 on the left. This forms two
 * triangles that almost meet at the center.
 */
package com.aspose.slides.internal.geometry;

/// <summary>
    /// Represents geometry of a triangle shape.
    /// </summary>
    public class TriangleGeometry2 extends PresetGeometryBase {
        /**
         * Instantiates TriangleGeometry2 with parent shape.
         */
        public TriangleGeometry2(ShapeContext context) {
            super(context);
        }

        /**
         * Builds the path of the shape geometry.
         *
         * @return {@link GeometryPath} object.
         */
        @Override
        public GeometryPath buildGeometry() {
            double b2 = scaleProduct(getFormat().getSize().getWidth(), 3.0, 4.0);
            double h2 = scaleProduct(getFormat().getSize().getHeight(), 3.0, 4.0);

            GeometryPath p = new GeometryPath(getFormat());

            p.addSegment(2000.0, 2000.0, 0, false, true);

            p.moveTo(0.0, 0.0);

            p.lineTo(2000.0, 0.0);
            // 1001 and 999 leave two units between the inner points, so the outline never touches
            // itself at the center.
            p.lineTo(1001.0, 1000.0);
            p.lineTo(2000.0, 2000.0);
            p.lineTo(0.0, 2000.0);
            p.lineTo(999.0, 1000.0);

            p.close();

            // ShapeBounds reads b2 and h2 as right and bottom, so the text box starts a quarter of
            // the way in on each axis and ends at b2 and h2.
            p.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 4.0, getFormat().getSize().getHeight() / 4.0, b2, h2));

            return p;
        }

        @Override
        protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        }
    }
