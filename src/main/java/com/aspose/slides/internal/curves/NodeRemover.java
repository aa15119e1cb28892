/*
 * Removes triangles from a Layout mesh while keeping edge-to-face links consistent: each affected
 * edge has its slot for the removed triangle cleared, and the triangle is dropped from each
 * vertex's state and from the polygon list. When deepDelete is false, an edge left with no face is
 * also removed from the edge list.
 */
package com.aspose.slides.internal.curves;

final class NodeRemover {
	public static void removeTriangle(Layout mesh, Triangle node, boolean deepDelete) {
		// detach the triangle from its edges
		for (int i = 0; i < 3; i++) {
			if (node == node.getEdges()[i].getFaces()[0]) {
				node.getEdges()[i].getFaces()[0] = null;
				// Checked after clearing the slot, so an edge shared with a surviving triangle
				// keeps its other face and stays in the mesh.
				if (deepDelete == false && node.getEdges()[i].getFaces()[1] == null) {
					mesh.getEdges().remove(node.getEdges()[i]);
				}
			} else if (node == node.getEdges()[i].getFaces()[1]) {
				node.getEdges()[i].getFaces()[1] = null;
				if (deepDelete == false && node.getEdges()[i].getFaces()[0] == null) {
					mesh.getEdges().remove(node.getEdges()[i]);
				}
			}
		}

		// remove node's states
		for (int i = 0; i < 3; i++) {
			node.getVertices()[i].getState().remove(node);
		}

		// remove node
		mesh.getPolygons().remove(node);
	}

	/**
	 * Removes both faces of the edge, unlinking each from its two other edges, then the edge
	 * itself, which is removed even when deepDelete is true.
	 */
	public static void removeEdge(Layout mesh, TriangleEdge edge, boolean deepDelete) {
		for (int k = 0; k < 2; k++) {
			for (int i = 0; i < 3 && edge.getFaces()[k] != null; i++) {
				if (edge.getFaces()[k].getEdges()[i] == edge) {
					continue; // same edge
				}

				if (edge.getFaces()[k].getEdges()[i].getFaces()[0] == edge.getFaces()[k]) {
					edge.getFaces()[k].getEdges()[i].getFaces()[0] = null;
					if (deepDelete == false && edge.getFaces()[k].getEdges()[i].getFaces()[1] == null) {
						mesh.getEdges().remove(edge.getFaces()[k].getEdges()[i]);
					}

					continue;
				}

				if (edge.getFaces()[k].getEdges()[i].getFaces()[1] == edge.getFaces()[k]) {
					edge.getFaces()[k].getEdges()[i].getFaces()[1] = null;
					if (deepDelete == false && edge.getFaces()[k].getEdges()[i].getFaces()[0] == null) {
						mesh.getEdges().remove(edge.getFaces()[k].getEdges()[i]);
					}
				}
			}

			// remove node's states
			for (int i = 0; i < 3; i++) {
				if (edge.getFaces()[k] != null) {
					edge.getFaces()[k].getVertices()[i].getState().remove(edge.getFaces()[k]);
				}
			}

			// remove node
			mesh.getPolygons().remove(edge.getFaces()[k]);
		}

		// remove edge
		mesh.getEdges().remove(edge);
	}
}
