/*
 * Keeps the shape-to-id map used while animation timing is exported, plus one of two
 * collaborators: a ConnectorWriteArgs owner for relationship and audio-part lookups, or an
 * AudioShape that numbers audio clips. Each constructor sets only one of them. Methods that need
 * the missing one return null or 0, or throw. Shape checks scan the map's keys, either by
 * reference or by each shape's PPT id.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class AudioLookup
{
	/**
	 * Owner-only form: audioSource stays null, so getAudioIndex returns 0 and setAudioEntry throws
	 * InvalidOperationException.
	 */
	public AudioLookup(ConnectorWriteArgs owner, Dictionary<IShape, Long> shapeIds)
	{
		this.shapeIds = shapeIds;
		this.owner = owner;
	}

	/**
	 * Audio-source form: owner stays null, so getEffectFor throws NotImplementedException while
	 * lookupEffect and findPlayable return null.
	 */
	public AudioLookup(Dictionary<IShape, Long> shapeIds, AudioShape audioSource)
	{
		this.shapeIds = shapeIds;
		this.audioSource = audioSource;
	}

	private Dictionary<IShape, Long> shapeIds;
	final Dictionary<IShape, Long> getShapeIds()
	{
		return shapeIds;
	}

	public final Dictionary<Long, AnimationNode> getAudioMap()
	{
		return audioSource.getNodes();
	}


	/**
	 * Matches by reference identity, not equals, with a linear scan of the keys; the finally block
	 * disposes the iterator only when it implements IDisposable.
	 */
	final boolean containsShape(IShape shape)
	{
	    Iterator iterator = getShapeIds().getKeys().iterator();
	    try
	    {
	        while (iterator.hasNext())
	        {
	            if ((IShape)iterator.next() == shape)
	                return true;
	        }
	        return false;
	    }
	    finally
	    {
	        if (com.aspose.slides.internal.lang.TypeChecks.canCast(iterator, IDisposable.class))
	            ((IDisposable)iterator).dispose();
	    }
	}

	final boolean containsShapeId(long id)
	{
	    Iterator iterator = getShapeIds().getKeys().iterator();
	    try
	    {
	        while (iterator.hasNext())
	        {
	            // Each key is cast to Shape, so a key of any other IShape implementation throws
	            // ClassCastException here.
	            if ((((Shape)iterator.next()).getPptShapeId() == id))
	                return true;
	        }
	        return false;
	    }
	    finally
	    {
	        if (com.aspose.slides.internal.lang.TypeChecks.canCast(iterator, IDisposable.class))
	            ((IDisposable)iterator).dispose();
	    }
	}

	private ConnectorWriteArgs owner;
	public final com.aspose.slides.internal.opc.PackageRelationship2 getEffectFor(com.aspose.slides.internal.opc.PackagePart2 part)
	{
		if (owner != null)
		{
			return owner.getRelationships().findByPart(part);
		}
		else
		{
			throw new NotImplementedException();
		}
	}
	
	public final com.aspose.slides.internal.opc.PackageRelationship2 lookupEffect(String path)
	{
		if (owner != null)
		{
			return owner.getRelationships().findByTarget(path, "NULL");
		}
		else
		{
			return null;
		}
	}

	final com.aspose.slides.internal.opc.PackagePart2 findPlayable(IAudio audio)
	{
		if (owner != null)
		{
			return owner.getAudioPart(audio);
		}
		else
		{
			return null;
		}
	}

	/**
	 * The index comes from AudioRegistry.addAudio against the audio source; without a source the
	 * result is 0.
	 */
	final int getAudioIndex(IAudio audio)
	{
	    if (audioSource != null)
	        return AudioRegistry.addAudio(audio, audioSource);
	    else
	        return 0;
	}

	final int getAudioIndexByName(String id)
	{
		if (audioSource != null && owner != null)
		{
			com.aspose.slides.internal.opc.PackagePart2 part = owner.getRelationships().getById(id).getTargetPart();
			// A relationship with no target part gives 0, the same result as an unknown audio.
			if (part != null)
			{
				IAudio audio = owner.getAudio(part);
				if (audio != null)
					return AudioRegistry.addAudio(audio, audioSource);
			}
		}
		
		return 0;
	}

	private boolean dirty;
	final boolean isDirty()
	{
		return dirty;
	}

	final void setDirty(boolean value)
	{
		dirty = value;
	}

	private AudioShape audioSource;
	/**
	 * Precondition: only usable on an instance built with an AudioShape; otherwise it throws
	 * before touching any state.
	 */
	final void setAudioEntry(String id, int index)
	{
		if (audioSource == null)
		{
			throw new InvalidOperationException();
		}
		audioSource.putAudio(id, index);
	}
}
