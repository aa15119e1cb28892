package com.aspose.slides;

/**
* Represents a Section Zoom object.
* 
* <p>Section Zoom appears in PowerPoint as a picture on a slide which you can zoom using hyperlinks.
* 
*/
public class SectionZoomFrame extends ZoomObject implements ISectionZoomFrame
{
	private ISection targetSection;
	private com.aspose.slides.ms.System.Guid state;

	final com.aspose.slides.ms.System.Guid getState()
	{
		// State is copied both in and out so no caller can share the stored Guid.
		return state.copy();
	}

	final void setState(com.aspose.slides.ms.System.Guid value)
	{
		state = value.copy();
	}


	/** 
	 Gets/returns target section this Section Zoom refers to. Set 'targetSection' to the section you jump to when zooming. It can be zooming on key or on click.
	 
	*/
	public final ISection getTargetSection()
	{
		return targetSection;
	}
	public final void setTargetSection(ISection value)
	{
		// Sections with no first slide are ignored silently: the zoom needs a slide to target, and
		// the old target stays unchanged.
		if (value.getStartedFromSlide() != null)
		{
			targetSection = value;
			setState(((Section)targetSection).getSectionId().copy());
			setTargetSlide(targetSection.getStartedFromSlide());
		}
	}

	final void initTargetSection(ISection section)
	{
		// Unlike setTargetSection, this sets no target slide and does not check for an empty
		// section.
		targetSection = section;
		setState(((Section)targetSection).getSectionId().copy());
	}

	SectionZoomFrame(ParentContainer parentImmediate)
	{
		super(parentImmediate);
		state = new com.aspose.slides.ms.System.Guid();
	}

}
