/*
 * Replays the records of a WmfImage onto an EmfRecordHolder target, either from the image's cached
 * record list or by reading them one by one from its data stream. render first sets the target's
 * window, viewport and map mode from the WMF header and then plays the records. getBounds plays
 * the same records in a bounds pass that accumulates, in the bounds field, the transformed extent
 * of the points and rectangles passed to addPoint and addRectangle. Every record is first offered
 * to processEscape, which collects embedded enhanced-metafile chunks and rasterizes them onto the
 * target; other records go to a converter that receives this player as its drawing context. The
 * fields firstPoint, bounds, stopped and enhancedBuffer carry state between these steps.
 */
package com.aspose.imaging.internal.wmfrender;

import com.aspose.imaging.Color;
import com.aspose.imaging.Image;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfEscape;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.fileformats.wmf.objects.escaperecords.WmfEscapeEnhancedMetafile;
import com.aspose.imaging.imageoptions.MetafileRasterizationOptions;
import com.aspose.imaging.internal.buffer.PartialBuffer;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.emfstate.EmfRenderState;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.helpers.StreamFactory;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.wmf.WmfRecordReader;
import com.aspose.imaging.internal.wmfinfo.WmfHeaderInfo;

/// <summary>
/// Plays Wmf records.
/// </summary>
public class WmfPlayer implements WmfDrawingContext
{
	private final WmfImage image;
	/**
	 * Gets or sets a mode of rendering metafile.
	 */
	private int mode;
	private boolean windowOrgSet;
	private boolean windowExtSet;
	/**
	 * True until the first point of the current pass reaches extendBounds; each play method resets
	 * it, so a pass restarts the bounds from its own first point instead of merging them with an
	 * earlier pass.
	 */
	private boolean firstPoint;

	public WmfPlayer(WmfImage image, EmfRecordHolder target, int mode)
	{
		this.image = image;
		this.target = target;
		this.mode = mode;

		bounds = new RectangleD();
	}

	public WmfPlayer(WmfImage image, EmfRecordHolder target)
	{
		// Mode 0 makes processEscape drop every embedded enhanced metafile.
		this(image, target, 0);
	}

	private final RectangleD bounds;

	public Rectangle getRectangle()
	{
		// Each edge value is rounded separately, so bounds of x 1.5 and width 2.4 give a rectangle
		// with x 2 and width 2.
		return new Rectangle(ValueConverter.toInt(MathUtils.round((double)(bounds.getX()))), 
			ValueConverter.toInt(MathUtils.round((double)(bounds.getY()))), 
			ValueConverter.toInt(MathUtils.round((double)(bounds.getWidth()))), 
			ValueConverter.toInt(MathUtils.round((double)(bounds.getHeight()))));
	}

	/**
	 * Gets or sets a mode of rendering metafile.
	 */
	public int getMode()
	{
		return mode;
	}

	/**
	 * Gets or sets a mode of rendering metafile.
	 */
	public void setMode(int value)
	{
		mode = value;
	}

	/**
	 * Gets flag indicating that WmfSetWindowOrg record was parsed while rendering.
	 */
	public final boolean getWindowOrgSet()
	{
		return windowOrgSet;
	}

	/**
	 * Sets flag indicating that WmfSetWindowOrg record was parsed while rendering.
	 */
	public final void setWindowOrgSet(boolean value)
	{
		windowOrgSet = value;
	}

	/**
	 * Gets flag indicating that WmfSetWindowExt record was parsed while rendering.
	 */
	public final boolean getWindowExtSet()
	{
		return windowExtSet;
	}

	/**
	 * Sets flag indicating that WmfSetWindowExt record was parsed while rendering.
	 */
	public final void setWindowExtSet(boolean value)
	{
		windowExtSet = value;
	}


	/**
	 * Processes the wmf records from records stack.
	 * 
	 * @param records The records list.
	 * @param computeBounds If True doing empty drawing to get image bounds.
	 */
	private void playRecords(MetaObjectList records, boolean computeBounds)
	{
		firstPoint = true;
		for (WmfObject item : (Iterable<WmfObject>) records)
		{
			// Only in the bounds pass: once both window flags are true, only window origin and
			// extent records are still converted and all other records are passed over.
			if (computeBounds && windowOrgSet && windowExtSet
				&& !ValueConverter.isInstance2(item, WmfSetWindowOrg.class)
				&& !ValueConverter.isInstance2(item, WmfSetWindowExt.class))
			{
				// window is already known, other records are skipped
			}
			else if (!processEscape(item, computeBounds))
			{
				IWmfRecordConverter converter = WmfRecordConverters.getConverter(item);
				converter.convert(item, computeBounds, this);
				// The stop flag is checked only after a record has been converted.
				if (stopped)
				{
					break;
				}
			}
		}
	}

	private boolean stopped = false;

	/**
	 * Processes the wmf records from stream.
	 * 
	 * @param stream The records stream.
	 * @param computeBounds If True doing empty drawing to get image bounds.
	 */
	private void playStream(StreamContainer stream, boolean computeBounds)
	{
		firstPoint = true;
		// Locks on the stream's sync root so no other reader moves the shared stream position
		// while records are read from it.
		synchronized (stream.getSyncRoot())
		{
			WmfRecordReader reader = new WmfRecordReader(stream.getBaseStream());
			try
			{
				reader.begin();
				while (!reader.isEnd())
				{
					WmfObject item = reader.readNext();
					if (item == null)
					{
						continue;
					}


					if (computeBounds && windowOrgSet && windowExtSet
						&& !ValueConverter.isInstance2(item, WmfSetWindowOrg.class)
						&& !ValueConverter.isInstance2(item, WmfSetWindowExt.class))
					{
						// window is already known, other records are skipped
					}
					else if (!processEscape(item, computeBounds))
					{
						// In mode 1, only escape records are acted on; all other records are read
						// and then dropped.
						if (mode == 1)
						{
							// records are not converted in this mode
						}
						else
						{
							IWmfRecordConverter converter = WmfRecordConverters.getConverter(item);
							converter.convert(item, computeBounds, this);

							if (stopped)
							{
								break;
							}
						}
					}
				}

				// end runs when the loop finishes or breaks, but dispose runs even if reading
				// throws.
				reader.end();
			}
			finally
			{
				reader.dispose();
			}
		}
	}

	private EmfRecordHolder target;

	@Override
	public EmfRecordHolder getTarget()
	{
		return target;
	}

	@Override
	public void setTarget(EmfRecordHolder value)
	{
		target = value;
	}

	@Override
	public void render()
	{
		EmfRenderState state = this.target.getRenderState();

		WmfHeaderInfo header = image.getCore().getHeaderInfo();

		// The window origin comes from the header bounds location, and the window and viewport
		// extents both come from the header size, so the starting mapping has a scale of 1:1.
		state.copyWindowOriginTo(GeometryConverter.toInternalIntPoint(header.getBounds().getLocation()));
		Size size = header.getSize();

		state.copyWindowExtentTo(new Size2(size.getWidth(), size.getHeight()));
		state.copyViewportExtentTo(new Size2(size.getWidth(), size.getHeight()));

		// Map mode of metafile.

		state.setMapMode(image.getCore().isAnisotropic() ? 8 : 1); 


		// Clears any stop left by an earlier render, so this playback is not cut short.
		stopped = false;
		if (image.isCached() || image.getDataStreamContainer() == null)
		{
			playRecords(image.getRecords(), false);
		}
		else
		{
			playStream(image.getDataStreamContainer(), false);
		}
	}


	public Rectangle getBounds()
	{
		// Uses the same record source as render. If no point is added during this pass, the
		// rectangle returned is whatever bounds already held.
		if (image.isCached() || image.getDataStreamContainer() == null)
		{
			playRecords(image.getRecords(), true);
		}
		else
		{
			playStream(image.getDataStreamContainer(), true);
		}
		return this.getRectangle();
	}

	@Override
	public void addPoint(Point point)
	{
		// The point is mapped through the device context's current transform before it widens the
		// bounds.
		PathPoint pt = this.target.getDeviceContext().getTransform().transformPoint(new PathPoint(point.getX(), point.getY()));
		extendBounds(pt);
	}

	@Override
	public final void addRectangle(Rectangle rectangle)
	{
		// All four corners are transformed, so under a rotating or skewing transform the bounds
		// still enclose the whole transformed rectangle.
		PathPoint[] pts = new PathPoint[4];
		pts[0] = new PathPoint(rectangle.getLeft(), rectangle.getTop());
		pts[1] = new PathPoint(rectangle.getRight(), rectangle.getTop());
		pts[2] = new PathPoint(rectangle.getRight(), rectangle.getBottom());
		pts[3] = new PathPoint(rectangle.getLeft(), rectangle.getBottom());

		// points are transformed in place
		this.target.getDeviceContext().getTransform().transformPoints(pts);
		for (PathPoint pt : pts)
		{
			extendBounds(pt);
		}
	}


	private void extendBounds(PathPoint pt)
	{
		// The first point gives a rectangle of zero size. For example, (10,20) and then (5,30)
		// give x 5 and width 5, then height 10, which results in (5,20,5,10).
		if (firstPoint)
		{
			bounds.setX(pt.getX());
			bounds.setY(pt.getY());
			bounds.setWidth(0);
			bounds.setHeight(0);
			firstPoint = false;
			return;
		}


		if (pt.getX() < bounds.getLeft())
		{
			bounds.setWidth(bounds.getWidth() + (bounds.getLeft() - pt.getX()));
			bounds.setX(pt.getX());
		}

		if (pt.getY() < bounds.getTop())
		{
			bounds.setHeight(bounds.getHeight() + (bounds.getTop() - pt.getY()));
			bounds.setY(pt.getY());
		}

		if (pt.getX() > bounds.getRight())
		{
			// The right and bottom checks run after x and y may have moved, so width and height
			// are measured from the current left and top.
			bounds.setWidth(pt.getX() - bounds.getX());
		}

		if (pt.getY() > bounds.getBottom())
		{
			bounds.setHeight(pt.getY() - bounds.getY());
		}

	}


	private boolean processEscape(WmfObject item, boolean computeBounds)
	{
		// Returns true when the record has been consumed here and must not go to a converter.
		WmfEscape escape = ValueConverter.tryCast(item, WmfEscape.class);
		WmfEscapeEnhancedMetafile emf = null;
		if (escape != null)
		{
			emf = ValueConverter.tryCast(escape.getEscapeRecord(), WmfEscapeEnhancedMetafile.class);
		}

		boolean processed;
		if (emf != null)
		{
			//embedded metafiles are not used for bounds computation
			if (computeBounds)
			{
				return true;
			}

			//skip metafile rendering
			if (!emf.getChecked() || (mode == 0))
			{
				return true;
			}

			// The buffer is created on the first chunk and sized from the declared total size; a
			// complete buffer is rasterized and then released.
			if (enhancedBuffer == null)
			{
				enhancedBuffer = new PartialBuffer(emf.getEnhancedMetafileDataSize());
			}


			if (enhancedBuffer.writeChunk(emf.getEnhancedMetafileData()))
			{
				flushEnhancedMetafile();
			}

			processed = true;
		}
		else
		{
			//if escape record was processed, but some enhanced metafile is still incomplete
			if (enhancedBuffer != null)
			{
				flushEnhancedMetafile();
				processed = true;
			}
			else
			{
				processed = false;
			}
		}

		return processed;
	}

	private PartialBuffer enhancedBuffer = null;

	private void clearEnhancedBuffer()
	{
		this.enhancedBuffer = null;
	}

	private void flushEnhancedMetafile()
	{
		// The buffer is cleared even when rasterizing fails, because rasterizeEnhancedMetafile
		// catches runtime exceptions itself.
		rasterizeEnhancedMetafile();
		clearEnhancedBuffer();
	}

	private void rasterizeEnhancedMetafile()
	{
		try
		{
			byte[] bytes = enhancedBuffer.getData();
			// The collected bytes are copied into a new stream, which is rewound so the loader
			// reads from its start.
			StreamContainer stream = StreamFactory.create((long) bytes.length);
			try
			{
				stream.write(bytes, 0, bytes.length);
				stream.setPosition(0);

				MetaImage mf = (MetaImage)Image.loadStream(stream.getBaseStream());
				try
				{
					// Rasterizes on a white background at the metafile's own size.
					MetafileRasterizationOptions options =
						(MetafileRasterizationOptions)mf.getDefaultOptions(new Object[] { Color.getWhite(), 
							mf.getSize().getWidth(), 
							mf.getSize().getHeight() });

					target.drawRasterImage(mf.rasterize(options).getImage());
					// Modes 3 and 1 stop playback after an embedded metafile has been drawn.
					stopped = (mode == 3) || (mode == 1);
				}
				finally
				{
					mf.close();
				}
			}
			finally
			{
				stream.close();
			}
		}
		catch (RuntimeException ex)
		{
			TraceWriter.writeException(ex);
		}
	}
}
