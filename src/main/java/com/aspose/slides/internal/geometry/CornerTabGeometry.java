/*
 * Describes a diamond on a 2 by 2 grid as three segments: a closed diamond, an open horizontal
 * line through its middle, and the same closed diamond again. The first segment passes a mode of 0
 * and false as its last flag to addSegment, while the two later ones pass mode 5 and true. The
 * text box sits in the middle of the shape in real units.
 */
package com.aspose.slides.internal.geometry;

/// <summary>
    /// Represents geometry of a corner tab shape.
    /// </summary>
    public class CornerTabGeometry extends PresetGeometryBase {
        /**
         * Instantiates CornerTabGeometry with parent shape.
         */
        public CornerTabGeometry(ShapeContext context) {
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

            p.addSegment(2.0, 2.0, 0, false, false);

            p.moveTo(0.0, 1.0);

            p.lineTo(1.0, 0.0);

            p.lineTo(2.0, 1.0);

            p.lineTo(1.0, 2.0);

            p.close();
            // The second segment is only the horizontal line from the left vertex to the right
            // vertex at height 1.
            p.addSegment(2.0, 2.0, 5, false, true);

            p.moveTo(0.0, 1.0);

            p.lineTo(2.0, 1.0);
            p.addSegment(2.0, 2.0, 5, false, true);

            p.moveTo(0.0, 1.0);

            p.lineTo(1.0, 0.0);

            p.lineTo(2.0, 1.0);

            p.lineTo(1.0, 2.0);

            p.close();
            // ShapeBounds reads its third and fourth arguments as right and bottom, so b2 and h2
            // are edges, not sizes; for example ShapeBounds(100, 50, 300, 150) has size 200 by
            // 100.
            p.setTextBounds(new ShapeBounds(getFormat().getSize().getWidth() / 4.0, getFormat().getSize().getHeight() / 4.0, b2
                    , h2));

            return p;
        }

        @Override
        protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        }
    }
