/*
 * Renders a SmartArt frame. After the base shape rendering, a visible shape with SmartArt info
 * first tries its text frame. Only when that returns false does it draw, either through a fallback
 * renderer or through the stored drawing under the text outline transform. The hyperlink set on
 * the context at the start is cleared on every exit path, and a group is ended if that hyperlink
 * is still set after the SmartArt branch.
 */
package com.aspose.slides;

final class SmartArtFrameRenderer extends FrameRendererBase
{
	public SmartArtFrameRenderer(SmartArtShape smartArt)
	{
		super(smartArt);
	}

	public final SmartArtShape getSmartArtShape()
	{
		return (SmartArtShape) super.getShape();
	}

	@Override
	void renderShape(GraphicsRenderer graphics, ShapeContext3 sContext, InterruptionToken token)
	{
		try
		{
			sContext.setHyperlink(this.getShape().getHyperlinkClick());

			super.renderShape(graphics, sContext, token);

			boolean textRendered = false;
			if (!this.getShape().getHidden())
			{
				if (this.getSmartArtShape().getSmartArtInfo() != null)
				{
					com.aspose.slides.internal.pen.TransformMatrix graphTransform = TextLayoutUtil.getTextOutline(this.getSmartArtShape().getSmartArtInfo().drawing, sContext);

					textRendered = ShapeRenderer3.renderTextFrame(graphics, sContext, this.getSmartArtShape(), this.getSmartArtShape().getSmartArtInfo());
					try
					{
						if (!textRendered)
						{
							if (this.getSmartArtShape().getSmartArtInfo().isFallback())
							{
							    FallbackRenderer renderer = new FallbackRenderer(null);
							    try
                                {
                                    renderer.render(graphics, sContext, this.getSmartArtShape(), this.getSmartArtShape().getSmartArtInfo(), graphTransform);
                                }
							    finally
                                {
                                    if (renderer != null)
                                    {
                                        renderer.dispose();
                                    }
                                }
							}
							else
							{
								// The popTransform in the finally block mirrors this multiply and
								// is guarded by the same condition: not a fallback and no text
								// rendered.
								graphics.multiplyTransform(graphTransform);
								this.getSmartArtShape().getSmartArtInfo().drawing.renderDrawing(graphics, sContext);
							}
						}
					}
					finally
					{
						if (!this.getSmartArtShape().getSmartArtInfo().isFallback() && !textRendered)
						{
							graphics.popTransform();
						}

						if (sContext.getHyperlink() != null)
						{
							sContext.setHyperlink(null);
							graphics.endGroup();
						}
					}
				}
			}
		}
		finally
		{
			sContext.setHyperlink(null);
		}
	}
}
