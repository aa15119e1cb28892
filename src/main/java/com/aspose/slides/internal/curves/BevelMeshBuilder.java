/*
 * Extrudes bevel side geometry for each contour of a SkeletonSet into one TriangleMesh per contour
 * and collects the meshes in paths. For every pair of consecutive arcs, the constructor sweeps a
 * 2D profile: an anchor's X picks a point along each arc, and its Y scales the depth. Each profile
 * segment becomes one quad, or a triangle in the last segment when both arcs share a vertex. The
 * flat face normals are then rewritten in a fixed order: smoothBevelVertices first, then
 * applyBevelJoints, which consults computeSmoothFlags. All three walk the vertex array with the
 * same per-arc block size, so the vertex layout must stay in step with the counting loop.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.operators.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class BevelMeshBuilder {
	/**
	 * One mesh per contour, added in the shape's iteration order; getPaths hands out this same
	 * list.
	 */
	private List<TriangleMesh> paths = new List<TriangleMesh>();

	/**
	 * bevelSoothingFlags indexes profile points, not segments: flag k covers the vertices at
	 * anchor k, and null means no smoothing. booleanOp selects the joint rule in
	 * computeSmoothFlags, with -1 turning joints off.
	 */
	public BevelMeshBuilder(SkeletonSet shape, float baseZ, float depth, boolean outward, Vector2[] bevelAnchorPoints,
			boolean[] bevelSoothingFlags, int booleanOp) {
		if (bevelAnchorPoints == null) {
			throw new ArgumentNullException("bevelAnchorPoints");
		}

		if (bevelAnchorPoints.length < 2) {
			throw new ArgumentException("The size of the point array must be greater than 1");
		}

		boolean[] sooothingFlags = bevelSoothingFlags;

		if (sooothingFlags == null) {
			sooothingFlags = new boolean[bevelAnchorPoints.length];
		}

		if (sooothingFlags.length != bevelAnchorPoints.length) {
			throw new ArgumentException(
					"The size of the anchorPoints[] and bevelSoothingFlags[] array must be the same");
		}

		// Pins the profile to start at (0,0) and end at X = 1, so the sweep starts at pointAt(0)
		// with zero depth and ends at pointAt(1); these writes change the caller's Vector2
		// objects.
		bevelAnchorPoints[0].setX(0.0f);
		bevelAnchorPoints[0].setY(0.0f);
		bevelAnchorPoints[bevelAnchorPoints.length - 1].setX(1.0f);

		int[] sideIs;
		int[] normIs;

		// A quad's vertices are v0 (prev at j), v1 (next at j), v2 (prev at j+1) and v3 (next at
		// j+1). Outward it is built from triangles 1-2-0 and 2-1-3, inward from 0-2-1 and 3-1-2,
		// which reverses the winding. normIs swaps the cross-product operands so the normal flips
		// with the winding, and depth is negated so the inward bevel goes the other way in Z.
		if (outward) {
			sideIs = new int[] { 1, 2, 0, 2, 1, 3 };
			normIs = new int[] { 1, 2 };
		} else {
			sideIs = new int[] { 0, 2, 1, 3, 1, 2 };
			normIs = new int[] { 2, 1 };
			depth = -depth;
		}

		// Number of profile segments; for example, 4 anchor points give 3.
		final int segc = bevelAnchorPoints.length - 1;
		TriangleMesh retval;

		// The bounds of the whole shape, not of each contour, drive the UV projection below, so
		// all contours share one UV frame.
		Vector2 bbmin = shape.getBounds().getMin().copy();
		Vector2 bbmax = shape.getBounds().getMax().copy();
		Vector2 MiMa = Vector2.subtract(bbmax, bbmin).copy();

		Iterator iterator = shape.iterator();
		try {
			while (iterator.hasNext()) {
				SkeletonBuilder sBuilder = (SkeletonBuilder) iterator.next();
				List<Boid> anchors = sBuilder.getArcs();

				int verc = 0;
				int idxc = 0;

				// Pre-counts the sizes: each arc pair emits segc quads of 4 vertices and 6
				// indices, minus one vertex and three indices when both arcs share a vertex and
				// the last segment is a triangle. For example, segc = 3 gives 12/18 or 11/15.
				for (int i = 0; i < anchors.size(); i++) {
					Boid prev_b = anchors.get_Item(i);
					Boid next_b = anchors.get_Item((i + 1) % anchors.size());

					verc += (prev_b.getVertex() != next_b.getVertex()) ? (2 * segc) * 2 : (2 * segc) * 2 - 1;
					idxc += (prev_b.getVertex() != next_b.getVertex()) ? (2 * segc) * 3 : (2 * segc) * 3 - 3;
				}

				Vector3[] verts = (Vector3[]) ArrayHolder.unboxArray(
						ArrayHolder.createInstance(TypeChecks.toType(Vector3.class), verc));
				Vector3[] norms = (Vector3[]) ArrayHolder.unboxArray(
						ArrayHolder.createInstance(TypeChecks.toType(Vector3.class), verc));
				Vector2[] uvs = (Vector2[]) ArrayHolder.unboxArray(
						ArrayHolder.createInstance(TypeChecks.toType(Vector2.class), verc));
				int[] tris = new int[idxc];
				int toffset = 0;
				// inorm advances by 4 per quad and by 3 per triangle, so each arc pair fills a
				// contiguous vertex block whose size equals its term in the counting loop; both
				// normal passes rely on that layout.
				int inorm = 0;

				for (int i = 0; i < anchors.size(); i++) {
					Boid prev_b = anchors.get_Item(i);
					Boid next_b = anchors.get_Item((i + 1) % anchors.size());

					for (int j = 0; j < segc; j++) {
						// Only the final segment of an arc pair whose arcs share a vertex is
						// emitted as a single triangle of three vertices; every other segment is a
						// quad.
						if ((j >= segc - 1) && prev_b.getVertex() == next_b.getVertex()) {
							// not tunnel, create triangle instead of quad
							tris[toffset++] = 0 + inorm + sideIs[0];
							tris[toffset++] = 0 + inorm + sideIs[1];
							tris[toffset++] = 0 + inorm + sideIs[2];

							Vector2 v0 = prev_b.pointAt(bevelAnchorPoints[j].getX()).copy();
							Vector2 v1 = next_b.pointAt(bevelAnchorPoints[j].getX()).copy();
							Vector2 v2 = prev_b.pointAt(bevelAnchorPoints[j + 1].getX()).copy();

							// Heights come from the anchor Y values between 0 and depth, offset by
							// baseZ; both bottom vertices use vz0 and the top ones vz1.
							float vz0 = baseZ + GeometryUtils2.lerp(0, depth, bevelAnchorPoints[j].getY());
							float vz1 = baseZ + GeometryUtils2.lerp(0, depth, bevelAnchorPoints[j + 1].getY());
							verts[0 + inorm + 0] = new Vector3(v0.getX(), v0.getY(), vz0);
							verts[0 + inorm + 1] = new Vector3(v1.getX(), v1.getY(), vz0);
							verts[0 + inorm + 2] = new Vector3(v2.getX(), v2.getY(), vz1);

							// The flat normal is the normalized cross product of two edges from
							// vertex 0, taken in normIs order, and it is copied to each vertex of
							// the face.
							Vector3 norm = Vector3.cross(
									Vector3
											.subtract(verts[0 + inorm + normIs[0]], verts[0 + inorm + 0])
											.copy(),
									Vector3
											.subtract(verts[0 + inorm + normIs[1]], verts[0 + inorm + 0])
											.copy())
									.normalize().copy();

							norm.copyTo(norms[0 + inorm + 0]);
							norm.copyTo(norms[0 + inorm + 1]);
							norm.copyTo(norms[0 + inorm + 2]);

							// move to the next subdiv. quad
							inorm += 3;
						} else {
							tris[toffset++] = 0 + inorm + sideIs[0];
							tris[toffset++] = 0 + inorm + sideIs[1];
							tris[toffset++] = 0 + inorm + sideIs[2];
							tris[toffset++] = 0 + inorm + sideIs[3];
							tris[toffset++] = 0 + inorm + sideIs[4];
							tris[toffset++] = 0 + inorm + sideIs[5];

							Vector2 v0 = prev_b.pointAt(bevelAnchorPoints[j].getX()).copy();
							Vector2 v1 = next_b.pointAt(bevelAnchorPoints[j].getX()).copy();
							Vector2 v2 = prev_b.pointAt(bevelAnchorPoints[j + 1].getX()).copy();
							Vector2 v3 = next_b.pointAt(bevelAnchorPoints[j + 1].getX()).copy();

							float vz0 = baseZ + GeometryUtils2.lerp(0, depth, bevelAnchorPoints[j].getY());
							float vz1 = baseZ + GeometryUtils2.lerp(0, depth, bevelAnchorPoints[j + 1].getY());
							verts[0 + inorm + 0] = new Vector3(v0.getX(), v0.getY(), vz0);
							verts[0 + inorm + 1] = new Vector3(v1.getX(), v1.getY(), vz0);
							verts[0 + inorm + 2] = new Vector3(v2.getX(), v2.getY(), vz1);
							verts[0 + inorm + 3] = new Vector3(v3.getX(), v3.getY(), vz1);

							Vector3 norm = Vector3.cross(
									Vector3
											.subtract(verts[0 + inorm + normIs[0]], verts[0 + inorm + 0])
											.copy(),
									Vector3
											.subtract(verts[0 + inorm + normIs[1]], verts[0 + inorm + 0])
											.copy())
									.normalize().copy();

							norm.copyTo(norms[0 + inorm + 0]);
							norm.copyTo(norms[0 + inorm + 1]);
							norm.copyTo(norms[0 + inorm + 2]);
							norm.copyTo(norms[0 + inorm + 3]);

							// move to the next subdiv. quad
							inorm += 4;
						}
					}
				}

				// Set UVs
				for (int v = 0; v < verc; v++) {
					Vector3 p = verts[v].copy();
					// Projects planarly onto the shape's bounding box: u grows from the left edge
					// and v from the top, with Y flipped, and a zero-width or zero-height box
					// yields 0. For example, box (0,0)-(10,20) and point (5,5) give u 0.5 and v
					// 0.75.
					uvs[v].setX(MiMa.getX() > 0 ? (p.getX() - bbmin.getX()) / MiMa.getX() : 0);
					uvs[v].setY(MiMa.getY() > 0 ? (bbmax.getY() - p.getY()) / MiMa.getY() : 0);
				}

				// Smoothing runs first, so joint averaging works on already smoothed normals and
				// can overwrite the last profile ring at joints.
				smoothBevelVertices(sBuilder, segc, sooothingFlags, norms, outward);
				applyBevelJoints(sBuilder, segc, booleanOp, norms);

				retval = new TriangleMesh(2);
				retval.setVertices(verts);
				retval.setIndices(tris);
				retval.setNormals(norms);
				retval.setUVs(uvs);

				paths.addItem(retval);
			}
		} finally {
			// The iterator is disposed in finally when it implements IDisposable, whether or not
			// the loop throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	public final List<TriangleMesh> getPaths() {
		return paths;
	}

	/**
	 * Rewrites face normals per arc block. Where flags[k+1] is set, the four normals at profile
	 * point k+1 (top of segment k, bottom of segment k+1) get their average. flags[0] gives the
	 * two base vertices a horizontal normal perpendicular to the chord between the arcs'
	 * positions, and flags[segc] points the last ring along ±Z.
	 */
	private void smoothBevelVertices(SkeletonBuilder sBuilder, int segc, boolean[] flags, Vector3[] norms,
			boolean outward) {
		List<Boid> anchors = sBuilder.getArcs();
		Vector3 outN = new Vector3(0, 0, outward ? 1.0f : -1.0f);

		// Go through all beveled edges and adjust their normals according to smoothness
		int inorm = 0;

		for (int i = 0; i < anchors.size(); i++) {
			int n_i = (i + 1) % anchors.size();
			Boid prev_b = anchors.get_Item(i);
			Boid next_b = anchors.get_Item(n_i);

			boolean tunnel = prev_b.getVertex() == next_b.getVertex();
			// Must equal the per-arc vertex count used in the constructor, or inorm drifts into
			// the next arc's block.
			int quadc = tunnel ? (2 * segc) * 2 - 1 : (2 * segc) * 2;

			// each quad, or triangle in some cases, in middle segments
			for (int k = 0; k < segc - 1; k++) {
				// kk is vertex 2 of quad k, so kk..kk+3 are that quad's top pair and the next
				// quad's bottom pair, all at profile point k+1.
				int kk = inorm + 2 + k * 4;

				if (flags[k + 1])
				// bevel segment normals
				{
					Vector3 avg_n = Vector3.add(Vector3.add(Vector3.add(norms[kk], norms[kk + 1]), norms[kk + 2]),
							norms[kk + 3]).normalize().copy();

					avg_n.copyTo(norms[kk + 0]);
					avg_n.copyTo(norms[kk + 1]);
					avg_n.copyTo(norms[kk + 2]);
					avg_n.copyTo(norms[kk + 3]);
				}
			}

			// first normals of the edge
			if (flags[0])
			// externally smooth
			{
				// normal of the outer edge defined by the beveling shape vertices
				Vector3 avg_n = new Vector3(next_b.getPosition().getY() - prev_b.getPosition().getY(),
						prev_b.getPosition().getX() - next_b.getPosition().getX(), 0).normalize().copy();
				// avg_n is (dy, -dx, 0) of the chord from prev to next, normalized; for example,
				// prev (0,0) and next (1,0) give (0,-1,0).
				avg_n.copyTo(norms[inorm + 0]);
				avg_n.copyTo(norms[inorm + 1]);
			}

			// last normals of the edge
			if (flags[segc]) {
				int kk = inorm + 2 + (segc - 1) * 4;
				outN.copyTo(norms[kk + 0]);

				// A shared-vertex arc ends in a triangle with a single top vertex, so only one
				// normal is set there.
				if (!tunnel) {
					outN.copyTo(norms[kk + 1]);
				}
			}

			// move to the next bevel edge
			inorm += quadc;
		}
	}

	/**
	 * Welds normals across the joints chosen by computeSmoothFlags, where joints[n_ix] marks the
	 * joint between arc ix and the next. Pass 1 averages matching vertex pairs on both sides for
	 * every profile ring but the last, and sums the last-ring normal into the shared Boid
	 * vertices. Pass 2 writes the normalized sums back, so a vertex reached from several arcs gets
	 * one combined normal.
	 */
	private void applyBevelJoints(SkeletonBuilder sBuilder, int segc, int op, Vector3[] norms) {
		// op -1 skips all work; computeSmoothFlags would return only false flags for it anyway.
		if (op == -1) {
			return;
		}

		List<Boid> anchors = sBuilder.getArcs();
		boolean[] joints = computeSmoothFlags(sBuilder, op);
		int inorm = 0;

		// pass 1.
		// First average all adjacent corner normals.
		for (int ix = 0; ix < anchors.size(); ix++) {
			int n_ix = (ix + 1) % anchors.size();
			Boid prev_b = anchors.get_Item(ix);
			Boid next_b = anchors.get_Item(n_ix);

			boolean tunnel = prev_b.getVertex() == next_b.getVertex();
			int quadc = tunnel ? (2 * segc) * 2 - 1 : (2 * segc) * 2;

			if (joints[n_ix])
			// joint with adjacent edge?
			{
				// run along the edge by segments
				for (int s = 0; s < segc; s++) {
					// opposite adjacent corner vertices
					int i0 = inorm + s * 4;
					// i1 is the same vertex slot in the next arc's block, which starts quadc
					// later, and the modulo wraps the last arc onto the first. j0 is this arc's
					// next-side vertex, the one that meets i1 at the joint.
					int i1 = (i0 + 0) + quadc;
					int j0 = i0 + 1;

					// set the common normal
					Vector3 avgp = Vector3.add(norms[j0], norms[i1 % norms.length]).normalize().copy();

					avgp.copyTo(norms[j0]);
					avgp.copyTo(norms[i1 % norms.length]);

					// end of an adjacent edge?
					if (s != segc - 1) {
						i0 = inorm + s * 4 + 2;
						i1 = (i0 + 0) + quadc;
						j0 = i0 + 1;

						// set the common normal
						avgp = Vector3.add(norms[j0], norms[i1 % norms.length]).normalize().copy();

						avgp.copyTo(norms[j0]);
						avgp.copyTo(norms[i1 % norms.length]);
					}
				}

				// remember the removed bevel normals at the last index
				Vector3 avgn = norms[inorm + (segc - 1) * 4 + 2].copy();

				// if non-tunnel bevel
				if (!tunnel) {
					// The last-ring normal is added into the Boid vertex normals without
					// normalizing, so every arc meeting at that vertex contributes before pass 2.
					prev_b.getVertex().setNormal(Vector3.add(prev_b.getVertex().getNormal(), avgn).copy());
					next_b.getVertex().setNormal(Vector3.add(next_b.getVertex().getNormal(), avgn).copy());
				} else {
					prev_b.getVertex().setNormal(Vector3.add(prev_b.getVertex().getNormal(), avgn).copy());
				}
			}

			inorm += quadc;
		}

		inorm = 0;

		// pass 2.
		// Write the normalized accumulated normals back to the joint vertices.
		for (int ix = 0; ix < anchors.size(); ix++) {
			int n_ix = (ix + 1) % anchors.size();
			Boid prev_b = anchors.get_Item(ix);
			Boid next_b = anchors.get_Item(n_ix);

			boolean tunnel = prev_b.getVertex() == next_b.getVertex();
			int quadc = tunnel ? (2 * segc) * 2 - 1 : (2 * segc) * 2;

			if (joints[n_ix])
			// joint with adjacent edge?
			{
				// Vertex 2 of the last segment, the top ring that pass 1 left out of the pair
				// averaging.
				int i0 = inorm + (segc - 1) * 4 + 2;

				if (!tunnel) {
					// non-tunnel bevel
					prev_b.getVertex().getNormal().normalize().copyTo(norms[i0 + 0]);
					next_b.getVertex().getNormal().normalize().copyTo(norms[i0 + 1]);
				} else {
					// tunnel bevel
					prev_b.getVertex().getNormal().normalize().copyTo(norms[i0 + 0]);
				}
			}

			inorm += quadc;
		}
	}

	/**
	 * Returns one flag per arc, read by applyBevelJoints as joints[n_ix]. op 2 joins everywhere.
	 * op 0 joins where two consecutive arcs are both of type 2, stored at the first or second
	 * index depending on the contour's orientation. op 1 joins where the turn at an arc is below
	 * 45°. -1 and any other value join nowhere.
	 */
	private boolean[] computeSmoothFlags(SkeletonBuilder sBuilder, int op) {
		List<Boid> anchors = sBuilder.getArcs();
		boolean[] retval = new boolean[anchors.size()];

		if (op == -1) {
			return retval;
		} else if (op == 2) {
			for (int i = 0; i < anchors.size(); i++) {
				retval[i] = true;
			}
		} else {
			switch (op) {
				case 0:
					if (!sBuilder.getContour().isReversed()) {
						for (int i = 0; i < anchors.size(); i++) {
							int n_i = (i + 1) % anchors.size();

							retval[i] = anchors.get_Item(i).getType() == 2
									&& anchors.get_Item(n_i).getType() == 2;
						}
					} else {
						for (int i = 0; i < anchors.size(); i++) {
							int n_i = (i + 1) % anchors.size();

							retval[n_i] = anchors.get_Item(i).getType() == 2
									&& anchors.get_Item(n_i).getType() == 2;
						}
					}
					break;
				case 1:
					int c = anchors.size();
					for (int i = 0; i < c; i++) {
						int n_i = (i + 1) % c;
						int n_ni = (i + 2) % c;

						// 0.7071068 is cos 45°. The dot product is scaled by the segment lengths,
						// so only the angle between the segments matters.
						Vector2 d0 = Vector2.subtract(anchors.get_Item(n_i).getPosition(),
												anchors.get_Item(i).getPosition()).copy();
						Vector2 d1 = Vector2
										.subtract(anchors.get_Item(n_ni).getPosition(),
												anchors.get_Item(n_i).getPosition()).copy();
						// For example, d0 (1,0) and d1 (2,1) give dot 2 > 0.7071068·√5 ≈ 1.58, so
						// the arc at n_i is joined; a zero-length segment gives 0 > 0 and is never
						// joined.
						retval[n_i] = Vector2.dot(d0, d1) > 0.7071068f
								* (float) Math.sqrt(Vector2.dot(d0, d0) * Vector2.dot(d1, d1));
					}
					break;
				default:
					break;
			}
		}

		return retval;
	}
}
