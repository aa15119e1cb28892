/*
 * Computes axis-aligned bounding rectangles of contour points. unionBounds pours every contour's
 * points into one temporary contour and hands it to boundsOf. boundsOf makes a single min/max
 * pass, and an empty contour gives an empty Nullable instead of a zero-size rectangle.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Nullable;

import java.util.Iterator;

public class BoundingBoxes {
	public static Nullable<Rectangle2> unionBounds(List<Contour> contours) {
		Contour all = new Contour();

		Iterator<Contour> iterator = contours.iterator();
		try {
			while (iterator.hasNext()) {
				Contour contour = iterator.next();

				// Points are gathered into the local contour all, so that a single boundsOf pass
				// covers every input contour.
				all.getPoints().addRange(contour.getPoints());
			}
		} finally {
			// The iterator is disposed only when it implements IDisposable, and this runs even if
			// the loop throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return boundsOf(all);
	}

	public static Nullable<Rectangle2> boundsOf(Contour contour) {
		if (contour.getPointCount() == 0) {
			return new Nullable<Rectangle2>();
		}

		// The extremes start from the first point, so the loop can begin at index 1. For example,
		// points (2,5) and (-1,3) end with minx -1, maxx 2, miny 3 and maxy 5.
		double minx = contour.getPoints().get_Item(0).getX();
		double maxx = contour.getPoints().get_Item(0).getX();
		double miny = contour.getPoints().get_Item(0).getY();
		double maxy = contour.getPoints().get_Item(0).getY();

		for (int i = 1; i < contour.getPointCount(); i++) {
			Point2 pt = contour.getPoints().get_Item(i);

			if (pt.getX() < minx) {
				minx = pt.getX();
			}

			if (pt.getX() > maxx) {
				maxx = pt.getX();
			}

			if (pt.getY() < miny) {
				miny = pt.getY();
			}

			if (pt.getY() > maxy) {
				maxy = pt.getY();
			}
		}

		// Rectangle2 takes an origin and a size, so the previous example becomes (-1, 3, 3, 2).
		return new Nullable<Rectangle2>(new Rectangle2(minx, miny, maxx - minx, maxy - miny));
	}
}
