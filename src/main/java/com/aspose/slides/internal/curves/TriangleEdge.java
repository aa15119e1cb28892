package com.aspose.slides.internal.curves;

import java.util.Comparator;

/**
 * Edge of a triangulation. It keeps its endpoints, up to two adjoining faces and its squared
 * length.
 */
public final class TriangleEdge implements Comparable {

	/**
	 * Start and end vertices of the edge
	 */

	private IntPoint[] endpoints;

	public final IntPoint[] getEndpoints() {
		return endpoints;
	}


	/// <summary>
	/// Faces adjoining the edge.
	/// </summary>
	private Triangle[] faces;

	public final Triangle[] getFaces() {
		return faces;
	}

	/// <summary>
	/// A marker of the edge. Changing it registers the edge
	/// with both endpoints or removes it from them.
	/// </summary>
	private boolean marked;

	public final boolean isMarked() {
		return marked;
	}

	/**
	 * Marking registers the edge with both endpoint bodies, and unmarking removes it. The guard
	 * keeps a repeated set from registering the edge twice.
	 */
	public final void setMarked(boolean value) {
		if (marked != value) {
			if (value) {
				getEndpoints()[0].getBody().addMarkedEdge(TriangleEdge.this);
				getEndpoints()[1].getBody().addMarkedEdge(TriangleEdge.this);
			} else {
				getEndpoints()[0].getBody().removeMarkedEdge(TriangleEdge.this);
				getEndpoints()[1].getBody().removeMarkedEdge(TriangleEdge.this);
			}
			marked = value;
		}
	}


	/// <summary>
	/// Squared length of the edge
	/// </summary>
	private double lengthSquared;

	public final double getLengthSquared() {
		return lengthSquared;
	}

	/** 
	 Initiates edge and calculates values for the vertices provided
	 
	 @param vertex_a start
	 @param vertex_c end
	*/
	public TriangleEdge(IntPoint vertex_a, IntPoint vertex_c) {
		endpoints = new IntPoint[]{vertex_a, vertex_c};

		faces = new Triangle[]{null, null};


		marked = false;

		// Length is computed once at construction, so it goes stale if the endpoints later move.
		lengthSquared = computeLengthSquared(vertex_a, vertex_c);
	}

	private double computeLengthSquared(IntPoint a, IntPoint b) {
		double x_len, y_len;

		x_len = b.getX() - a.getX();
		y_len = b.getY() - a.getY();

		return x_len * x_len + y_len * y_len;
	}

	/** 
	 Given the triangle, returns either another triangle that
	 has the edge or null, if there's none
	 
	 @param face
	 @return Face Triangle
	*/
	public final Triangle getOtherFace(Triangle face) {
		// Returns null when the given face is not on this edge, and also when the edge has no
		// other face.
		if (getFaces()[0] == face)
			return getFaces()[1];
		else if (getFaces()[1] == face)
			return getFaces()[0];
		else if (getFaces()[0] == null && getFaces()[1] == null)
			return null;
		else if (face == null)
			return null;
		else
			return null;
	}

	/** 
	 Returns the only face that the edge connects to.
	 
	 @return One face that the edge adjoins, null if none or both
	*/
	public final Triangle getLoneFace() {
		if (getFaces()[0] == null && getFaces()[1] != null)
			return getFaces()[1];
		else if (getFaces()[0] != null && getFaces()[1] == null)
			return getFaces()[0];
		else if (getFaces()[0] == null && getFaces()[1] == null)
			return null;
		else if (getFaces()[0] != null && getFaces()[1] != null)
			return null;
		else
			return null;
	}


	/// <summary>
	/// Comparing the squared lengths of two edges.
	/// </summary>
	/// <param name="other"></param>
	/// <returns></returns>
	public final int compareLength(TriangleEdge other) {
		// Lengths within a relative tolerance of 1e-7 count as equal, so compareTo is not a strict
		// ordering.
		if (GeometryUtils.isWithinRelative(getLengthSquared(), other.getLengthSquared(), 0.0000001))
			return 0;
		else if (getLengthSquared() > other.getLengthSquared())
			return 1;
		else
			return -1;
	}

	private TriangleEdge chain;

	/// <summary>
	/// Next edge in the chain
	/// </summary>

	final TriangleEdge getChain() {
		return chain;
	}

	final void setChain(TriangleEdge value) {
		chain = value;
	}


	@Override
	public int compareTo(Object other) {
		return compareLength((TriangleEdge) other);
	}




	/// <summary>
	/// Sorted by length ascending
	/// </summary>
	static final class EdgeComparator implements Comparator {

		/**
		 * Unlike compareLength, this comparator uses exact equality with no tolerance.
		 */
		public final int compareEdges(TriangleEdge edge1, TriangleEdge edge2) {
			if (edge1.getLengthSquared() == edge2.getLengthSquared())
				return 0;
			else if (edge1.getLengthSquared() > edge2.getLengthSquared())
				return 1;
			else
				return -1;
		}

		@Override
		public int compare(Object x, Object y) {
			return compareEdges((TriangleEdge) x, (TriangleEdge) y);
		}
	}


}
