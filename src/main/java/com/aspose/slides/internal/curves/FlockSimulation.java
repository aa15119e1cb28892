/*
 * Keeps a set of boids keyed by id and works out one shared center, which it hands to every member
 * through setCenter. update averages the member positions. It then checks that no pair of boids
 * faces more than 90 degrees apart, and if so it moves the center forward along the mean heading.
 * The distance moved is the average amount by which each boid's radius exceeds its distance to the
 * center. Position, velocity and orientation are stored as copies and returned as copies.
 */
package com.aspose.slides.internal.curves;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class FlockSimulation
{
	/**
	 * The setters store a copy and the getters return a copy, so callers never share these vectors
	 * with the flock.
	 */
	private Vector2F position;
	private Vector2F velocity;
	private boolean dirty;
	private Vector3F orientation;
	/**
	 * Ordered by boid id, so iteration order and getMedian both follow ascending id.
	 */
	private SortedList<Long, Boid> members = new SortedList<Long, Boid>();
	
	public FlockSimulation()
	{
		position = new Vector2F();
		velocity = new Vector2F();
		orientation = new Vector3F();
	}
	
	public final void addMember(Boid bird)
	{
		// A boid whose id is already present replaces the old entry, so each id holds at most one
		// member.
		members.set_Item(bird.getId(), bird);
	}
	
	public final void removeMember(Boid bird)
	{
		// Removes by id, whichever boid is currently stored under that id.
		members.removeItemByKey(bird.getId());
	}
	
	public final void update()
	{
		// Early for lonely birds...
		if (members.size() < 2)
		{
			// With zero or one member, no center is computed and no boid's center is changed.
			return;
		}
		
		// Calculate centroid and vector diversity.
		Vector2F center = new Vector2F();
		// Sums all positions; dividing below by the count gives the centroid.
		Iterator<KeyValuePair<Long, Boid>> i = members.iterator();
		try
		{
			while (i.hasNext())
			{
				center = Vector2F.add(center, i.next().getValue().getPosition());
				center.copyTo(center);
			}
		}
		finally
		{
			// Each iterator in this class is disposed in finally if it implements IDisposable,
			// including on break or exception.
			if (TypeChecks.isInstanceOf(i, IDisposable.class))
			{
				((IDisposable)i).dispose();
			}
		}
		// The count is at least 2 here, so this never divides by zero.
		center = Vector2F.divide(center, (float)members.size());
		center.copyTo(center);
		
		// Stays true only if every ordered pair of distinct boids has a non-negative direction dot
		// product.
		boolean isDiverse = true;
		
		Iterator<KeyValuePair<Long, Boid>> iBirds = members.iterator();
		try
		{
			while (iBirds.hasNext())
			{
				KeyValuePair<Long, Boid> iBird;
				iBird = iBirds.next();
				Iterator<KeyValuePair<Long, Boid>> jBirds = members.iterator();
				try
				{
					while (jBirds.hasNext())
					{
						KeyValuePair<Long, Boid> jBird;
						jBird = jBirds.next();
						// don't compare the same bird.
						if (iBird.getValue() == jBird.getValue())
						{
							// Compared by reference, so two distinct boids with equal data are
							// still compared.
							continue;
						}
						
						// Determine if iBird and jBird are walking in the same direction.
						float alignment = Vector2F.dot(iBird.getValue().getDirection().copy(), jBird.getValue().getDirection().copy());
						
						// Directions (1,0) and (-1,0) give -1, which clears the flag; (1,0) and
						// (0,1) give 0, which keeps it.
						if (alignment < 0)
						{
							isDiverse = false;
							break;
						}
					}
				}
				finally
				{
					if (TypeChecks.isInstanceOf(jBirds, IDisposable.class))
					{
						((IDisposable)jBirds).dispose();
					}
				}
				
				// Stops the outer loop too once one opposing pair is found.
				if (!isDiverse)
				{
					break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iBirds, IDisposable.class))
			{
				((IDisposable)iBirds).dispose();
			}
		}
		
		// Adjust the centroid..
		if (isDiverse)
		{
			// Boids at (0,0) and (4,0) with radius 3 have center (2,0); each adds 3-2=1, so the
			// sum is 2 and the average is 1.
			float flockRadius = 0;
			iBirds = members.iterator();
			try
			{
				while (iBirds.hasNext())
				{
					KeyValuePair<Long, Boid> iBird = iBirds.next();
					float dist = Vector2F.subtract(center, iBird.getValue().getPosition()).getLength();
					// Grow the flock radius by how far this boid is within its radius.
					flockRadius += iBird.getValue().getRadius() - dist;
				}
			}
			finally
			{
				if (TypeChecks.isInstanceOf(iBirds, IDisposable.class))
				{
					((IDisposable)iBirds).dispose();
				}
			}
			flockRadius = flockRadius / members.size();
			
			// Adjust center based on average direction our of boids.
			if (flockRadius > 0)
			{
				// Directions (1,0) and (1,0) sum to (2,0) and normalize to (1,0), so a radius of 1
				// moves center (2,0) to (3,0).
				Vector2F direction = new Vector2F();
				iBirds = members.iterator();
				try
				{
					while (iBirds.hasNext())
					{
						direction = Vector2F.add(direction, iBirds.next().getValue().getDirection());
						direction.copyTo(direction);
					}
				}
				finally
				{
					if (TypeChecks.isInstanceOf(iBirds, IDisposable.class))
					{
						((IDisposable)iBirds).dispose();
					}
				}
				// If the directions cancel to (0,0), normalize returns (0,0) and the center does
				// not move.
				direction = direction.normalize();
				direction.copyTo(direction);
						
				center = Vector2F.add(center, Vector2F.multiply(direction, flockRadius));
				center.copyTo(center);		
			}
		}
		
		// Spread the word.
		iBirds = members.iterator();
		try
		{
			while (iBirds.hasNext())
			{
				// Each boid gets its own copy, so no two boids share one mutable center vector.
				iBirds.next().getValue().setCenter(center.copy());
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iBirds, IDisposable.class))
			{
				((IDisposable)iBirds).dispose();
			}
		}
	}
	
	public final void setMemberPositions(Vector2F centroid)
	{
		Iterator<KeyValuePair<Long, Boid>> iBirds = members.iterator();
		try
		{
			while (iBirds.hasNext())
			{
				// Unlike update, this sets every boid to the given centroid with no averaging and
				// no minimum member count.
				iBirds.next().getValue().setCenter(centroid.copy());
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(iBirds, IDisposable.class))
			{
				((IDisposable)iBirds).dispose();
			}
		}
	}
	
	/** 
	 Add existing groups to this group.
	 
	 @param source Source flock to add.
	*/
	public final void mergeFrom(FlockSimulation source)
	{
		// Walks a new SortedList built from the source members rather than the source list itself,
		// calling setFlock(this) on each boid.
		Iterator<KeyValuePair<Long, Boid>> i = new SortedList<Long, Boid>(source.members).iterator();
		try
		{
			while (i.hasNext())
			{
				i.next().getValue().setFlock(this);
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(i, IDisposable.class))
			{
				((IDisposable)i).dispose();
			}
		}
	}
	
	public final Boid getMedian()
	{
		if (members.size() == 0)
		{
			return null;
		}
		// Picks index size/2 in id order: 5 members give index 2, and 4 members give index 2, the
		// upper of the two middle members.
		return members.getValues().get_Item(members.size() / 2);
	}
	public final boolean hasMembers()
	{
		return members.size() > 0;
	}
	
	public final Vector2F getPosition()
	{
		return position.copy();
	}
	public final void setPosition(Vector2F value)
	{
		position = value.copy();
	}
	
	public final Vector2F getVelocity()
	{
		return velocity.copy();
	}
	public final void setVelocity(Vector2F value)
	{
		velocity = value.copy();
	}
	
	public final boolean isDirty()
	{
		return dirty;
	}
	public final void setDirty(boolean value)
	{
		dirty = value;
	}
	
	public final Vector3F getOrientation()
	{
		return orientation.copy();
	}
	public final void setOrientation(Vector3F value)
	{
		orientation = value.copy();
	}
}
