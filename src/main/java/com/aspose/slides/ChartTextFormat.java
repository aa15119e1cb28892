package com.aspose.slides;

/** 
 Client text formatting structure
*/
public class ChartTextFormat implements IChartTextFormat, ParentContainer
{
	/**
	 * The parent this object was created with. It is exposed as the immediate parent, while the
	 * three component formats use this object as theirs.
	 */
	private final ParentContainer parent;
	private final TextFrameFormat textFrameFormat;	
	private final ParagraphFormat paragraphFormat;	
	private final ChartPortionFormat portionFormat;

	@Override
	public final IChartTextBlockFormat getTextBlockFormat()
	{
		return textFrameFormat;
	}
	
	@Override
	public final IChartParagraphFormat getParagraphFormat()
	{
		return paragraphFormat;
	}
	
	@Override
	public final IChartPortionFormat getPortionFormat()
	{
		return portionFormat;
	}
	
	/**
	 Copying this instance properties to given text frame
	 
	 @param destTextFrame Destination text frames
	*/
	@Override
	public final void copyTo(ITextFrame destTextFrame)
	{
		// A null destination is ignored and nothing is copied.
		if (destTextFrame == null)
			return;
		
		((TextFrameFormat)destTextFrame.getTextFrameFormat()).copyFrom(textFrameFormat);
		
		// An empty destination gets one blank paragraph first, so the paragraph and portion
		// formats always have a target.
		if (destTextFrame.getParagraphs().getCount() == 0)
		{
			destTextFrame.getParagraphs().add(new Paragraph());
		}
		
		((ParagraphFormat) destTextFrame.getParagraphs().get_Item(0).getParagraphFormat()).copyFrom(paragraphFormat);
		((PortionFormat)destTextFrame.getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat()).copyFrom(portionFormat);
	}

	/**
	 Copying given text frame properties to this instance 
	 
	 @param sourceTextFrame The text frame which properties will be copied to this instance
	*/
	@Override
	public final void copyFrom(ITextFrame sourceTextFrame)
	{
		// A null source is ignored, leaving this instance unchanged.
		if (sourceTextFrame == null)
			return;
		
		textFrameFormat.copyFrom((TextFrameFormat)sourceTextFrame.getTextFrameFormat());
		// With no paragraphs in the source, only the text frame format is copied. The paragraph
		// and portion formats keep their previous values.
		if (sourceTextFrame.getParagraphs().getCount() > 0)
		{
			paragraphFormat.copyFrom((ParagraphFormat)sourceTextFrame.getParagraphs().get_Item(0).getParagraphFormat());
			portionFormat.copyFrom((PortionFormat)sourceTextFrame.getParagraphs().get_Item(0).getParagraphFormat().getDefaultPortionFormat());
		}
	}

	ChartTextFormat(ParentContainer parentImmediate)
	{
		this.parent = parentImmediate;
		// Each component gets this object as its parent, so they report to it rather than to the
		// outer parent.
		this.textFrameFormat = new TextFrameFormat(this);
		this.paragraphFormat = new ParagraphFormat(this);
		this.portionFormat = new ChartPortionFormat(this);
	}
	
	@Override
	public final ParentContainer getParent_Immediate()
	{
		return parent;
	}
	
	// Sum of the component versions, wrapped to an unsigned 32-bit value
	final long getCombinedVersion()
	{
		// Each version is masked to an unsigned 32-bit value, and each partial sum is masked
		// again. For example, versions 0xFFFFFFFF, 1 and 5 give 0 after the first addition and 5
		// in total. The result is always between 0 and 0xFFFFFFFF.
		return ((this.textFrameFormat.getVersion() & 0xFFFFFFFFL)
				+ (this.paragraphFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL)
				+ (this.portionFormat.getVersion() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
	}
}
