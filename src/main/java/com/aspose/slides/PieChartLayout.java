/*
 * Lays out a pie chart. It turns data points into angular sectors, moves the sectors for
 * explosion, places each visible label inside, on or beyond its sector, and decides which leader
 * lines to show. The constructor builds the sectors and two parallel structures, the displayed
 * labels and the leader lines, and links them through leaderLabelIndexes. layoutSectors sizes the
 * pie and updates sector geometry. updateLayout then runs three steps in order: it positions the
 * sectors, places the labels, and finally fixes leader-line visibility. Labels that cannot be
 * placed cleanly are grouped by overlap and spread around the pie.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;

import java.util.Comparator;

class PieChartLayout extends SpanDistributor {
	/**
	 * Shared explosion percentage. It shrinks the pie radius in layoutSectors, and each sector's
	 * own explosion is applied relative to it in positionLabels. It stays 0 when the total is not
	 * positive.
	 */
	private int explosion;
	private final PieDataPoint[] sectorPoints;
	private final LeaderLine[] leaderLines;
	private final int[] leaderLabelIndexes;
	/**
	 * One sector per input data point, in input order, so sector indexes match dataPointArray
	 * indexes.
	 */
	private final PieSector[] sectors;

	public final PieSector[] getSectors() {
		return this.sectors;
	}

	public PieChartLayout(double startAngle, int explosion, DataPoint[] dataPointArray) {
		// A total of zero or less skips all sector and label building and leaves every array
		// empty.
		double total = sumLengths(com.aspose.slides.ms.System.ArrayHolder.toEnumerable(dataPointArray));
		if (total > 0) {
			this.sectors = new PieSector[dataPointArray.length];
			// Starts at -1 until a slice reports its own explosion, which replaces it; later values
			// lower it with min. A slice with -1 counts as having no explosion of its own.
			int pointExplosion = -1;
			// Cleared as soon as one point has no format or no explosion of its own. For example,
			// slices set to 10, 25 and 5 give 5. If one slice is unset, the others are 10 and the
			// chart value is 20, the result is max(10, 20) = 20. If no slice is set, max(-1,
			// explosion) keeps the chart value.
			boolean explodeAllSlices = true;
			{
				int lengthLoc0 = dataPointArray.length;
				for (int dataPointIndex = 0; dataPointIndex < lengthLoc0; dataPointIndex++) {
					if (dataPointArray[dataPointIndex].getFormat() != null
							&& dataPointArray[dataPointIndex].getFormat().getExplosion() != -1) {
						pointExplosion = pointExplosion == -1 ? dataPointArray[dataPointIndex].getFormat().getExplosion()
								: com.aspose.slides.ms.System.MathHelper.min(
								dataPointArray[dataPointIndex].getFormat().getExplosion(), pointExplosion);
					} else {
						explodeAllSlices = false;
					}

					DataPoint dataPoint = dataPointArray[dataPointIndex];
					// The fraction uses the absolute value, so a value of 25 with a total of 100
					// gives fraction 0.25 and a sweep of 90 degrees.
					double fraction = com.aspose.slides.ms.System.MathHelper.abs(dataPoint.getValue()) / total;
					double sweep = fraction * 360;
					PieSector pieSector = new PieSector(dataPoint, startAngle, sweep, fraction, dataPoint.getValue());
					this.sectors[dataPointIndex] = pieSector;
					// Each sector starts where the previous one ended, so sectors tile the circle
					// in input order from the given start angle.
					startAngle += sweep;
				}
			}

			/*
			 * When every slice sets its own explosion, the collected point value is used
			 * instead of the chart-wide explosion.
			 */
			this.explosion = explodeAllSlices ? pointExplosion : com.aspose.slides.ms.System.MathHelper.max(
					pointExplosion, explosion);

			// Runs only once every sector exists and the total is known to be positive.
			distribute(total);

			List<PieDataPoint> displayDataPointList = new List<PieDataPoint>();
			List<LeaderLine> leaderLines = new List<LeaderLine>();
			List<Integer> leaderLabelIndexList = new List<Integer>();
			{
				int lengthLoc1 = dataPointArray.length;
				for (int dataPointIndex = 0; dataPointIndex < lengthLoc1; dataPointIndex++) {
					DataPoint dataPoint = dataPointArray[dataPointIndex];
					PieSector sector = this.sectors[dataPointIndex];

					if (dataPoint.getLabel() != null && dataPoint.getLabel().isVisible()) {
						// A label is skipped only when its sector has zero sweep and the chart's
						// display-blanks option equals 0. A zero-sweep label under any other
						// option is still displayed.
						boolean isEmpty = sector.getSweep() == 0;
						isEmpty = isEmpty && dataPoint.getChart().getData().getOptions().getDisplayBlanksAs() == 0;

						if (!isEmpty) {
							displayDataPointList.addItem(new PieDataPoint(sector, dataPoint));

							// A leader line is created when either the label owner's format or the
							// series default label format enables leader lines. The recorded index
							// is the label's position in displayDataPointList, not the sector
							// index.
							if (dataPoint.getLabel().getOwner().getDataLabelFormat().getShowLeaderLines()
									|| dataPoint.getChart().getSeries().getLabels().getDefaultDataLabelFormat().getShowLeaderLines()) {
								leaderLines.addItem(new LeaderLine(dataPoint));
								leaderLabelIndexList.addItem(displayDataPointList.size() - 1);
							}
						}
					}
				}
			}

			// These arrays only hold visible, non-empty labels, so their indexes can differ from
			// the sector indexes; leaderLabelIndexes holds, for each leader line, the index of its
			// label in sectorPoints.
			sectorPoints = displayDataPointList.toArray(new PieDataPoint[0]);
			this.leaderLines = leaderLines.toArray(new LeaderLine[0]);
			this.leaderLabelIndexes = new int[leaderLabelIndexList.size()];
			for (int lineIndex = 0; lineIndex < this.leaderLabelIndexes.length; lineIndex++) {
				this.leaderLabelIndexes[lineIndex] = leaderLabelIndexList.get_Item(lineIndex);
			}
		} else {
			// With an empty layout the registration loops below register nothing.
			this.sectorPoints = new PieDataPoint[0];
			this.sectors = new PieSector[0];
			this.leaderLines = new LeaderLine[0];
			this.leaderLabelIndexes = new int[0];
		}

		// Registers every sector, then every leader line, then every displayed label.
		for (com.aspose.slides.PieSector sectorLoc0 : sectors) {
			registerElement(sectorLoc0);
		}
		for (com.aspose.slides.LeaderLine leaderLineLoc1 : leaderLines) {
			registerElement(leaderLineLoc1);
		}
		for (com.aspose.slides.PieDataPoint sectorPointLoc2 : sectorPoints) {
			registerElement(sectorPointLoc2);
		}
	}

	@Override
	protected ChartElement[] getItems() {
		// Only the sectors are returned as items; labels and leader lines are excluded.
		return sectors;
	}

	@Override
	protected void layoutSectors(LayoutContext parent) {
		PivotPoint pivotPoint = (PivotPoint) parent;

		// Example: a width of 200 with explosion 25 gives a radius of 100 / 1.25 = 80 and a pie
		// width of 160, so exploded slices still fit.
		float radius = pivotPoint.getWidth() / 2.0f;

		/*
		 * Shrink the pie radius to leave room for exploded slices.
		 */
		if (explosion > 0) {
			radius = radius / (1 + ((float) explosion / 100));
		}

		float pieWidth = radius * 2;
		// A square area, since the pie is a circle of the shrunken diameter.
		PivotPoint childPivotPoint = pivotPoint.centerAt(pieWidth, pieWidth);

		{
			PieSector[] dataArrayLoc0 = sectors;
			for (PieSector dataLoc0 : dataArrayLoc0) {
				dataLoc0.updateGeometry(childPivotPoint);
			}
		}

		for (PieDataPoint pieDataPoint : sectorPoints) {
			pieDataPoint.setDisplayAngle(pieDataPoint.getDisplayAngle());
		}

		// Leader lines are laid out against the original parent context, not the shrunken pie
		// area.
		for (LeaderLine leaderline : leaderLines) {
			leaderline.layout(parent);
		}
	}

	@Override
	protected void updateLayout(LayoutContext parent) {
		PivotPoint pivotPoint = (PivotPoint) parent;

		// Labels are placed relative to the sector positions set here, and leader lines join
		// sectors to the labels' final places, so this order matters.
		positionLabels(pivotPoint);
		adjustLabels(pivotPoint);
		updateLeaderLines();
	}

	@Override
	protected void resetChildren() {
		// Resets the layout of every collected element so that a later layout starts from fresh
		// state.
		ChartElement2[] elementsLoc0 = collectElements();
		{
			ChartElement2[] arrayLoc1 = elementsLoc0;
			for (ChartElement2 elementLoc1 : arrayLoc1) {
				elementLoc1.resetLayout();
			}
		}
	}

	private void positionLabels(PivotPoint pivotPoint) {
		for (PieSector sector : sectors) {
			// When the pie was shrunk, each sector is placed at the pivot centre plus a polar
			// offset along its start angle. The offset length is the half width minus the sector
			// radius, and half the sector's size is then taken off.
			if (this.explosion > 0) {
				PointF2 centerPointLoc0 = new PointF2(pivotPoint.getWidth() / 2.0f, pivotPoint.getHeight() / 2.0f);

				float halfWidthLoc0 = pivotPoint.getWidth() / 2.0f;

				PointF2 sectorPositionPointLoc0 = GeometryUtils.polarOffset(sector.getStartAngle(),
						halfWidthLoc0 - sector.getRadius(), PointF2.EMPTY.copy()).copy();

				PointF2 fixedPositionPointLoc0 = GeometryUtils.offset(centerPointLoc0.copy(), sectorPositionPointLoc0.copy().getX(), sectorPositionPointLoc0.copy().getY()).copy();

				PointF2 sizeLoc0 = new PointF2(sector.getWidth() / 2.0f, sector.getHeight() / 2.0f);

				sector.setX(fixedPositionPointLoc0.copy().getX() - sizeLoc0.getX());
				sector.setY(fixedPositionPointLoc0.copy().getY() - sizeLoc0.getY());
			}

			if (sector.getExplosion() >= 0) {
				// Only the explosion beyond the shared value moves the sector further. With a
				// shared value of 20 and a sector value of 30, the factor is 0.1 and the offset is
				// 10% of the radius; an equal value gives no extra move.
				double explosionFactorLoc0 = (sector.getExplosion() - this.explosion) / 100.0;
				PointF2 sectorPositionPointLoc1 = sector.explosionOffset(sector.getRadius() * explosionFactorLoc0,
						pivotPoint).copy();

				sector.setX(sector.getX() + sectorPositionPointLoc1.copy().getX());
				sector.setY(sector.getY() + sectorPositionPointLoc1.copy().getY());
			}

			// Refreshes only after both offsets have been applied to X and Y.
			sector.refresh();
		}
	}

	private void adjustLabels(PivotPoint pivotPoint) {
		List<PieDataPoint> invisiblePoints = new List<PieDataPoint>();
		// The chart area in the pivot's coordinate space, shifted back by the pivot offset; labels
		// are clamped to it and must stay within it when spread.
		FloatRectangle boundsLoc0 = new FloatRectangle(-pivotPoint.getOffsetX(), -pivotPoint.getOffsetY(),
				getBounds().getWidth(), getBounds().getHeight());

		for (int labelIndex = 0; labelIndex < sectorPoints.length; labelIndex++) {
			PieDataPoint sectorPoint = sectorPoints[labelIndex];
			PieSector sector = sectorPoint.getSector();

			PointF2 point = new PointF2();

			// Mode values 2, 4 and 6 each get a fixed spot computed from the sector. Mode 6 labels
			// also join the overlap list and count as moved. Every other mode goes through the
			// free-space search.
			switch (sectorPoint.getMode()) {
				case 2:
					sector.pointAtRadius(sector.getRadius() * 0.5).copyTo(point);
					break;
				case 4:
					sector.offsetPoint(sectorPoint.getPlacement().getSize().getWidth(), sector.getRadius() * 0.96).copyTo(point);
					break;
				case 6:
					sector.pointBeyond(sectorPoint.getPlacement().getSize().getWidth(), sector.getRadius() * 1.04).copyTo(point);
					invisiblePoints.addItem(sectorPoint);
					sectorPoint.setMoved(true);
					break;
				default:
					// The one-element array lets tryPlaceLabel write the chosen point back into
					// point.
					boolean placed = tryPlaceLabel(sectorPoint, new PointF2[] { point }, boundsLoc0.copy());
					if (!placed) {
						invisiblePoints.addItem(sectorPoint);

						// Only a label that owns a leader line has one to show.
						LeaderLine unplacedLeaderLine = leaderLineFor(labelIndex);
						if (unplacedLeaderLine != null) {
							unplacedLeaderLine.setVisible(true);
						}
					}
					break;
			}

			// Clamping to the chart area can leave the label away from its computed spot; a
			// non-zero delta afterwards is what makes its leader line visible.
			point = sectorPoint.clampPosition(point.copy(), boundsLoc0.copy()).copy();

			sectorPoint.setX(point.getX());
			sectorPoint.setY(point.getY());
			sectorPoint.refresh();

			LeaderLine movedLeaderLine = leaderLineFor(labelIndex);
			// Only labels that own a leader line are marked moved here.
			if (movedLeaderLine != null &&
					(sectorPoint.getDeltaX() != 0 || sectorPoint.getDeltaY() != 0)) {
				movedLeaderLine.setVisible(true);
				sectorPoint.setMoved(true);
			}

			// Stores the vector from the label's position to the sector's rim point, which
			// updateLeaderLines passes on as the leader offset.
			sector.pointAtRadius(sector.getRadius()).copyTo(point);
			final float y = point.getY() - sectorPoint.getY();
			final float x = point.getX() - sectorPoint.getX();
			sectorPoint.setOffset(new PointF2(x, y));
		}

		// Only the labels collected above, those from mode 6 or a failed search, take part in
		// overlap resolution.
		resolveOverlaps(invisiblePoints, boundsLoc0.copy());
	}

	/**
	 * Linear search over leaderLabelIndexes. It returns null when the label at that index has no
	 * leader line.
	 */
	private LeaderLine leaderLineFor(int labelIndex) {
		for (int lineIndex = 0; lineIndex < leaderLines.length; lineIndex++) {
			if (leaderLabelIndexes[lineIndex] == labelIndex) {
				return leaderLines[lineIndex];
			}
		}
		return null;
	}

	private void updateLeaderLines() {
		for (int labelIndex = 0; labelIndex < leaderLines.length; labelIndex++) {
			LeaderLine leaderLine = leaderLines[labelIndex];

			// Hidden lines are not recomputed, but every line is refreshed.
			if (leaderLine.isVisible()) {
				PieDataPoint sectorPoint = sectorPoints[leaderLabelIndexes[labelIndex]];
				PieSector sector = sectorPoint.getSector();

				PointF2 anchor = new PointF2();
				// Anchors the line half a unit outside the sector rim.
				sector.pointAtRadius(sector.getRadius() + 0.5).copyTo(anchor);

				PointF2 leaderStart = new PointF2();
				PointF2 leaderEnd = new PointF2();
				// Single-element arrays act as out parameters for the computed start and end
				// points.
				PointF2[] leaderStartRef = { leaderStart };
				PointF2[] leaderEndRef = { leaderEnd };
				boolean isValid = leaderLine.computeLeaderPoints(sectorPoint.getPlacement().getRect(), new PointF2[] { anchor }, sectorPoint.getLeaderOffset(), true, leaderStartRef, leaderEndRef);
				leaderStartRef[0].copyTo(leaderStart);
				leaderEndRef[0].copyTo(leaderEnd);

				if (isValid) {
					// A valid line is hidden when GeometryUtils.isWithin reports its start and end
					// as within the sector's circle. A line whose points cannot be computed is
					// always hidden.
					leaderLine.setVisible(!GeometryUtils.isWithin(leaderStart.copy(), leaderEnd.copy(), sector.getCenter().copy(), sector.getRadius()));
				} else {
					leaderLine.setVisible(false);
				}
			}
			leaderLine.refresh();
		}
	}

	/**
	 * Searches first inside bounds scaled to 0.98, then at scale 1, and returns true on the first
	 * hit. Otherwise it writes a position from findLabelPosition and returns false, so false still
	 * yields a usable location.
	 */
	private static boolean tryPlaceLabel(PieDataPoint sectorPoint, PointF2[] location, FloatRectangle boundsLoc0) {
		PieSector sector = sectorPoint.getSector();
		LabelBounds bounds = sectorPoint.getBounds();
		LabelBounds searchArea = sector.scaledBounds(0.98, 0.98);

		if (searchFreeSpace(bounds, sector, searchArea, location)) {
			return true;
		}

		searchArea = sectorPoint.getSector().scaledBounds(1, 1);

		if (searchFreeSpace(bounds, sector, searchArea, location)) {
			return true;
		}

		searchArea = sectorPoint.getSector().scaledBounds(1.02, 1);

		PointF2 locationLoc1 = findLabelPosition(sectorPoint, bounds, sector, searchArea);
		locationLoc1.copyTo(location[0]);
		return false;
	}

	/**
	 * Moves the passed label bounds to each probe point and leaves them at the last one tried.
	 * location[0] is reset first, so it holds the point of the last probe.
	 */
	private static boolean searchFreeSpace(LabelBounds labelBoundsOrig, PieSector sector, LabelBounds labelBoundsScaled, PointF2[] location) {

		PointF2.EMPTY.copyTo(location[0]);

		SizeF2 sizeLoc0 = new SizeF2(labelBoundsOrig.getWidth(), labelBoundsOrig.getHeight());
		PointF2 centerLoc1 = sector.getCenter().copy();

		final double step = 0.01;

		// Angles are probed in whole-degree steps up to half the span, capped at 45. A 30-degree
		// sector probes offsets 0 to 14 on each side of its start angle.
		double arc = sector.getSpanAngle() <= 45.0 ? sector.getSpanAngle() : 45;

		for (double phi = 0; phi < arc / 2; phi++) {
			// Moves inward from 99% of the radius in steps of 0.01 until the fraction falls to 0.2
			// or below.
			for (double v = 0.99; v > 0.2; v -= step) {
				double r = sector.getRadius() * v;

				// Probe both directions along the sector for free space
				PointF2 pointLoc2;
				pointLoc2 = computeArcPoint(centerLoc1.copy(), sector.getStartAngle() + phi, r, sizeLoc0.copy()).copy();
				pointLoc2.copyTo(location[0]);
				labelBoundsOrig.setLocation(pointLoc2.copy());

				// Success means the moved label bounds overlap the scaled sector bounds, so the
				// label lies in the sector's area.
				if (labelBoundsOrig.overlaps(labelBoundsScaled)) {
					return true;
				}

				if (phi > 0) {
					pointLoc2 = computeArcPoint(centerLoc1.copy(), sector.getStartAngle() - phi, r, sizeLoc0.copy()).copy();
					pointLoc2.copyTo(location[0]);
					labelBoundsOrig.setLocation(pointLoc2.copy());

					if (labelBoundsOrig.overlaps(labelBoundsScaled)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Tries four spots around the sector's rim point at its start angle and keeps the first whose
	 * corners all stay outside 98% of the radius. If none works, it steps outward until the label
	 * is clear of the scaled bounds.
	 */
	private static PointF2 findLabelPosition(
			PieDataPoint sectorPoint,
			LabelBounds labelBoundsOrig,
			PieSector sector,
			LabelBounds labelBoundsScaled) {

		PointF2 location = PointF2.EMPTY.copy();
		PointF2 centerLoc1 = sector.getCenter().copy();
		PointF2 pointLoc1 = GeometryUtils.polarOffset(sector.getStartAngle(),
				sector.getRadius(), centerLoc1.copy()).copy();

		LabelBounds boundsLoc2 = sectorPoint.getLabelBoundsCopy();

		final float defaultFactor = 0.98f;

		// Try top inside
		boundsLoc2.setLocation(new PointF2(pointLoc1.getX(), pointLoc1.getY() + boundsLoc2.getHeight() / 2.0f));

		// overlapsAny tests only the label's corners against the circle.
		if (!overlapsAny(boundsLoc2, sector.getCenter().copy(), sector.getRadius() * defaultFactor)) {
			return boundsLoc2.getLocation();
		}

		// Try left inside
		boundsLoc2.setLocation(new PointF2(pointLoc1.getX() - boundsLoc2.getWidth() / 2.0f, pointLoc1.getY()));

		if (!overlapsAny(boundsLoc2, sector.getCenter().copy(), sector.getRadius() * defaultFactor)) {
			return boundsLoc2.getLocation();
		}

		// Try bottom inside
		boundsLoc2.setLocation(new PointF2(pointLoc1.getX(), pointLoc1.getY() - boundsLoc2.getHeight() / 2.0f));

		if (!overlapsAny(boundsLoc2, sector.getCenter().copy(), sector.getRadius() * defaultFactor)) {
			return boundsLoc2.getLocation();
		}

		// Try right inside
		boundsLoc2.setLocation(new PointF2(pointLoc1.getX() + boundsLoc2.getWidth() / 2.0f, pointLoc1.getY()));

		if (!overlapsAny(boundsLoc2, sector.getCenter().copy(), sector.getRadius() * defaultFactor)) {
			return boundsLoc2.getLocation();
		}

		// Place label outside and check for gap
		SizeF2 sizeLoc0 = new SizeF2(labelBoundsOrig.getWidth(), labelBoundsOrig.getHeight());
		labelBoundsOrig.setLocation(pointLoc1.copy());
		final double step = 0.01;
		// Outer labels start at 1.02 of the radius and others at 1.04. The radius grows in steps
		// of 0.01 while it is below 1.5.
		double startRadiusLoc0 = sectorPoint.isOuter() ? 1.02 : 1.04;

		PointF2 pointLoc0;
		for (double v = startRadiusLoc0; v < 1.5; v += step) {
			double r = sector.getRadius() * v;
			pointLoc0 = computeArcPoint(centerLoc1.copy(), sector.getStartAngle(), r, sizeLoc0.copy()).copy();
			pointLoc0.copyTo(location);

			labelBoundsOrig.setLocation(location.copy());

			if (labelBoundsOrig.isClear(labelBoundsScaled)) {
				return location;
			}
		}

		// If no clear spot is found, the last point probed, just under 1.5 times the radius, is
		// returned.
		return location;
	}

	/**
	 * Takes the arc point at phi degrees and shifts it by the cosine of phi times half the width
	 * and the sine of phi times half the height. At phi 0 the shift is (w/2, 0), so the label's
	 * reference point moves along the angle by half the label.
	 */
	private static PointF2 computeArcPoint(PointF2 center, double phi, double radius, SizeF2 size) {
		PointF2 pointOnArc = GeometryUtils.polarOffset(phi, radius, center.copy()).copy();
		final double degreesToRadians = java.lang.Math.PI / 180;
		double arcAngle = phi * degreesToRadians;

		double shiftX = com.aspose.slides.ms.System.MathHelper.cos(arcAngle) * size.getWidth() / 2;
		double shiftY = com.aspose.slides.ms.System.MathHelper.sin(arcAngle) * size.getHeight() / 2;

		PointF2 newPoint = GeometryUtils.offset(pointOnArc.copy(), (float)shiftX, (float)shiftY);
		return newPoint;
	}

	/**
	 * Orders labels by their sector start angle. With a NaN reference the raw start angle is used;
	 * otherwise the angle is taken relative to the reference and wrapped into the range -180 to
	 * 180.
	 */
	private static class AngleComparator
			implements
			Comparator {
		private final double referenceAngle;

		public AngleComparator(double referenceAngle) {
			this.referenceAngle = referenceAngle;
		}

		public final int compareAngles(PieDataPoint x, PieDataPoint y) {
			double xAngle = relativeAngle(x);
			double yAngle = relativeAngle(y);
			return xAngle > yAngle ? 1 : (xAngle < yAngle ? -1 : 0);
		}

		private double relativeAngle(PieDataPoint point) {
			if (com.aspose.slides.ms.System.DoubleHelper.isNaN(referenceAngle)) {
				return point.getSector().getStartAngle();
			}

			// Example: with reference 350, start 10 gives 340, wrapped to -20 and returned as 20,
			// while start 340 gives 10, returned as -10, so 340 sorts before 10.
			double relativeAngle = referenceAngle - point.getSector().getStartAngle();

			if (relativeAngle > 180) {
				relativeAngle -= 360;
			}

			if (relativeAngle < -180) {
				relativeAngle += 360;
			}

			return -relativeAngle;
		}

		@Override
		public int compare(Object x, Object y) {
			return compareAngles((PieDataPoint) x, (PieDataPoint) y);
		}
	}

	private static void resolveOverlaps(List<PieDataPoint> labels, FloatRectangle bounds) {
		int iteration = 0;

		if (labels.size() > 0) {
			// groupByOverlap puts each label in exactly one group, so the group count equals the
			// label count only when no group holds two labels. Spreading and regrouping repeat
			// until then, or at most 50 times. An empty list does nothing.
			List<List<PieDataPoint>> groups = groupByOverlap(labels);

			// Remove overlaps for each overlapping group
			while (groups.size() != labels.size() && iteration < 50) {
				// Fix each group
				for (List<PieDataPoint> group : groups) {
					spreadGroup(bounds.copy(), group);
				}

				groups = groupByOverlap(labels);
				iteration++;
			}
		}
	}

	private static void spreadGroup(FloatRectangle bounds, List<PieDataPoint> group) {
		boolean oddCount = group.size() % 2 > 0;

		// For 5 labels the pivot is 2: index 2 gets direction 0, indexes 1 and 0 get -1, and 3 and
		// 4 get +1. For 4 labels the pivot is 1: indexes 1 and 0 get -1, and 2 and 3 get +1.
		final int pivotIndex = oddCount ? group.size() / 2 : group.size() / 2 - 1;

		// Process left part
		for (int index = pivotIndex; index >= 0; index--) {
			PieDataPoint pointLoc1 = group.get_Item(index);
			if (pointLoc1.isPlaced()) {
				continue;
			}

			// A lone label is placed with direction 0 as well. Labels already reporting isPlaced
			// are skipped on both sides.
			if (index == pivotIndex && oddCount || group.size() == 1) {
				placeLabel(pointLoc1, group, bounds.copy(), 0);
			} else {
				placeLabel(pointLoc1, group, bounds.copy(), -1);
			}
		}

		// Process right part
		for (int index = pivotIndex + 1; index < group.size(); index++) {
			PieDataPoint pointLoc2 = group.get_Item(index);
			if (pointLoc2.isPlaced()) {
				continue;
			}

			placeLabel(pointLoc2, group, bounds.copy(), 1);
		}
	}

	/**
	 * Builds overlap groups in a single pass, then orders each multi-label group around the pie.
	 */
	private static List<List<PieDataPoint>> groupByOverlap(List<PieDataPoint> labels) {
		List<List<PieDataPoint>> groups = new List<List<PieDataPoint>>();
		List<List<LabelBounds>> groupsBounds = new List<List<LabelBounds>>();

		for (PieDataPoint labelPoint : labels) {
			List<LabelBounds> pointBounds = new List<LabelBounds>();

			// When the owner format shows no leader lines and its fill type is not 1, each
			// rectangle of the label gets its own bounds. These are stacked downward from the
			// anchor, one rectangle height apart.
			if (!labelPoint.getDataPoint().getLabel().getOwner().getDataLabelFormat().getShowLeaderLines() &&
					labelPoint.getDataPoint().getLabel().getOwner().getDataLabelFormat().getFormat().getFill().getFillType()
							!= 1) {

				FloatRectangle[] realBounds = labelPoint.getRects();

				for (int j = 0; j < realBounds.length; j++) {
					LabelBounds correctedBounds = new LabelBounds(realBounds[j].copy());

					correctedBounds.setLocation(new PointF2(labelPoint.getAnchor().getX(),
							labelPoint.getAnchorY() + realBounds[j].getHeight() * j + realBounds[j].getHeight() / 2.0f));

					pointBounds.addItem(correctedBounds);
				}
			} else {
				pointBounds.addItem(labelPoint.getBounds());
			}

			int groupIndex = -1;
			// The inner break only leaves the bounds loop, so when several groups touch, the label
			// joins the highest-indexed one. Groups are never merged. The touch tolerance is one
			// eighth of the label width.
			for (int groupLoc0 = 0; groupLoc0 < groups.size(); groupLoc0++) {
				for (LabelBounds labelBounds : pointBounds) {
					if (labelBounds.touches(groupsBounds.get_Item(groupLoc0),
							labelPoint.getDataPoint().getLabel().getSize().getWidth() * 0.125f)) {
						groupIndex = groupLoc0;
						break;
					}
				}
			}

			if (groupIndex == -1) {
				groupIndex = groups.size();
				groups.addItem(new List<PieDataPoint>());
				groupsBounds.addItem(new List<LabelBounds>());
			}

			groups.get_Item(groupIndex).addItem(labelPoint);

			for (LabelBounds bounds : pointBounds) {
				groupsBounds.get_Item(groupIndex).addItem(bounds);
			}
		}

		// Sort all groups with more than one label by angle
		for (int index = 0; index < groups.size(); index++) {
			List<PieDataPoint> group = groups.get_Item(index);

			if (group.size() > 1) {
				group.sort(new AngleComparator(Double.NaN));

				// Find the largest gap between neighboring labels and its middle angle
				double size = group.get_Item(0).getSector().getStartAngle()
						- group.get_Item(group.size() - 1).getSector().getStartAngle();

				// Once sorted ascending, first minus last is at most zero. A negative value
				// becomes the wrap-around gap from the last label to the first; equal angles give
				// 0.
				if (size < 0) {
					size += 360;
				} else {
					size = 0;
				}

				double angleLoc0 = group.get_Item(0).getSector().getStartAngle();
				double midAngleLoc0 = group.get_Item(group.size() - 1).getSector().getStartAngle() + size / 2;

				{
					// Finds the largest gap between neighbours, then sorts from the point opposite
					// its middle. Example: starts 10, 40, 300 give a wrap gap of 70 with middle
					// 335. The gap 40 to 300 is 260 with middle 170, so the reference is 350 and
					// the order becomes 300, 10, 40.
					for (int labelIndex = 1; labelIndex < group.size(); labelIndex++) {
						double angleLoc1 = group.get_Item(labelIndex).getSector().getStartAngle() % 360;
						double deltaLoc0 = angleLoc1 - angleLoc0;

						if (deltaLoc0 > size) {
							size = deltaLoc0;
							midAngleLoc0 = angleLoc0 + deltaLoc0 / 2;
						}

						angleLoc0 = angleLoc1;
					}
				}

				// Prepare to sort from left to right
				group.sort(new AngleComparator((midAngleLoc0 + 180) % 360));
			}
		}

		return groups;
	}

	/**
	 * Moves a label out to its label radius plus a quarter of its width, turned by the given
	 * direction. It falls back to the plain label radius if the box would leave the chart area.
	 */
	private static void placeLabel(PieDataPoint labelPoint, List<PieDataPoint> group, FloatRectangle bounds, int dir) {
		DebugLog.assertCondition(labelPoint != null);
		// A lone label with no corner inside its sector's circle keeps its position.
		if (group.size() == 1 && !overlapsAny(labelPoint.getBounds(), labelPoint.getSector().getCenter().copy(),
				labelPoint.getSector().getRadius())) {
			return;
		}

		double originalLabelWidth = labelPoint.getDataPoint().getLabel().getSize().getWidth() / 4.0f;
		double originalLabelHeight = labelPoint.getDataPoint().getLabel().getSize().getWidth() / 4.0f;
		double labelDeltaRadiusX = originalLabelWidth;
		double radius = labelPoint.getLabelRadius() + labelDeltaRadiusX;
		// Example: a width of 40 adds 10, so a label radius of 90 becomes 100. The turn is atan(10
		// / 100) ≈ 5.71 degrees, so direction -1 at 60 degrees gives about 54.29.
		double angle = dir == 0 ? 0
				: com.aspose.slides.ms.System.MathHelper.atan(originalLabelHeight / radius) * 180 / java.lang.Math.PI;

		if (dir == -1) {
			angle = labelPoint.getAngle() - angle;
		} else {
			angle = labelPoint.getAngle() + angle;
		}

		PointF2 location = GeometryUtils.polarOffset(angle % 360, radius, labelPoint.getSector().getCenter().copy()).copy();
		PointF2 originLoc0 = new PointF2(location.getX() - labelPoint.getWidth() / 2.0f,
				location.getY() - labelPoint.getHeight() / 2.0f);

		// Restore the previous labels position if it crossed the chart area border
		if (originLoc0.getX() < bounds.getX() || originLoc0.getY() < bounds.getY() ||
				originLoc0.getX() + labelPoint.getWidth() > bounds.getX() + bounds.getWidth() ||
				originLoc0.getY() + labelPoint.getHeight() > bounds.getY() + bounds.getHeight()) {

			// The turned angle is kept. The fallback position is applied even if it still crosses
			// the border.
			GeometryUtils.polarOffset(angle % 360, labelPoint.getLabelRadius(),
					labelPoint.getSector().getCenter().copy()).copyTo(location);
			originLoc0 = new PointF2(location.getX() - labelPoint.getWidth() / 2.0f,
					location.getY() - labelPoint.getHeight() / 2.0f);
		}

		labelPoint.setX(originLoc0.getX());
		labelPoint.setY(originLoc0.getY());
	}

	/**
	 * True when any corner lies strictly inside the circle. With centre (0,0) and radius 10, the
	 * corner (6,8) is exactly on the rim and does not count; a box that is crossed by the circle
	 * but has every corner outside also returns false.
	 */
	protected static boolean overlapsAny(LabelBounds bounds, PointF2 center, double radius) {
		for (PointF2 corner : bounds.getCorners()) {
			double dx = center.getX() - corner.getX();
			double dy = center.getY() - corner.getY();

			if (dx * dx + dy * dy < radius * radius) {
				return true;
			}
		}

		return false;
	}
}
