/*
 * Lays out a text source's string as a single text span. The span uses the state from createState,
 * and each character is appended in order. The node's offset is that span's offset.
 */
package com.aspose.slides.internal.geometry;

final class TextLayout2 extends LayoutBase2
{
	public TextLayout2(TextSource source, GuideList target, SizeSource sizeSource, PathProperties positionSource,
					   RenderState baseState, Size2 fontSize)
	{
		super(source, target, sizeSource, positionSource, baseState);

		RenderState spanState = createState();
		TextSpan span = new TextSpan(spanState, fontSize);

		for (int i = 0; i < source.getText().length(); i++)
			span.appendChar(source.getText().charAt(i));

		layoutChild(span);
	}

	@Override
	public Size2 getOffset()
	{
		return getChildren()[0].getOffset();
	}
}
