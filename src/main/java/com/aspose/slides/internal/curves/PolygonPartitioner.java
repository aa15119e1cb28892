/*
 * Splits a triangulated layout along its marked edges. runPass flood-fills triangle marks layer by
 * layer outward from the triangle next to the first extra edge, counts the odd-numbered layers and
 * then strips the even-numbered triangles. When more than one region remains, buildRegions
 * renumbers connected components and gathers per-region copies of points and edges into
 * CellGroups. It then runs a fresh partitioner pass on each group. Triangle marks are shared
 * state: markRegion claims only triangles still marked -1, so every flood fill depends on the
 * marks set before it.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.Queue;

public final class PolygonPartitioner {
	private Layout layout;

	public PolygonPartitioner(Layout layout) {
		this.layout = layout;
	}

	/**
	 * Splits the layout into its separate regions.
	 * 
	 * @return The regions of the layout
	 */
	public final PolygonSet partition()
	{
		// partition returns null when the layout has no extra data, because runPass then reports
		// -1 and no set is built.
		int regions = 0;
		int[] regionsRef = new int[]{regions};
        PolygonSet result = createSingleRegion(regionsRef);
        regions = regionsRef[0];
	    if (regions <= 1)
	    {
	        return result;
	    }

		result = buildRegions(regions);

		return result;
	}

    private  PolygonSet createSingleRegion(int[] regionsRef)
    {
        PolygonSet result = null;

        // Running the pass here already prunes the layout, so the single-region result records the
        // pruned triangulation.
        regionsRef[0] = runPass();
        if (regionsRef[0] == 1 || regionsRef[0] == 0)
        {
            result = new PolygonSet(1);
            result.add(layout.toRecord());
        }
        else if (regionsRef[0] == -1)
        {
            // nothing to partition
        }
        else {
            //failure
        }
        return result;
    }

	/**
	 * Iterative flood fill over triangles that never crosses a marked edge. A neighbour is marked
	 * as it is pushed, so each triangle enters the stack at most once. stack_count mirrors the
	 * stack depth, and the loop stops once a decrement takes it below zero, meaning nothing is
	 * left to pop.
	 */
	private void markRegion( Triangle start, int num) {
		Triangle part;
		int stack_count;
		TriangleStack stack = new TriangleStack(layout.getPolygons().size());

		part = start;
		part.setMark(num);
		stack_count = 0;
		while (true) {
			//Check neighbours
			for (int i = 0; i < 3; i++) {
				if (!part.getEdges()[i].isMarked()) {
					Triangle neighbor = part.getEdges()[i].getOtherFace(part);

					if (neighbor != null) {
						if (neighbor.getMark() == -1) {
							neighbor.setMark(num);
						stack.push(neighbor);
						++stack_count;
						}
					}
				}
			}

			--stack_count;
			if (stack_count < 0)
			{
				break;
			}

			part = stack.pop();
		}

		start.setMark(num);
	}

	private PolygonSet buildRegions(int regions ) {

		int poly_count, i;

		poly_count = layout.getPolygons().size();
		// Marks are reset to -1 so that markRegion can claim every triangle again. Each connected
		// component then gets ids 0, 1, 2 and so on, which the bucket builders use as region
		// indices.
		for (i = 0; i < poly_count; i++)
			layout.getPolygons().getItem(i).setMark(-1);
		int sub = 0;
		for (i = 0; i < poly_count; i++) {
			if (layout.getPolygons().getItem(i).getMark() == -1) {
				markRegion(layout.getPolygons().getItem(i), sub);
				sub++;
			}
		}

		//Create the edges and points for each cell
		IndexListMap cellGroups = buildVertexBuckets (regions);
		BucketList edgeGroups = buildEdgeLists (regions);
		PolygonSet results = new PolygonSet (regions);
		for (i = 0; i < regions; i++) {
			CellGroup group = new CellGroup (cellGroups.getCellList(i), edgeGroups.getBucket(i));

			PolygonPartitioner part = new PolygonPartitioner (group);
			// The pass count returned here is not used; the pass is run for its pruning of the
			// group.
			part.runPass();

			results.add (group);
		}

		return results;
	}

	/**
	 * Adds the edge rebuilt from the endpoints' copies for region index. Both endpoints must
	 * already have a copy for that region from buildVertexBuckets. An edge whose two copies are
	 * near each other is skipped.
	 */
	private void addEdgeTo( BucketList edgeGroups, TriangleEdge e,
			int index) {
		Cell2 end0 = e.getEndpoints()[0].getNeighbors()[index];
		Cell2 end1 = e.getEndpoints()[1].getNeighbors()[index];

		if (!end0.isNear(end1))
			edgeGroups.getBucket(index).add(new TriangleEdge(e.getEndpoints()[0].getNeighbors()[index], e.getEndpoints()[1].getNeighbors()[index]));
	}

	/**
	 * Returns a face still marked -1. Face 1 wins when both are unmarked, and the result is null
	 * when neither is.
	 */
	private Triangle findFreeTriangle (BucketList edgeGroups, int partID, int index) {
		Triangle face = null;

		if (edgeGroups.getBucket(partID).getItem(index).getFaces()[0].getMark() == -1)
			face = edgeGroups.getBucket(partID).getItem(index).getFaces()[0];
		if (edgeGroups.getBucket(partID).getItem(index).getFaces()[1].getMark() == -1)
			face = edgeGroups.getBucket(partID).getItem(index).getFaces()[1];
		return face;
	}

	private BucketList buildEdgeLists( int regions) {

		int edge_cou;
		Triangle a, b;
		TriangleEdge e;
		int i, j;
		BucketList results = new BucketList(regions);

		for (i = 0; i < regions; i++) {
			results.add(new EdgeList());
		}

		//Group from marked edge list
		edge_cou = layout.getEdges().size();
		// Only marked edges are kept. An edge inside one region goes to that region once, an edge
		// between two regions goes to both, and a boundary edge with a single face goes to that
		// face's region.
		for (i = 0; i < edge_cou; i++) {
			if (layout.getEdges().getItem(i).isMarked()) {
				e = layout.getEdges().getItem(i);
				a = e.getFaces()[0];
				b = e.getFaces()[1];

				if (null != a && null != b) {
					if (a.getMark() == b.getMark()) {
						//Common edge
						j = a.getMark();
						addEdgeTo (results, e, j);
					} else {
						//Transition
						j = a.getMark ();
						addEdgeTo (results, e, j);
						j = b.getMark ();
						addEdgeTo (results, e, j);
					}
				} else {
					if (null != a && null == b) {
						j = a.getMark ();
						addEdgeTo (results, e, j);
					} else if (null == a &&  null != b) {
						j = b.getMark ();
						addEdgeTo (results, e, j);
					}
				}
			}
		}

		return results;
	}

	private IndexListMap buildVertexBuckets(int regions ){

		int point_cou;
		List<Integer> regs = new List<Integer>();
		int i, j, k;
		CellList list;
		IndexListMap results = new IndexListMap(regions);

		for (i = 0; i < regions; i++) {
			results.add(new CellList());
		}

		//Group from point list
		point_cou = layout.getPoints().getCount();
		// The region indices for a point are the distinct values from getBounds() of its state
		// entries. The point then gets a new Cell2 copy for each such region, stored in a neighbor
		// array indexed by region id, and all other slots stay null.
		for (i = 0; i < point_cou; i++) {
			regs.clear();
			j = layout.getPoints().getItem(i).getState().getCount();

			//Neighbours
			for (k = 0; k < j; k++) {
				if (regs.indexOf(layout.getPoints().getItem(i).getState().getItem(k).getBounds()) == -1)
					regs.addItem(layout.getPoints().getItem(i).getState().getItem(k).getBounds());
			}

			k = regs.size();
			layout.getPoints().getItem(i).setNeighbors(new Cell2[regions]);

			for (j = 0; j < k; j++) {
				Cell2 c = new Cell2(layout.getPoints().getItem(i));
				layout.getPoints().getItem(i).getNeighbors()[regs.get_Item(j)] = c;
				list = results.getCellList(regs.get_Item(j));
				list.addItem(c);
			}
		}

		return results;
	}

	/**
	 * Region 0 is flood-filled first. Marked edges touching region 0 form bucket 0 and all others
	 * go to bucket 1. Step k fills each still-unmarked face beside a bucket-k edge with mark k +
	 * 1. It then splits the pending bucket k + 1 into edges touching mark k + 1, which stay, and
	 * the rest, which move to a new bucket k + 2. The loop ends at the first empty bucket, and
	 * every newly filled odd mark adds to the count.
	 */
	private int runSplitPass() {

		EdgeList ordList = new EdgeList (), tmpList;
		int ordList_cou = 0;
		int i, k, l, cou;
		Triangle face;
		int out_pas_num = 0;
		//Gather marked edges
		cou = layout.getEdges().size ();
		for (i = 0; i < cou; i++) {
			if (layout.getEdges().getItem(i).isMarked()) {
				ordList.add(layout.getEdges().getItem(i));
			}
		}

		ordList_cou = ordList.size ();

		//Initialize the process
		k = 0;
		face = layout.getExtra().getEdges().getItem(0).getLoneFace();
		markRegion (face, k);
		//Construct separation
		BucketList edgeList = new BucketList();
		edgeList.add(new EdgeList ());
		edgeList.add(new EdgeList ());
		for (i = 0; i < ordList_cou; i++) {
			if (ordList.getItem(i).getFaces()[0].getMark() == 0 || ordList.getItem(i).getFaces()[1].getMark() == 0) {
				edgeList.getBucket(0).add(ordList.getItem(i));
			} else {
				edgeList.getBucket(1).add(ordList.getItem(i));
			}
		}

		//Process split
		for (; edgeList.getBucket(k).size() > 0; k++) {
			for (i = 0; i < edgeList.getBucket(k).size(); i++) {
				face = findFreeTriangle (edgeList, k, i);
				if (face != null) {
					markRegion (face, k + 1);
					if ((k + 1) % 2 == 1) {
						out_pas_num++;
					}
				}
			}

			//Separate current polygon
			tmpList = edgeList.getBucket(k + 1);
			edgeList.setBucket(k + 1, new EdgeList ());
			edgeList.add(new EdgeList ());

			l = tmpList.size();
			for (i = 0; i < l; i++) {
				if (tmpList.getItem(i).getFaces()[0].getMark() == k + 1 || tmpList.getItem(i).getFaces()[1].getMark() == k + 1) {
					//Intersecting
					edgeList.getBucket(k + 1).add(tmpList.getItem(i));
				} else {
					//To next, and later, list
					edgeList.getBucket(k + 2).add(tmpList.getItem(i));
				}
			}
		}

		return out_pas_num;
	}

	/**
	 * Returns -1 when there is no extra data; otherwise it returns the count of odd-marked fills,
	 * after pruning.
	 */
	private int runPass() {

		int out_pas_num = 0;

		if (null == layout.getExtra())
			return -1;
		out_pas_num = runSplitPass ();
		flipIllegalEdges ();
		return out_pas_num;
	}

	private void flipIllegalEdges(){
		int edge_cou;
		Queue<TriangleEdge> edgeList;
		TriangleEdge e;

		//Preserve the edge list
		edgeList = new Queue<TriangleEdge>(layout.getEdges().size ());
		for (int i = 0; i < layout.getEdges().size (); i++) {
			edgeList.enqueue(layout.getEdges().getItem(i));
		}

		edge_cou = edgeList.size();

		//Deal with the temporary list
		for (int i = 0; i < edge_cou; i++) {
			e = edgeList.dequeue();

			// An unmarked edge is removed when every face it has is even-marked, whether it has
			// two faces or just one.
			if (e.isMarked() == false) {
				//remove
				if (null != e.getFaces()[0] && null != e.getFaces()[1] && ((e.getFaces()[0].getMark() % 2) == 0) && ((e.getFaces()[1].getMark() % 2) == 0)) {
					NodeRemover.removeEdge (layout, e, false);
				}

				if ((null == e.getFaces()[0] && null != e.getFaces()[1] && ((e.getFaces()[1].getMark() % 2) == 0)) || (null == e.getFaces()[1] && null != e.getFaces()[0] && ((e.getFaces()[0].getMark() % 2) == 0))) {
					NodeRemover.removeEdge (layout, e, false);
				}
			}
		}

		edge_cou = layout.getEdges().size();
		//Scan marked edges for triangles to be removed
		for (int i = 0; i < edge_cou; i++) {
			//Check that it's a two sided edge
			e = layout.getEdges().getItem(i);

			// For each marked edge with two faces, one even-marked triangle is removed, with face
			// 0 checked first.
			if (e.isMarked()) {
				if (null != e.getFaces()[0] && null != e.getFaces()[1]) {
					//Leave even on one side
					if ((e.getFaces()[0].getMark() % 2) == 0) {
						NodeRemover.removeTriangle (layout, e.getFaces()[0], true);
					} else if ((e.getFaces()[1].getMark() % 2) == 0) {
						NodeRemover.removeTriangle (layout, e.getFaces()[1], true);
					}
				}
			}
		}
	}
}
