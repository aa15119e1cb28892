package com.aspose.imaging;

import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.ImageCreateException;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.coreexceptions.ImageSaveException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.enums.Toggle;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.LongArraySizeOperation;
import com.aspose.imaging.internal.helpers.LongArrayStreamOperation;
import com.aspose.imaging.internal.helpers.MultiPageImage;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.imageCodec.NoOpRunnable;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.progress.ProgressEventHandlerInfoProvider;
import com.aspose.imaging.internal.progress.ProgressEventHandlerProvider;
import com.aspose.imaging.internal.randomaccess.RandomAccessFileStream;
import com.aspose.imaging.internal.streamadapters.StreamOutputAdapter;
import com.aspose.imaging.internal.streams2.StreamWriteRunner;
import com.aspose.imaging.internal.streams2.StreamWriteTask;
import com.aspose.imaging.internal.tempstorage.TempStreamUtils;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.progressmanagement.ProgressEventHandlerInfo;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.Event;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base image class. To load existing images or creating new images
 * {@link #create(ImageOptionsBase, int, int)} method should be
 * used.
 */
public abstract class Image extends DataStreamSupporter implements IObjectWithBounds, ProgressEventHandlerProvider, ProgressEventHandlerInfoProvider
{

	/**
	 * An enumeration of all image operations supported by current library. The operations list can be 
	 * extended in future versions. Each value of the enumeration indicates the type of operation that was executed on image data 
	 * during processing by {@link Image} class methods.
	 *
	 *  This enumeration should be used together with {@link ProgressEventArgs}/{@link ProgressEventHandlerInfo} 
	 *  and {@link ProgressEventHandler} members to return accurate operation progress descriptor to
	 *  library user.
	 */
	public static final class ImageOperation extends com.aspose.imaging.system.Enum
	{
	    private ImageOperation()
		{
		}

		/**
		 *  Resize operation is performed.
		 */
		public static final int Resize  =  0;
		
		/**
		 *  The ResizeWidthProportionally operation is performed.
		 */
		public static final int ResizeWidthProportionally  =  1;
		
		/**
		 *  The ResizeHeightProportionally operation is performed.
		 */
		public static final int ResizeHeightProportionally  =  2;
		
		/**
		 *  Filtering operation is performed.
		 */
		public static final int Filter  =  3;
		
		/**
		 *  Load pixels from data stream.
		 */
		public static final int LoadPixels  =  4;
		
		/**
		 * Save pixels to data stream.
		 */
		public static final int SavePixels  =  5;
		
		/**
		 *  Crop operation is performed.
		 */
		public static final int Crop  =  6;
		
		/**
		 *  The BinarizeFixed operation is performed.
		 */
		public static final int BinarizeFixed  =  7;
		
		/**
		 *  The BinarizeOtsu operation is performed.
		 */
		public static final int BinarizeOtsu  =  8;
		
		/**
		 *  Binarize using Bradley method is performed
		 */
		public static final int BinarizeBradley  =  9;
		
		/**
		 *  The Grayscale operation is performed.
		 */
		public static final int Grayscale  =  10;
		
		/**
		 *  The AdjustBrightness operation is performed.
		 */
		public static final int AdjustBrightness  =  11;
		
		/**
		 *  The AdjustContrast operation is performed.
		 */
		public static final int AdjustContrast  =  12;
		
		/**
		 *  The AdjustGamma operation is performed.
		 */
		public static final int AdjustGamma  =  13;
		
		/**
		 *  The Rotate operation is performed.
		 */
		public static final int Rotate  =  14;
		
		/**
		 *  The RotateFlip operation is performed.
		 */
		public static final int RotateFlip  =  15;

		static
		{
			com.aspose.imaging.system.Enum.register(new ImageOperationValues());
		}

		// Registers the names and values of the operations.
		private static final class ImageOperationValues extends com.aspose.imaging.system.Enum.SimpleEnum
		{
			ImageOperationValues()
			{
				super(ImageOperation.class, Integer.class);
				addConstant("Resize", 0L);
				addConstant("ResizeWidthProportionally", 1L);
				addConstant("ResizeHeightProportionally", 2L);
				addConstant("Filter", 3L);
				addConstant("LoadPixels", 4L);
				addConstant("SavePixels", 5L);
				addConstant("Crop", 6L);
				addConstant("BinarizeFixed", 7L);
				addConstant("BinarizeOtsu", 8L);
				addConstant("BinarizeBradley", 9L);
				addConstant("Grayscale", 10L);
				addConstant("AdjustBrightness", 11L);
				addConstant("AdjustContrast", 12L);
				addConstant("AdjustGamma", 13L);
				addConstant("Rotate", 14L);
				addConstant("RotateFlip", 15L);
			}
		}
	}


	static LongArrayStreamOperation afterLoadListener;

	/**
	 * Fired after image is loaded.
	 */
	public static final Event<LongArrayStreamOperation> afterLoad = new ImageClosure();

	static LongArraySizeOperation afterCreateListener;

	/**
	 * Fired after image is created.
	 */
	public static final Event<LongArraySizeOperation> afterCreate = new ImageClosure2();

	static 
	{
		new NoOpRunnable().run();
	}
	
	private Image container;
	private IColorPalette palette;
	private Object tag;
	private boolean dirty = false;
	private boolean autoAdjustPalette;
	private InterruptMonitor interruptMonitor;
	private final AtomicReference<BufferFactory> threadSettings = new AtomicReference<BufferFactory>(null);
	private ProgressEventHandlerInfo progressInfo;
	private final Color backgroundColor = Color.getWhite();
	protected StreamContainer streamContainer2;
	private boolean disposeSettings;
	
	/**
	 * Initializes a new instance of the {@link Image} class.
	 */
	protected Image()
	{
	}
	
	/**
	 * Initializes a new instance of the {@link Image} class.
	 *
	 * @param palette The palette.
	 */
	protected Image(IColorPalette palette)
	{
		this.palette = palette;
	}

	/**
	 * Determines whether a file can be loaded as an image.
	 * 
	 *   The source file name. 
	 * @return Returns true if the file can be loaded as an image.
	 */
	public static boolean canLoad(String fileName)
	{
		return canLoad(fileName, null);
	}
	
	/**
	 * Determines whether a file can be loaded as an image.
	 * 
	 *   The source file name.
	 * @param options The load options.
	 * @return Returns true if the file can be loaded as an image.
	 */
	public static boolean canLoad(String fileName, LoadOptions options)
	{
		// All file probes share one global lock. The file is always closed, even when detection
		// throws.
		synchronized (SyncOperation)
        {
            FileStream fileStream = FileUtils2.open(fileName, 3, 1, 3);
            try
            {
                return Image.canLoadStreamWithOptions(fileStream, options);
            }
            finally
            {
                fileStream.dispose();
            }
        }
	}
	
	/**
	 * Determines whether a file can be loaded as an image.
	 * 
	 *   The source <see cref="InputStream"/>.
	 * @return Returns true if the file can be loaded as an image.
	 */
	public static boolean canLoad(InputStream stream)
	{
		return Image.canLoadStream(Stream.fromJava(stream));
	}
	
	/**
	 * Determines whether a file can be loaded as an image.
	 * 
	 *   The source <see cref="Stream"/>.
	 * @return Returns true if the file can be loaded as an image.
	 */
	public static boolean canLoadStream(Stream stream)
	{
		return Image.canLoadStreamWithOptions(stream, null);
	}
	
	/**
	 * Determines whether a file can be loaded as an image.
	 * 
	 *   The source stream.
	 * @param options The load options.
	 * @return Returns true if the file can be loaded as an image.
	 */
	public static boolean canLoad(InputStream stream, LoadOptions options) 
	{

		return Image.canLoadStreamWithOptions(Stream.fromJava(stream), options);
	}

	public static boolean canLoadStreamWithOptions(Stream stream, LoadOptions options) 
	{
		// The profile is always released after the lookup, whether or not a loader is found.
		CachedProfile container = StreamUtils.getInstance().acquire(stream);
		try
        {
            return ImageLoadersRegistry.findSupportedDescriptor(container, options) != null;
        }
        finally
        {
            StreamUtils.getInstance().release(container);
        }
    }

	// <summary>
	//   Creates a new image according to the preferences specified in <c>imageOptions</c> object and returns the 
	//   resulting object as {@link Image}.
	// </summary>
	// <param name = "imageOptions">
	//   Options according to which an image should be created.
	// </param>
	// <param name = "width">
	//   Desired width of an image.
	// </param>
	// <param name = "height">
	//   Desired height of an image.
	// </param>
	public static Image create(ImageOptionsBase imageOptions, int width, int height)
	{
		if (imageOptions == null)
			throw new ArgumentNullException("imageOptions");
		if (imageOptions.getSource() == null)
			throw new ArgumentNullException("imageOptions", "Please specify source for the image creation.");
		if (width <= 0)
			throw new ArgumentOutOfRangeException("width", "Expected positive width value.");
		if (height <= 0)
			throw new ArgumentOutOfRangeException("height", "Expected positive height value.");

        // Create image data with the help of corresponding image creator
		return Image.createImage(imageOptions, width, height);
	}

	/**
	 * Creates the specified images.
	 *
	 * @param images The images.
	 * @return New multipage image
	 */
	public static Image create(Image[] images)
	{
		return new MultiPageImage(images, false);
	}

	/**
	 * Creates the specified images.
	 *
	 * @param images The images.
	 * @param ownPages Whether the new image should own passed images.
	 * @return New multipage image
	 */
	public static Image create(Image[] images, boolean ownPages)
	{
		return new MultiPageImage(images, ownPages);
	}
	
	/**
	 * Returns the file format of a file as a long value.
	 * 
	 *   The source file name.  
	 * @return Returns {@code long} which specifies the file format of the input file.
	 */
	public static long getFileFormat(String fileName)
	{
		FileStream stream = FileUtils2.open(fileName, 3, 1, 1);
		CachedProfile container = StreamUtils.getInstance().acquireWithFlags(stream, false, true);
		synchronized (container.getSyncRoot())
        {
            try
            {
                return Image.getFileFormatFromStream(container);
            }
            finally
            {
                // The cached profile is disposed only when no other user still holds it.
                if (container.getUsageCount() <= 0)
                    container.dispose();
            }
        }
    }
	
	/**
	 * Returns the file format of a stream as a long value.
	 * 
	 *   The source stream.
	 * @return Returns {@code long} which specifies the file format of the input stream.
	 */
	public static long getFileFormat(java.io.InputStream stream)
	{
        return Image.getFileFormatFromStream(Stream.fromJava(stream));
    }
	
	/**
	 * Returns the file format of a stream as a long value.
	 * 
	 *   The source stream.
	 * @return Returns {@code long} which specifies the file format of the input stream.
	 */
	public static long getFileFormatFromStream(Stream stream)
	{
		long fileFormat = 0;
		IImageLoaderDescriptor loaderDescriptor = ImageLoadersRegistry.findSupportedDescriptor(stream, null);
		
		if (loaderDescriptor != null)
		{
			fileFormat = loaderDescriptor.getSupportedFormat();
		}
		
		return fileFormat;
	}

	/**
	 * Gets rectangle fitting the image size.
	 *
	 * @param rectangle The rectangle value passed to specify image processing area.
	 * @param width The width.
	 * @param height The height.
	 * @return Rectangle fitting the image size.
	 * @throws ArgumentException If the given rectangle value represents area out of image bounds.
	 */
	public static Rectangle getFittingRectangle(Rectangle rectangle, int width, int height)
	{
		final Point location = new Point();
		final Size size = new Size(MathUtils.toDimension(width), MathUtils.toDimension(height));
		final Rectangle bounds = new Rectangle(location, size);
		final Rectangle result = Rectangle.intersect(rectangle, bounds);
		// The rectangle is clipped to the image bounds at the origin. A result with zero area is
		// rejected, not returned empty.
		if (result.getWidth() > 0 && result.getHeight() > 0)
		{
			return result;
		}

		throw new ArgumentException("The rectangle has no common processing area. Cannot proceed.");
	}

	/**
	 * Gets rectangle fitting the image size and corresponding to pixels array size.
	 *
	 * @param rectangle The rectangle value passed to specify image processing area.
	 * @param pixels The pixels data array.
	 * @param width The width.
	 * @param height The height.
	 * @return Rectangle fitting the image size and corresponding to pixels array size.
	 */
	public static Rectangle getFittingRectangle(Rectangle rectangle, int[] pixels, int width, int height)
	{
		if (pixels == null)
		{
			throw new ArgumentNullException("pixels");
		}

		final Rectangle fittingRectangle = Image.getFittingRectangle(rectangle, width, height);
		// The pixel array may be longer than the area, but never shorter. For example, a 10x5 area
		// needs at least 50 entries.
		if (pixels.length < fittingRectangle.getWidth() * fittingRectangle.getHeight())
		{
			final String format = StringUtils2.format(
                "The passed rectangle does not correspond to pixels array size. Expected: {0} pixels, passed: {1} pixels.",
                fittingRectangle.getWidth() * fittingRectangle.getHeight(),
                pixels.length);
            throw new ImageException(format);
        }

        return fittingRectangle;
    }

	/**
	 * Loads the image from the specified file using image loading options.
	 *
	 * @param filePath
	 *            The image file path.
	 * @param options
	 *            The image loading options.
	 * @return The loaded image.
	 */
	public static Image load(String filePath, LoadOptions options)
	{
		final FileStreamContainer fileStreamContainer = FileStreamContainer.openFileStream(filePath, true);
		boolean okToReturn = false;
		try
		{
			final Image image = Image.loadImage(fileStreamContainer, options); 
			okToReturn = true;
			return image;
		}
		finally
		{
			// The file container is closed only on failure. On success it belongs to the returned
			// image.
			if (!okToReturn)
			{
				fileStreamContainer.dispose();
			}
		}
	}

	/**
	 * Loads the image from the specified file.
	 *
	 *            The image file path.
	 * @return The loaded image.
	 */
	public static Image load(String filePath)
	{
		final FileStreamContainer fileStreamContainer = FileStreamContainer.openFileStream(filePath, true);
		boolean okToReturn = false;
		try
		{
			final Image image = Image.loadImage(fileStreamContainer, null); 
			okToReturn = true;
			return image;
		}
		finally
		{
			if (!okToReturn)
			{
				fileStreamContainer.dispose();
			}
		}
	}
	
	/**
	 * Loads the image from the specified file.
	 *
	 *            The image file stream.
	 * @return The loaded image.
	 */
	public static Image load(RandomAccessFile file, LoadOptions loadOptions)
	{
		return Image.loadStreamWithOptions(new RandomAccessFileStream(file), loadOptions);
	}

	/**
	 * Loads the image from the specified file.
	 *
	 *            The image file stream.
	 * @return The loaded image.
	 */
	public static Image load(RandomAccessFile file)
	{
		return Image.loadStreamWithOptions(new RandomAccessFileStream(file), null);
	}

	/**
	 * Loads the image from the specified image data stream using the provided image loading options.
	 *
	 *            The image data stream.
	 * @param options
	 *            The image loading options.
	 * @return An object, which represents the loaded image.
	 */
	public static Image load(InputStream stream, LoadOptions options)
	{
		return Image.loadStreamWithOptions(Stream.fromJava(stream), options);
	}
	
	public static Image loadStreamWithOptions(Stream stream, LoadOptions options)
	{
		boolean okToReturn = false;
		final StreamContainer streamContainer = new StreamContainer(stream, 0, false);
		try
		{
			Image image = Image.loadImage(streamContainer, options);
			okToReturn = true;
			return image;
		}
		finally
		{
			if (!okToReturn)
			{
				streamContainer.dispose();
			}
		}
	}
	
	/**
	 * Loads the image from the specified image data stream.
	 *
	 * @param stream
	 *            The source data stream.
	 * @return An object, which represents the loaded image.
	 */
	public static Image load(InputStream stream)
	{
        return Image.loadStream(Stream.fromJava(stream));
    }

	public static Image loadStream(Stream stream)
	{
		return Image.loadStreamWithOptions(stream, null);
	}

	/**
	 * Loads the image from the specified image data stream at specified offset.
	 *
	 * @param stream
	 *            The source data stream.
	 *
	 * @param offset
	 *            The data stream offset.
	 * @param loadOptions
	 *            The image load options.
	 * @return New image instance which has properties as expected in image creation options.
	 */
	public static Image loadStreamAt(Stream stream, long offset, LoadOptions loadOptions)
	{
		final StreamContainer streamContainer = new StreamContainer(stream, offset, false);
		return Image.loadImage(streamContainer, loadOptions);
	}

	/**
	 * Loads the image from the specified image data stream at specified offset.
	 *
	 * @param stream
	 *            The source data stream.
	 *
	 * @param offset
	 *            The data stream offset.
	 * 
	 * @return New image instance which has properties as expected in image creation options.
	 */
	public static Image loadStreamAtOffset(Stream stream, long offset)
	{
		return Image.loadStreamAt(stream, offset, null);
	}

	/**
	 * Loads the image from the specified image data stream provided offset equals 0.
	 *
	 * @param stream
	 *            The source data stream.
	 *
	 * @return New image instance which has properties as expected in image creation options.
	 */
	public static Image loadStreamFromStart(Stream stream)
	{
		return Image.loadStreamAt(stream, 0, null);
	}

	/**
	 * Gets the proportional width on specified height.
	 *
	 * @param width
	 *            The source width.
	 * @param height
	 *            The source height.
	 * @param desiredHeight
	 *            The desired height.
	 * @return The proportional width.
	 */
	public static int getProportionalWidth(int width, int height, int desiredHeight)
	{
		// The result is rounded half up. For example, width 300, height 200 and desired height 100
		// give 100/200*300 + 0.5 = 150.5, so the width is 150. A height of zero makes the division
		// infinite or NaN.
		return ValueConverter.toInt((double) desiredHeight / height * width + 0.5);
	}

	/**
	 * Gets the proportional height on specified width.
	 *
	 * @param width
	 *            The source width.
	 * @param height
	 *            The source height.
	 * @param desiredWidth
	 *            The desired width.
	 * @return The proportional height.
	 */
	public static int getProportionalHeight(int width, int height, int desiredWidth)
	{
		// For example, width 300, height 200 and desired width 150 give 150/300*200 + 0.5 = 100.5,
		// so the height is 100.
		return ValueConverter.toInt((double) desiredWidth / width * height + 0.5);
	}

	/**
	 * Creates the databuffer for pixel data depending on given options
	 *
	 * @param imageOptionsBase which holds some images and source properties for image creation.
	 * @param nSize The size which should be set to the databuffer
	 * @param boundsRectangle The input Rectangle passed to specify the data buffer dimensions.
	 * @return  Created buffer
	 */
	public abstract PageSegment createDataBuffer(ImageOptionsBase imageOptionsBase, int nSize, Rectangle boundsRectangle);

	protected static void doAfterLoad(long[] offset, InputStream inputStream)
	{
        notifyAfterLoad(offset, Stream.fromJava(inputStream));
    }

	protected static void notifyAfterLoad(long[] offset, Stream stream)
	{
		if (afterLoadListener != null)
		{
			afterLoadListener.invoke(offset, stream);
		}
	}

	protected static void doAfterCreate(long[] offset, long size)
	{
		if (afterCreateListener != null)
		{
			afterCreateListener.invoke(offset, size);
		}
	}

	private static void raiseProgressEvent(ProgressEventHandlerInfo progressInfo, EventType progressEventType)
	{
		if (progressInfo != null)
		{
			progressInfo.advance(progressEventType);
		}
	}

	private static Image createImage(ImageOptionsBase imageOptions, int width, int height)
	{
		final StreamSource streamSource = ValueConverter.tryCast(imageOptions.getSource(), StreamSource.class);
		final Stream source = streamSource != null ? streamSource.getStream() : null;
		// lock on the source stream, or on a fresh object when there is none
		synchronized (CachedProfile.getLock(source, source == null ? new Object() : source))
        {
            ProgressEventHandlerInfo progressInfo = null;
            if (imageOptions.getProgressEventHandler() != null)
            {
                // Four steps are reported: Initialization, PreProcessing, Processing and
                // Finalization.
                progressInfo = ProgressEventHandlerInfo.create(4);
                progressInfo.addHandler(imageOptions.getProgressEventHandler());
            }
            raiseProgressEvent(progressInfo, EventType.Initialization);
            boolean okToExit = false;
            StreamContainer streamContainer = imageOptions.getSource().getStreamContainer();
            try
            {
                final IImageCreator imageCreator = ImageCreatorsRegistry.createFirstSupportedCreator(imageOptions);
                if (imageCreator != null)
                {
                    raiseProgressEvent(progressInfo, EventType.PreProcessing);
                    Image image = imageCreator.create(streamContainer, imageOptions, width, height);
                    try
                    {
                        image.progressInfo = progressInfo;
                        raiseProgressEvent(progressInfo, EventType.Processing);
                        image.setDataStreamContainer(streamContainer);
                        image.applySettings(ContextFactory.createContext(imageOptions), true);
                        raiseProgressEvent(progressInfo, EventType.Finalization);
                        // The after-create listener runs only when the stream is not kept open.
                        // Its size argument is the pixel count, computed in long so that it cannot
                        // overflow int.
                        if (!imageOptions.getKeepStreamOpen())
                        {
                            long[] offset = new long[] {image.offset };
                            Image.doAfterCreate(offset, (long) image.getWidth() * image.getHeight());
                            image.offset = offset[0];
                        }

                        okToExit = true;
                        return image;
                    }
                    finally
                    {
                        // If any step after creation throws, the half-built image is closed. The
                        // finally below also closes the source container.
                        if (!okToExit)
                        {
                            image.close();
                        }
                    }
                }
                else
                {
                	throw new ImageLoadException("Cannot create a new image. The image file format may be not supported at the moment.");
                }
            }
            catch (RuntimeException e)
            {
            	throw new ImageCreateException("Image creation failed.", e);
            }
            catch (Error e)
            {
            	throw new ImageCreateException("Image creation failed.", e);
            }
            finally
            {
                if (!okToExit)
                {
                	streamContainer.close();
                }
            }
        }
    }

	private static Image loadImage(StreamContainer streamContainer, LoadOptions options)
	{
		boolean okToExit = false;
		BufferFactory bufferCache = null;

		try
		{
			// An empty source is rejected before any loader lookup. The same check is repeated for
			// the temporary copy below.
			if (streamContainer.getLength() == 0)
			{
				throw new ImageLoadException("Cannot open an image. The image size can not be 0!");
			}

            synchronized (streamContainer.getSyncRoot())
            {
                ProgressEventHandlerInfo progressInfo = null;
                if (options != null && options.getProgressEventHandler() != null)
                {
                    progressInfo = ProgressEventHandlerInfo.create(4);
                    progressInfo.addHandler(options.getProgressEventHandler());
                }

                raiseProgressEvent(progressInfo, EventType.Initialization);

                final IImageLoader imageLoader = ImageLoadersRegistry.createSupportedLoader(
					streamContainer.getBaseStream(),
					options,
					false);

				if (imageLoader != null)
				{
					raiseProgressEvent(progressInfo, EventType.PreProcessing);

					bufferCache = ContextFactory.createLoadContext(options);

					if (ValueConverter.isInstance2(imageLoader, ContextHolder.class))
					{
                        ((ContextHolder) imageLoader).pack(bufferCache);
                    }

                    raiseProgressEvent(progressInfo, EventType.Processing);

                    Image image = imageLoader.load(streamContainer, options);

                    // A loader may attach its own container. That container is disposed, unless it
                    // is already disposed, and replaced so the image always reads from the
                    // container passed in, which the image now owns.
                    if (image.getDataStreamContainer() != streamContainer)
                    {
                        StreamContainer streamContainerPrev = image.getDataStreamContainer();
                    	if (streamContainerPrev != null && !streamContainerPrev.getDisposed()) {
                    		streamContainerPrev.dispose();
                    	}
                    	
                        image.setDataStreamContainer(streamContainer);
                    }

                    image.applySettings(bufferCache, true);
                    image.progressInfo = progressInfo;
                    raiseProgressEvent(progressInfo, EventType.Finalization);
                    if (options == null || !options.getSkipValidation())
                    {
                        // The listener receives the offset in a one-element array and may change
                        // it; the possibly updated value is written back to the image.
                        long[] offset = new long[] { image.offset };
                        Image.notifyAfterLoad(offset, streamContainer.getBaseStream());
                        image.offset = offset[0];
                    }

                    // A freshly loaded image starts clean, even if the setup steps above marked it
                    // dirty.
                    image.dirty = false;

                    okToExit = true;
                    return image;
                }
                else
                {
                    Stream tempStream;
					// try to create temp file storage
					if ((tempStream = TempStreamUtils.copyToTempFile(streamContainer.getBaseStream())) != null)
					{
						if (tempStream.getLength() == 0)
						{
                            tempStream.close();
                            throw new ImageLoadException("Cannot open an image. The image size can not be 0!");
                        }

                        StreamContainer streamContainer2 = new StreamContainer(tempStream);
                        try
                        {
                            // The recursive call repeats the length check and the loader lookup on
                            // the copy. If it fails, the copy's container is closed here, and the
                            // original container is released by the outer finally.
                            Image image = Image.loadImage(streamContainer2, options);
                            image.streamContainer2 = streamContainer;
                            okToExit = true;
                            return image;
                        }
                        finally
                        {
                            if (!okToExit)
                            {
                            	streamContainer2.close();
                            }
                        }
					}
					else
					{
                        throw new ImageLoadException("Cannot open an image. The image file format may be not supported at the moment.");
                    }
				}
			}
		}
		catch (OperationInterruptedException interruptedException)
		{
			throw interruptedException;
		}
		catch (ImageException imageException)
		{
            throw imageException;
        }
		catch (Error e)
		{
            throw new ImageLoadException("Image loading failed.", e);
        }
		catch (RuntimeException e)
		{
			TraceWriter.trace(e);
			throw new ImageLoadException("Image loading failed.", e);
		}
		finally
		{
			// On any failure the container and the load context are released here. On success,
			// ownership of both passes to the returned image.
			if (!okToExit)
			{
				StreamUtils.releaseContainer(streamContainer);
                if (bufferCache != null) {
                    bufferCache.close();
                }
            }
		}
	}
	/**
	 * Gets the bits per pixel.
	 * 
	 * @return {@code int} which represents the color depth, in bits per pixel.
	 */
	abstract public int getBitsPerPixel();

	/**
	 * @return {@link Rectangle} which represents the dimensional bounds of the object.
	 */
	@Override
	public Rectangle getBounds()
	{
		verifyNotDisposed();
		final Point location = Point.getEmpty();
		return new Rectangle(location, getSize());
	}

	/**
	 * Gets the container.
	 * 
	 * @return {@link Image} instance which represents the container of an image.
	 */
	public Image getContainer()
	{
		return container;
	}
	
	/**
	 * Gets the height.
	 * 
	 * @return {@code int} which represents the height, in pixels, of an image.
	 */
	@Override
	abstract public int getHeight();
	
	/**
	 * Gets the color palette.
	 * 
	 * @return {@link IColorPalette} instance which represents the palette to be associated to an image.
	 */
	public IColorPalette getPalette()
	{
		return palette; 
	}
	
	/**
	 * Sets the palette for export.
	 */
	public void setPalette(IColorPalette palette)
	{
		if (this.palette != palette)
		{
			IColorPalette oldPalette = this.palette;
			onPaletteChanging(oldPalette, palette);
			this.palette = palette;
			onPaletteChanged(oldPalette, palette);
		}
	}
	
	/**
	 * Gets a value indicating whether to use palette.
	 *
	 * @return True if use palette.
	 */
	public boolean isUsePalette()
	{
		return false;
	}

	/**
	 * Gets the size of this image.
	 * 
	 * @return {@link Size} which represents the size of this image.
	 */
	@Override
	public Size getSize()
	{
		verifyNotDisposed();
		return new Size(getWidth(), getHeight());
	}

	/**
	 * Gets the width.
	 * 
	 * @return {@code int} which represents the width, in pixels, of an image.
	 */
	@Override
	abstract public int getWidth();

	/**
	 * Gets the interrupt monitor that monitors an <see cref="InterruptionToken"/> object and collects user defined token state data.
	 * 
	 * @return {@link InterruptMonitor} which represents the interrupt monitor that monitors an {@code InterruptionToken} object and collects user defined token state data.
	 */
	public InterruptMonitor getInterruptMonitor()
	{
		return interruptMonitor;
	}
	
	/**
	 * Sets the interrupt monitor that monitors an <see cref="InterruptionToken"/> object and collects user defined token state data.
	 * 
	 *            The interrupt monitor that monitors an {@code InterruptionToken} object and collects user defined token state data.
	 */
	public void setInterruptMonitor(InterruptMonitor value)
	{
		this.interruptMonitor = value;
	}
	
	/**
	 * Gets the size of temporary buffer used by current image instance.
	 *
	 * @return The buffer size.
	 */
	public final int getBufferSizeHint()
	{
		return getThreadSettings().getBufferSize();
	}

	/**
	 * Sets the size of temporary buffer that should be used by current image instance.
	 *
	 *            The size of temporary buffer used by Imaging library instance.
	 */
	public final void setBufferSizeHint(int value)
	{
		final BufferFactory settings = getThreadSettings();
		// The shared DEFAULT factory is never modified; the size is changed only on a per-image
		// factory.
		if (!ObjectUtils.areEqual(settings, BufferFactory.DEFAULT))
		{
			settings.setBufferSize(value);
		}
	} 
	
	/**
	 * Gets a value indicating whether to use automatic adjustment of palette.
	 *
	 * @return True if auto adjust is enabled.
	 */
	public boolean isAutoAdjustPalette()
	{
		return autoAdjustPalette;
	}

	/**
	 * Sets a value indicating whether to use automatic adjustment of palette.
	 *
	 *            The value.
	 */
	public void setAutoAdjustPalette(boolean value)
	{
		autoAdjustPalette = value;
	}
	
	/**
	 * Gets a value indicating whether this instance has background color.
	 * @return  If true this instance has background color
	 */
	public boolean hasBackgroundColor() 
	{
		return false;
	}
	
	/**
	 * Returns the file format of the current previously loaded image as a long value.
	 * @return Long value that presents file format.
	 */
	public long getFileFormat()
	{
		return 0L;
	}
	
	/**
	 * Gets the image background color.
	 * @return Background color.
	 */
	public Color getBackgroundColor()
	{
		return Color.getWhite();
	}
	
	/**
	 * Sets a value indicating whether this {@link Image} has background color.
	 *
	 * @param hasBackgroundColor If set to <c>true</c> [has background color].
	 */
	public void setBackgroundColor(boolean hasBackgroundColor)
	{
	}
	
	public void setBackgroundColor(Color value) 
	{
		// Copies into the existing final color object instead of replacing it; a null value fails
		// here.
		value.CloneTo(backgroundColor);
	}
	
	/**
	 * Gets the value indicating whether image needs to be flushed to storage before disposing
	 *
	 * @return If true image is dirty, otherwise image has no changes
	 */
	public boolean isDirty()
	{
		return this.dirty;
	}

	public void saveToContainer(boolean dirty)
	{
		this.dirty = dirty;
	}

    public BufferFactory getThreadSettings()
    {
        final BufferFactory result = threadSettings.get();
        return result != null ? result : BufferFactory.DEFAULT;
    }

    @Override
    public boolean isSavingInPlace()
    {
        return getThreadSettings().isSavingInPlace();
    }

    @Override
    @Toggle
    public final ProgressEventHandler getProgressEventHandler()
    {
        if (progressInfo == null)
            return null;
        return progressInfo.getHandler();
    }

    @Override
    @Toggle
    public final ProgressEventHandlerInfo getProgressEventHandlerInfo()
    {
        return progressInfo;
    }

    // <summary>
	//   Determines whether current image can be saved into specified format.
	// </summary>
	// <param name = "options">
	//   The options to be used for image saving operation.
	// </param>
	// <returns>
	//   true if image can be saved into specified format; otherwise, false.
	// </returns>
    public boolean canSave(ImageOptionsBase options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		verifyNotDisposed();
		final IImageExporterDescriptor descriptor = ImageExportersRegistry.getFirstSupportedDescriptor(this, options);
		return descriptor != null;
	}
	
	/**
	 * Resizes the image to the specified width and height.
	 * 
	 * @param newWidth
	 *            The new width.
	 * @param newHeight
	 *            The new height.
	 */
	public void resize(int newWidth, int newHeight) 
	{
        // Plain resize always uses recursion mode and resize type 7.
        synchronized (lockObject)
        {
			try
			{
				beginOperation(true);

                resize(newWidth, newHeight, 7);
            }
            finally
            {
				endOperation(true);
			}
		}
	}

	/**
	 * Resizes the current image to the specified width and height using the settings specified by resizeType parameter value.
	 * 
	 * @param newWidth
	 *            The new width.
	 * @param newHeight
	 *            The new height.
	 * @param resizeType
	 *            The resize type.
	 */
	public abstract void resize(int newWidth, int newHeight, int resizeType);

	/**
	 * Resizes the image to the specified width and height with settings specified by settings parameter.
	 * @param newWidth
	 *            The new width.
	 * @param newHeight
	 *            The new height.
	 * @param resizeSettings
	 *            The {@link ImageResizeSettings} values passed in to the resize method.
	 */
	public abstract void resize(int newWidth, int newHeight, ImageResizeSettings resizeSettings);
	
	public ImageOptionsBase getDefaultOptions(Object[] arg)
	{
		return null;
	}
	
	public ImageOptionsBase getOriginalOptions()
	{
		return null;
	}
	
	/**
	 * Resizes the image width proportionally.
	 *
	 *            The new width.
	 */
	public void resizeWidthProportionally(int newWidth) 
	{
        synchronized (lockObject)
        {
			boolean useRecursion = doUseRecursion(ImageOperation.ResizeWidthProportionally);
			try
			{
				beginOperation(useRecursion);
				resizeWidthProportionally(newWidth, 1);
			}
			finally
			{
				endOperation(useRecursion);
			}
		}
	}

	/**
	 * Resizes the image height proportionally.
	 * @param newHeight
	 *            The new height.
	 */
	public void resizeHeightProportionally(int newHeight) 
	{
        synchronized (lockObject)
        {
			boolean useRecursion = doUseRecursion(ImageOperation.ResizeHeightProportionally);
			try
			{
				beginOperation(useRecursion);

				resizeHeightProportionally(newHeight, 1);
			}
			finally
			{
				endOperation(useRecursion);
			}
		}
	}

	/**
	 * Resizes image width proportionally using settings specified by resizeType parameter.
	 * @param newWidth
	 *            The new width.
	 * @param resizeType
	 *            The resize type.
	 */
	public void resizeWidthProportionally(int newWidth, int resizeType)
	{
		resize(newWidth, getProportionalHeight(getWidth(), getHeight(), newWidth), resizeType);
	}

	/**
	 * Resizes image height proportionally using settings specified by resizeType parameter.
	 * @param newHeight
	 *            The new height.
	 * @param resizeType
	 *            The resize type.
	 */
	public void resizeHeightProportionally(int newHeight, int resizeType)
	{
		resize(getProportionalWidth(getWidth(), getHeight(), newHeight), newHeight, resizeType);
	}

	/**
	 * Resizes image width proportionally using settings specified by resizeSettings parameter.
	 * @param newWidth
	 *            The new width.
	 * @param resizeSettings
	 *            The {@link ImageResizeSettings} class which stores the resize settings like e.g. resize type and quality.
	 */
	public void resizeWidthProportionally(int newWidth, ImageResizeSettings resizeSettings) 
	{
        synchronized (lockObject)
        {
			try
			{
				beginOperation(true);
				resize(newWidth, getProportionalHeight(getWidth(), getHeight(), newWidth), resizeSettings);
			}
			finally
			{
				endOperation(true);
			}
		}
	}
	
	/**
	 * Resizes image height proportionally using settings specified by resizeSettings parameter.
	 * @param newHeight
	 *            The new height.
	 * @param resizeSettings
	 *            The {@link ImageResizeSettings} class which stores the resize settings like e.g. resize type and quality.
	 */
	public void resizeHeightProportionally(int newHeight, ImageResizeSettings resizeSettings)
	{
        synchronized (lockObject)
        {
			try
			{
				beginOperation(true);
				resize(getProportionalWidth(getWidth(), getHeight(), newHeight), newHeight, resizeSettings);
			}
			finally
			{
				endOperation(true);
			}
		}
	}
	
	/**
	 * Rotates, flips, or rotates and flips the image.
	 * 
	 *            A {@link RotateFlipType} member that specifies the type of rotation and flip to apply to the image.
	 */
	public abstract void rotateFlip(int rotateFlipType);
	
	@Override
	/**
	 * Saves the image changes to a storage.
	 * @throws FrameworkException
	 * The result of this method is unpredictable since the current image has Container defined. Use the parent Container's Save() method instead.
	 */
	public final void save()
	{
        // An image held by a container must be saved through that container.
        if (container != null)
        {
			throw new FrameworkException("The result of this method is unpredictable since the current image has Container defined. Use the parent Container's Save() method instead.");
		}
		super.save();
		// For an image loaded through a temporary copy, the saved temporary data is copied back
		// into the caller's stream from position zero. Both positions are reset first, so the copy
		// always starts at the beginning of each stream.
		if (streamContainer2 != null)
		{
			streamContainer2.setPosition(0);
			final Stream stream = getDataStreamContainer().getBaseStream();
			stream.setPosition(0);
			TempStreamUtils.copyStream(stream, streamContainer2.getBaseStream());
		}
	}

	public void save(String fileName, ImageOptionsBase options) 
	{
		save(fileName, options, Rectangle.getEmpty());
	}

	/**
	 * Saves the image to the specified file path using the specified image options and part of image specified by given rectangle.
	 *
	 *            The file path.
	 * @param options
	 *            The image save options.
	 * @param boundsRectangle
	 *            The input Rectangle passed to save method which specifies the part of the current image.
	 */
	public void save(String fileName, ImageOptionsBase options, Rectangle boundsRectangle)
	{
		verifyNotDisposed();
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}
		
		try
		{
			final FileStream fileStream = FileUtils2.create(fileName);
	
			try
			{
				saveToStream(fileStream, options, boundsRectangle);
				fileStream.flush();
			}
			finally
			{
				fileStream.dispose();
			}
		}
		catch (OperationInterruptedException e)
		{
			throw e;
		}
		catch (Error e)
		{
			// Errors are wrapped as ImageLoadException here, while runtime failures become
			// ImageSaveException.
			throw new ImageLoadException("Image saving failed.", e);
		}
		catch (ImageSaveException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new ImageSaveException("Image saving failed.", e);
		}
	}

	/**
	 * Saves the image to the specified file using the specified image options.
	 * @param file
	 *            The file stream
	 * @param options
	 *            The image save options.
	 */
	public void save(RandomAccessFile file, ImageOptionsBase options)
	{

		final Stream stream = new RandomAccessFileStream(file);
		try
		{
			saveToStream(stream, options, Rectangle.getEmpty());
		}
		finally
		{
			stream.dispose();
		}
	}
	
	/**
	 * Saves the image to the specified file using the specified image options and part of image specified by given rectangle.
	 * @param file
	 *            The file stream
	 * @param options
	 *            The image save options.
	 * @param boundsRectangle
	 *            The input Rectangle passed to save method which specifies the part of the current image.
	 */
	public void save(RandomAccessFile file, ImageOptionsBase options, Rectangle boundsRectangle)
	{
		final Stream stream = new RandomAccessFileStream(file);
		try
		{
			saveToStream(stream, options, boundsRectangle);
		}
		finally
		{
			stream.dispose();
		}
	}

	public void save(final OutputStream stream, final ImageOptionsBase options)
	{
		// An adapter around a library stream is unwrapped and written directly. Any other output
		// stream goes through a buffered write task.
		if (stream instanceof StreamOutputAdapter)
		{
			saveToStream(((StreamOutputAdapter)stream).getStream(), options, Rectangle.getEmpty());			
		}
		else
		{
			StreamWriteRunner.writeWith(new StreamWriteTask(stream){
				@Override
				public void fill(Stream bufferedStream)
				{
					Image.this.saveToStream(bufferedStream, options, Rectangle.getEmpty());
				}	
			});		
		}
	}

	/**
	 * Saves the image to the specified stream using the specified image options and part of image specified by given rectangle.
	 *
	 *            The stream.
	 * @param options
	 *            The image save options.
	 * @param boundsRectangle
	 *            The input Rectangle passed to save method which specifies the part of the current image.
	 */
	public void save(final OutputStream stream, final ImageOptionsBase options, final Rectangle boundsRectangle)
	{
		if (stream instanceof StreamOutputAdapter)
		{
			saveToStream(((StreamOutputAdapter)stream).getStream(), options, boundsRectangle);			
		}
		else
		{
			StreamWriteRunner.writeWith(new StreamWriteTask(stream){
				@Override
				public void fill(Stream bufferedStream)
				{
					Image.this.saveToStream(bufferedStream, options, boundsRectangle);
				}	
			});
								
		}
	}

	/**
	 * Saves the image to the specified stream using the specified image options and part of image specified by given rectangle.
	 *
	 *            The stream.
	 * @param options
	 *            The image save options.
	 * @param boundsRectangle
	 *            The input Rectangle passed to save method which specifies the part of the current image.
	 */
	public void saveToStream(Stream stream, ImageOptionsBase options, Rectangle boundsRectangle)
	{
		verifyNotDisposed();

		if (options == null)
		{
			final String paramName = "optionsBase";
			throw new ArgumentNullException(paramName);
		}

		// An empty rectangle means the whole image. A non-empty rectangle needs a positive width
		// and height.
		if (!boundsRectangle.isEmpty()
				&& (boundsRectangle.getWidth() <= 0 || boundsRectangle.getHeight() <= 0))
		{
			final String paramName = "boundsRectangle";
			throw new ArgumentOutOfRangeException(paramName, "Rectangle should have positive width and height");
		}
		
		boolean recursive = false;
		try
		{
			synchronized (lockObject)
			{
				// A save into the image's own source stream is flagged as recursive. The call then
				// waits until no mutually exclusive operation is running.
				recursive = this.isSameSourceStream_internalized(stream);
                isRecursiveCall = recursive;
                MutuallyExclusiveOperationIsNotRunningEvent_internalized.waitOne();

				if (options.getProgressEventHandler() != null)
				{
                    // A handler in the options replaces the image's progress info. Otherwise an
                    // existing handler is reused, with its range extended by the four save steps.
                    progressInfo = ProgressEventHandlerInfo.create(4);
                    progressInfo.addHandler(options.getProgressEventHandler());
                }
				else if (progressInfo != null)
				{
					progressInfo.setMaxValue(progressInfo.getMaxValue() + 4);
					options.setProgressEventHandler(progressInfo.getHandler());
				}

				synchronized (SyncNonExclusiveOperation_internalized)
				{
					// A count of running non-exclusive operations is kept; while it is above zero,
					// the "not running" event stays reset. The finally below decrements it and
					// sets the event again at zero, so every increment needs that matching
					// decrement.
					if (NonExclusiveRunningOperationsCount_internalized.incrementAndGet() > 0)
					{
						NonMutuallyExclusiveOperationIsNotRunningEvent_internalized.reset();
					}
				}
			}
			
			raiseProgressEvent(progressInfo, EventType.Initialization);

			final IImageExporter exporter =
					ImageExportersRegistry.createFirstSupportedExporter(this, options);
			
			if (exporter != null)
			{
				final Image image2Export = getImage2Export(options, boundsRectangle);

                CachedProfile cachedProfile = null;
                try
                {
                    raiseProgressEvent(progressInfo, EventType.PreProcessing);
                    cachedProfile = StreamUtils.getInstance().acquire(stream);
                    synchronized (cachedProfile.getSyncRoot())
                    {
                        // Export always writes from position zero of the target stream.
                        cachedProfile.setPosition(0);

                        image2Export.tryCacheImage(cachedProfile);

                        raiseProgressEvent(progressInfo, EventType.Processing);

						exporter.export(image2Export, cachedProfile.toOutputStream(), options, boundsRectangle);

						raiseProgressEvent(progressInfo, EventType.Finalization);

						invokeAfterSave(cachedProfile);
					}
				}
				finally
				{
					StreamUtils.getInstance().release(cachedProfile);
				}
			}
			else
			{
				final String message = getCanNotSaveMessage(options);
				throw new ArgumentException(message,"optionsBase");				
			}
		}
		catch (OperationInterruptedException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			throw new ImageSaveException("Image export failed.", e);
		}
		finally
		{
			synchronized (SyncNonExclusiveOperation_internalized)
			{
				if (recursive)
				{
	                isRecursiveCall = false;
	            }

                if (NonExclusiveRunningOperationsCount_internalized.decrementAndGet() <= 0)
                {
                    NonMutuallyExclusiveOperationIsNotRunningEvent_internalized.set();
				}
			}
		}
	}

	abstract public void setPalette(IColorPalette palette, boolean updateSameColor);
	
	public Object getTag()
	{
		return tag;
	}
	
	public void setTag(Object value)
	{
		tag = value;
	}
	
	public void setContainer(Image value)
	{
		container = value;
	}
	
	/**
     * Should be called from any of the image processing methods to report progress of the operation. The
     * function increments the progress counter of the image's <see cref="ProgressEventHandlerInfo"/>
     * and notifies the user code by raising progress notification event
     * (if the progress notification event handling is implemented in user code).
     *
     * @param progression
	 *            The type of the progress event.
	 */
	public final void reportProgress(EventType progression)
	{
		if (progressInfo != null)
		{
            // The counter is increased before the update, so the handler receives the new value.
            progressInfo.setValue(progressInfo.getValue() + 1);
			progressInfo.update(progression, progressInfo.getValue());
		}
	}
	
	/**
     * Increments the progress range maximum of the image's <see cref="ProgressEventHandlerInfo"/>.
     *
     *            The value of increment for maximum of the progress range.
     *
     */
	public final void increaseMaxProgress(int maxProgressIncrement)
	{
		if (progressInfo != null)
		{
            progressInfo.setMaxValue(progressInfo.getMaxValue() + maxProgressIncrement);
		}
	}
	
	public void applySettings(final BufferFactory bufferCache, final boolean toBeDisposed)
	{
		if (disposeSettings)
        {
            // When this image owns its current settings, swap in the new factory atomically and
            // dispose the old one only if it differs from the new, so a factory passed in twice is
            // never disposed while still in use. DEFAULT is stored as null so that
            // getThreadSettings falls back to it and it is never disposed here.
            final BufferFactory oldThreadSettings = threadSettings.getAndSet(ObjectUtils.areEqual(bufferCache, BufferFactory.DEFAULT) ? null : bufferCache);

			if (oldThreadSettings != null && !ObjectUtils.areEqual(oldThreadSettings, bufferCache))
			{
				oldThreadSettings.dispose();
			}
		}
		else
		{
			// The previous factory was not owned by this image, so it is replaced without being
			// disposed.
			threadSettings.set(ObjectUtils.areEqual(bufferCache, BufferFactory.DEFAULT) ? null : bufferCache);
		}
		// Ownership is recorded after the swap, so the flag passed now decides whether the next
		// applySettings call or releaseManagedResources disposes this factory.
		disposeSettings = toBeDisposed;
	}
	
	protected boolean doUseRecursion(int operation)
	{
		return false;
	}
	
	protected String getCanNotSaveMessage(ImageOptionsBase options)
	{
		return "Cannot save to the specified format as it is not supported at the moment";
	}
	
	public Image getSelfImage()
    {
		return this;
	}
	
	public boolean isPaletteAdjustRequired()
	{
		// Adjustment is required when enabled on this image or on any container up the chain.
		return autoAdjustPalette || container != null && container.isPaletteAdjustRequired();
	}
	
	protected Rectangle getFitRectangle(Rectangle rectangle)
	{
		return Image.getFittingRectangle(rectangle, getWidth(), getHeight());
	}
	
	protected Image getImage2Export(ImageOptionsBase options, Rectangle rectangle)
	{
		return this;
	}
	
	protected Rectangle getFitRectangle(Rectangle rectangle, int[] pixels)
	{
		return Image.getFittingRectangle(rectangle, pixels, getWidth(), getHeight());
	}

	protected void onPaletteChanged(IColorPalette oldPalette, IColorPalette newPalette)
	{
	}
	
	protected void onPaletteChanging(IColorPalette oldPalette, IColorPalette newPalette)
	{
	}
	
	@Override
	protected void releaseManagedResources()
	{
		this.container = null;
		this.palette = null;

		// getAndSet clears the field before disposal, so a later getThreadSettings sees DEFAULT
		// and never a disposed factory. The factory is disposed only when this image owns it.
		final BufferFactory settings = threadSettings.getAndSet(null);
		if (settings != null && disposeSettings)
		{
			settings.dispose();
		}
		
		// streamContainer2 is set only when the image was loaded through a temporary copy. In that
		// case the caller's container is released here, and the temporary file behind the data
		// stream is closed and then deleted by name.
		if (streamContainer2 != null)
		{
			try
			{
				streamContainer2.getBaseStream().dispose();
				streamContainer2.dispose();
				final Stream stream = getDataStreamContainer().getBaseStream();
				if (stream instanceof CachedProfile)
				{
					// The file name is read before the stream is disposed, because it must still
					// be available to delete the file afterwards.
					final String fn = ((FileStream)((CachedProfile)stream).getInnerStream()).getName();
					stream.dispose();
					getDataStreamContainer().dispose();
					FileUtils2.delete(fn);
				}
			}
			catch (Throwable e)
			{
			}
		}

		super.releaseManagedResources();
	}
}
