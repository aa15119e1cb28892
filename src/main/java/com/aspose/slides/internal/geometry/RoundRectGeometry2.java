package com.aspose.slides.internal.geometry;

public class RoundRectGeometry2 extends ShapeGeometryBase {

    /**
     * Unique type identifier of round rectangle geometry.
     */
    @Override
    public int getTypeId() {
        return 0x14;
    }

    /**
     * Instantiates new round rectangle geometry based on the values
     * of current object.
     *
     * @return Instantiated round rectangle geometry.
     */
    @Override
    public ShapeGeometry duplicate() {
        // Only "adj" is carried over, and it is the only value defineAdjustValues registers for
        // this shape.
        RoundRectGeometry2 geometry = new RoundRectGeometry2();
        geometry.getAdjustValues().addValue("adj",
                getAdjustValues().getValue("adj"));
        return geometry;
    }


    /**
     * Builds detailed round rectangle geometry.
     *
     * @return Detailed round rectangle geometry.
     */
    @Override
    public ArcPathBuilder buildPath() {
        // adj is clamped to 0..33333, so a stored value outside that range is replaced by the
        // nearest bound. The default, 14286, lies inside the range.
        double adj = clamp(0.0, getAdjustValues().getValue("adj"), 33333.0);

        double y1 = scaleProduct(adj, getFormat().getSize().getHeight(), 100000.0);
        offsetBy(0.0, y1, 0.0);
        double y7 = offsetBy(getFormat().getSize().getHeight(), 0.0, y1);

        double wr = scaleProduct(1.08E07, -1.0, 1.0);

        ArcPathBuilder gb = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        // Both segments start at the left edge, at the top and at y7, and pass identical arguments
        // to arcTo.
        gb.newSegment();
        gb.addPoint(0.0, 0.0);
        gb.arcTo(y1, getFormat().getSize().getWidth() / 2.0, 1.08E07, wr);
        gb.newSegment();
        gb.addPoint(0.0, y7);
        gb.arcTo(y1, getFormat().getSize().getWidth() / 2.0, 1.08E07, wr);

        return gb;
    }

    /**
     * Defines and initializes references of adjustment values for the shape geometry.
     *
     * @param geometryAdjustments Adjustment values to initialize.
     */
    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        geometryAdjustments.addDefault("adj", 14286.0);
    }

    @Override
    public Object cloneT() {
        return duplicate();
    }
}
