package com.aspose.slides.internal.geometry;

public class BevelGeometry2 extends ShapeGeometryBase {

    /**
     * Unique type identifier of bevel geometry.
     */
    @Override
    public int getTypeId() {
        return 0x23;
    }

    /**
     * Instantiates new bevel geometry based on the values
     * of current object.
     *
     * @return Instantiated bevel geometry.
     */
    @Override
    public ShapeGeometry duplicate() {
        // Only "adj" is copied, matching the single value registered in defineAdjustValues.
        BevelGeometry2 geometry = new BevelGeometry2();
        geometry.getAdjustValues().addValue("adj",
                getAdjustValues().getValue("adj"));
        return geometry;
    }


    /**
     * Builds detailed bevel geometry.
     *
     * @return Detailed bevel geometry.
     */
    @Override
    public ArcPathBuilder buildPath() {
        // adj is clamped to 0..49999, one below 50000. The default, 33333, lies inside this range.
        double adj = clamp(0, getAdjustValues().getValue("adj"), 50000 - 1);

        double x1 = scaleProduct(adj, getFormat().getSize().getWidth(), 100000);
        double x2 = offsetBy(0, x1, 0);
        double x7 = offsetBy(getFormat().getSize().getWidth(), 0, x1);

        ArcPathBuilder gb = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        // The first segment spans x2..x7 along the top. The second spans the full width along the
        // bottom.
        gb.newSegment();
        gb.addPoint(x2, 0);
        gb.drawTo(x7, 0);
        gb.newSegment();
        gb.addPoint(0, getFormat().getSize().getHeight());
        gb.drawTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight());

        return gb;
    }

    /**
     * Defines and initializes references of adjustment values for the shape geometry.
     *
     * @param geometryAdjustments Adjustment values to initialize.
     */
    @Override
    protected void defineAdjustValues(GeometryDefaults.AdjustmentValues geometryAdjustments) {
        geometryAdjustments.addDefault("adj", 33333.0);
    }

    @Override
    public Object cloneT() {
        return duplicate();
    }
}
