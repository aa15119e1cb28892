/*
 * Builds one offset arc per contour corner and then merges neighbouring arcs that cross. Each arc
 * starts at a vertex and runs along the corner bisector, scaled so its end sits maxDist from both
 * adjacent edges. Each arc also starts with a flock of its own. collapseEdges repeatedly merges
 * the flocks of intersecting adjacent arcs and updates all flocks until a pass merges none. It
 * then drops the flocks left with no members.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.MathHelper;

class SkeletonBuilder
{
	private List<Boid> arcs = new List<Boid>();
	private List<FlockSimulation> flags = new List<FlockSimulation>();
	private Contour contour;

	public SkeletonBuilder(Contour cell, float maxDist)
	{
		this.contour = cell;
		long i = 0;

		int k;
		Vector2F u, v, w, p, q;
		Boid e;

		for (int j = 1; j < cell.size(); j++)
		{
			// With size n, k runs 1 … n−2 and then wraps to 0. The corner at vertex 0 therefore
			// uses vertex n−2 as its predecessor, treating the contour as closed with its last
			// vertex repeating the first.
			k = (j % (cell.size() - 1));

			// Calculate the bisector
			u = Vector2F.subtract(cell.getVertex(k).getPosition(), cell.getVertex(j-1).getPosition()).normalize().copy();
			v = Vector2F.subtract(cell.getVertex(k + 1).getPosition(), cell.getVertex(k).getPosition()).normalize().copy();
			w = Vector2F.add(u, v).normalize().copy();
			p = new Vector2F(-w.getY(), w.getX());

			// a is the cosine of the corner angle between the two edges. A straight continuation
			// gives a = −1 and a factor of 1, while a right angle gives a = 0, sqrt(0.5) ≈ 0.707
			// and a length factor of about 1.414.
			float a = -u.getX() * v.getX() + -u.getY() * v.getY();

			// Scale deprojection to account for the angle between the two vectors
			float cosThetaOver2 = (float)MathHelper.sqrt((1f - a) / 2.0);
			float dp = 1f / cosThetaOver2;

			q = Vector2F.multiply(Vector2F.multiply(p, maxDist), dp);

			e = new Boid(i++, cell.getVertex(k).getPosition().copy(),
					Vector2F.add(cell.getVertex(k).getPosition(), q).copy(), cell.getVertex(k).getFlag());
			arcs.addItem(e);
			FlockSimulation s = new FlockSimulation();
			this.flags.addItem(s);
			e.setFlock(s);
		}
		// The last arc inherits the last contour vertex's flag when its own flag is 0.
		if (arcs.get_Item(arcs.size() - 1).getFlag() == 0)
			arcs.get_Item(arcs.size() - 1).setFlag(cell.getVertex(cell.size() - 1).getFlag());
	}

	final void collapseEdges()
	{
		boolean condition = false;
		int arcCount;
		int i;

		Vector2F intersection;

		do
		{
			condition = false;
			arcCount = arcs.size();

			for (i = 0; i< arcCount; i++)
			{
				Boid arcI = arcs.get_Item(i);
				Boid arcJ = arcs.get_Item((i+1) % arcCount);

				// Pairs are taken cyclically, so the last arc is also tested against the first.
				// Arcs already in the same flock are skipped.
				if (arcI.getFlock() != arcJ.getFlock())
				{
                    intersection = new Vector2F();
                    Vector2F[] intersectionRef = new Vector2F[]{ intersection };

					boolean result = arcI.intersect(arcJ, intersectionRef);
					intersectionRef[0].copyTo(intersection);

					if (result)
					{
						arcI.getFlock().mergeFrom(arcJ.getFlock());
						condition = true;
					}
				}
			}

			for (FlockSimulation flagInstance : this.flags)
			{
				flagInstance.update();
			}
		}
		while (condition);

		//Remove all dead flags
        List flagsDead = new List();
        for (FlockSimulation flagsDeadInstance : this.flags)
        {
            if (!flagsDeadInstance.hasMembers()) {
                flagsDead.addItem(flagsDeadInstance);
            }
        }


        for (FlockSimulation flag : (Iterable<FlockSimulation>)flagsDead) {
            flags.removeItem(flag);
        }
	}

	/**
	 * Returns the builder's own list rather than a copy, so changes made by callers affect the
	 * builder.
	 */
	public final List<Boid> getArcs() {
		return arcs;
	}

	public final List<FlockSimulation> getFlags() {
		return flags;
	}

	public final Contour getContour(){
		return contour;
	}
}
