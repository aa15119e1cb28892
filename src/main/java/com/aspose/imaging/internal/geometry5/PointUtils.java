/*
 * Stateless integer-geometry helpers for pixel work. They enumerate the pixels of rectangles,
 * compute clamped neighbourhood windows, run nearest-point searches, find centres and bounding
 * boxes, split point lists, rasterise a widening line and sample layered rings of points around a
 * centre. Results that need more than one value come back through single-element arrays.
 */
package com.aspose.imaging.internal.geometry5;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class PointUtils {

	private PointUtils() {
	}

	/**
	 * Sizes the array from each rectangle's width times height. It then fills the array column by
	 * column, with x in the outer loop and y in the inner one. Later rectangles follow earlier
	 * ones, and overlapping rectangles give repeated points.
	 */
	public static Point[] toPoints(com.aspose.imaging.Rectangle... rectangles) {
		int length = 0;
		for (com.aspose.imaging.Rectangle rect : rectangles) {
			length += rect.getWidth() * rect.getHeight();
		}

		Point[] result = new Point[length];
		int index = 0;
		for (com.aspose.imaging.Rectangle rect : rectangles) {
			final int right = rect.getRight();
			final int left = rect.getLeft();
			final int top = rect.getTop();
			final int bottom = rect.getBottom();

			for (int i = left; i < right; i++) {
				for (int j = top; j < bottom; j++) {
					result[index++] = new Point(i, j);
				}
			}
		}

		return result;
	}

	/**
	 * Walks each pixel of rectangle from its x and y over its width and height and keeps those
	 * that no entry of rectangles contains. An empty rectangles array keeps every pixel.
	 */
	public static Point[] getPointsOutside(com.aspose.imaging.Rectangle rectangle, com.aspose.imaging.Rectangle[] rectangles) {
		List<Point> result = new List<>();
		final int left = rectangle.getX();
		final int top = rectangle.getY();
		final int right = left + rectangle.getWidth();
		final int bottom = top + rectangle.getHeight();

		for (int i = left; i < right; i++) {
			for (int j = top; j < bottom; j++) {
				boolean inside = false;
				for (com.aspose.imaging.Rectangle bounds : rectangles) {
					if (bounds.contains(i, j)) {
						inside = true;
						break;
					}
				}
				if (!inside) {
					result.addItem(new Point(i, j));
				}
			}
		}

		return result.toArray(new Point[0]);
	}

	/**
	 * Writes an inclusive window around point, clamped to 0..imageWidth-1 and 0..imageHeight-1.
	 * For example, point (2,5) with width 6 and offsetX 3 gives left 0 and right 5.
	 */
	public static void getNeighbourhoodBoundsXY(com.aspose.imaging.Point point, int imageWidth, int imageHeight, int offsetX, int offsetY, int[] leftX, int[] rightX, int[] topY, int[] bottomY) {
		int pointX = point.getX();
		int pointY = point.getY();

		if (pointX + offsetX < imageWidth) {
			rightX[0] = pointX + offsetX;
		} else {
			rightX[0] = imageWidth - 1;
		}

		leftX[0] = Math.max(pointX - offsetX, 0);

		if (pointY + offsetY < imageHeight) {
			bottomY[0] = pointY + offsetY;
		} else {
			bottomY[0] = imageHeight - 1;
		}

		topY[0] = Math.max(pointY - offsetY, 0);
	}

	/**
	 * Same clamping as getNeighbourhoodBoundsXY, with one offset for both axes.
	 */
	public static void getNeighbourhoodBounds(com.aspose.imaging.Point point, int imageWidth, int imageHeight, int offset, int[] leftX, int[] rightX, int[] topY, int[] bottomY) {
		int pointX = point.getX();
		int pointY = point.getY();

		if (pointX + offset < imageWidth) {
			rightX[0] = pointX + offset;
		} else {
			rightX[0] = imageWidth - 1;
		}

		leftX[0] = Math.max(pointX - offset, 0);

		if (pointY + offset < imageHeight) {
			bottomY[0] = pointY + offset;
		} else {
			bottomY[0] = imageHeight - 1;
		}

		topY[0] = Math.max(pointY - offset, 0);
	}

	/**
	 * Picks the first point in from with the least horizontal distance to center that exclude
	 * lacks; a later point needs a strictly smaller distance to replace it. If from is empty or
	 * every candidate is excluded, center itself is returned.
	 */
	public static Point findNearestByX(com.aspose.imaging.Point center, List<Point> from, List<Point> exclude) {

		Point per = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
		boolean isChanged = false;
		Iterator<Point> iterator = from.iterator();
		try {
			while (iterator.hasNext()) {
				Point p = iterator.next();
				if (MathUtils.abs(center.getX() - p.getX()) < MathUtils.abs(center.getX() - per.getX()) && !exclude.containsItem(p)) {
					p.CloneTo(per);
					isChanged = true;
				}
			}
		} finally {
			// Disposes the iterator when it implements IDisposable, even if the loop throws.
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return isChanged ? per : center;
	}

	/**
	 * Returns the centre of the bounding box, using integer division, so x from 1 to 4 gives 2.
	 * For an empty blob the sentinels sum to -1, which gives (0,0).
	 */
	public static Point getCenter(List<Point> blob) {

		int minX = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;

		int count = blob.size();
		for (int i = 0; i < count; i++) {
			Point p = blob.get_Item(i);
			if (p.getX() < minX) {
				minX = p.getX();
			}

			if (p.getX() > maxX) {
				maxX = p.getX();
			}

			if (p.getY() < minY) {
				minY = p.getY();
			}

			if (p.getY() > maxY) {
				maxY = p.getY();
			}
		}

		final int x = (minX + maxX) / 2;
		final int y = (minY + maxY) / 2;
		return new Point(x, y);
	}

	/**
	 * Fills two new lists through the out arrays; a point whose x equals the threshold goes to
	 * gtX.
	 */
	public static void splitByX(List<Point> from, int x, List<Point>[] lessX, List<Point>[] gtX) {
		lessX[0] = new List<>();
		gtX[0] = new List<>();
		Iterator<Point> iterator = from.iterator();
		try {
			while (iterator.hasNext()) {
				Point p = iterator.next();
				if (p.getX() < x) {
					lessX[0].addItem(p);
				} else {
					gtX[0].addItem(p);
				}
			}
		} finally {
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * from must be non-empty, since its first item seeds the result. Returns the first point with
	 * the least vertical distance to center, written into a fresh Point.
	 */
	public static Point findNearestByY(com.aspose.imaging.Point center, List<Point> from) {
		Point per = from.get_Item(0).Clone();
		int min = Integer.MAX_VALUE;
		final int optimalY = center.getY();

		Iterator<Point> iterator = from.iterator();
		try {
			while (iterator.hasNext()) {
				Point p = iterator.next();
				int dif = MathUtils.abs(optimalY - p.getY());
				if (dif < min) {
					min = dif;
					p.CloneTo(per);
				}
			}
		} finally {
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return per;
	}

	/**
	 * Spans from the smallest X and Y to the largest right and bottom; a null or empty input gives
	 * Rectangle.getEmpty().
	 */
	public static Rectangle unionOf(Rectangle... rectangles) {
		if (rectangles == null || rectangles.length == 0) {
			return com.aspose.imaging.Rectangle.getEmpty();
		}

		int x = Integer.MAX_VALUE;
		int y = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int bottom = Integer.MIN_VALUE;

		for (com.aspose.imaging.Rectangle r : rectangles) {
			x = MathUtils.min(x, r.getX());
			y = MathUtils.min(y, r.getY());
			right = MathUtils.max(right, r.getRight());
			bottom = MathUtils.max(bottom, r.getBottom());
		}

		return new Rectangle(x, y, right - x, bottom - y);
	}

	/**
	 * Width and height are max minus min, so points (1,2) and (4,7) give x 1, y 2, width 3, height
	 * 5, and a single point gives zero size.
	 */
	public static Rectangle getBounds(Point... points) {
		if (points == null || points.length == 0) {
			return com.aspose.imaging.Rectangle.getEmpty();
		}

		int x = Integer.MAX_VALUE;
		int y = Integer.MAX_VALUE;
		int right = Integer.MIN_VALUE;
		int bottom = Integer.MIN_VALUE;

		for (Point r : points) {
			x = MathUtils.min(x, r.getX());
			y = MathUtils.min(y, r.getY());
			right = MathUtils.max(right, r.getX());
			bottom = MathUtils.max(bottom, r.getY());
		}

		return new Rectangle(x, y, right - x, bottom - y);
	}

	// Bresenham line, widened along x more and more over its second half
	public static IGenericEnumerable<Point> getLinePoints(int x1, int y1, int x2, int y2,
														  int contourRadius, int maxRadiusX) {
		// Points are collected in walk order and can repeat where side spans overlap.
		final List<Point> result = new List<>();

		// Steep lines swap x and y so that the loop steps along the longer axis, one point per
		// step.
		final boolean steep = MathUtils.abs(y2 - y1) > MathUtils.abs(x2 - x1);
		int savedFirst;
		int savedSecond;
		if (steep) {
			savedFirst = x1;
			savedSecond = y1;
			x1 = savedSecond;
			y1 = savedFirst;
			savedFirst = x2;
			savedSecond = y2;
			x2 = savedSecond;
			y2 = savedFirst;
		}

		// Endpoints are swapped so that x rises; dy becomes a magnitude and yStep carries the
		// direction.
		if (x1 > x2) {
			savedFirst = x1;
			savedSecond = x2;
			x1 = savedSecond;
			x2 = savedFirst;
			savedFirst = y1;
			savedSecond = y2;
			y1 = savedSecond;
			y2 = savedFirst;
		}

		final int dx = x2 - x1;
		final int dy = MathUtils.abs(y2 - y1);

		// Starting the error at half of dx centres the y steps along the run.
		int error = dx / 2;

		int yStep;

		if (y1 < y2) {
			yStep = 1;
		} else {
			yStep = -1;
		}

		int y = y1;

		// maxDr caps the extra width just under half of maxRadiusX; radiusMultiplier sets how fast
		// the width grows.
		int maxDr = maxRadiusX / 2 - 1;
		int radiusMultiplier = contourRadius * 6;

		for (int x = x1; x <= x2; x++) {
			// Swaps back for steep lines, so stored points use the caller's axes.
			int rx = steep ? y : x;
			int ry = steep ? x : y;
			result.add(new Point(rx, ry));

			int dr = 0;
			// Widening applies only past the midpoint and grows with the share of the run covered;
			// the *100 and /100 cancel. With contourRadius 4, maxRadiusX 20 and dx 10, step 6
			// gives 0.6*24 = 14.4, which is then capped at 9.
			if (dx > 0 && x - x1 > dx / 2) {
				dr = ValueConverter.toInt32((double) (x - x1) / dx * 100D * radiusMultiplier / 100D);
				if (dr > maxDr) {
					dr = maxDr;
				}
			}
			// Adds contourRadius/2+dr-1 pixels on each side along the caller's x, steep lines
			// included. With contourRadius 4 that is 1 pixel each side at dr 0 and 10 each side at
			// dr 9.
			for (int i = 1; i < (contourRadius / 2 + dr); i++) {
				result.add(new Point(rx + i, ry));
				result.add(new Point(rx - i, ry));
			}

			// Bresenham error step: y advances once the accumulated dy exceeds the remaining
			// error.
			error -= dy;
			if (error < 0) {
				y += yStep;
				error += dx;
			}
		}

		return result;
	}

	/**
	 * The per-layer offset is a quarter of edgeOffsetPercent of each radius, times currentLayer.
	 * When it reaches a quarter of the radius on either axis, the list is empty. With maxRadiusX
	 * 100 and 20 percent the step is 5, so layer 2 sits at 10 and layer 5 hits the limit 25 and
	 * yields nothing.
	 */
	public static List<Point> getCirclePoints(com.aspose.imaging.Point point, int maxRadiusX, int maxRadiusY, int currentLayer, int edgeOffsetPercent) {
		int layerOffsetX = ValueConverter.toInt32(maxRadiusX * edgeOffsetPercent / 100D) / 4 * currentLayer;
		int layerOffsetY = ValueConverter.toInt32(maxRadiusY * edgeOffsetPercent / 100D) / 4 * currentLayer;

		final List<Point> result = new List<>();
		if (layerOffsetX >= maxRadiusX / 4 || layerOffsetY >= maxRadiusY / 4) {
			return result;
		}

		if (currentLayer == 0) {
			result.addItem(point);
		} else {
			// Adds the diagonal mirrors first, then the pair on point's column, then the pair on
			// its row.
			addSymmetricPoints(point, layerOffsetX, layerOffsetY, maxRadiusX - 1, maxRadiusY - 1, result);
			addSymmetricPoints(point, 0, layerOffsetY, maxRadiusX - 1, maxRadiusY - 1, result);
			addSymmetricPoints(point, layerOffsetX, 0, maxRadiusX - 1, maxRadiusY - 1, result);

			// The ring is kept only if at least one of its points lies strictly inside, off every
			// edge; a ring that sits wholly on the border is cleared.
			boolean isInCorner = false;
			Iterator<Point> iterator = result.iterator();
			try {
				while (iterator.hasNext()) {
					Point p = iterator.next();
					if (p.getX() > 0 && p.getX() < maxRadiusX - 1 && p.getY() > 0 && p.getY() < maxRadiusY - 1) {
						isInCorner = true;
					}
				}
			} finally {
				if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
			if (!isInCorner) {
				result.clear();
			}
		}
		return result;
	}

	/**
	 * Adds the up to four mirrors at plus and minus each offset. A zero offset makes two mirrors
	 * coincide, so that call is skipped: offsets (0,3) add only (x,y+3) and (x,y-3).
	 */
	private static void addSymmetricPoints(Point point, int xOffset, int yOffset, int maxX, int maxY, List<Point> result) {
		final int xRight = point.getX() + xOffset;
		final int xLeft = point.getX() - xOffset;
		final int yUp = point.getY() + yOffset;
		final int yDown = point.getY() - yOffset;

		addClampedPoint(xRight, yUp, maxX, maxY, result);

		if (xRight != xLeft) {
			addClampedPoint(xLeft, yUp, maxX, maxY, result);
		}
		if (yUp != yDown) {
			addClampedPoint(xRight, yDown, maxX, maxY, result);
		}
		if (xRight != xLeft && yUp != yDown) {
			addClampedPoint(xLeft, yDown, maxX, maxY, result);
		}
	}

	/**
	 * Clamps into 0..maxX and 0..maxY before the duplicate check, so distinct mirrors that clamp
	 * to the same pixel are stored once.
	 */
	private static void addClampedPoint(int x, int y, int maxX, int maxY, List<Point> result) {
		if (x < 0) {
			x = 0;
		}
		if (y < 0) {
			y = 0;
		}
		if (x > maxX) {
			x = maxX;
		}
		if (y > maxY) {
			y = maxY;
		}

		Point p = new Point(x, y);
		if (!result.containsItem(p)) {
			result.addItem(p);
		}
	}
}
