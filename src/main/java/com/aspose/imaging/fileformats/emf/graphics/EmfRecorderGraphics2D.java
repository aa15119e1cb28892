package com.aspose.imaging.fileformats.emf.graphics;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.MetaImage;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.imageoptions.EmfRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.casting.TypeCast;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.emfrecord.DefaultEmfObjectFactory;
import com.aspose.imaging.internal.emfrecord.EmfGraphicsRecorder;
import com.aspose.imaging.internal.emfstate.EmfRecordHolder;
import com.aspose.imaging.internal.emfstate2.EmfRectangleConverter;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.rasterizer.EmfRasterizer;
import com.aspose.imaging.internal.render3.MetafileRenderer;

/**
 * Records drawing calls into an EMF image. buildImage, and so endRecording, can succeed only once
 * per instance.
 */
public final class EmfRecorderGraphics2D extends MetafileRecorderGraphics2D
{
	/**
	 * Last value of the scale mode
	 */
	private int lastBackgroundMode = -1;
	/**
	 * Indicates that EMF recording was ended.
	 */
	private boolean ended = false;
	private final Size pageSize = new Size();

	/**
	 * Initializes a new instance of the EmfRecorderGraphics2D class.
	 *
	 * @param referenceRectangle Reference rectangle.
	 * @param deviceInfo         Device info.
	 * @param millimetersInfo    Millimeter info.
	 */
	public EmfRecorderGraphics2D(Rectangle referenceRectangle,
								 Size deviceInfo, Size millimetersInfo)
	{
		// initialize must run first: getRecorder returns the recorder it stores, and the next two
		// lines use it.
		this.initialize(new EmfGraphicsRecorder(referenceRectangle, deviceInfo, millimetersInfo),
			new DefaultEmfObjectFactory());
		this.setBackgroundMode(1);
		// The recorder reports float values through this listener. Each one is routed to
		// setScaleMode.
		TypeCast.tryCast(getRecorder(), EmfGraphicsRecorder.class).setListener(new Listener());
		referenceRectangle.getSize().CloneTo(this.pageSize);
	}

	private class Listener implements EmfGraphicsRecorder.FloatDelegate
	{
		@Override
		public void invoke(float value)
		{
			setScaleMode(value);
		}
	}

	@Override
	public Size getPageSize()
	{
		return this.pageSize;
	}

	/**
	 * Gets the value of the background mask.
	 *
	 * @return Current background mode.
	 */
	@Override
	public final int getBackgroundMode()
	{
		return super.getBackgroundMode();
	}

	/**
	 * Sets the value of the background mask.
	 *
	 * @param value The background mode.
	 */
	@Override
	public final void setBackgroundMode(int value)
	{
		super.setBackgroundMode(value);
	}

	/**
	 * Ends the recording of the EMF file.
	 *
	 * @return EMF container.
	 */
	public final EmfImage endRecording()
	{
		return (EmfImage) this.buildImage();
	}

	/**
	 * Creates recorder graphics instance basing on the source image.
	 *
	 * @param image Source image.
	 * @return Recorder
	 */
	public static EmfRecorderGraphics2D fromEmfImage(EmfImage image)
	{
		final EmfRasterizationOptions options = new EmfRasterizationOptions();
		options.setBackgroundColor(image.getBackgroundColor());
		options.setPageSize(Size.to_SizeF(image.getSize()));
		final EmfRasterizer r = new EmfRasterizer(image, 1);
		PageSegment page;
		try
		{
			// The rasterizer is closed even if drawPage throws.
			page = r.drawPage(options, Rectangle.getEmpty());
		}
		finally
		{
			r.close();
		}
		// Every replayed page element is scaled by 96/72, about 1.333, on both axes.
		final float scale = 96f / 72;
		final CanvasElement root = new CanvasElement();
		root.setTransform(new Matrix2(scale, 0, 0, scale, 0, 0));
		for (int i = 0; i < page.getElementCount(); ++i)
		{
			root.accept(page.getElement(i));
		}
		final EmfHeaderObject emfHeader = image.getHeader().getEmfHeader();
		// Make a copy to prevent source header from changes
		final Rectangle rf = emfHeader.getFrame().Clone();
		final Size device = emfHeader.getDevice().Clone();
		final Size mm = emfHeader.getMillimeters().Clone();
		final EmfHeaderObject newHeader = new EmfHeaderObject();
		// Adjust bounds for renderer
		newHeader.setBounds(EmfRectangleConverter.scaleRectangle(rf, device, mm));
		newHeader.setFrame(rf);
		newHeader.setDevice(device);
		newHeader.setMillimeters(mm);
		final EmfRecordHolder holder = new EmfRecordHolder(newHeader);
		holder.setRoot(root);
		// The new recorder uses the copied frame and sizes, and the source tag is carried over
		// before the replay.
		final EmfRecorderGraphics2D recorder = new EmfRecorderGraphics2D(rf, device, mm);
		recorder.setTag(image.getTag());
		final MetafileRenderer renderer = new MetafileRenderer(holder, recorder);
		renderer.draw();
		return recorder;
	}


	/**
	 * Sets the scale mode from the sign of the given value.
	 *
	 * @param scale The value to determine to set the scale mode for negative values.
	 */
	@Override
	public void setScaleMode(float scale)
	{
		// A negative value selects mode 1; zero and positive values select mode 2. The entry is
		// recorded only when the mode changes. The initial -1 makes the first call always record
		// it.
		final int newMode = scale < 0 ? 1 : 2;
		if (this.lastBackgroundMode != newMode)
		{
			this.lastBackgroundMode = newMode;
			TypeCast.tryCast(getRecorder(), EmfGraphicsRecorder.class).getEntry(newMode);
		}
	}

	/**
	 * Creates an EMF object from the current data.
	 *
	 * @return EMF container.
	 */
	@Override
	public MetaImage buildImage()
	{
		if (this.ended)
		{
			// A second build, or an endRecording after it, throws InvalidOperationException.
			throw new InvalidOperationException("The current instance was ended.");
		}

		final EmfGraphicsRecorder emf = (EmfGraphicsRecorder) this.getRecorder();
		// Indices are applied before the ended flag is set and the image is taken. If
		// applyObjectIndices throws, the instance is not marked ended.
		emf.applyObjectIndices();
		this.ended = true;

		final EmfImage image = emf.getImage();
		image.setTag(this.getTag());
		return image;
	}
}
