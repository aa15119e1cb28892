/*
 * Common base for metafile renderers. The static factory picks the EMF or WMF subclass from the
 * image's getSize() code, and the constructor rejects a null metafile or null settings. Subclasses
 * supply renderTo and can override prepareDrawing to attach an output bitmap. getBounds rasterizes
 * the whole metafile into a new bitmap of the requested size, while renderAt draws into an
 * existing graphics context inside a clip rectangle. Both methods build a matrix that moves the
 * metafile's X/Y origin to zero and scales its width and height to the target. The protected
 * fields hold page and DPI state that subclasses fill in and read.
 */
package com.aspose.slides.internal.metafilerenderer;

import com.aspose.slides.internal.emf.ScaledObject;
import com.aspose.slides.internal.thumbnails.MetafileImage;
import com.aspose.slides.internal.wmf.WmfImage;

/**
 * The metafile render
 */
public abstract class MetafileRenderer
{
	private final RenderSettings settings;
	/**
	 * Starts as an empty rectangle; subclasses may replace it, as WmfRenderer does with the page
	 * size.
	 */
	protected com.aspose.slides.internal.fs.IntRectangle state = new com.aspose.slides.internal.fs.IntRectangle();
	/**
	 * The DPI defaults to 96 on each axis, and nothing in this class changes it.
	 */
	protected int dpiX = 96;
	protected int dpiY = 96;
	protected com.aspose.slides.internal.fs.Size2 transform = new com.aspose.slides.internal.fs.Size2();
	protected com.aspose.slides.internal.fs.SizeF2 pageBounds = new com.aspose.slides.internal.fs.SizeF2();

	private MetafileImage metafile;

	/**
	 Prepares content presentation object state.

	 @return Initial content presentation state.
	 */
	protected final com.aspose.slides.internal.fs.IntRectangle createState()
	{
		// The rectangle has the metafile's own position and size, so it describes the metafile's
		// extent in its own coordinates.
		return new com.aspose.slides.internal.fs.IntRectangle(metafile.getX(), metafile.getY(),
			metafile.getWidth(), metafile.getHeight());
	}

	/**
	 Creates a renderer for the specified metafile with default settings.

	 @param image
	 The metafile to render.

	 @return Metafile render
	 */
	public static MetafileRenderer create(MetafileImage image)
	{
		return createWithSettings(image, RenderSettings.defaults());
	}

	/**
	 Creates a renderer for the specified metafile.

	 @param image
	 The metafile to render.
	 @param settings
	 Render settings

	 @return Metafile render
	 */
	public static MetafileRenderer createWithSettings(MetafileImage image, RenderSettings settings)
	{
		// Codes 3 to 5 select EMF and codes 1 to 2 select WMF, and any other code falls through to
		// the exception below. The casts expect the image to really be of that type; otherwise
		// Java throws ClassCastException.
		switch (image.getSize())
		{
			case 3:
			case 4:
			case 5:
				return new EmfMetafileRenderer((ScaledObject)image, settings);
			case 1:
			case 2:
				return new WmfRenderer((WmfImage)image, settings);
		}

		throw new com.aspose.slides.exceptions.ArgumentException("Invalid metafile type");
	}

	protected MetafileRenderer(MetafileImage metafile, RenderSettings settings)
	{
		// Both arguments are checked before any field is set, so a renderer never exists without a
		// metafile and settings.
		if (metafile == null)
			throw new com.aspose.slides.exceptions.ArgumentNullException("metafile");
		if (settings == null)
			throw new com.aspose.slides.exceptions.ArgumentNullException("settings");

		this.metafile = metafile;
		this.settings = settings;
	}

	/**
	 Gets the metafile.

	 @return The metafile.
	 */
	public final MetafileImage getMetafile()
	{
		return metafile;
	}

	/**
	 Gets the settings.

	 @return The settings.
	 */
	protected RenderSettings getSettings()
	{
		return settings;
	}

	/**
	 Renders the metafile to the specified draw target.

	 @param graphics
	 The draw target.
	 */
	public final void render(com.aspose.slides.internal.imaging.GraphicsContext graphics)
	{
		// An identity matrix draws the metafile in its own coordinates, with no scaling or shift.
		renderTo(graphics, new com.aspose.slides.internal.drawing6.Matrix2());
	}

	public abstract void renderTo(Object orientable, com.aspose.slides.internal.drawing6.Matrix2 matrix2);

	/**
	 * Does nothing by default; subclasses override it to bind the target bitmap before drawing.
	 */
	public void prepareDrawing(com.aspose.slides.internal.fs.Bitmap bitmap)
	{
	}

	public com.aspose.slides.internal.fs.Bitmap getDefaultBounds()
	{
		return getBounds(metafile.getWidth(), metafile.getHeight());
	}

	public com.aspose.slides.internal.fs.Bitmap getBounds(float width, float height)
	{
		// Width and height are rounded half to even before conversion, so 100.5 becomes 100 and
		// 101.5 becomes 102.
		com.aspose.slides.internal.fs.Bitmap image = new com.aspose.slides.internal.fs.Bitmap(
				com.aspose.slides.internal.typeutils.TypeChecks.castToInt32(
					Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(width)), 14),
				com.aspose.slides.internal.typeutils.TypeChecks.castToInt32(
					Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(height)), 14));

		// The bitmap is handed to the subclass before any drawing, so playback can write into it.
		prepareDrawing(image);

		com.aspose.slides.internal.drawing6.Matrix2 transform = new com.aspose.slides.internal.drawing6.Matrix2();
		// For example, a metafile 200 wide at X=50 drawn at width 100 gets an X scale of 0.5 and a
		// shift of -50, so its left edge lands at pixel 0.
		transform.scale(width / (float)metafile.getWidth(), height / (float)metafile.getHeight());
		transform.translate(-metafile.getX(), -metafile.getY());

		com.aspose.slides.internal.imaging.GraphicsContext graphics = com.aspose.slides.internal.imaging.GraphicsContext.create(image);
		try
		{
			// The background paint is set only for opaque output; transparent output leaves the
			// context's default paint.
			if (!getSettings().getOptions().isTransparent())
				graphics.setPaint(getSettings().getOptions().getBackgroundPaint());
			// Text antialiasing mode 3 is set before applySettings, so an explicit text-antialias
			// setting in the settings overrides it.
			graphics.setTextAntialias(3);

			applySettings(graphics);
			renderTo(graphics, transform);
		}
		finally
		{
			if (graphics != null)
				graphics.dispose();
		}

		return image;
	}

	public void renderAt(com.aspose.slides.internal.imaging.GraphicsContext graphics, com.aspose.slides.internal.fs.Bitmap image,
		com.aspose.slides.internal.fs.FloatRectangle clipBounds)
	{
		prepareDrawing(image);

		com.aspose.slides.internal.drawing6.Matrix2 transform = new com.aspose.slides.internal.drawing6.Matrix2();
		// Example: a clip at (10,20) sized 300x150 over a 600x300 metafile gives a scale of 0.5 on
		// both axes, placed at (10,20).
		transform.translate(clipBounds.getLeft(), clipBounds.getTop());
		transform.scale(clipBounds.getWidth() / (float)metafile.getWidth(),
			clipBounds.getHeight() / (float)metafile.getHeight());
		transform.translate(-metafile.getX(), -metafile.getY());

		renderTo(graphics, transform);
	}

	protected final com.aspose.slides.internal.drawing6.Matrix2 computeMatrix(
		com.aspose.slides.internal.fs.FloatRectangle destinationRect,
		com.aspose.slides.internal.fs.FloatRectangle sourceRect)
	{
		// Identical rectangles need no mapping. A destination with zero width or height would make
		// a degenerate mapping, so it also falls back to identity.
		if (sourceRect.equals(destinationRect.copy()))
		{
			return new com.aspose.slides.internal.drawing6.Matrix2();
		}
		if (destinationRect.getWidth() == 0 || destinationRect.getHeight() == 0)
		{
			return new com.aspose.slides.internal.drawing6.Matrix2();
		}

		// The three points are the source rectangle's corners: top-left, top-right and
		// bottom-left. The far coordinates are the origin plus width and height, so the mapping
		// matches the corners wherever the source starts.
		com.aspose.slides.internal.fs.PointF2[] path2f = new com.aspose.slides.internal.fs.PointF2[]
		{
			new com.aspose.slides.internal.fs.PointF2(sourceRect.getX(), sourceRect.getY()),
			new com.aspose.slides.internal.fs.PointF2(sourceRect.getX() + sourceRect.getWidth(), sourceRect.getY()),
			new com.aspose.slides.internal.fs.PointF2(sourceRect.getX(), sourceRect.getY() + sourceRect.getHeight())
		};

		// The matrix is built from the destination rectangle and the three source corners above.
		return new com.aspose.slides.internal.drawing6.Matrix2(destinationRect.copy(), path2f);
	}

	/**
	 * Each optional setting is copied only when it is present, so absent ones keep the graphics
	 * context's current value, including the text antialias mode chosen by the caller.
	 */
	private void applySettings(com.aspose.slides.internal.imaging.GraphicsContext graphics)
	{
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getAlpha(), null))
			graphics.setAlpha(getSettings().getAlpha().getValue());
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getStrokeWidth(), null))
			graphics.setStrokeWidth(getSettings().getStrokeWidth().getValue());
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getCapStyle(), null))
			graphics.setCapStyle(getSettings().getCapStyle().getValue());
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getRenderingHints(), null))
			graphics.setRenderingHints(getSettings().getRenderingHints().getValue());
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getTextAntialias(), null))
			graphics.setTextAntialias(getSettings().getTextAntialias().getValue());
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getInterpolation(), null))
			graphics.setInterpolation(getSettings().getInterpolation().getValue());
		if (com.aspose.slides.ms.System.ObjectHelper.notEquals(getSettings().getStrokeHint(), null))
			graphics.setStrokeHint(getSettings().getStrokeHint().getValue());
	}
}
