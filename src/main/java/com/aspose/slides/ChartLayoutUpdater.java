/*
 * Layout node that keeps two BarsLayoutWriter children and feeds them coordinates taken from two
 * chart point nodes. It then writes their results into the owning series as its value bounds.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.PointF2;

class ChartLayoutUpdater extends LayoutNode {

    private final ChartSeries2 owner;
    private ChartPointNode startBounds;
    private ChartPointNode endBounds;
    private BarsLayoutWriter xRange;
    private BarsLayoutWriter yRange;

    ChartLayoutUpdater(ChartPointNode startBounds, ChartPointNode endBounds) {
        // The owner series is found through the start node's parent, so startBounds needs a parent
        // node that has a series.
        owner = startBounds.getParentNode().getSeries();
        this.startBounds = startBounds;
        this.endBounds = endBounds;

        xRange = new BarsLayoutWriter();
        yRange = new BarsLayoutWriter();

        addChild(xRange);
        addChild(yRange);
    }

    @Override
    protected void extendBy(LayoutSize layout) {
        xRange.extend(layout);
        yRange.extend(layout);
    }

    @Override
    protected void refreshAll(LayoutSize layout) {
        for (LayoutNode writer : getChildren())
            writer.update();
    }

    public final void updateRanges() {
        PointF2 start = startBounds.getStartPoint().getLocation();
        PointF2 end = endBounds.getEndPoint().getLocation();

        // xRange receives both coordinates of the start location and yRange both of the end
        // location, and each is updated right after being set.
        xRange.setFirst(start.getX());
        xRange.setSecond(start.getY());

        yRange.setFirst(end.getX());
        yRange.setSecond(end.getY());

        xRange.update();
        yRange.update();
    }

    @Override
    protected void applyLayout() {
        owner.setValueBounds(xRange.getResult().getValue(), yRange.getResult().getValue());
    }
}
