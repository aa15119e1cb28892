package com.aspose.imaging.fileformats.jpeg2000;

import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.imageoptions.Jpeg2000Options;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.ImageSourceHolder2;
import com.aspose.imaging.internal.helpers.RasterHelper;
import com.aspose.imaging.internal.jpeg2000codec.CodecFactory;
import com.aspose.imaging.internal.jpeg2000codec.Jpeg2000Settings;
import com.aspose.imaging.internal.jpeg20003.Jp2XmpBox;
import com.aspose.imaging.internal.jpeg2000.tiles.J2kEncoder;
import com.aspose.imaging.internal.jpeg2000.writer.Jpeg2000Writer;
import com.aspose.imaging.internal.jpeg2000.ImageInfo;
import com.aspose.imaging.internal.jpeg2000.CodingBlock;
import com.aspose.imaging.internal.jpeg2000.TileComponent;
import com.aspose.imaging.internal.jpeg20002.CodestreamCounters;
import com.aspose.imaging.internal.jpeg20002.ComponentParams;
import com.aspose.imaging.internal.jpeg20002.DecodingParameters;
import com.aspose.imaging.internal.jpeg20002.EncodingContext;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.io.InputStream;

/**
 * Represents Jpeg2000 image.
 * <p>
 * <code>Example:</code> <br/>
 * <pre class="prettyprint prettyprinted">
 * <code class="prettyprint code-block-normal">
 *
 * // Specify an existing image file to load
 * String path = <i>*&#42;*</i>;
 *
 * try (Image image = Image.load(path))
 * {
 *     // Check if loaded file is an instance of Jpeg2000Image class
 *     if (image instanceof Jpeg2000Image)
 *     {
 *         Jpeg2000Image Jpeg2000Image = (Jpeg2000Image) image;
 *
 *         // Check JPEG2000 type
 *         switch(Jpeg2000Image.getCodec())
 *         {
 *             case Jpeg2000Codec.J2K:
 *                 break;
 *             case Jpeg2000Codec.Jp2:
 *                 break;
 *             case Jpeg2000Codec.Jpt:
 *                 break;
 *         }
 *     }
 * }
 * </code>
 * </pre>
 */
public final class Jpeg2000Image extends RasterCachedImage
{
	private final static int defaultBitsPerPixel = 24;
	private int width;
	private int height;
	private final Jpeg2000Settings codecOptions = new Jpeg2000Settings();
	/**
	 * The same instance is returned by copyPixelsToCache and read by copyStateTo.
	 */
	private final DateTimeValue stateBuffer = new DateTimeValue();

	public Jpeg2000Image(String path)
	{
		this(path, defaultBitsPerPixel);
	}

	public Jpeg2000Image(String path, int bitsPerPixel)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}

		ImageSourceHolder2 source = new ImageSourceHolder2(path);
		// Width and height come from the raster image of the source holder.
		initialize(source, source.getRasterImage().getWidth(), source.getRasterImage().getHeight(), bitsPerPixel);
	}

	public Jpeg2000Image(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	Jpeg2000Image(Stream stream)
	{
		this(stream, defaultBitsPerPixel);
	}

	public Jpeg2000Image(InputStream stream, int bitsPerPixel)
	{
		this(Stream.fromJava(stream), bitsPerPixel);
	}

	Jpeg2000Image(Stream stream, int bitsPerPixel)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		ImageSourceHolder2 source = new ImageSourceHolder2(stream);
		initialize(source, source.getRasterImage().getWidth(), source.getRasterImage().getHeight(), bitsPerPixel);
	}

	/**
	 * Initializes a new instance of the <see cref="Jpeg2000Image" /> class.
	 *
	 * @param width  The width.
	 * @param height The height.
	 */
	public Jpeg2000Image(int width, int height)
	{
		this(width, height, defaultBitsPerPixel);
	}

	/**
	 * Initializes a new instance of the <see cref="Jpeg2000Image" /> class.
	 *
	 * @param width  The width.
	 * @param height The height.
	 * @param options The JPEG2000 options.
	 */
	public Jpeg2000Image(int width, int height, Jpeg2000Options options)
	{
		// This call rejects any depth other than 24 before the options are read. Options must be
		// non-null.
		this(width, height, defaultBitsPerPixel);

		codecOptions.setComments(options.getComments());
		codecOptions.setCodec(options.getCodec());
		codecOptions.applyResolutionSetting(options.getResolutionSettings());
		codecOptions.setXmpData(options.getXmpData());
		codecOptions.setEnabled(options.getIrreversible());
	}

	/**
	 * Initializes a new instance of the <see cref="Jpeg2000Image" /> class.
	 *
	 * @param width         The width.
	 * @param height        The height.
	 * @param bitsPerPixel  The bits per pixel. The possible values: 24.
	 */
	public Jpeg2000Image(int width, int height, int bitsPerPixel)
	{
		// Only this constructor checks the depth. Constructors that go through initialize store
		// whatever depth they are given.
		if (bitsPerPixel != 24)
		{
			throw new Jpeg2000Exception("Only 24 bits per pixel is supported at the moment.");
		}

		// No data loader is set here, so the image starts with no pixel source.
		this.width = width;
		this.height = height;

		codecOptions.setBitDepth(bitsPerPixel);
	}

	public Jpeg2000Image(RasterImage rasterImage)
	{
		this(rasterImage, defaultBitsPerPixel);
	}

	public Jpeg2000Image(RasterImage rasterImage, int bitsPerPixel)
	{
		if (rasterImage == null)
		{
			throw new ArgumentNullException("rasterImage");
		}

		initialize(rasterImage, rasterImage.getWidth(), rasterImage.getHeight(), bitsPerPixel);
	}

	private Jpeg2000Image(int width, int height, IRasterImageArgb32PixelLoader dataLoader, int bitDepth, String[] comments, XmpPacketWrapper xmpPacket)
	{
		initialize(dataLoader, width, height, bitDepth);

		// The codec and resolution settings keep their defaults on this path.
		codecOptions.setComments(comments);
		codecOptions.setXmpData(xmpPacket);
	}

	private Jpeg2000Image(TileComponent t1, String[] comments, int codec, XmpPacketWrapper xmpPacket, ImageInfo header, IRasterImageArgb32PixelLoader dataLoader)
	{
		// Only the first block is read, so the tile must have at least one block.
		CodingBlock cb = t1.getBlocks()[0];
		// Both factors are treated as unsigned 32-bit values and the product keeps its low 32
		// bits. For example, stride 8 with 3 blocks gives a depth of 24.
		int bitDepth = (int)((cb.getStrideX() & 0xFFFFFFFFL) * (t1.getBlockCount() & 0xFFFFFFFFL));
		int width = (int)cb.getSizeX();
		int height = (int)cb.getSizeY();

		codecOptions.setComments(comments);
		codecOptions.setCodec(codec);
		codecOptions.applyResolutionSetting(header.getThreadSettings().getResolutionSetting());
		codecOptions.setXmpData(xmpPacket);

		// The options are filled before initialize, which then overwrites only the bit depth.
		initialize(dataLoader, width, height, bitDepth);
	}

	/**
	 * Gets the XMP packet wrapper.
	 *
	 */
	@Override
	public XmpPacketWrapper getXmpData()
	{
		return codecOptions.getXmpData();
	}

	/**
	 * Sets the XMP packet wrapper.
	 *
	 */
	@Override
	public void setXmpData(XmpPacketWrapper value)
	{
		codecOptions.setXmpData(value);
	}

	/**
	 * Gets the file format.
	 *
	 */
	@Override
	public long getFileFormat()
	{
		return 512L;
	}

	/**
	 * Gets the raw data format.
	 *
	 */
	@Override
	public PixelDataFormat getRawDataFormat()
	{
		// Any depth other than 16, 24 or 32 falls back to 24-bit RGB.
		PixelDataFormat pixelFormat = PixelDataFormat.getRgb24Bpp();

		switch (codecOptions.getBitDepth())
		{
			case 16:
				pixelFormat = PixelDataFormat.getRgb16Bpp555();
				break;

			case 24:
				pixelFormat = PixelDataFormat.getRgb24Bpp();
				break;

			case 32:
				pixelFormat = PixelDataFormat.getRgb32Bpp();
				break;
		}

		return pixelFormat;
	}

	/**
	 * Gets the size of the raw line.
	 *
	 */
	@Override
	public int getRawLineSize()
	{
		// Integer division drops partial bytes. Width 100 at 24 bpp gives 300 bytes, and a depth
		// of 12 counts as 1 byte per pixel.
		return width * (codecOptions.getBitDepth() / 8);
	}

	/**
	 * Gets width.
	 *
	 * @return The rectangular area image width.
	 */
	@Override
	public int getWidth()
	{
		return width;
	}

	/**
	 * Gets height.
	 *
	 * @return The rectangular area image height.
	 */
	@Override
	public int getHeight()
	{
		return height;
	}

	/**
	 * Gets the bits per pixel. The possible values: 24.
	 *
	 */
	@Override
	public int getBitsPerPixel()
	{
		return codecOptions.getBitDepth();
	}

	/**
	 * Gets the horizontal resolution.
	 *
	 * @return The horizontal resolution.
	 */
	@Override
	public double getHorizontalResolution()
	{
		return codecOptions.getHorizontalResolution();
	}

	/**
	 * Sets the horizontal resolution.
	 *
	 * @param value The horizontal resolution.
	 */
	@Override
	public void setHorizontalResolution(double value)
	{
		// The flag is what writeCodestream passes on as setIsDecoded, so resolution changes reach
		// the encoder.
		codecOptions.setResolutionSet(true);
		codecOptions.setHorizontalResolution(value);
	}

	/**
	 * Gets the vertical resolution.
	 *
	 * @return The vertical resolution.
	 */
	@Override
	public double getVerticalResolution()
	{
		return codecOptions.getVerticalResolution();
	}

	/**
	 * Sets the vertical resolution.
	 *
	 * @param value The vertical resolution.
	 */
	@Override
	public void setVerticalResolution(double value)
	{
		codecOptions.setResolutionSet(true);
		codecOptions.setVerticalResolution(value);
	}

	/**
	 * Gets the comments.
	 *
	 */
	public String[] getComments()
	{
		return codecOptions.getComments();
	}

	/**
	 * Sets the comments.
	 *
	 */
	public void setComments(String[] value)
	{
		codecOptions.setComments(value);
	}

	/**
	 * Specify JPEG2000 codec.
	 */
	public int getCodec()
	{
		return codecOptions.getCodec();
	}

	/**
	 * Gets the state object of this image.
	 *
	 * @return {@link DateTimeValue}.
	 */
	public DateTimeValue copyPixelsToCache()
	{
		// This returns the internal object itself, so changes to it change this image's state.
		return stateBuffer;
	}

	/**
	 * Copies the state of this image into the specified state object.
	 *
	 * @param dest The destination state.
	 */
	public void copyStateTo(DateTimeValue dest)
	{
		dest.copyFrom(stateBuffer);
	}

	/**
	 * Creates Jpeg2000Image using specified loader.
	 *
	 * @param width       The width.
	 * @param height      The height.
	 * @param dataLoader  The data loader.
	 * @return Image instance.
	 */
	public static Jpeg2000Image fromLoader(int width, int height, IRasterImageArgb32PixelLoader dataLoader, int bitDepth, String[] comments, XmpPacketWrapper xmpPacket)
	{
		return new Jpeg2000Image(width, height, dataLoader, bitDepth, comments, xmpPacket);
	}

	/**
	 * Creates Jpeg2000Image using specified loader.
	 *
	 * @param t1          The tile.
	 * @param comments    The comments.
	 * @param xmpPacket   The XMP data.
	 * @param dataLoader  The data loader.
	 * @return Image instance.
	 */
	public static Jpeg2000Image fromCodestream(TileComponent t1, String[] comments, XmpPacketWrapper xmpPacket, int codec, ImageInfo header, IRasterImageArgb32PixelLoader dataLoader)
	{
		return new Jpeg2000Image(t1, comments, codec, xmpPacket, header, dataLoader);
	}

	/**
	 * Saves raster image to the specified stream.
	 *
	 * @param image      The raster image to encode.
	 * @param stream       The stream to save to.
	 * @param settings   Jpeg 2000 options.
	 * @param sourceRect The source area.
	 */
	public static void writeCodestream(RasterImage image, com.aspose.imaging.system.io.Stream stream, Jpeg2000Settings settings, Rectangle sourceRect)
	{
		if (InterruptMonitor.isThreadInterrupted())
		{
			throw new OperationInterruptedException("The operation has been interrupted.");
		}

		DecodingParameters decodingParams = DecodingParameters.create();
		EncodingContext encodingParams = Jpeg2000Image.buildComponents(image, sourceRect);

		// The version is 1 for three or more components, else 0. buildComponents always asks for
		// 3.
		decodingParams.setVersion((byte)((encodingParams.getComponentCount() & 0xFFFFFFFFL) >= 3L ? 1 : 0));
		decodingParams.setComments(settings.getComments());
		decodingParams.setIsDecoded(settings.isResolutionSet());
		decodingParams.setResolutionSetting(settings.getResolutionSetting());
		decodingParams.setHasPpm(settings.isEnabled());

		int[] compressionRatios = settings.getCompressionRatios();

		if (compressionRatios != null)
		{
			// Resetting to 0 before adding makes the final value equal the number of ratios.
			// Ratios {20, 10, 5} give 3, with deltas 20, 10 and 5.
			decodingParams.setCodeBlockExpX(0);
			// The delta array must be at least as long as the ratio array. If there are no ratios,
			// the defaults are kept.
			final float[] quality = decodingParams.getQuantDeltas();

			for (int i = 0; i < compressionRatios.length; i++)
			{
				quality[i] = compressionRatios[i];
			}

			decodingParams.setCodeBlockExpX(decodingParams.getCodeBlockExpX() + compressionRatios.length);
		}

		BufferFactory offFactory = image.getThreadSettings().getBufferFactory();

		try
		{
			switch (settings.getCodec())
			{
				case Jpeg2000Codec.J2K:
				{
					J2kEncoder encoder = CodecFactory.createCodec(Jpeg2000Codec.J2K).createEncoder();
					J2kEncoder.initialize(encoder, decodingParams, encodingParams);
					J2kEncoder.write(encoder, encodingParams, stream, offFactory);
					J2kEncoder.finish(encoder, stream, image.getThreadSettings());
					J2kEncoder.finish(encoder, stream);
				}

				break;

				case Jpeg2000Codec.Jp2:
				{
					Jpeg2000Writer writer = CodecFactory.createCodec(Jpeg2000Codec.Jpt).createWriter();
					Jpeg2000Writer.initialize(writer, decodingParams, encodingParams);
					Jpeg2000Writer.write(writer, encodingParams, stream, offFactory);
					J2kEncoder.finish(writer.getSettings(), stream, image.getThreadSettings());
					Jpeg2000Writer.finish(writer, stream);
				}
				break;				
			}
		}
		finally
		{
			// The buffer factory is closed whether or not encoding throws.
			offFactory.close();
		}

		CodestreamCounters[] components = encodingParams.getComponents();

		for(CodestreamCounters component : components)
			component.getBuffer().close();

		// For J2K, the XMP box is appended after the finished codestream.
		if ((settings.getXmpData() != null) && (settings.getCodec() == Jpeg2000Codec.J2K))
		{
			Jp2XmpBox xmpBox = new Jp2XmpBox(settings.getXmpData());
			xmpBox.write(stream, true);
		}
	}

	@Override
	protected void updateDimensions(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	protected boolean doUseRecursion(int frame)
	{
		// Frames 1 and 2 always recurse; other values defer to the base class.
		return (frame == 2) || (frame == 1) ? true : super.doUseRecursion(frame);
	}

	@Override
	protected void saveData(Stream stream)
	{
		this.updateMetadata();
		// The container is closed in the finally block even if encoding fails.
		StreamContainer container = new StreamContainer(stream);

		try
		{
			// The whole image bounds are encoded, using this image's own settings.
			Jpeg2000Image.writeCodestream(this, container.getBaseStream(), codecOptions, getBounds());
		}
		finally
		{
			container.close();
		}
	}

	private static EncodingContext buildComponents(RasterImage rasterImage, Rectangle sourceRect)
	{
		int tileCount = 1;
		// Always three 8-bit unsigned components with no subsampling, sized to the source
		// rectangle. Alpha is not encoded.
		final ComponentParams[] components = new ComponentParams[3];

		for (int i = 0; i < 3; i++)
		{
			components[i] = new ComponentParams();
			components[i].setBitDepth(8);
			components[i].setPrecision(8);
			components[i].setSigned(0);
			components[i].setSubsamplingX(1);
			components[i].setSubsamplingY(1);
			// The mask reads the width as unsigned, so a negative width becomes a large value.
			components[i].setWidth(sourceRect.getWidth() & 0xFFFFFFFFL);
			components[i].setHeight(sourceRect.getHeight() & 0xFFFFFFFFL);
		}

		IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();

		if (interruptMonitor.isInterrupted())
		{
			throw new OperationInterruptedException("The operation has been interrupted.");
		}

		EncodingContext context = EncodingContext.create(3, components, tileCount, rasterImage.getThreadSettings());

		context.setOriginX(0);
		context.setOriginY(0);
		context.setWidth(sourceRect.getWidth() & 0xFFFFFFFFL);
		context.setHeight(sourceRect.getHeight() & 0xFFFFFFFFL);

		Rectangle imageBounds = rasterImage.getBounds();
		// Only the overlap of the requested area and the image is filled. Cells of the source
		// rectangle outside the image are never written.
		Rectangle requiredPart = Rectangle.intersect(sourceRect, imageBounds);
		int partHeight = requiredPart.getHeight();
		int partWidth = requiredPart.getWidth();

		if ((partWidth > 0) && (partHeight > 0))
		{
			// Adding this offset moves the overlap into coordinates relative to the source
			// rectangle. With source (10,20) 100x50 and image (0,0) 60x60, the overlap is (10,20)
			// 50x40 and moves to (0,0).
			Point difPoint = new Point(imageBounds.getX() - sourceRect.getX(), imageBounds.getY() - sourceRect.getY());
			int[] pixelsInArgb32 = loadPixels(rasterImage, requiredPart);
			int imageOffset = requiredPart.getX() + difPoint.getX();

			requiredPart.setX(imageOffset);
			requiredPart.setY(requiredPart.getY() + difPoint.getY());

			// Component buffers are row-major with a stride of the full source width. Row 2 at
			// width 100 starts at index 200.
			int offsetY = requiredPart.getY() * sourceRect.getWidth();
			int sliceStart = 0;
			CodestreamCounters[] componentsContextSet = context.getComponents();

			IntSequence idsR = componentsContextSet[0].getBuffer().getSequence();
			IntSequence idsG = componentsContextSet[1].getBuffer().getSequence();
			IntSequence idsB = componentsContextSet[2].getBuffer().getSequence();

			for (int y = 0; y < partHeight; y++)
			{
				// Interruption is checked only every 100 rows, to keep polling cost low.
				if ((y % 100) == 0 && interruptMonitor.isInterrupted())
				{
					throw new OperationInterruptedException("The operation has been interrupted.");
				}

				int lineOffset = offsetY + imageOffset;

				for (int x = 0; x < partWidth; x++)
				{
					// The loaded array holds only the overlap, partWidth per row, so this index
					// runs on across rows without gaps.
					int argb32 = pixelsInArgb32[sliceStart];
					// The alpha byte is dropped; each channel is 0 to 255.
					int r = (argb32 >> 16) & 0xFF;
					int g = (argb32 >> 8) & 0xFF;
					int b = argb32 & 0xFF;

					idsR.writeInt(lineOffset, r);
					idsG.writeInt(lineOffset, g);
					idsB.writeInt(lineOffset, b);

					sliceStart++;
					lineOffset++;
				}

				// The next row advances by the source width, not partWidth, matching the buffer
				// stride.
				offsetY += sourceRect.getWidth();
			}
		}

		return context;
	}

	private static int[] loadPixels(RasterImage rasterImage, Rectangle sourceRect)
	{
		// The array is indexed from the region's own top-left, so it is processed with a rectangle
		// at the origin.
		int[] pixelsInArgb32 = rasterImage.loadArgb32Pixels(sourceRect);
		RasterHelper.processRegion(
				rasterImage,
				new IntArrayAdapter(pixelsInArgb32),
				new Rectangle(0, 0, sourceRect.getWidth(), sourceRect.getHeight()));

		return pixelsInArgb32;
	}

	private void initialize(IRasterImageArgb32PixelLoader dataLoader, int width, int height, int bitDepth)
	{
		// The loader is set before the dimensions and depth are stored.
		setDataLoader(dataLoader);
		this.width = width;
		this.height = height;

		codecOptions.setBitDepth(bitDepth);
	}
}
