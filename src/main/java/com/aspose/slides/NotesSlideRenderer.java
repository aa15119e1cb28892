/*
 * Draws a notes slide at the presentation's notes page size in points. renderToImage creates a
 * bitmap and fills it with the default color. renderSlideToFormat instead targets a
 * PortionRenderer. Both delegate to renderSlideShapes, which paints the background and then, when
 * enabled, the master notes shapes, creating a default master if none exists. It next draws the
 * linked slide into each slide image placeholder, then the slide's own shapes, and finally the
 * lines. renderToImage owns a per-call image cache and disposes the entries in it that the
 * presentation's own image cache does not hold.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.containers.ObjectCache;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.Guid2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.ArrayList;
import java.util.Iterator;

final class NotesSlideRenderer extends SlideBackgroundBuilder
{
	public NotesSlideRenderer(NotesSlide slide)
	{
		super(slide);
	}

	public final NotesSlide getSlide()
	{
		return (NotesSlide)slide;
	}

	public final Bitmap renderToImage(Size2 pixelSize)
	{
		ObjectCache cache = new ObjectCache<>(CacheKey.class, ImageData.class);
		// The bitmap is sized in pixels from pixelSize, while the renderer below is sized in
		// points from the notes size.
		Bitmap bmp = new Bitmap(pixelSize.getWidth(), pixelSize.getHeight(), 139273);
		bmp.setResolution(96f, 96f);
		Guid2 guid = Guid2.getInstance().getValue();
		try
		{
			// A render scope keyed by a new guid spans the drawing: end receives the finished
			// bitmap, and abort runs on failure.
			RenderScope.begin(guid.getValue());
			SizeF2 sz = ((NotesSize)getPresentation().getNotesSize()).getSizeInPoints().copy();
			GraphicsRenderer renderer = new GraphicsRenderer(bmp, sz.getWidth(), sz.getHeight());
			try
			{
				// The fill rectangle reaches 1 point past every edge, so for a 540 by 720 page it
				// spans -1,-1 with size 542 by 722, covering the border fully.
				renderer.renderRect(new FloatRectangle(-1f, -1f, sz.getWidth() + 2f, sz.getHeight() + 2f), null, new FillRenderer(ArgbColor.getDefaultColor().toArgb()));
				renderSlideShapes(renderer, cache, new ShapeParams());
			}
			finally
			{
				if (renderer != null)
				{
					renderer.dispose();
				}
			}
			RenderScope.end(guid.getValue(), bmp);
			return bmp;
		}
		catch(RuntimeException ex)
		{
			// On a runtime exception, the scope is aborted and the bitmap disposed before the
			// exception is rethrown, so the caller never gets a half-drawn bitmap.
			RenderScope.abort(guid.getValue());
			bmp.dispose();
			throw ex;
		}
		finally
		{
			// Image streams are disposed only for keys the presentation cache lacks; entries
			// shared with that cache stay open for later use.
			Iterator iterator = cache.entrySet().iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair entry = (KeyValuePair)iterator.next();
					if (!((ObjectCache)getPresentation().getImageCache()).containsKey(entry.getKey()))
					{
						((ImageData)entry.getValue()).getStream().dispose();
					}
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

	public final void renderSlideShapes(RenderTarget renderer, ObjectCache<CacheKey, ImageData> imageCache, ShapeParams shapeParams)
	{
		// The slide frame spans from 0,0 to the notes size in points.
		ShapeFrame slideFrame = new ShapeFrame(0, 0,
			((NotesSize)getPresentation().getNotesSize()).getSizeInPoints().getWidth(),
			((NotesSize)getPresentation().getNotesSize()).getSizeInPoints().getHeight(), (byte)0, (byte)0, 0);

		SlideRenderContext slideContext = new SlideRenderContext(getSlide(), imageCache, shapeParams);
		FillRenderer backColor = createBackground((Background)getSlide().getBackground(), slideFrame,
			renderer, slideContext);
		// When createBackground yields no fill, the default color is painted instead.
		if (backColor == null)
		{
			backColor = new FillRenderer(ArgbColor.getDefaultColor().toArgb());
		}
		renderer.renderRect(slideFrame.getBounds().toFloatRectangle(), null, backColor);

		if (getPresentation() != null)
		{
			// Rendering sets and populates a default master notes slide when the presentation has
			// none, so it can change the presentation.
			if (getPresentation().getMasterNotesSlideManager().getMasterNotesSlide() == null)
			{
				getPresentation().getMasterNotesSlideManager().setDefaultMasterNotesSlide();
				((MasterNotesSlideManagerInternal)getPresentation().getMasterNotesSlideManager()).populateNotesMaster();
			}
			// Master shapes are drawn before, and so beneath, the slide's own shapes.
			if (getSlide().getShowMasterShapes())
			{
				((BaseSlide)getPresentation().getMasterNotesSlideManager().getMasterNotesSlide()).shapeTree.getGeometry().renderShapes(renderer,
					slideContext, (InterruptionToken)getPresentation().getLoadOptionsInternal().getInterruptionToken());
			}
		}
		ArrayList<FillFormat> fillFormats = new ArrayList<FillFormat>();
		ArrayList<Byte> originalFillTypes = new ArrayList<Byte>();

		// Slide image placeholders (type 14) are drawn from the slide context, with their own fill hidden meanwhile
		if (getSlide().filePath != null)
		{
			// This loop runs only when getSlide().filePath is non-null; that object's slide
			// context supplies what is drawn into each slide image placeholder.
			Iterator iterator = getSlide().getShapes().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Shape sh = (Shape)iterator.next();
					AutoShape autoShape = TypeChecks.tryCast(sh, AutoShape.class);

					// Placeholders with zero width or height are skipped, which keeps the bitmap
					// path below from requesting an empty image.
					if (autoShape != null && autoShape.getPlaceholder() != null && autoShape.getPlaceholder().getType() == 14
							&& autoShape.getFrame().getWidth() > 0 && autoShape.getFrame().getHeight() > 0)
					{
						FillFormat fillFormat = (FillFormat)autoShape.getFillFormat();
						if (fillFormat != null)
						{
							fillFormats.add(fillFormat);
							originalFillTypes.add(fillFormat.getFillType());
							// The fill type is set to 0 while the original goes into a parallel
							// list at the same index, so the restore loop can pair each format
							// with its own value.
							fillFormat.setFillType((byte) 0);
						}
						IShapeFrame slideNumberFrame = autoShape.getFrame();
						// A PortionRenderer gets the slide context drawn as shapes with fresh
						// ShapeParams, and an SvgCanvas gets the caller's params; both continue
						// past the bitmap path.
						if (TypeChecks.isOfType(renderer, PortionRenderer.class))
						{
							ShapeParams shpParams = new ShapeParams();
							InterruptionToken interruptionToken = (InterruptionToken)getPresentation().getLoadOptionsInternal().getInterruptionToken();

							getSlide().filePath.getSlideContext().renderShape(renderer, slideNumberFrame, imageCache, shpParams, interruptionToken);
							continue;
						}
						if (TypeChecks.isOfType(renderer, SvgCanvas.class))
						{
							getSlide().filePath.getSlideContext().renderShape(renderer, slideNumberFrame, imageCache, shapeParams, (InterruptionToken)getPresentation().getLoadOptionsInternal().getInterruptionToken());
							continue;
						}
						// Other renderers get a bitmap sized at 2.775 times the frame; a 300 by
						// 225 frame gives 832.5 by 624.375 before toInt, which is then drawn
						// scaled into the frame.
						Bitmap img = getSlide().filePath.getSlideContext().createImage(
								new Size2(TypeChecks.toInt(Double.valueOf(slideNumberFrame.getWidth() * 2.775), 14), TypeChecks.toInt(Double.valueOf(slideNumberFrame.getHeight() * 2.775), 14)));
						try
						{
							MemoryStream2 memStream = new MemoryStream2();
							try
							{
								// The bitmap is encoded into memory, wrapped as a PPImage, and
								// drawn from its full source rectangle into the placeholder frame,
								// with each resource disposed in reverse order.
								img.save(memStream, ImageFormat.getMemoryBmp());
								PPImage ppImg = new PPImage(memStream.toArray());
								try
								{
									renderer.drawImage(ppImg, new FloatRectangle(slideNumberFrame.getX(), slideNumberFrame.getY(), slideNumberFrame.getWidth(), slideNumberFrame.getHeight()),
											new FloatRectangle(0, 0, img.getWidth(), img.getHeight()), new GeometryContext());
								}
								finally
								{
									if (ppImg != null)
									{
										ppImg.dispose();
									}
								}
							}
							finally
							{
								if (memStream != null)
								{
									memStream.dispose();
								}
							}
						}
						finally
						{
							if (img != null)
							{
								img.dispose();
							}
						}
					}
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
		// The slide's own shapes come after the master and placeholder images, and the token falls
		// back to none when there is no presentation.
		getSlide().shapeTree.getGeometry().renderShapes(renderer, slideContext,
			getPresentation() == null ? InterruptionToken.getNone() : (InterruptionToken)getPresentation().getLoadOptionsInternal().getInterruptionToken());
		// Restores the fill types hidden above, after the slide shapes have been drawn.
		for (int i = fillFormats.size() - 1; i >= 0; i--)
		{
			fillFormats.get(i).setFillType(originalFillTypes.get(i));
		}
		// Lines are drawn last, on top of everything else.
		drawLines(renderer);
	}

	public final Stroke2 renderSlideToFormat(boolean isForShape, ObjectCache<CacheKey, ImageData> imageCache, ShapeParams shapeParams)
	{
		// The size in points is converted with toInt mode 13, and 72 is passed for both
		// resolutions.
		PortionRenderer renderer = new PortionRenderer(TypeChecks.toInt(((NotesSize)getPresentation().getNotesSize()).getSizeInPoints().getWidth(), 13),
			TypeChecks.toInt(((NotesSize)getPresentation().getNotesSize()).getSizeInPoints().getHeight(), 13), 72, 72, isForShape, shapeParams.flags, getPresentation().getLongValue(), null);
		renderSlideShapes(renderer, imageCache, shapeParams);
		return renderer.getResult();
	}
}
