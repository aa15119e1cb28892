package com.aspose.slides.internal.geometry;

public class DonutGeometry3 extends ShapeGeometryBase {

    /**
     * Unique type identifier of donut geometry.
     */
    @Override
    public int getTypeId() {
        return 0x22;
    }

    /**
     * Instantiates new donut geometry based on the values
     * of current object.
     *
     * @return Instantiated donut geometry.
     */
    @Override
    public ShapeGeometry duplicate() {
        // Only "adj" is copied, matching the single value registered in defineAdjustValues.
        DonutGeometry3 geometry = new DonutGeometry3();
        geometry.getAdjustValues().addValue("adj",
                getAdjustValues().getValue("adj"));
        return geometry;
    }

    /**
     * Builds detailed donut geometry.
     *
     * @return Detailed donut geometry.
     */
    @Override
    public ArcPathBuilder buildPath() {
        // adj is clamped to 0..49999, one below 50000. The default, 33333, lies inside this range.
        double adj = clamp(0, getAdjustValues().getValue("adj"), 50000 - 1);

        // The offset here is taken from the height rather than the width, so y2 and y7 both depend
        // on y1.
        double y1 = scaleProduct(adj, getFormat().getSize().getHeight(), 100000);
        double y2 = offsetBy(0, y1, 0);
        double y7 = offsetBy(getFormat().getSize().getHeight(), 0, y1);

        ArcPathBuilder gb = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        // Two open segments end at the top-right and bottom-right corners. They start on the left
        // edge at y2 and y7.
        gb.newSegment();
        gb.addPoint(0, y2);
        gb.drawTo(getFormat().getSize().getWidth(), 0);
        gb.newSegment();
        gb.addPoint(0, y7);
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
