package com.aspose.imaging.fileformats.svg;

import com.aspose.imaging.Color;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.ImageResizeSettings;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.VectorImage;
import com.aspose.imaging.coreexceptions.imageformats.SvgImageException;
import com.aspose.imaging.imageoptions.Html5CanvasOptions;
import com.aspose.imaging.imageoptions.PdfOptions;
import com.aspose.imaging.imageoptions.SvgOptions;
import com.aspose.imaging.imageoptions.SvgRasterizationOptions;
import com.aspose.imaging.imageoptions.VectorRasterizationOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NullReferenceException;
import com.aspose.imaging.internal.rasterizer.RasterImageVectorizer;
import com.aspose.imaging.internal.rasterizer.SvgRasterizer;
import com.aspose.imaging.internal.renderers.VectorRasterizer;
import com.aspose.imaging.internal.svgloading.SvgDataLoader;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.callbacks.StreamSource2;
import com.aspose.imaging.internal.callbacks.SyncRootHolder;
import com.aspose.imaging.internal.parsing.SvgImageWriter;
import com.aspose.imaging.internal.parsing.SvgParser;
import com.aspose.imaging.internal.rendering.SvgExporter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.svgdom.SvgElement;
import com.aspose.imaging.internal.svgdom.SvgDocument;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.attributes.AttributeMap;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.system.io.StreamReader;

import java.io.InputStream;

/**
 * <p>Represents SVG image file</p>
 */
public final class SvgImage extends VectorImage
{
	private SvgDataLoader dataLoader;
	private int height;
	private boolean cached = false;
	private int width;

	/**
	 * Initializes a new instance of the {@link SvgImage} class from the specified file.
	 *
	 * @param path The path to the svg image.
	 *
	 */
	public SvgImage(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException("path");
		}
		initFromPath(path);
	}

	/**
	 * Creates a new SVG image from the given stream.
	 *
	 * @param stream Stream source
	 */
	public SvgImage(java.io.InputStream stream) {
        this(Stream.fromJava(stream));
    }

	public static SvgImage fromStream(com.aspose.imaging.system.io.Stream  stream) {
	    return new SvgImage(stream);
    }

	/**
	 * Initializes a new instance of the {@link SvgImage} class from the specified <b>Stream</b>.
	 *
	 * @param stream Stream source image.
	 *
	 */
	private SvgImage(com.aspose.imaging.system.io.Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		StreamContainer sc = new StreamContainer(stream);
		SvgDataLoader svgDataLoader;
		try
		{
			SvgDocument document = loadDocument(sc);
			if (document == null)
			{
				throw new SvgImageException("Can't parse SVG document");
			}
			svgDataLoader = new SvgDataLoader(document, null);
		}
		finally
		{
			// The stream is left open when it is a SyncRootHolder, so a stream shared with other
			// readers is not closed under them; any other stream's container is disposed once the
			// document has been read.
			if (!(stream instanceof SyncRootHolder))
			{
				StreamUtils.dispose(sc);
			}
		}
		// Width and height come from the loader built from the parsed document, not from any
		// attribute set by the caller.
		initFromLoader(svgDataLoader, svgDataLoader.getWidth(), svgDataLoader.getHeight());
	}

	/**
	 * Initializes a new instance of the {@link SvgImage} class.
	 *
	 * @param newWidth The width of the image.
	 * @param newHeight The height of the image.
	 */
	public SvgImage(int newWidth, int newHeight)
	{
		this(new SvgOptions(), newWidth, newHeight);
	}

	/**
	 * Initializes a new instance of the {@link SvgImage} class.
	 *
	 * @param options The image's options instance.
	 * @param newWidth The width of the image.
	 * @param newHeight The height of the image.
	 *
	 */
	public SvgImage(SvgOptions options, int newWidth, int newHeight)
	{
		// This constructor builds a minimal document: a "root" element holding a single "svg"
		// child whose width and height attributes match the given size.
		width = newWidth;
		height = newHeight;
		SvgDocument svgDocument = new SvgDocument();
		svgDocument.setRoot(new SvgElement());
		svgDocument.getRoot().name = "root";
		SvgElement element = new SvgElement();
		element.name = "svg";
		element.setAttributes(new AttributeMap());
		element.getAttributes().setAttribute("width", newWidth);
		element.getAttributes().setAttribute("height", newHeight);
		svgDocument.getRoot().children.insertChild(0, element);
		dataLoader = new SvgDataLoader(svgDocument, null);
	}

	private SvgImage(int newWidth, int newHeight, IRasterImageArgb32PixelLoader source)
	{
		initFromLoader(source, newWidth, newHeight);
	}

	public static SvgImage fromPixelLoader(int newWidth, int newHeight, IRasterImageArgb32PixelLoader source) {
	    return new SvgImage(newWidth, newHeight, source);
    }

	public static void writeToStream(Stream stream, SvgImage image, SvgOptions options, Rectangle bounds)
	{
		// The id counter is reset so element ids in each exported document start from the same
		// value.
		SvgImageWriter.resetIdCounter();
		SvgExporter exporter = new SvgExporter(stream, options.getResourceKeeper());
		// The cached page segment is preferred; the raw document is used only when getDocumentSize
		// returns null, which happens only if the loader has no page segment yet.
		exporter.writePage(image.getDocumentSize() != null ? image.getDocumentSize() : image.dataLoader.getDocument(),
				options.getTextAsShapes(), image, options.getVectorRasterizationOptions());
	}

	/**
	 * Saves current image to specified stream in SVG format.
	 *
	 * @param stream The stream.
	 * @param image The image.
	 * @param options The options.
	 * @param bounds The bounding box.
	 *
	 */

	public static void writeRasterToStream(Stream stream, RasterImage image, SvgOptions options, Rectangle bounds)
	{

		SvgRasterizationOptions svgRasterizationOptions = ValueConverter.tryCast(options.getVectorRasterizationOptions(), SvgRasterizationOptions.class);
		if (svgRasterizationOptions != null)
		{
			// Both page dimensions must be strictly positive; a zero or negative width or height
			// throws ArgumentException.
			if (!(svgRasterizationOptions.getPageWidth() <= 0f) && !(svgRasterizationOptions.getPageHeight() <= 0f))
			{
				// Created before the try so close always runs after a rendering or write failure.
				VectorRasterizer rasterizer = new RasterImageVectorizer(image, 1);
				try {
                    PageSegment content = rasterizer.renderContent(svgRasterizationOptions, bounds);
                    String xml = SvgImageWriter.exportSvg(content, false, options.getResourceKeeper(), options.getTextAsShapes());

                    byte[] buffer = AsciiEncoding2.getInstance().getBytes(xml);
                    stream.write(buffer, 0, buffer.length);
                }
				finally {
                    rasterizer.close();
                }
			}
			else
			{
				throw new ArgumentException("Page size incorrect.");
			}
		}
		else
		{
			throw new ArgumentException("VectorRasterizationOptions is not SvgRasterizationOptions");
		}
	}

	public static SvgDocument loadDocument(StreamContainer sc)
	{
		// Both the container and its base stream are rewound so the whole stream is read from its
		// first byte, whatever position the caller left it at.
		sc.seekBegin();
		sc.getBaseStream().setPosition((long)0);
		// The buffer length is cast from a long, so a stream longer than Integer.MAX_VALUE bytes
		// cannot be read whole.
		byte[] data = new byte[(int)sc.getBaseStream().getLength()];
		sc.getBaseStream().read(data, 0, data.length);
		SvgDocument svgDocument;
		MemoryStream ms = new MemoryStream(data);
		try
		{
			// The bytes are decoded as UTF-8, which also reads the ASCII written by
			// writeRasterToStream.
			StreamReader streamReader = new StreamReader(ms, AsciiEncoding2.getInstance());
			try
			{
				String svgWithNSPrefixes = new String(data, java.nio.charset.StandardCharsets.UTF_8);
				SvgDocument doc;
				try {
                    doc = SvgParser.parseSvg(svgWithNSPrefixes);
                }
				catch (RuntimeException ignored) {
				    return null;
                }
				// The file name is taken from the base stream so relative references in the
				// document can be resolved; a stream with no file yields an empty name.
				doc.setFileName(SvgImage.getStreamFileName(sc.getBaseStream()));
				svgDocument = doc;
			}
			finally
			{
				streamReader.close();
			}
		}
		finally
		{
			ms.dispose();
		}
		return svgDocument;
	}

	private static String getStreamFileName(Stream ms)
	{
		// A FileStream gives its name directly; a StreamSource2 is unwrapped recursively until a
		// FileStream or an unknown stream type is reached.
		FileStream fs = ValueConverter.tryCast(ms, FileStream.class);
		if (fs != null)
		{
			return fs.getName();
		}
		StreamSource2 ss = ValueConverter.tryCast(ms, StreamSource2.class);
		if (ss != null)
		{
			return SvgImage.getStreamFileName(ss.getStream());
		}
		return StringUtils2.empty;
	}

	/**
	 * Gets a value indicating whether created cached data for rendering.
	 */
	@Override
	public boolean isCached()
	{
		return cached;
	}

	/**
	 * Returns the number of the level of a color depth.
	 */
	@Override
	public int getBitsPerPixel()
	{
		throw new NotImplementedException();
	}

	/**
	 * Gets the image height, in pixels.
	 */
	@Override
	public int getHeight()
	{
		return height;
	}

	/**
	 * Gets the image width, in pixels.
	 */
	@Override
	public int getWidth()
	{
		return width;
	}

	/**
	 * Gets a value indicating the format of the image.
	 */
	@Override
	public long getFileFormat()
	{
		return 16384L;
	}


	public Image getImage()
	{
		return dataLoader != null ? dataLoader.getImage() : null;
	}

	private void ensureLoader() {
		if (dataLoader == null) {
			throw new NullReferenceException("svgDataLoader");
		}
	}
	/**
	 * Gets the size of the document.
	 */
	public PageSegment getDocumentSize()
	{
		// With no loader, as after disposal, a page segment is synthesized from the stored width
		// and height.
		return dataLoader != null ? dataLoader.getPageSegment() : new PageSegment(width, height);
	}

	public final SvgDataLoader getDataLoader() {
		return dataLoader;
	}

	@Override
	public ImageOptionsBase getDefaultOptions(Object[] args)
	{
		// Exactly three arguments (background color, width, height) are expected; any other count,
		// or any argument that fails to convert, falls back to the base class defaults.
		if (args.length != 3)
		{
			return super.getDefaultOptions(args);
		}
		Color bgColor = new Color();
		try
		{
			Color arg = ValueConverter.requireNonNull(args[0], Color.class);
			arg.CloneTo(bgColor);
		}
		catch (RuntimeException e)
		{
			return super.getDefaultOptions(args);
		}
		int width;
		try
		{
			width = Base64Encoder.toInt(args[1]);
		}
		catch (RuntimeException e)
		{
			return super.getDefaultOptions(args);
		}
		int height;
		try
		{
			height = Base64Encoder.toInt(args[2]);
		}
		catch (RuntimeException e)
		{
			return super.getDefaultOptions(args);
		}
		SvgRasterizationOptions svgRasterizationOptions = new SvgRasterizationOptions();
		svgRasterizationOptions.setBackgroundColor(bgColor);
		svgRasterizationOptions.setPageWidth(width);
		svgRasterizationOptions.setPageHeight(height);
		return svgRasterizationOptions;
	}

	/**
	 * Caches data for fast rendering.
	 */
	@Override
	public void cacheData()
	{
		verifyNotDisposed();
		if (!cached)
		{
			ensureLoader();
			// The page segment is built only once; later calls keep the existing one, and cached
			// stays true afterwards.
			if (dataLoader.getPageSegment() == null)
			{
				dataLoader.buildPageSegment(dataLoader.getDocument());
			}
			cached = true;
		}
	}

	@Override
	protected Image getImage2Export(ImageOptionsBase options, Rectangle renderingBounds)
	{
		boolean onlyVector = SvgImage.isVectorOnlyOption(options);
		// For raster targets with valid bounds the image itself is exported and no rasterization
		// options are applied.
		if (!onlyVector && renderingBounds.isValid())
		{
			return this;
		}
		Image image = !onlyVector ? getImage() : this;
		// Options are applied only when the chosen image is the loader's image, under the image
		// lock so concurrent exports do not interleave option changes.
		if (image == getImage())
		{
			synchronized (this)
			{
				applyRasterizationOptions(options.getVectorRasterizationOptions());
			}
		}
		return image;
	}

	@Override
	protected synchronized void saveData(Stream stream)
	{
		Stream newStream = stream;
		String tempFileName = StringUtils2.empty;

		try {
            // When the image came from a container, output goes to a temporary file first and is
            // then written into the target stream under the key "image.svg".
            boolean needFlush = streamContainer2 != null;
            if (needFlush) {
                tempFileName = PathResolver.getTempFileName();
                newStream = new FileStream(tempFileName, 2);
            }

            SvgRasterizationOptions svgRasterizationOptions = new SvgRasterizationOptions();
            try {
                svgRasterizationOptions.setPageSize(Size.to_SizeF(getSize()));
                SvgOptions svgOptions = new SvgOptions();
                svgOptions.setVectorRasterizationOptions(svgRasterizationOptions);
                writeToStream(newStream, this, svgOptions, getBounds());

                if (needFlush) {
                    newStream.setPosition(0);
                    com.aspose.imaging.internal.archive.StreamUtils.writeWithKey(newStream, stream, "image.svg");
                }
            } finally {

                svgRasterizationOptions.close();
            }
        } finally {

            // Cleanup runs only for the temporary stream; the caller's stream is never disposed
            // here, and cleanup errors are swallowed so they cannot hide the original exception.
            if (stream != newStream) {
                try {
                    com.aspose.imaging.internal.archive.StreamUtils.flushStream(newStream);
                    newStream.dispose();
                    FileUtils2.delete(tempFileName);
                } catch (Throwable t) {
                }
            }
        }
    }

	/**
	 * Resizes current SVG image by the given parameters.
	 *
	 * @param newWidth Image new width.
	 * @param newHeight Image new height.
	 * @param resizeType Resize type.
	 */
	@Override
	public void resize(int newWidth, int newHeight, int resizeType)
	{
		// The loader receives both the new and current sizes, and the stored size is then re-read
		// from it, so the loader decides the final dimensions.
		dataLoader.resize(newWidth, newHeight, width, height);
		width = dataLoader.getWidth();
		height = dataLoader.getHeight();
	}

	/**
	 * Resizes current SVG image by the given parameters.
	 *
	 * @param newWidth Image new width.
	 * @param newHeight Image new height.
	 * @param resizeSettings Resize type.
	 */
	@Override
	public void resize(int newWidth, int newHeight, ImageResizeSettings resizeSettings)
	{
		// The resize settings are ignored; resize type 0 is always used.
		resize(newWidth, newHeight, 0);
	}

	/**
	 * Rotating and flipping is not supported for SVG images.
	 *
	 * @param imageRotateFlipType Specifies the type of rotation and flip to apply to the image.
	 */
	@Override
	public void rotateFlip(int imageRotateFlipType)
	{
		throw new NotImplementedException();
	}

	/**
	 * Setting a color palette is not supported for SVG images.
	 *
	 * @param palette The color palette.
	 * @param updateColors Indicates whether existing colors will be updated to match a new palette.
	 */
	@Override
	public void setPalette(IColorPalette palette, boolean updateColors)
	{
		throw new NotImplementedException();
	}

	private void initFromPath(String path)
	{
		// The file is parsed as the stream constructor parses a stream, and the file is closed
		// with its container once the document has been read.
		StreamContainer sc = new StreamContainer(FileUtils2.openRead(path), true);
		SvgDataLoader svgDataLoader;
		try
		{
			SvgDocument document = loadDocument(sc);
			if (document == null)
			{
				throw new SvgImageException("Can't parse SVG document");
			}
			svgDataLoader = new SvgDataLoader(document, null);
		}
		finally
		{
			sc.dispose();
		}
		initFromLoader(svgDataLoader, svgDataLoader.getWidth(), svgDataLoader.getHeight());
	}

	private void initFromLoader(IRasterImageArgb32PixelLoader source, int newWidth, int newHeight)
	{
		width = newWidth;
		height = newHeight;
		// Only an SvgDataLoader is accepted; any other pixel loader throws SvgImageException, so
		// dataLoader is never left null by this method.
		dataLoader = ValueConverter.tryCast(source, SvgDataLoader.class);
		if (dataLoader == null)
		{
			throw new SvgImageException("Can't initialize SVG image with data loader other than SvgDataLoader");
		}
	}

	public synchronized void applyRasterizationOptions(VectorRasterizationOptions onlyVector)
	{
		ensureLoader();
		dataLoader.applyRasterizationOptions(onlyVector);
	}

	/**
	 * Gets/sets user image tag objects.
	 */
	@Override
	public void setTag(Object value)
	{
		// The tag is set on the inner image as well so both carry the same value.
		Image i = getImage();
		if (i != null)
		{
			i.setTag(value);
		}
		super.setTag(value);
	}

	/**
	 * Releases the managed resources.
	 */
	@Override
 	protected void releaseManagedResources()
	{
		if (dataLoader != null)
		{
			// The loader's image is disposed only when it implements IDisposable; the loader is
			// then dropped, so later ensureLoader calls throw.
			IDisposable image = ValueConverter.tryCast(dataLoader.getImage(), IDisposable.class);
			if (image != null)
			{
				image.dispose();
			}
			dataLoader = null;
		}
		super.releaseManagedResources();
	}
	private static boolean isVectorOnlyOption(ImageOptionsBase options)
	{
		// Targets counted as vector-only skip rasterization and export this image directly; format
		// flags 4096 and 32768 count as vector-only too.
		return options instanceof PdfOptions 
				|| options instanceof SvgOptions
				|| options instanceof Html5CanvasOptions
				|| options.isFormatSupported(4096L)
				|| options.isFormatSupported(32768L);
	}

	/**
	 * Renders the given region of the page with the vector rasterization options of the export options.
	 */
	@Override
	public PageSegment renderData(ImageOptionsBase options, int pageIndex, Rectangle region)
	{
		// The rasterizer is closed even when rendering throws.
		SvgRasterizer rasterizer = new SvgRasterizer(this, pageIndex);
		try
		{
			return rasterizer.renderContent(options.getVectorRasterizationOptions(), region);
		}
		finally
		{
			rasterizer.close();
		}
	}
}
