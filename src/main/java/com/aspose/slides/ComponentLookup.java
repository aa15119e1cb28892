/*
 * Wraps a name-sorted component list together with at most one read context, and turns an audio
 * reference string into an IAudio. A PPTX context (sourceTree) takes precedence and reads the
 * string as a relationship id. A PPT context reads it as a numeric index into the document's sound
 * collection. With neither context set, resolving throws.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.InvalidOperationException;

class ComponentLookup
{
	private PptxReadContext sourceTree;
	private PptReadContext context;
	private final SortedList<String, ISlideComponent> componentsByName;

	public ComponentLookup(PptReadContext context, SortedList<String, ISlideComponent> component)
	{
		componentsByName = component;
		this.context = context;
	}

	public ComponentLookup(PptxReadContext sourceTree, SortedList<String, ISlideComponent> component)
	{
		componentsByName = component;
		this.sourceTree = sourceTree;
	}

	public ComponentLookup(SortedList<String, ISlideComponent> component)
	{
		componentsByName = component;
	}

	public final SortedList<String, ISlideComponent> getComponents()
	{
		return componentsByName;
	}

	public final PptxReadContext getSourceTree()
	{
		return sourceTree;
	}

	public final PptReadContext getContext()
	{
		return context;
	}

	final IAudio resolveAudio(String rel)
	{
		if (sourceTree != null)
		{
			// A relationship whose target is the literal "NULL" means no audio, so null is
			// returned without resolving a part.
			if (com.aspose.slides.ms.System.StringUtil.areEqual("NULL", sourceTree.getRelationships().getById(rel).getTarget()))
				return null;
			else
				return sourceTree.getAudio(sourceTree.getRelationships().getById(rel).getTargetPart());
		}
		else
		{
			if (context != null)
			{
				int[] idx = {0};
				// tryParse fills idx[0]; text that is not an integer yields null rather than an
				// exception.
				boolean error = !com.aspose.slides.ms.System.IntegerHelper.tryParse(rel, idx);
				if (error)
					return null;

				com.aspose.slides.internal.records5.SoundContainer audio = context.getDocument().getSoundCollection().getSound(idx[0]);
				// A sound container without data gives null, so callers never get an IAudio for an
				// empty sound.
				if (audio.getSoundData() == null)
					return null;
				
				return context.getAudio(audio);
			}
			else
			{
				// Only the single-list constructor leaves both contexts null, and such an instance
				// cannot resolve audio.
				throw new InvalidOperationException();
			}
		}
	}
}
