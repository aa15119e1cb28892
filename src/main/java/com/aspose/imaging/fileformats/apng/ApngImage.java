package com.aspose.imaging.fileformats.apng;

import com.aspose.imaging.IMultipageImageExt;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.RasterCachedMultipageImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.imageoptions.ApngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.apngchunks.AnimationControl;
import com.aspose.imaging.internal.apngchunks.FrameControl;
import com.aspose.imaging.internal.apngwriter.ApngWriter;
import com.aspose.imaging.internal.arrays.ByteArrayConverter;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.helpers.FramePixelLoader;
import com.aspose.imaging.internal.pngheader.ImageHeader;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.util.Arrays;

/// <summary>
/// Stores APNG animation pages and related data.
/// </summary>
public final class ApngImage extends RasterCachedMultipageImage implements IMultipageImageExt
{
	/**
	 * The page count is kept in the animation control and must match frames.size(). Every add,
	 * insert and pop changes both together.
	 */
	private final AnimationControl animationControl;

	private final List<ApngFrame> frames;
	private RasterImage defaultPage;
	/**
	 * Stored in milliseconds and narrowed to int when applied to a frame.
	 */
	private long defaultFrameTime;
	private ImageHeader header;

	public ApngImage(ApngOptions options, int width, int height)
	{
		this.setHeader(new ImageHeader(options));

		this.header.setWidth(width & 0xFFFFFFFFL);
		this.header.setHeight(height & 0xFFFFFFFFL);

		this.animationControl = new AnimationControl();
		// A negative play count leaves the animation control's own default in place.
		if (options.getNumPlays() >= 0)
		{
			this.animationControl.setNumPlays(options.getNumPlays());
		}

		this.frames = new List<ApngFrame>();

		// Pixel reads of the image itself are served by whatever defaultPage holds at read time.
		this.setDataLoader(new DelegatingImageLoader(this));
		this.defaultFrameTime = options.getDefaultFrameTime();

		// A new image always starts with one blank frame, so defaultPage is never null right after
		// construction.
		this.addFrame();
	}

	private ApngImage(ImageHeader header, AnimationControl animationControl, List<ApngFrame> frames, RasterImage defaultPage)
	{
		this.setHeader(header);
		this.animationControl = animationControl;
		for (ApngFrame frame : frames)
		{
			frame.setContainer((Image)this);
		}

		this.frames = frames;
		this.defaultPage = defaultPage;

		this.setDataLoaderCore(new DelegatingImageLoader(this));
		// Images built from parsed parts get a fixed 10 ms default, not a value taken from any
		// options.
		this.defaultFrameTime = 10;
	}

	private static final String INDEX_PARAM_NAME = "index";
	private static final String NEGATIVE_INDEX_MESSAGE = "index is less than 0.";
	private static final String OUT_OF_RANGE_MESSAGE = "index is greater than PageCount.";

	@Override
	public long getFileFormat()
	{
		return 8388608L;
	}

	/// <summary>
	/// This property contains the XMP packet.
	/// </summary>
	@Override
	public XmpPacketWrapper getXmpData()
	{
		return this.header.getXmpPacket();
	}

	@Override
	public void setXmpData(XmpPacketWrapper value)
	{
		this.header.setXmpPacket(value);
	}

	/// <summary>
	/// Gets a count of pages in image file.
	/// </summary>
	@Override
	public int getPageCount()
	{
		return this.animationControl.getPageCount();
	}



	/// <summary>
	/// Pixel data of all pages.
	/// </summary>
	@Override
	public Image[] getPages()
	{
		return this.frames.toArray(new ApngFrame[0]);
	}

	/// <summary>
	/// Gets the animation preview image.
	/// </summary>
	@Override
	@Deprecated
	public Image getDefaultPage()
	{
		return defaultPage;
	}

	public final int getNumPlays()
	{
		return this.animationControl.getNumPlays();
	}

	public final void setNumPlays(int value)
	{
		this.animationControl.setNumPlays(value);
	}

	/// <summary>
	/// Frame time used by default for added and inserted frames.
	/// </summary>
	public final long getDefaultFrameTime()
	{
		return this.defaultFrameTime;
	}

	public final void setDefaultFrameTime(long value)
	{
		this.defaultFrameTime = value;
	}

	public final boolean getInterlaced()
	{
		return (this.header.getInterlaceMethod() & 0xFF) == 1;
	}

	@Override
	public PageExportingAction getPageExportingAction()
	{
		return null;
	}

	@Override
	public void setPageExportingAction(PageExportingAction value)
	{
		throw new NotSupportedException("ApngImage does not support batch export mode.");
	}

	public final ImageHeader copyPixelsToCache()
	{
		return this.header;
	}

	public final void setHeader(ImageHeader header)
	{
		this.header = header;
		this.setPalette(this.header.getPalette());
	}

	/// <summary>
	/// Adds a frame created from the source image, after the last existing frame.
	/// </summary>
	/// <param name="frame">The source image.</param>
	/// <exception cref="T:System.ArgumentNullException"><paramref name="frame" /> is <see langword="null" />.</exception>
	@Override
	public final void addPage(RasterImage frame)
	{
		if (frame == null)
		{
			throw new ArgumentNullException("page");
		}
		else
		{
			this.addFrame(frame);
		}
	}

	/// <summary>
	/// Creates a blank frame, using the default frame settings, and the container image size.
	/// Adds the created blank frame at the end, after the last existing frame.
	/// </summary>
	/// <returns>The created frame.</returns>
	public final ApngFrame addFrame()
	{
		ApngFrame frame = this.createBlankFrame((int)this.header.getWidth(), (int)this.header.getHeight());
		this.frames.addItem(frame);
		this.animationControl.setPageCount(this.animationControl.getPageCount() + 1);
		updateDefaultPage();
		return frame;
	}

	/// <summary>
	/// Adds a frame created from the source image, after the last existing frame.
	/// </summary>
	/// <param name="frameImage">The frame image.</param>
	/// <exception cref="T:System.ArgumentNullException"><paramref name="frameImage" /> is <see langword="null" />.</exception>
	public final void addFrame(RasterImage frameImage)
	{
		this.addFrame(frameImage, this.defaultFrameTime);
	}

	/// <summary>
	/// Adds a frame created from the specified frame time and source image, after the last existing frame.
	/// </summary>
	/// <param name="frameImage">The frame image.</param>
	/// <param name="frameTime">The frame time.</param>
	/// <exception cref="T:System.ArgumentNullException"><paramref name="frameImage" /> is <see langword="null" />.</exception>
	public final void addFrame(RasterImage frameImage, long frameTime)
	{
		if (frameImage == null)
		{
			throw new ArgumentNullException("frameImage");
		}
		else
		{
			ApngFrame frame = this.createFrameFromImage(frameImage, frameTime);
			this.frames.addItem(frame);
			this.animationControl.setPageCount(this.animationControl.getPageCount() + 1);
			updateDefaultPage();
		}
	}

	/// <summary>
	/// Inserts a new blank frame, using the default frame settings, and the container image size.
	/// </summary>
	/// <param name="index">The zero-based index of the new inserted frame.</param>
	/// <returns>The created frame.</returns>
	/// <remarks>The frames are 0-based.</remarks>
	/// <exception cref="T:System.ArgumentOutOfRangeException"><paramref name="index" /> is too small or too big.</exception>
	public final ApngFrame insertFrame(int index)
	{
		if (index < 0)
		{
			// index == PageCount is allowed and appends at the end.
			throw new ArgumentOutOfRangeException("index", NEGATIVE_INDEX_MESSAGE);
		}
		else if (index > this.getPageCount())
		{
			throw new ArgumentOutOfRangeException("index", OUT_OF_RANGE_MESSAGE);
		}
		else
		{
			ApngFrame frame = this.createBlankFrame((int)this.header.getWidth(), (int)this.header.getHeight());
			this.frames.insertItem(index, frame);
			this.animationControl.setPageCount(this.animationControl.getPageCount() + 1);
			updateDefaultPage();
			return frame;
		}
	}

	/// <summary>
	/// Inserts a new frame created from the source image, using the default frame time.
	/// </summary>
	/// <param name="index">The zero-based index of the new inserted frame.</param>
	/// <param name="frameImage">The frame image.</param>
	/// <exception cref="T:System.ArgumentOutOfRangeException"><paramref name="index" /> is too small or too big.</exception>
	/// <exception cref="T:System.ArgumentNullException"><paramref name="frameImage" /> is <see langword="null" />.</exception>
	/// <remarks>The frames are 0-based.</remarks>
	public final void insertFrame(int index, RasterImage frameImage)
	{
		this.insertFrame(index, frameImage, this.defaultFrameTime);
	}

	/// <summary>
	/// Inserts a new frame created from the source image and the specified frame time.
	/// </summary>
	/// <param name="index">The zero-based index of the new inserted frame.</param>
	/// <param name="frameImage">The frame image.</param>
	/// <param name="frameTime">The frame time.</param>
	/// <remarks>The frames are 0-based.</remarks>
	/// <exception cref="T:System.ArgumentOutOfRangeException"><paramref name="index" /> is too small or too big.</exception>
	/// <exception cref="T:System.ArgumentNullException"><paramref name="frameImage" /> is <see langword="null" />.</exception>
	public final void insertFrame(int index, RasterImage frameImage, long frameTime)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", NEGATIVE_INDEX_MESSAGE);
		}
		else if (index > this.getPageCount())
		{
			throw new ArgumentOutOfRangeException("index", OUT_OF_RANGE_MESSAGE);
		}
		else if (frameImage == null)
		{
			throw new ArgumentNullException("frameImage");
		}
		else
		{
			ApngFrame frame = this.createFrameFromImage(frameImage, frameTime);
			this.frames.insertItem(index, frame);
			this.animationControl.setPageCount(this.animationControl.getPageCount() + 1);
			updateDefaultPage();
		}
	}

	/// <summary>
	/// Removes and returns the frame at the specified index.
	/// After calling this method, the returned frame needs to be disposed by the caller.
	/// </summary>
	/// <param name="index">The zero-based index of the element to remove and return.</param>
	/// <returns>Removed frame.</returns>
	/// <remarks>The frames are 0-based.</remarks>
	public final ApngFrame popFrameAt(int index)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", NEGATIVE_INDEX_MESSAGE);
		}
		else if (index >= this.getPageCount())
		{
			throw new ArgumentOutOfRangeException("index", "index is equal to or greater than PageCount.");
		}
		else
		{
			ApngFrame frame = this.frames.get_Item(index);
			// Detach before removal so the returned frame no longer takes its memory settings from
			// this image.
			frame.setContainer((Image)null);
			this.frames.removeAt(index);
			this.animationControl.setPageCount(this.animationControl.getPageCount() - 1);
			updateDefaultPage();
			return frame;
		}
	}

	/// <summary>
	/// Removes the frame at the specified index.
	/// </summary>
	/// <param name="index">The zero-based index of the element to remove.</param>
	/// <remarks>The frames are 0-based.</remarks>
	public final void removeFrameAt(int index)
	{
		this.popFrameAt(index).dispose();
	}

	/// <summary>
	/// Removes all frames.
	/// </summary>
	public final void removeAllFrames()
	{
		// Removes from the end so that no remaining frame has to be shifted.
		while (this.getPageCount() > 0)
		{
			this.removeFrameAt(this.getPageCount() - 1);
		}
	}

	/// <summary>
	/// Sets the animation preview image.
	/// </summary>
	/// <param name="defaultImage">The default image.</param>
	/// <exception cref="T:System.ArgumentNullException"><paramref name="defaultImage" /> is <see langword="null" />.</exception>
	public final void setDefaultImage(RasterImage defaultImage)
	{
		if (defaultImage == null)
		{
			throw new ArgumentNullException("image");
		}
		else
		{
			this.verifyNotDisposed();
			// Disposes a separately set preview image before it is replaced. A preview that is one
			// of the frames is kept, because the frames list still owns it.
			this.swapResolutions();
			this.defaultPage = defaultImage;
			// A foreign preview image is given this image's memory settings. A frame already
			// shares them through its container.
			if (!(this.defaultPage instanceof ApngFrame))
			{
				this.defaultPage.applySettings(this.getThreadSettings(), false);
			}
		}
	}

	/// <summary>
	/// Resets the animation preview image to the default one.
	/// </summary>
	public final void resetDefaultImage()
	{
		this.verifyNotDisposed();
		this.swapResolutions();
		// Falls back to the first frame, or to null when there are no frames.
		this.updateDefaultPage();
	}

	public static ApngImage create(ImageHeader header, AnimationControl animationControl, List<ApngFrame> frames, RasterImage defaultImage)
	{
		return new ApngImage(header, animationControl, frames, defaultImage);
	}

	@Override
	public void applySettings(BufferFactory settings, boolean keepPrevious)
	{
		super.applySettings(settings, keepPrevious);

		// A frame preview already follows the container, so only a separate preview image gets the
		// settings directly.
		if (!(defaultPage instanceof ApngFrame) && defaultPage != null)
		{
			defaultPage.applySettings(settings, false);
		}
	}

	@Override
	public void setTag(Object value)
	{
		super.setTag(value);
		if (defaultPage != null && !(defaultPage instanceof ApngImage))
		{
			defaultPage.setTag(value);
		}
	}

	@Override
	protected void saveData(Stream newDataStream)
	{
		// Must run first so that the description and XMP written by the header are current.
		this.updateMetadata();

		ApngOptions options = new ApngOptions();
		options.setColorType(this.header.getColorType());
		options.setXmpData(header.getXmpPacket());
		if (header.isResolutionSet())
		{
			options.setResolutionSettings(new ResolutionSetting(header.getHorizontalResolution(), header.getVerticalResolution()));
		}

		options.setProgressive((this.header.getInterlaceMethod() & 0xFF) == 1);

		// palette color type
		if (options.getColorType() == 3)
		{
			options.setPalette(this.header.getPalette());
		}

		ApngWriter writer = new ApngWriter(newDataStream);
		writer.writeHeader(options, this, this.getBounds());
		writer.writeAnimationControl(this.getPageCount(), this.getNumPlays());
		// A separate preview is written as its own default image. When the preview is the first
		// frame, nothing extra is written.
		if (!(this.defaultPage instanceof ApngFrame))
		{
			writer.writeDefaultImage(this.defaultPage);
		}

		// dispose op 1 (background), blend op 0 (source)
		FrameControl outputControl = new FrameControl();
		outputControl.setWidth(this.getWidth());
		outputControl.setHeight(this.getHeight());
		outputControl.setXOffset(0);
		outputControl.setYOffset(0);
		outputControl.setDisposeOp((byte)1);
		outputControl.setBlendOp((byte)0);

		Image[] pages = this.getPages();
		for (int i = 0, k = pages.length; i < k; i++)
		{
			ApngFrame frame = (ApngFrame)pages[i];
			FrameControl frameControl = frame.copyPixelsToCache();

			outputControl.setDelayNum(frameControl.getDelayNum());
			outputControl.setDelayDen(frameControl.getDelayDen());

			writer.writeFrame(frame, outputControl);
		}

		writer.finish();
	}

	@Override
	protected void updateMetadata()
	{
		if (this.getUpdateXmpData())
		{
			try
			{
				// An empty description is filled with the current local time. A failure here is
				// only traced, so saving continues.
				String description = !StringUtils2.isNullOrEmpty(this.header.getDescription()) ? this.header.getDescription() :
						DateTimeValue.now().toString("G");
				this.header.setDescription(description);
			}
			catch (RuntimeException exc)
			{
				TraceWriter.writeMessage(StringUtils2.concat(new String[]{"Exception on ApngImage.UpdateMetadata: ", exc.toString()}));
			}
		}

		super.updateMetadata();
	}

	@Override
	protected void updateDimensions(int newWidth, int newHeight)
	{
		this.header.setHeight(newHeight & 0xFFFFFFFFL);
		this.header.setWidth(newWidth & 0xFFFFFFFFL);
	}

	@Override
	protected java.util.List<Image> getPagesAsEnumerable()
	{
		Image[] images = frames.toArray(new ApngFrame[0]);
		ByteArrayConverter.convert(images);
		return Arrays.asList(images);
	}

	@Override
	protected void releaseManagedResources()
	{
		// Disposing the preview image happens under the lock, between begin and end of an
		// operation, so that it does not race with pixel reads through the delegating loader.
		synchronized (this.lock)
		{
			try
			{
				this.beginOperation();
				this.swapResolutions();
			}
			finally
			{
				this.endOperation();
			}
		}

		super.releaseManagedResources();
	}

	private void swapResolutions()
	{
		if (!(defaultPage instanceof ApngFrame))
		{
			if (defaultPage != null)
			{
				defaultPage.dispose();
			}
			defaultPage = null;
		}
	}

	private void updateDefaultPage()
	{
		// Only a preview that tracks the first frame is refreshed. A preview image set by the
		// caller is kept across frame edits.
		if (defaultPage instanceof ApngFrame || defaultPage == null)
		{
			defaultPage = getPageCount() > 0 ? this.frames.get_Item(0) : null;
		}
	}

	private ApngFrame createBlankFrame(int width, int height)
	{
		// A deep clone keeps the frame's header size edits from changing the container header.
		ImageHeader fileHeader = (ImageHeader)header.deepClone();
		fileHeader.setWidth(width & 0xFFFFFFFFL);
		fileHeader.setHeight(height & 0xFFFFFFFFL);

		ApngFrame newFrame = ApngFrame.createDefault(fileHeader);
		// The int cast truncates a long frame time larger than the int range.
		newFrame.setFrameTime((int)this.defaultFrameTime);
		newFrame.setContainer((Image)this);
		return newFrame;
	}

	private ApngFrame createFrameFromImage(RasterImage frame, long frameTime)
	{
		// The frame takes the source image's size, which can differ from the container's size.
		ApngFrame newFrame = this.createBlankFrame(frame.getWidth(), frame.getHeight());
		newFrame.setFrameTime((int)frameTime);
		// Copies the whole source image into the new frame. The source image stays owned by the
		// caller.
		frame.loadPartialArgb32Pixels(frame.getBounds(), new FramePixelLoader(newFrame));

		return newFrame;
	}

	private static class DelegatingImageLoader implements IRasterImageArgb32PixelLoader
	{
		private final ApngImage owner;

		public DelegatingImageLoader(ApngImage owner)
		{
			this.owner = owner;
		}

		@Override
		public final boolean isRawDataAvailable()
		{
			// Every call reads defaultPage at call time. If no preview and no frames exist,
			// defaultPage is null and these calls fail with NullPointerException.
			return this.owner.defaultPage.isRawDataAvailable();
		}

		@Override
		public final RawDataSettings getRawDataSettings()
		{
			return this.owner.defaultPage.getRawDataSettings();
		}


		@Override
		public final void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader loader)
		{
			this.owner.defaultPage.loadPartialArgb32Pixels(rectangle.Clone(), loader);
		}


		@Override
		public final void loadRawData(Rectangle rectangle, RawDataSettings dataSettings, IPartialRawDataLoader loader)
		{
			this.owner.defaultPage.loadRawData(rectangle.Clone(), dataSettings, loader);
		}
	}
}
