package com.aspose.slides.internal.geometry;

public class HalfFrameGeometry extends ShapeGeometryBase {

    /**
     * Unique type identifier of half frame geometry.
     */
    @Override
    public int getTypeId() {
        return 0x24;
    }

    /**
     * Instantiates new half frame geometry based on the values
     * of current object.
     *
     * @return Instantiated half frame geometry.
     */
    @Override
    public ShapeGeometry duplicate() {
        // Only "adj" is copied, matching the single value registered in defineAdjustValues.
        HalfFrameGeometry geometry = new HalfFrameGeometry();
        geometry.getAdjustValues().addValue("adj",
                getAdjustValues().getValue("adj"));
        return geometry;
    }


    /**
     * Builds detailed half frame geometry.
     *
     * @return Detailed half frame geometry.
     */
    @Override
    public ArcPathBuilder buildPath() {
        // adj is clamped to 0..49999, one below 50000. The default, 33333, lies inside this range.
        double adj = clamp(0, getAdjustValues().getValue("adj"), 50000 - 1);

        double x1 = scaleProduct(adj, getFormat().getSize().getWidth(), 100000);
        double x2 = offsetBy(0, x1, 0);
        // x2 and x7 both come from x1 through offsetBy, one starting from 0 and the other from the
        // full width.
        double x7 = offsetBy(getFormat().getSize().getWidth(), 0, x1);

        ArcPathBuilder gb = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        // There are two separate open segments: the full-width top edge, then a bottom edge
        // running between x2 and x7.
        gb.newSegment();
        gb.addPoint(0, 0);
        gb.drawTo(getFormat().getSize().getWidth(), 0);
        gb.newSegment();
        gb.addPoint(x2, getFormat().getSize().getHeight());
        gb.drawTo(x7, getFormat().getSize().getHeight());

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
