/*
 * Searches a triangle mesh, finding the edge that joins the same two points as a given edge and
 * walking from a seed triangle to the one containing a point. Both rely on the tolerance and
 * orientation tests in GeometryUtils.
 */
package com.aspose.slides.internal.curves;

final class TriangulationUtils {
	/**
	 * Starting at the index from search, scans forward and then backward for an edge with the same
	 * endpoints in either direction, skipping the edge itself, and coordinates must match exactly.
	 * A scan stops as soon as an entry's squared length differs by more than a relative 1e-7, so a
	 * twin is found only when no edge of another length sits between it and the search position.
	 */
	public static TriangleEdge findTwin(TriangleEdge edge, EdgeList edgeList) {
		int focused = edgeList.search(edge);
		if (focused < 0) {
			return null;
		}

		// search forward from the found position
		int index = focused;
		boolean found = true;
		while ((edgeList.getItem(index).getEndpoints()[0].getX() != edge.getEndpoints()[0].getX() || edgeList.getItem(index).getEndpoints()[0].getY() != edge.getEndpoints()[0].getY() || edgeList.getItem(index).getEndpoints()[1].getX() != edge.getEndpoints()[1].getX() || edgeList.getItem(index).getEndpoints()[1].getY() != edge.getEndpoints()[1].getY()) && (edgeList.getItem(index).getEndpoints()[0].getX() != edge.getEndpoints()[1].getX() || edgeList.getItem(index).getEndpoints()[0].getY() != edge.getEndpoints()[1].getY() || edgeList.getItem(index).getEndpoints()[1].getX() != edge.getEndpoints()[0].getX() || edgeList.getItem(index).getEndpoints()[1].getY() != edge.getEndpoints()[0].getY()) || edgeList.getItem(index) == edge) {
			index++;
			if (edgeList.size() <= index)	// twin not found
			{
				found = false;
				break;
			}

			if (GeometryUtils.isWithinRelative(edgeList.getItem(index).getLengthSquared(), edge.getLengthSquared(), 1e-7) == false) {
				found = false;
				break; // twin not found
			}
		}

		if (found) {
			return edgeList.getItem(index);
		}

		// search backward from the found position
		index = focused - 1;
		if (index < 0) {
			return null; // twin not found
		}

		while ((((edgeList.getItem(index).getEndpoints()[0].getX() != edge.getEndpoints()[0].getX() || edgeList.getItem(index).getEndpoints()[0].getY() != edge.getEndpoints()[0].getY() || edgeList.getItem(index).getEndpoints()[1].getX() != edge.getEndpoints()[1].getX() || edgeList.getItem(index).getEndpoints()[1].getY() != edge.getEndpoints()[1].getY()) && (edgeList.getItem(index).getEndpoints()[0].getX() != edge.getEndpoints()[1].getX() || edgeList.getItem(index).getEndpoints()[0].getY() != edge.getEndpoints()[1].getY() || edgeList.getItem(index).getEndpoints()[1].getX() != edge.getEndpoints()[0].getX() || edgeList.getItem(index).getEndpoints()[1].getY() != edge.getEndpoints()[0].getY())) || edgeList.getItem(index) == edge)) {
			index--;
			if (index < 0) {
				return null;
			}

			if (GeometryUtils.isWithinRelative(edgeList.getItem(index).getLengthSquared(), edge.getLengthSquared(), 1e-7) == false) {
				return null;
			}
		}

		return edgeList.getItem(index);
	}

	/**
	 * Walks across edges toward the point until findContainingIndex succeeds, which also fills
	 * index. The step limit is six times maxCount, for example 600 steps for maxCount 100, after
	 * which an exception is thrown; if no edge reports -1 the triangle stays the same and the loop
	 * runs until that limit.
	 */
	public static Triangle locateTriangle(Cell2 point, Triangle seed, int maxCount, int[] index) {
		Triangle polygon = seed;
		int count = 0;
		int maxIterations = maxCount * 6;
		while (GeometryUtils.findContainingIndex(point, polygon, index) == false) {
			// step over the first edge that has the point on its outer side
			for (int i = 0; i < 3; i++) {
				int d = GeometryUtils.orientation(polygon.getEdges()[i].getEndpoints()[0].getBounds().getPoint(), polygon.getEdges()[i].getEndpoints()[1].getBounds().getPoint(), polygon.getVertex(i).getBounds().getPoint(), point.getBounds().getPoint());
				if (d == -1) {
					polygon = polygon.getEdges()[i].getOtherFace(polygon);
					break;
				}
			}

			if (++count > maxIterations) {
				throw new com.aspose.slides.exceptions.Exception("Infinite loop");
			}
		}

		return polygon;
	}
}
