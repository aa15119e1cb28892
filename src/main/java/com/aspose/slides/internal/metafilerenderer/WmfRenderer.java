/*
 * Plays back WMF records on a graphics context through a PlaybackContext bound to this renderer.
 * The constructor sizes the context's object table from the header and stores computed bounds on
 * the metafile. It then derives the page rectangle, the coordinate mapping, the X/Y scale and the
 * viewport/window pair, all from the page size and the DPI. getBounds and renderAt replace the
 * base versions and measure against the canvas bounds instead of the metafile's X/Y/width/height.
 * renderTo saves the graphics state, installs the matrix, and plays records until an end type. It
 * then releases font resources when needed and restores the caller's graphics state.
 */
package com.aspose.slides.internal.metafilerenderer;

import com.aspose.slides.internal.state.Owner;
import com.aspose.slides.internal.wmf.WmfImage;
import com.aspose.slides.internal.layout.BoundsCalculator;
import com.aspose.slides.internal.wmfplayback.PlaybackContext;

import java.util.Iterator;

public class WmfRenderer extends MetafileRenderer
{
	/**
	 * Field initializers run after the superclass constructor and before the constructor body, so
	 * the context already exists when the body configures it.
	 */
	private PlaybackContext renderContext = new PlaybackContext(this);

	public WmfRenderer(WmfImage metafile, RenderSettings settings)
	{
		super(metafile, settings);

		// One slot is reserved for each object the header declares, and all slots start as null.
		renderContext.setObjectTable(new Object[metafile.getHeader().getObjectCount()]);

		// The bounds are set on the metafile before the steps below read its position and size.
		metafile.setBounds((new BoundsCalculator(metafile, getSettings())).getBounds());

		// This replaces the base class's empty state with the page size placed at the origin.
		state = new com.aspose.slides.internal.fs.IntRectangle(new com.aspose.slides.internal.fs.IntPoint2(),
			settings.getPageSize().copy());

		// The metafile rectangle is the destination and the DPI-scaled page rectangle is the
		// source.
		renderContext.setTransform(computeMatrix(
			com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(createState()).copy(), getPageRect().copy()));

		this.transform = new com.aspose.slides.internal.fs.Size2(state.getWidth(), state.getHeight());

		// Example: a 960x720 page at 96 DPI gives 960*25/96 = 250 by 720*25/96 = 187.5.
		computeViewport(this.transform.copy()).copyTo(pageBounds);

		// These are float divisions. Continuing the example, the X scale is 960/250 = 3.84 and the
		// Y scale is 720/187.5 = 3.84.
		renderContext.setScaleX(this.transform.getWidth() / pageBounds.getWidth());
		renderContext.setScaleY(this.transform.getHeight() / pageBounds.getHeight());
		renderContext.setMapMode(8);

		// The viewport comes from the metafile's own size when the context reports it valid.
		// Otherwise it comes from the canvas device rectangle when the metafile has palette
		// entries, and from the page size in every other case. Every branch ends with the window
		// set to the page size, including the early return.
		if (renderContext.isValidViewport())
		{
			renderContext.setViewport(createState().getSize());
		}
		else if (metafile.getPaletteEntries().length > 0)
		{
			renderContext.setViewport(metafile.getCanvas().getDeviceRectangle().getSize());
			renderContext.setWindow(this.state.getSize());
			return;
		}
		else
		{
			renderContext.setViewport(this.state.getSize());
		}

		renderContext.setWindow(this.state.getSize());
	}

	protected final com.aspose.slides.internal.fs.FloatRectangle getPageRect()
	{
		// Units are converted to dpiX/dpiY. For example, a placeable header with 1440 units per
		// inch and a width of 2880 gives 2880*96/1440 = 192.
		return new com.aspose.slides.internal.fs.FloatRectangle(0, 0,
			((float)getMetafile().getWidth() * (float)dpiX / (float)getDpi()),
			((float)getMetafile().getHeight() * (float)dpiY / (float)getDpi()));
	}

	@Override
	public com.aspose.slides.internal.fs.Bitmap getDefaultBounds()
	{
		// Uses the device size rather than the logical width and height the base class uses.
		return getBounds(((WmfImage)getMetafile()).getDeviceWidth(), ((WmfImage)getMetafile()).getDeviceHeight());
	}

	@Override
	public com.aspose.slides.internal.fs.Bitmap getBounds(float width, float height)
	{
		com.aspose.slides.internal.fs.Bitmap image = new com.aspose.slides.internal.fs.Bitmap(
				com.aspose.slides.internal.typeutils.TypeChecks.castToInt32(
					Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(width)), 14),
				com.aspose.slides.internal.typeutils.TypeChecks.castToInt32(
					Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(height)), 14));
		// The bitmap goes straight into the playback context. Unlike the base version, this path
		// neither calls prepareDrawing nor applies the optional settings.
		renderContext.setBitmap(image);

		// The canvas bounds, taken from the origin, are mapped onto the three bitmap corners, so
		// the whole canvas stretches to width by height.
		com.aspose.slides.internal.fs.FloatRectangle sourceRectangle = new com.aspose.slides.internal.fs.FloatRectangle(
			0, 0, ((WmfImage)getMetafile()).getCanvas().getBounds().getWidth(),
			((WmfImage)getMetafile()).getCanvas().getBounds().getHeight());

		com.aspose.slides.internal.fs.PointF2[] destPoints = new com.aspose.slides.internal.fs.PointF2[]{
			new com.aspose.slides.internal.fs.PointF2(0, 0),
			new com.aspose.slides.internal.fs.PointF2(width, 0),
			new com.aspose.slides.internal.fs.PointF2(0, height),
		};

		com.aspose.slides.internal.drawing6.Matrix2 transform = new com.aspose.slides.internal.drawing6.Matrix2(
			sourceRectangle.copy(), destPoints);

		com.aspose.slides.internal.imaging.GraphicsContext graphics = com.aspose.slides.internal.imaging.GraphicsContext.create(image);
		try
		{
			if (!getSettings().getOptions().isTransparent())
				graphics.setPaint(getSettings().getOptions().getBackgroundPaint());
			graphics.setTextAntialias(3);

			renderTo(graphics, transform);
		}
		finally
		{
			if (graphics != null)
				graphics.dispose();
		}

		return image;
	}

	@Override
	public void renderAt(com.aspose.slides.internal.imaging.GraphicsContext graphics, com.aspose.slides.internal.fs.Bitmap image,
		com.aspose.slides.internal.fs.FloatRectangle clipBounds)
	{
		renderContext.setBitmap(image);

		WmfImage metafile = (WmfImage)getMetafile();

		// A copy of the current transform is extended, so the caller's matrix object is left
		// unchanged. The drawing shifts to the clip corner plus the canvas origin and scales the
		// canvas to the clip size.
		com.aspose.slides.internal.drawing6.Matrix2 master = graphics.getTransform().copy();
		master.translate(clipBounds.getLeft() + metafile.getCanvas().getOrigin().getX(),
			clipBounds.getTop() + metafile.getCanvas().getOrigin().getY());
		master.scale(clipBounds.getWidth() / metafile.getCanvas().getBounds().getWidth(),
			clipBounds.getHeight() / metafile.getCanvas().getBounds().getHeight());

		renderTo(graphics, master);
	}

	@Override
	public void renderTo(Object target, com.aspose.slides.internal.drawing6.Matrix2 matrix)
	{
		renderContext.setSettings(getSettings());

		// The target is used as a GraphicsContext for every step below.
		com.aspose.slides.internal.imaging.GraphicsContext graphics =
			com.aspose.slides.internal.typeutils.TypeChecks.tryCast(target, com.aspose.slides.internal.imaging.GraphicsContext.class);
		// The caller's transform and state are captured before the matrix is installed, so players
		// can refer back to them.
		renderContext.setBaseTransform(graphics.getTransform());
		renderContext.setPlaybackState(graphics.getState().copy());

		renderContext.setMatrix(matrix);

		// The save here is paired with the restore in the outer finally, so the caller's state
		// returns even when a player throws.
		graphics.save();
		graphics.setTransform(matrix.copy());

		try
		{
			Iterator iterator = getMetafile().getRecords().iterator();
			try
			{
				while (iterator.hasNext())
				{
					Owner record = (Owner)iterator.next();

					com.aspose.slides.internal.wmfplayback.WmfRecordPlayer player = com.aspose.slides.internal.layout.KeywordRegistry
						.lookup(record.getRecordType());
					if (player == null)
						throw new com.aspose.slides.exceptions.Exception(
							com.aspose.slides.ms.System.StringUtil.concat("Player for ", 
								com.aspose.slides.ms.System.Enums.toEnumString(
									com.aspose.slides.internal.wmfrecords.WmfRecordType.class, record.getRecordType()), " was not found."));

					player.play(record, graphics, renderContext);

					// Types 0 and 65535 both end playback after being played; any records after
					// them are ignored.
					if (record.getRecordType() == 0 || record.getRecordType() == 65535)
						break;
				}
			}
			finally
			{
				if (com.aspose.slides.internal.typeutils.TypeChecks.isInstance(iterator, com.aspose.slides.ms.System.IDisposable.class))
	                ((com.aspose.slides.ms.System.IDisposable)iterator).dispose();
			}
		}
		finally
		{
			// Font resources are released only when a font is active and the context marks it
			// restorable.
			if (renderContext.getFont() != null && renderContext.isRestorable())
			{
				com.aspose.slides.internal.render2.ResourceReleaser.release(renderContext);
			}
			graphics.restore();
		}
	}

	private int getDpi()
	{
		// Only size code 2 with a positive units-per-inch value, read as unsigned 16 bits, uses
		// that value; every other case falls back to 96.
		if (getMetafile().getSize() == 2
			&& (((WmfImage)getMetafile()).getPlaceableHeader().getUnitsPerInch() & 0xFFFF) > 0)
			return ((WmfImage)getMetafile()).getPlaceableHeader().getUnitsPerInch() & 0xFFFF;
		return 96;
	}

	private com.aspose.slides.internal.fs.SizeF2 computeViewport(com.aspose.slides.internal.fs.Size2 headerSize)
	{
		return new com.aspose.slides.internal.fs.SizeF2(headerSize.getWidth() * 25.0F / dpiX,
			headerSize.getHeight() * 25.0F / dpiY);
	}
}
