/*
 * Renders an auto shape by drawing its body through the base frame renderer and then drawing its
 * text through a chain of text renderers. Before drawing, it may swap in a frame computed from the
 * text layout and restore the saved frame state afterward. noOp resizes the shape to fit its text
 * while keeping the aligned text point fixed, and autofitInProgress guards it against re-entry.
 * After each render the cached effective text data is cleared and every paragraph is reset, so the
 * next pass lays out again. renderFillFormat swaps fills temporarily and restores the original
 * fill in finally blocks.
 */
package com.aspose.slides;

import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FloatSize;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.drawing6.ShapePath;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

final class AutoShapeRenderer extends FrameRendererBase
{
	/**
	 * Re-entry guard for noOp, set while the shape is being resized so nested calls caused by
	 * frame changes return at once; cleared on the NaN exit and at the normal end.
	 */
	private boolean autofitInProgress = false;

	public AutoShapeRenderer(AutoShape shape)
	{
		super(shape);
	}

	public final AutoShape getAutoShape()
	{
		return ((AutoShape) super.getShape());
	}

	/**
	 * Lays out the text in the area left inside the geometry bounds after the margins; for
	 * example, a width of 200 with left and right margins of 10 each gives a layout width of 180.
	 */
	final void alignTextFrame()
	{
		TextFrame textFrame = getAutoShape().getTextFrameImpl();
		Vector4f margins = textFrame.computeMargins(getAutoShape()).getInternalMargins();

		Geometry geometry = getAutoShape().getGeometry();
		FrameState frameState = getFrameState().getFrameState2();
		FloatRectangle bounds = geometry.computeBounds(frameState.size.copy(), 
			frameState.position.copy()).copy();
		TextLayoutUtil.positionText(textFrame.helper, bounds.getWidth() - margins.left - margins.right,
			bounds.getHeight() - margins.top - margins.bottom, null);
	}

	@Override
	FillRenderer createFillElement(GraphicsRenderer renderer, ShapeFrame frame, final ShapePath geometry,
		final FillRenderer[] fillRenderer, byte tileFlipMode, IFillParamSource background, ShapeContext3 shapeContext3)
	{
		// With background fill the fill is resolved against the slide's own frame and background
		// instead of the frame and background source passed in.
		if (getAutoShape().getUseBackgroundFill())
		{
			return super.createFillElement(renderer, getBaseSlide().getFrame(), geometry, 
				fillRenderer, tileFlipMode, getBaseSlide().getBackground(), shapeContext3);
		}
		return super.createFillElement(renderer, frame, geometry, fillRenderer, tileFlipMode, 
			background, shapeContext3);
	}

	@Override void renderShape(GraphicsRenderer renderer, ShapeContext3 shapeContext3, InterruptionToken token)
	{
		try
		{
			if (getShape().getPlaceholder() != null)
			{
				// footer (6) and header (7) placeholders are marked in the output
				if (getShape().getPlaceholder().getType() == 6)
				{
					renderer.writeText("Footer");
				}
				else if (getShape().getPlaceholder().getType() == 7)
				{
					renderer.writeText("Header");
				}
			}

			// The hyperlink stays set for the whole render and is cleared in the outer finally.
			if (shapeContext3 != null)
			{
				shapeContext3.setHyperlink(getShape().getHyperlinkClick());
			}

			ShapeFrame frame = null;
			TextFrame textFrame = getAutoShape().getTextFrameImpl();
			// Single-element array acting as an out parameter that tryUpdateFrames fills with the
			// computed frame.
			ShapeFrame[] wrapFrame = {frame};
			// tryWrap holds only when the parsed text is non-empty, the presentation has at least
			// one font substitution rule, and tryUpdateFrames returns false.
			boolean tryWrap = textFrame != null && textFrame.getText() != null
				&& !"".equals(StringUtil.parse(textFrame.getText()))
				&& getShape().getSlideBase().getPresentation().getFontsManager().getFontSubstRuleList().size() != 0
				&& !TextLayoutUtil.tryUpdateFrames(textFrame.helper, wrapFrame, shapeContext3);

			frame = wrapFrame[0];
			FrameState frameState = null;
			// noOp runs first on the real frame, then the current state is saved and the shape
			// takes the computed frame's position, size, rotation and flips, with a flip value of
			// 1 mapping to true.
			if (tryWrap)
			{
				noOp();
				frameState = getCurrentFrameState().getFrameState2();
				FlagHolder flags = new FlagHolder();
				flags.rotation = frame.getRotation();
				flags.flipH = (frame.getFlipH() == 1);
				flags.flipV = (frame.getFlipV() == 1);
				getShape().setFrame2(new DoubleSize(frame.getX(), frame.getY()),
					new DoubleSize(frame.getWidth(), frame.getHeight()), flags);
			}

			super.renderShape(renderer, shapeContext3, token);

			// Restores the saved state so the temporary frame is used only by the base render.
			if (tryWrap)
			{
				getShape().setFrameState(frameState.getFrameState2());
			}

			if (!getShape().getHidden() && textFrame != null)
			{
				boolean clearStack = false;
				TransformStack transformStack = null;
				// For bullet type 2 a transform for the shape's frame rectangle is pushed, and it
				// is popped in the finally below; the wrap array lets push and pop replace the
				// renderer instance.
				if (TypeChecks.cast(textFrame.getTextFrameFormat(), TextFrameFormat.class).getBulletType() == 2)
				{
					transformStack = new TransformStack();
					GraphicsRenderer[] renderWrap = {renderer};
					transformStack.push(renderWrap, ((ShapeFrame) getShape().getFrame()).getRectangle().copy());
					renderer = renderWrap[0];
					clearStack = true;
				}

				Matrix outline = TextLayoutUtil.getTextOutline(textFrame.helper, shapeContext3);
				try
				{
					// Each text renderer returns true when it has drawn the frame, so a later one
					// runs only when every earlier one declines.
					if (!ReflectionImageRenderer.renderReflection(renderer, shapeContext3,
						getAutoShape(), textFrame) && !ShapeRenderer3.renderTextFrame(renderer,
						shapeContext3, getAutoShape(), textFrame))
					{
						if (textFrame.hasValidType())
						{
							FallbackRenderer fallbackRenderer = new FallbackRenderer(null);
							try
							{
								fallbackRenderer.renderShape(renderer, shapeContext3, getAutoShape(), textFrame, outline);
							}
							finally
							{
								if (fallbackRenderer != null)
								{
									fallbackRenderer.dispose();
								}
							}
						}
						else
						{
							boolean textPathComputed = false;
							boolean permitToRenderMath = true;
							// A non-dirty frame with math portions that is not a math frame may
							// draw math only when the fallback fill's picture image is the same
							// object as the presentation's first image; with no fallback fill the
							// flag stays true.
							if (textFrame.hasMathPortion() && !TextLayoutUtil.isMathFrame(textFrame) && !textFrame.isDirty())
							{
								IFillFormat fillFormat = getAutoShape().getFallbackFillFormat();
								if (fillFormat != null)
								{
									Presentation parent = (Presentation) getAutoShape().getParentSlide().getPresentation();
									permitToRenderMath = (fillFormat.getPictureFillFormat().getPicture().getImage() == ((ImageCollection) parent.getImages()).getFirstImage());
								}
							}

							if (permitToRenderMath)
							{
								try
								{
									// The outline transform applies only around computeTextPath,
									// and popTransform in finally keeps the renderer's transform
									// stack balanced if computing fails; the context bounds use
									// the shape's own size from the origin.
									renderer.multiplyTransform(outline);
									if (shapeContext3 != null)
									{
										shapeContext3.setBounds(new FloatRectangle(0.0F, 0.0F, getShape().getWidth(), getShape().getHeight()));
									}
									textPathComputed = textFrame.helper.computeTextPath(renderer, shapeContext3);
								}
								finally
								{
									renderer.popTransform();
								}
							}

							// When no text path was produced, including when math was not
							// permitted, the shape is drawn through renderFillFormat.
							if (!textPathComputed)
							{
								renderFillFormat(renderer, shapeContext3, token);
							}
						}
					}
				}
				finally
				{
					// With a selection present, the hyperlink is cleared and the renderer group is
					// ended.
					if (shapeContext3 != null && shapeContext3.getSelected() != null)
					{
						shapeContext3.setHyperlink(null);
						renderer.endGroup();
					}

					if (clearStack)
					{
						GraphicsRenderer[] renderWrap = {renderer};
						transformStack.pop(renderWrap);
						renderer = renderWrap[0];
					}
				}
			}
		}
		finally
		{
			if (shapeContext3 != null)
			{
				shapeContext3.setHyperlink(null);
			}

			if (getShape().getPlaceholder() != null)
			{
				if ((getShape().getPlaceholder().getType() == 6) ||
					(getShape().getPlaceholder().getType() == 7))
				{
					// Closes the frame opened with the Footer or Header marker, even when
					// rendering throws.
					renderer.endFrame();
				}
			}
		}

		// Clears the effective format data, marks the layout helper dirty and resets each
		// paragraph so nothing cached in this pass is reused; the iterator is disposed when it is
		// disposable.
		if (getAutoShape().getTextFrameImpl() != null)
		{
			if (getAutoShape().getTextFrameImpl().textFrameFormat != null)
			{
				getAutoShape().getTextFrameImpl().textFrameFormat.clearEffectiveData();
			}
			getAutoShape().getTextFrameImpl().helper.markDirty();
			Iterator iterator = getAutoShape().getTextFrameImpl().getParagraphs().iterator();
			try
			{
				while (iterator.hasNext())
				{
					((Paragraph) iterator.next()).resetState();
				}
			}
			finally
			{
				if (TypeChecks.isInstance(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
	}

	@Override void noOp()
	{
		TextFrame frame = getAutoShape().getTextFrameImpl();
		if (frame == null)
		{
			return;
		}
		TextBodyProperties bodyProperties = ((TextFrameFormat) frame.getTextFrameFormat()).getBodyProperties();
		// Returns unchanged when there are no paragraphs, the autofit type is not Shape, a resize
		// is already running, the formats version is unchanged, the shape type is in the connector
		// map, the presentation has a uniform left margin, or the placeholder is empty.
		if (frame.getParagraphs().getCount() == 0 || bodyProperties.getAutofitType() != (byte) TextAutofitType.Shape 
				|| autofitInProgress || getShape().formatsVersion == getShape().getFormatsVersion()
				|| Connector.validShapeTypes.containsKey(getAutoShape().getShapeType())
				|| getPresentation().hasUniformMarginLeft() || getShape().isPlaceholderEmpty())
		{
			return;
		}

		// resize the shape to its text while keeping the aligned text point in place
		autofitInProgress = true;

		// The fractions mark the anchor point inside the bounds: horizontally 0 by default, 0.5
		// for center or justify, 1 for right; vertically 0 by default, 0.5 for center or
		// distributed, 1 for bottom.
		float hAlign = 0f;
		float vAlign = 0f;
		switch (frame.getParagraphs().get_Item(0).getParagraphFormat().getEffective().getAlignment())
		{
			case (byte)TextAlignment.Center:
			case (byte)TextAlignment.Justify:
			case (byte)TextAlignment.JustifyLow:
				hAlign = 0.5f;
				break;
			case (byte)TextAlignment.Right:
				hAlign = 1.0f;
				break;
		}

		switch (bodyProperties.getAnchoringType())
		{
			case (byte)TextAnchorType.Center:
			case (byte)TextAnchorType.Distributed:
				vAlign = 0.5f;
				break;
			case (byte)TextAnchorType.Bottom:
				vAlign = 1.0f;
				break;
		}

		FrameState frameState = getFrameState().getFrameState2();
		PointF2 scaleRatio = PointF2.subtract(frameState.size, PointF2.fromInt(frameState.position, 2)).copy();
		// scaleRatio serves only this check: a NaN component clears the guard and leaves the shape
		// untouched.
		if (SingleHelper.isNaN(scaleRatio.x + scaleRatio.y))
		{
			autofitInProgress = false;
			return;
		}

		boolean wrapText = bodyProperties.getWrapText();
		boolean upright = bodyProperties.isUpright();

		Vector4f margins = frame.computeMargins(getAutoShape()).getInternalMargins();

		FloatRectangle bounds = getAutoShape().getGeometry().computeBounds(frameState.size.copy(), 
			frameState.position.copy()).copy();

		// The transform is built with autofit None, and layoutText maps the anchor point through
		// it; for example, hAlign 0.5 on a width of 200 starts at 100. The result is kept in ext.
		Matrix textPathTransform = TextLayoutUtil.computeTextPath(frameState.getSize().toPointF(), bounds.copy(),
			margins.copy(), (byte)TextAutofitType.None, 0f, (byte)(wrapText? 1 : 0), (byte)(upright? 1 : 0));
		SizeF2[] textBounds = {new SizeF2(hAlign * bounds.getWidth(), vAlign * bounds.getHeight())};
		textPathTransform.layoutText(textBounds);

		SizeF2 ext = textBounds[0].copy();

		// Adds 1% slack when text neither wraps nor is upright; text 100 wide with margins of 10
		// and 10 gives (100 + 20) × 1.01 = 121.2.
		float fontSizeScale = 1.0f;
		if (!wrapText && !upright)
		{
			fontSizeScale = 1.01f;
		}

		TextLayoutUtil.positionText(frame.helper, bounds.getWidth() - margins.left - margins.right,
			bounds.getHeight() - margins.top - margins.bottom, null);

		PointF2 tp = frame.helper.getSlideComponent().copy();

		applyTextExtent((tp.x + margins.left + margins.right) * fontSizeScale, 
			(tp.y + margins.top + margins.bottom) * fontSizeScale);

		getFrameState().setFrameState(frameState);

		// After the resize the transform is rebuilt and the same fractions are mapped through the
		// new bounds.
		textPathTransform = TextLayoutUtil.computeTextPath(frameState.getSize().toPointF(), bounds.copy(),
			margins.copy(), (byte)TextAutofitType.None, 0f, (byte)(wrapText? 1 : 0), (byte)(upright? 1 : 0));

		getAutoShape().getGeometry().computeBounds(frameState.size.copy(), 
			frameState.position.copy()).setSize(bounds);

		textBounds[0].setWidth(hAlign * bounds.getWidth());
		textBounds[0].setHeight(vAlign * bounds.getHeight());
		textPathTransform.layoutText(textBounds);

		// Offsets frameState.size by the difference between the anchor point mapped before and
		// after the resize, then applies the state to the shape.
		frameState.size.x += ext.getLeft() - textBounds[0].getLeft();
		frameState.size.y += ext.getTop() - textBounds[0].getTop();
		getShape().updateFrameState(frameState.getFrameState2());

		// Marks the layout dirty so the next render uses the new size.
		frame.helper.markDirty();
		autofitInProgress = false;
		getShape().getMaterialState();
	}

	/**
	 * Replaces the shape frame with a size taken from inflateBySize on the text transform's
	 * presentation for the given extent, keeping x, y, flips and rotation; it does nothing without
	 * a text frame.
	 */
	private void applyTextExtent(float horzScale, float vertScale)
	{
		if (getAutoShape().getTextFrameImpl() == null)
		{
			return;
		}
		FloatSize area = getAutoShape().getTextTransform().getPresentation()
			.inflateBySize(new FloatSize(horzScale, vertScale)).copyTo();
		ShapeFrame form = (ShapeFrame) getShape().getFrame();
		getShape().setFrame(new ShapeFrame(form.getX(), form.getY(),
			area.getWidth(), area.getHeight(), form.getFlipH(), form.getFlipV(), form.getRotation()));
	}

	private void renderFillFormat(GraphicsRenderer renderer, ShapeContext3 shapeContext3, InterruptionToken token)
	{
		// A dirty text frame is drawn stretched with the presentation's first image after a
		// warning that OMML rasterization is unsupported.
		if (getAutoShape().getTextFrameImpl() != null && getAutoShape().getTextFrameImpl().isDirty())
		{
			TypeChecks.cast(getShape().getOwnerSlide().getPresentation(), Presentation.class).getMessages()
				.warn("Rasterization of the current OMML content (mathematical data) is not supported", 1);
			// backup is the live fill object and clone is a snapshot, copied back in finally so
			// the temporary picture fill never outlives this render.
			FillFormat backup = (FillFormat) getShape().getFillFormat();
			FillFormat clone = backup.copy();
			try
			{
				getShape().getFillFormat().setFillType(FillType.Picture);
				getShape().getFillFormat().getPictureFillFormat().getPicture().setImage(
					((ImageCollection) getPresentation().getImages()).getFirstImage());
				getShape().getFillFormat().getPictureFillFormat().setPictureFillMode(PictureFillMode.Stretch);
				super.renderShape(renderer, shapeContext3, token);
			}
			finally
			{
				backup.copyFrom(clone);
			}

			return;
		}

		// A fallback fill is copied into the live fill for one base render, then the snapshot is
		// restored.
		if (getAutoShape().getFallbackFillFormat() != null)
		{
			FillFormat backup = (FillFormat) getShape().getFillFormat();
			FillFormat clone = backup.copy();

			boolean restoreFlag = false;
			// A flag value of 1 is switched to -1 for the render and set back to 1 afterward;
			// other values stay untouched.
			if (getShape().getFlags().getValue() == 1)
			{
				restoreFlag = true;
				getShape().getFlags().setValue((byte) -1);
			}

			try
			{
				backup.copyFrom(getAutoShape().getFallbackFillFormat());
				super.renderShape(renderer, shapeContext3, token);
			}
			finally
			{
				backup.copyFrom(clone);
				if (restoreFlag)
				{
					getShape().getFlags().setValue((byte) 1);
				}
			}

			return;
		}

		// With neither a dirty text frame nor a fallback fill, the shape renders with its own
		// fill.
		super.renderShape(renderer, shapeContext3, token);
	}
}
