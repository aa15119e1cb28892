/*
 * Builds a triangulation incrementally. The first unvisited point is fanned to the extra data's
 * boundary cells. Each later point is located from the last created triangle, a cavity of
 * triangles around it is opened, and the point is fanned to the cavity's outline. helper and
 * convex are reused between calls and must stay aligned, so that helper[j] joins convex[j] to
 * convex[j + 1] and the last edge wraps to convex[0]. previousFace travels in a one-element array
 * and serves as the search hint for the next point.
 */
package com.aspose.slides.internal.curves;

/**
 * Provides means to triangulate a polygon
 */
final class PolygonTriangulator {
	private Layout layout;

	public PolygonTriangulator(Layout layout) {
		this.layout = layout;
	}

	public final void triangulate() {
		EdgeList helper = new EdgeList();
		Triangle previousFace = null;
		CellList convex = new CellList();
		boolean started = false;

		for (int i = 0; i < layout.getPoints().getCount(); i++) {
			Cell2 point = layout.getPoints().getItem(i);
			if (point.isVisited() == true)
				continue;

			if (started == false) {
				helper.addAll(layout.getExtra().getEdges());
				convex.addAll(layout.getExtra().getCells());
				started = true;
			} else {

				Triangle[] refVar = new Triangle[] { previousFace };
				boolean tVar = tryAddVertex(point, helper, convex, refVar);
				previousFace = refVar[0];
				if (tVar == false) {
					// A point matching an existing vertex has just been removed from the list, so
					// the index steps back to read the element that shifted into its place.
					i--;
					continue;
				}
			}

			Triangle[] refVar2 = new Triangle[] { previousFace };
			appendTriangle(point, helper, convex, refVar2);
			previousFace = refVar2[0];
		}
	}

	/**
	 * Connects the point to each of the n outline vertices, adding n new edges and n triangles.
	 * The last triangle closes the fan between the final and first vertices, and it becomes the
	 * next search hint.
	 */
	private void appendTriangle(Cell2 point, EdgeList helper, CellList convex,
			Triangle[] previousFace) {
		TriangleEdge first = new TriangleEdge(point, convex.getItem(0));
		TriangleEdge current = first;
		TriangleEdge last;
		layout.getEdges().add(current);

		for (int j = 1; j < convex.getCount(); j++) {
			last = new TriangleEdge(point, convex.getItem(j));
			TriangleEdge curX = current;
			layout.getPolygons().add(new Triangle(point, convex.getItem(j - 1), convex.getItem(j), curX, helper.getItem(j - 1), last));
			current = last;
			layout.getEdges().add(current);
		}

		previousFace[0] = new Triangle(point, convex.getItem(convex.getCount() - 1), convex.getItem(0), current, helper
				.getItem(helper.size() - 1), first);
		layout.getPolygons().add(previousFace[0]);
	}

	private boolean tryAddVertex(Cell2 point, EdgeList helper, CellList convex,
			Triangle[] previousFace) {
		Triangle other;
		TriangleEdge tmpEdge;
		if (previousFace[0] == null) {
			previousFace[0] = layout.getPolygons().getItem(0);
		}

		int[] locationResult = new int[] { 0 };
		// The located triangle also replaces the search hint, so the next point starts its search
		// near this one.
		Triangle triangle = previousFace[0] = TriangulationUtils.locateTriangle(point, previousFace[0], layout.getPoints().getCount(), locationResult);
		// the point duplicates a vertex of the located triangle
		if (locationResult[0] == 2) {
			removeVertex(point, triangle);
			return false;
		}

		helper.clear();
		helper.addRange(triangle.getEdges());

		convex.clear();
		convex.addRange(com.aspose.slides.ms.System.ArrayHelper.toEnumerable(triangle.getVertices()));

		for (int i = 0; i < helper.size(); i++) {
			int k;
			if (helper.size() == 3)
				other = helper.getItem(i).getOtherFace(triangle);
			else
				other = helper.getItem(i).getLoneFace();

			if (other == null)
				continue;

			k = other.indexOfEdge(helper.getItem(i));

			// When the test returns false, the neighbouring triangle is absorbed into the cavity.
			// Its opposite vertex is inserted after i, edge i is replaced by that triangle's two
			// other edges, and the shared edge is removed. Stepping i back re-tests the new edge
			// at position i.
			boolean collinear = GeometryUtils.isWithinCircumcircle(point, other.getVertices()[(k + 2) % 3], other.getVertices()[k], other.getVertices()[(k + 1) % 3]);

			if (!collinear) {
				convex.insertItem(i + 1, other.getOppositeVertex(helper.getItem(i)));

				tmpEdge = helper.getItem(i);
				helper.setItem(i, other.getOtherEdge(helper.getItem(i)));
				helper.insert(i + 1, other.getOtherEdge(helper.getItem(i)));
				triangle = null;
				NodeRemover.removeEdge(layout, tmpEdge, true);
				i--;
			}
		}

		// Three edges remain only when nothing was absorbed, and then the located triangle itself
		// is removed to open the cavity.
		if (helper.size() == 3)
			NodeRemover.removeTriangle(layout, triangle, true);

		return true;
	}

	/**
	 * Lines that reference the duplicate point, compared by identity, are redirected to the
	 * matching vertex of the located triangle before the point is dropped from the list.
	 */
	private void removeVertex(Cell2 point, Triangle previousFace) {
		Cell2 low = null;
		for (int i = 0; i < 3; i++) {
			if (previousFace.getVertices()[i].isNear(point)) {
				low = previousFace.getVertices()[i];
				break;
			}
		}

		for (int i = 0; i < layout.getLines().size(); i++) {
			if (layout.getLines().getItem(i).getEndpoints()[0] == point)
				layout.getLines().getItem(i).getEndpoints()[0] = low;

			if (layout.getLines().getItem(i).getEndpoints()[1] == point)
				layout.getLines().getItem(i).getEndpoints()[1] = low;
		}

		layout.getPoints().removeItem(point);
	}
}
