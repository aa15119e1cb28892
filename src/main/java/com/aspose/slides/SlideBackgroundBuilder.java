/*
 * Builds slide background fills and can draw centered lines of text over the render surface.
 * drawLines takes its lines from decoded raw data when available, or else from a default set. It
 * then returns early under several conditions before measuring and drawing each line in a fixed
 * bold 24-point Arial style.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Nullable2;

class SlideBackgroundBuilder {
	/**
	 * A null slide is rejected at construction, so slide is non-null for every later call.
	 */
	public SlideBackgroundBuilder(BaseSlide slide) {
		if (slide == null) {
			throw new ArgumentNullException("slide");
		}
		this.slide = slide;
	}

	public final Presentation getPresentation() {
		return (Presentation) slide.getPresentation();
	}

	public final BaseSlide slide;

	final void drawLines(GraphicsRenderer graphicsRenderer) {
		Presentation pres = getPresentation();
		int status;
		byte[][] rawBytesHolder = {null};
		status = Presentation.readRawData((RawDataProvider) pres.getRawDataProvider(), rawBytesHolder);
		byte[] rawBytes = rawBytesHolder[0];
		String[] lines = com.aspose.slides.internal.markup.NativeTextContext
				.getDefaultLines();

		// Decoded text replaces the defaults only when reading reported READY and produced at
		// least one byte; splitting accepts CRLF, LF, CR and LFCR breaks.
		if ((status == ProcessingStatus.READY) && (rawBytes != null) && (rawBytes.length > 0)) {
			String def = Presentation.decodeText(rawBytes);
			lines = com.aspose.slides.ms.System.StringUtil.splitLimit(def, new String[] {"\r\n", "\n", "\r", "\n\r"}, 0);
		}

		Integer activationCount = Integer.valueOf(0);

		// When the first acquisition yields a count of exactly 1, a second acquisition is disposed
		// and a third taken to read the count again; an IllegalStateException there resets the
		// count to 0.
		ActivationCounter.acquire();
		if (ActivationCounter.getCount() == 1) {
			try {
				ActivationCounter.acquire().dispose();
				ActivationCounter.acquire();
				activationCount = ActivationCounter.getCount();
			} catch (IllegalStateException e) {
				activationCount = Integer.valueOf(0);

				com.aspose.slides.internal.markup.CommonUtils.ignoreException(e);
			}
		}

		boolean isNativeContext = com.aspose.slides.internal.markup.ImportRegistry.getCurrent() != null
				&& (com.aspose.slides.internal.markup.ImportRegistry
						.getCurrent() instanceof com.aspose.slides.internal.markup.NativeTextContext);
		boolean isNativeTextRendering = !com.aspose.slides.internal.markup.NativeTextContext.isAvailable()
				&& isNativeContext;

		// Nothing is drawn when native text rendering applies, when the data status is
		// UNAVAILABLE, or when the re-read count is 1.
		if (isNativeTextRendering || (status == ProcessingStatus.UNAVAILABLE)
				|| (activationCount.intValue() == 1)) {
			return;
		}

		RunStyle.TextOptions to = new RunStyle.TextOptions();
		to.fontName = "Arial";
		to.size = 24.0f;
		to.bold = true;
		RunStyle paint = new RunStyle(pres, 72.0f, to.copy());

		paint.setFillSource(com.aspose.slides.internal.fs.ArgbColor.fromArgb(0xC0,
				0xFF, 0xD8, 0xCF).toColor());
		paint.setDirty(true);
		paint.copyVisibleFlags(new Nullable2<Boolean>(true));

		SizeF2[] linesSizes = (SizeF2[]) ArrayHolder.wrapArray(ArrayHolder.newArrayOf(
				com.aspose.slides.internal.runtime.ClassHelper.typeOf(SizeF2.class), lines.length));
		{
			PointF2 pt = new PointF2(0.0f, 0.0f);
			float totalH = 0;

			// Measures each line into its size slot and totals the heights before drawing, since
			// vertical placement depends on the whole block.
			for (int i = 0; i < lines.length; i++) {
				graphicsRenderer.layoutText(lines[i], paint).measureInto(linesSizes[i]);

				totalH += linesSizes[i].getHeight();
			}

			// Center the block of lines vertically, then each line horizontally
			pt.setY((graphicsRenderer.getHeight() - totalH) / 2);

			for (int i = 0; i < lines.length; ++i) {
				pt.setX((graphicsRenderer.getWidth() - linesSizes[i].getWidth()) / 2);

				graphicsRenderer.renderText(lines[i], new FloatRectangle(pt.copy(), linesSizes[i].copy()),
						paint);

				pt.setY(pt.getY() + linesSizes[i].getHeight());
			}
		}
	}

	final FillRenderer createBackground(Background background, ShapeFrame bounds, 
	        GraphicsRenderer graphicsRenderer, ShapeContext3 context) {
		// Returns null when background is null; otherwise the request carries the renderer and its
		// extra argument only when a renderer is given.
		FillRenderer brushRenderer = null;

		if (background != null) {
			RenderRequest request;

			if (graphicsRenderer != null) {
				request = new RenderRequest(
						bounds.cloneT(),
						graphicsRenderer, null, slide, 5, context);
			} else {
				request = new RenderRequest(bounds.cloneT(), null, null, 
						slide, context);
			}

			BackgroundFill bgFill = background.getFillSource();

			brushRenderer = new FillRenderer(request, 
			        new FillFormatData(bgFill.getFillFormat(), new Color2(bgFill.getColorSource().toColor())));
			brushRenderer.setOwnerShape(bgFill.getOwnerShape());
		}

		return brushRenderer;
	}
}
