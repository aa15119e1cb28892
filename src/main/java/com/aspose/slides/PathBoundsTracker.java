/*
 * Finds the lowest and highest visible chart points and passes their laid-out positions to a path
 * as its range. The constructor creates two bound children only when points exist. prepareLayout
 * lays out those bounds. applyLayout scans the points to set each bound's position and value, then
 * updates every child. commitLayout hands the start of each bound's layout frame to path.setRange.
 */
package com.aspose.slides;

class PathBoundsTracker extends ChartElement2 {
	@Override
	public int getElementType() {
		return 2;
	}

	private BarsLayoutWriter minBound;

	private BarsLayoutWriter maxBound;

	private ChartSeries3[] points;

	private ChartSeries2 path;

	public final boolean hasPoints() {
		return (((points != null) && (points.length > 0)) ? true : false);
	}

	public PathBoundsTracker(ChartSeries2 path, ChartSeries3[] points) {
		this.path = path;
		this.points = points;
		// With null or empty points no bounds are created, so minBound and maxBound stay null.
		// commitLayout checks for null before it touches path.
		if (hasPoints()) {
			minBound = new BarsLayoutWriter();
			// NaN marks a bound that no visible point has set yet. applyLayout tests for it so
			// that the first visible point seeds the bound.
			minBound.setValue(Float.NaN);
			maxBound = new BarsLayoutWriter();
			maxBound.setValue(Float.NaN);
			this.attach(minBound);
			this.attach(maxBound);
		}
	}

	@Override
	protected void prepareLayout(LayoutContext context) {
		if (hasPoints()) {
			minBound.layout(context);
			maxBound.layout(context);
		}

	}

	@Override
	protected void applyLayout(LayoutContext context) {
		if (hasPoints()) {
			for (ChartSeries3 point : points) {
				if ((point != null) && point.isVisible()) {
					// The first visible point sets a bound's position. Later points with a lower or
					// higher extreme replace both the value and the position.
					if (com.aspose.slides.ms.System.SingleHelper.isNaN(minBound.getValue())) {
						minBound.setPosition(point.getCategory());
						minBound.setValue(point.getValue());
					}

					// The comparison is strict, so a point whose extreme ties the current one
					// keeps the earlier point. The minimum and maximum checks are independent, so
					// the two bounds may come from different points.
					if (point.getExtreme() < minBound.getExtreme()) {
						minBound.setPosition(point.getCategory());
						minBound.setValue(point.getValue());
					}

					if (com.aspose.slides.ms.System.SingleHelper.isNaN(maxBound.getValue())) {
						maxBound.setPosition(point.getCategory());
						maxBound.setValue(point.getValue());
					}

					if (point.getExtreme() > maxBound.getExtreme()) {
						maxBound.setPosition(point.getCategory());
						maxBound.setValue(point.getValue());
					}

				}

			}

		}

		// Runs whether or not points exist, and always after the scan, so each child is updated
		// once the bounds hold this pass's values.
		ChartElement2[] children = getChildren();
		for (ChartElement2 child : children) {
			child.update();
		}

	}

	@Override
	protected void commitLayout() {
		if ((minBound != null) && (maxBound != null)) {
			// The range ends come from each bound's layout frame start, not from the stored point
			// value.
			path.setRange(minBound.getLayoutFrame().getStart(), maxBound.getLayoutFrame().getStart());
		}

	}
}
