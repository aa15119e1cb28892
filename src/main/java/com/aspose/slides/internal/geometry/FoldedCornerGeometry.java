package com.aspose.slides.internal.geometry;

public class FoldedCornerGeometry extends ShapeGeometryBase {

    /**
     * Unique type identifier of folded corner geometry.
     */
    @Override
    public int getTypeId() {
        return 0x21;
    }

    /**
     * Instantiates new folded corner geometry based on the values
     * of current object.
     *
     * @return Instantiated folded corner geometry.
     */
    @Override
    public ShapeGeometry duplicate() {
        // Only "adj" is copied, matching the single value registered in defineAdjustValues.
        FoldedCornerGeometry geometry = new FoldedCornerGeometry();
        geometry.getAdjustValues().addValue("adj",
                getAdjustValues().getValue("adj"));
        return geometry;
    }


    /**
     * Builds detailed folded corner geometry.
     *
     * @return Detailed folded corner geometry.
     */
    @Override
    public ArcPathBuilder buildPath() {
        // adj is clamped to 0..49999, one below 50000. The default, 33333, lies inside this range.
        double adj = clamp(0, getAdjustValues().getValue("adj"), 50000 - 1);

        double y1 = scaleProduct(adj, getFormat().getSize().getHeight(), 100000);
        double y2 = offsetBy(0, y1, 0);
        double y7 = offsetBy(getFormat().getSize().getHeight(), 0, y1);

        ArcPathBuilder gb = new ArcPathBuilder(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(), 0, false, true);

        // Both segments start at a left corner and end on the right edge. Their end points are y2
        // and y7, both derived from y1.
        gb.newSegment();
        gb.addPoint(0, 0);
        gb.drawTo(getFormat().getSize().getWidth(), y2);
        gb.newSegment();
        gb.addPoint(0, getFormat().getSize().getHeight());
        gb.drawTo(getFormat().getSize().getWidth(), y7);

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
