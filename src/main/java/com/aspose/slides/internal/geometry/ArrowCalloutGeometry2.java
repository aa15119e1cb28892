/*
 * Builds a closed outline for a preset shape: a rectangle whose lower edge is one cubic curve,
 * with text kept above the point where the curve begins. The outline uses a 21600 by 21600 grid
 * given to addSegment, while the text box uses the shape's real size.
 */
package com.aspose.slides.internal.geometry;

    public class ArrowCalloutGeometry2 extends PresetGeometryBase {
        public ArrowCalloutGeometry2(ShapeContext context) {
            super(context);
        }

        /**
         * Builds the path of the shape geometry.
         *
         * @return {@link GeometryPath} object.
         */
        @Override
        public GeometryPath buildGeometry() {
            // h3 uses the same 17322 and 21600 pair as the right edge's lower end, so the text box
            // ends where the curve starts, in real units.
            double h3 = scaleProduct(getFormat().getSize().getHeight(), 17322.0, 21600.0);
            scaleProduct(getFormat().getSize().getHeight(), 20172.0, 21600.0);

            GeometryPath p = new GeometryPath(getFormat());

            p.addSegment(21600.0, 21600.0, 0, false, true);

            p.moveTo(0, 0);

            p.lineTo(21600.0, 0);

            p.lineTo(21600.0, 17322.0);

            p.cubicToPoints(new Point2D2(10800.0, 17322.0),
                    new Point2D2(10800.0, 23922.0),
                    new Point2D2(0.0, 20172.0));

            p.close();

            p.setTextBounds(new ShapeBounds(0, 0, getFormat().getSize().getWidth(), h3));

            return p;
        }

        @Override
        protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        }
    }
