/*
 * Represents a JPEG raster image and writes it back as a JPEG stream. Its pixels come from a data
 * loader, and its metadata (EXIF, JFIF, XMP, comment) and encoding settings live in one
 * JpegOptions object. Loader-based constructors go through setLoaderAndUpdate, which records the
 * size, replaces the options and copies sampling, compression kind and metadata from a JPEG
 * source. saveData stamps metadata, then the static save writes SOI, metadata and colour segments,
 * the scan via a baseline, progressive or JPEG-LS writer, and EOI. Metadata accessors lock
 * syncRoot, and replaced thumbnails are queued in disposableImages until releaseManagedResources
 * disposes them.
 */
package com.aspose.imaging.fileformats.jpeg;

import com.aspose.imaging.Color;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.ResolutionUnit;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.imageformats.JpegException;
import com.aspose.imaging.exif.JpegExifData;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.fileformats.tiff.filemanagement.TiffBigEndianStreamWriter;
import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.DateTimeValue;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.helpers.BackgroundBlendLoader;
import com.aspose.imaging.internal.helpers.CachedProfile;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.helpers.ImageSourceHolder2;
import com.aspose.imaging.internal.helpers.PixelLoader;
import com.aspose.imaging.internal.helpers.RawDataLoader;
import com.aspose.imaging.internal.helpers.StreamUtils;
import com.aspose.imaging.internal.helpers.TransparencyBlendLoader;
import com.aspose.imaging.internal.jpeg.CodingParameters;
import com.aspose.imaging.internal.jpeg.FrameComponent;
import com.aspose.imaging.internal.jpeg.IccProfileReader;
import com.aspose.imaging.internal.jpeg.ImageDataSource;
import com.aspose.imaging.internal.jpeg.JpegLsEncoder;
import com.aspose.imaging.internal.jpeg.JpegPartialPixelLoader;
import com.aspose.imaging.internal.jpeg.JpegPixelLoader;
import com.aspose.imaging.internal.jpeg.ScanHeader;
import com.aspose.imaging.internal.jpeg.SequentialEncoder;
import com.aspose.imaging.internal.jpeg2.JpegEncoder;
import com.aspose.imaging.internal.jpeg2.JpegEncoder2;
import com.aspose.imaging.sources.StreamSource;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;
import com.aspose.imaging.xmp.XmpPacketWrapper;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Jpeg image
 */
public final class JpegImage extends RasterCachedImage {
	/**
	 * Pixel size reported by getWidth and getHeight. It is set by the constructors and
	 * setLoaderAndUpdate, and afterwards changed only through updateDimensions.
	 */
	private int width;
	private int height;
	/**
	 * Raw bytes that save writes as an APP13 segment when non-null. setData stores the array
	 * reference, and copyPixelsToCache returns that same reference.
	 */
	private byte[] data;
	/**
	 * Holds both the encoding settings and the metadata. Most accessors dereference it without a
	 * null check. setLoaderAndUpdate replaces it with a fresh instance each time it runs.
	 */
	private JpegOptions options;
	/**
	 * Only stored and returned in this class; no shown code reads it while decoding.
	 */
	private boolean ignoreEmbeddedColorProfile;
	/**
	 * Source-side profiles, separate from the destination profiles kept in options. save reads the
	 * CMYK one for YCCK output when the options carry no CMYK profile and the image being saved is
	 * a JpegImage.
	 */
	private StreamSource rgbColorProfile;
	private StreamSource cmykColorProfile;
	/**
	 * Thumbnails detached from replaced or released EXIF and JFIF data. Each is disposed when
	 * releaseManagedResources runs, not at the moment it is replaced.
	 */
	private final List<Image> disposableImages = new List<Image>();

	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 * 
	 * @param path
	 *            Jpeg image file path.
	 */
	public JpegImage(String path) {
		// Checked before building the ImageDataSource, so a null path fails with the parameter
		// name.
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		// Width and height come from the image held by the new source.
		initFromPixelSource(new ImageDataSource(path));
	}

	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 *
	 * @param stream
	 *            Jpeg input stream.
	 */
	public JpegImage(InputStream stream) {
		// Wraps the Java stream in the library Stream type and delegates to the package-private
		// constructor below.
		this(Stream.fromJava(stream));
	}

	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 * 
	 * @param stream
	 *            Jpeg stream.
	 */
    JpegImage(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // As with the path constructor, the size and, if the source holds a JpegImage, its
        // metadata are taken through initFromPixelSource.
        initFromPixelSource(new ImageDataSource(stream));
    }
    
	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 * 
	 * @param rasterImage
	 *            Source image container.
	 */
	public JpegImage(RasterImage rasterImage) {
		if (rasterImage == null) {
			throw new ArgumentNullException("rasterImage");
		}

		// The size is read directly from rasterImage. setLoaderAndUpdate then copies EXIF,
		// comment, JFIF and XMP only if the holder's image is a JpegImage.
		setLoaderAndUpdate(new ImageDataSource(rasterImage), rasterImage.getWidth(), rasterImage.getHeight());
	}

	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 * 
	 * @param width
	 * @param height
	 */
	public JpegImage(int width, int height) {
		// Uses a default JpegOptions instance, so color type, bits per channel and compression
		// come from its defaults.
		this(new JpegOptions(), width, height);
	}

	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 * 
	 * @param options
	 * @param width
	 * @param height
	 */
	public JpegImage(JpegOptions options, int width, int height) {
		// Stores the options object as given and sets no data loader. Every metadata accessor and
		// getRawDataFormat then works on this same object.
		this.options = options;
		this.width = width;
		this.height = height;
	}

	/**
	 * Initializes a new instance of the {@link JpegImage} class.
	 * 
	 * @param width
	 * @param height
	 * @param pixelFormat
	 * @param loader
	 */
	private JpegImage(int width, int height, int pixelFormat, IRasterImageArgb32PixelLoader loader) {
		// Must run first, because setLoaderAndUpdate creates the options instance that the switch
		// below writes the color type into.
		setLoaderAndUpdate(loader, width, height);
		// Maps the pixel-format code to the color type that getJpegPixelFormat understands: 0
		// gives 0 (grayscale), 1 gives 4 (RGB), 3 gives 1 (YCbCr), 4 gives 2 (CMYK) and 5 gives 3
		// (YCCK).
		switch (pixelFormat) {
			case 0:
				// grayscale
				options.setColorType(0);
				break;
			case 1:
				// rgb
				options.setColorType(4);
				break;
			case 3:
				// YCbCr
				options.setColorType(1);
				break;
			case 4:
				// cmyk
				options.setColorType(2);
				break;
			case 5:
				// ycck
				options.setColorType(3);
				break;
			default:
				// Code 2 and any unlisted value end here, after the loader and size were already
				// set, so the constructor fails without returning the instance.
				throw new ArgumentOutOfRangeException("pixelFormat");
		}
	}

	/**
	 * Gets the image file format type.
	 * 
	 * @return File format type.
	 */
	@Override
	public long getFileFormat() {
		return 8L;
	}

	/**
	 * Gets the jpeg options that was used to create this image.
	 * 
	 * @return The jpeg options that was used to create this image.
	 */
	public JpegOptions getJpegOptions() {
		return this.options;
	}

	/**
	 * Gets the number of bits per pixel.
	 * 
	 * @return The number of bits per pixel.
	 */
	@Override
	public int getBitsPerPixel() {
		// Counts eight bits for each channel of the current raw format. For example, YCbCr has
		// three channels and gives 24, and grayscale gives 8.
		return 8 * getRawDataFormat().getChannelsCount();
	}

	/**
	 * The comment lives in options; save writes it as a COM segment only when it is non-empty.
	 */
	public String getComment() {
		synchronized (syncRoot) {
			return this.options.getComment();
		}
	}

	public void setComment(String value) {
		synchronized (syncRoot) {
			this.options.setComment(value);
		}
	}

	/**
	 * Gets the exif data.
	 * 
	 * @return Exif data.
	 */
	public JpegExifData getExifData() {
		synchronized (syncRoot) {
			return this.options.getExifData();
		}
	}

	/**
	 * Sets the exif data.
	 * 
	 * @param value
	 *            Exif data.
	 */
	public void setExifData(JpegExifData value) {
		synchronized (syncRoot) {
			// The outgoing EXIF thumbnail is not disposed here. It is queued in disposableImages
			// and disposed later by releaseManagedResources.
			if (this.options != null && this.options.getExifData() != null && this.options.getExifData().getThumbnail() != null)
				this.disposableImages.addItem(this.options.getExifData().getThumbnail());
			// When options is null nothing is stored.
			if (this.options != null)
				this.options.setExifData(value);
		}
	}

	/**
	 * Gets the XMP data.
	 * 
	 * @return The XMP data.
	 */
	@Override
	public XmpPacketWrapper getXmpData() {
		synchronized (syncRoot) {
			return this.options.getXmpData();
		}
	}

	/**
	 * Sets the XMP data.
	 * 
	 * @param value
	 *            The XMP data.
	 */
	@Override
	public void setXmpData(XmpPacketWrapper value) {
		synchronized (syncRoot) {
			this.options.setXmpData(value);
		}
	}

	/**
	 * Gets the height of the image in pixels.
	 * 
	 * @return The height of the image in pixels.
	 */
	@Override
	public int getHeight() {
		return height;
	}

	/**
	 * Horizontal resolution, in pixels per inch.
	 * 
	 * @return Horizontal resolution, in pixels per inch.
	 */
	@Override
	public double getHorizontalResolution() {
		synchronized (syncRoot) {
			// EXIF values are used only when both X and Y resolutions are present. Otherwise the
			// JFIF X density is used, and without JFIF the result is 72. Neither stored unit is
			// consulted, so the number is returned as stored.
			if (getExifData() != null && getExifData().getXResolution() != null && getExifData().getYResolution() != null)
				return getExifData().getXResolution().getValueD();
			return getJfif() != null ? (double) getJfif().getXDensity() : 72.0;
		}
	}

	/**
	 * Sets the horizontal resolution, expressed in pixels per inch.
	 * 
	 * @param value
	 *            Horizontal resolution, in pixels per inch.
	 */
	@Override
	public void setHorizontalResolution(double value) {
		synchronized (syncRoot) {
			// Writes the value to both EXIF and JFIF, creating either when missing, so the getter
			// sees it whichever of the two it reads.
			JpegExifData exifData = getExifData();
			if (exifData == null) {
				exifData = new JpegExifData();
				setExifData(exifData);
			}
			// Unit 2 is the EXIF code for inches, matching the pixels-per-inch contract.
			exifData.setResolutionUnit(2);
			exifData.setXResolution(new TiffRational(ValueConverter.toUnsignedInt(value)));
			JFIFData jfifData = getJfif();
			if (jfifData == null) {
				jfifData = new JFIFData();
				setJfif(jfifData);
			}
			// Density unit 1 is the JFIF code for dots per inch.
			jfifData.setDensityUnits((byte) 1);
			jfifData.setXDensity(ValueConverter.toShort(value));
		}
	}

	/**
	 * Gets the JFIF data.
	 * 
	 * @return The JFIF data.
	 */
	public JFIFData getJfif() {
		synchronized (syncRoot) {
			return this.options.getJfif();
		}
	}

	/**
	 * Sets the JFIF data.
	 * 
	 * @param value
	 *            The JFIF data.
	 */
	public void setJfif(JFIFData value) {
		synchronized (syncRoot) {
			// Same pattern as setExifData: the old JFIF thumbnail is queued for later disposal
			// rather than disposed now.
			if (this.options != null && this.options.getJfif() != null && this.options.getJfif().getThumbnail() != null)
				this.disposableImages.addItem(this.options.getJfif().getThumbnail());
			if (this.options != null)
				this.options.setJfif(value);
		}
	}

	@Override
	public PixelDataFormat getRawDataFormat() {
		synchronized (this.syncRoot) {
			// Bits per channel is a byte, so the mask reads it unsigned. getJpegPixelFormat then
			// throws for any depth other than 8 or 12.
			return getJpegPixelFormat(this.options.getColorType(), this.options.getBitsPerChannel() & (int) 0xff);
		}
	}

	/**
	 * Vertical resolution, in pixels per inch.
	 * 
	 * @return Vertical resolution, in pixels per inch.
	 */
	@Override
	public double getVerticalResolution() {
		synchronized (syncRoot) {
			// Uses the same condition as getHorizontalResolution, so both getters take their
			// values from the same source: both from EXIF, both from JFIF, or both 72.
			if (getExifData() != null && getExifData().getXResolution() != null && getExifData().getYResolution() != null)
				return getExifData().getYResolution().getValueD();
			return getJfif() != null ? (double) getJfif().getYDensity() : 72.0;
		}
	}

	/**
	 * Sets the vertical resolution, expressed in pixels per inch.
	 * 
	 * @param value
	 *            Vertical resolution, in pixels per inch.
	 */
	@Override
	public void setVerticalResolution(double value) {
		// Mirrors setHorizontalResolution for the Y axis. The getters are called again after each
		// possible creation, so they act on the stored instances.
		synchronized (this.syncRoot) {
			if (getExifData() == null)
				setExifData(new JpegExifData());
			getExifData().setResolutionUnit(2);
			getExifData().setYResolution(new TiffRational(ValueConverter.toUnsignedInt(value)));
			if (getJfif() == null)
				setJfif(new JFIFData());
			getJfif().setDensityUnits((byte) 1);
			getJfif().setYDensity(ValueConverter.toShort(value));
		}
	}

	/**
	 * Gets the width of the image in pixels.
	 * 
	 * @return The width of the image in pixels.
	 */
	@Override
	public int getWidth() {
		return width;
	}

	/**
	 * Gets the jpeg rgb color profile of this image.
	 * 
	 * @return {@link StreamSource} that contains color profile or null.
	 */
	public StreamSource getRgbColorProfile() {
		synchronized (syncRoot) {
			return this.rgbColorProfile;
		}
	}

	public void setRgbColorProfile(StreamSource value) {
		synchronized (syncRoot) {
			this.rgbColorProfile = value;
		}
	}

	/**
	 * Gets the jpeg cmyk color profile of this image.
	 * 
	 * @return {@link StreamSource} that contains color profile or null.
	 */
	public StreamSource getCmykColorProfile() {
		synchronized (syncRoot) {
			return this.cmykColorProfile;
		}
	}

	public void setCmykColorProfile(StreamSource value) {
		synchronized (syncRoot) {
			this.cmykColorProfile = value;
		}
	}

	/**
	 * Gets color profile that will be written to jpeg image.
	 * 
	 * @return {@link StreamSource} that contains color profile or null if no
	 *         color profile will be written to image.
	 */
	public StreamSource getDestinationRgbColorProfile() {
		// Destination profiles live in options and are what save embeds; they are independent of
		// the source-side fields above.
		synchronized (syncRoot) {
			return this.options.getRgbColorProfile();
		}
	}

	/**
	 * Sets color profile that will be written to jpeg image.
	 * 
	 * @param value
	 *            {@link StreamSource} where color profile is located or null if
	 *            no color profile should be saved in image.
	 */
	public void setDestinationRgbColorProfile(StreamSource value) {
		synchronized (syncRoot) {
			this.options.setRgbColorProfile(value);
		}
	}

	/**
	 * Gets color profile that will be written to jpeg image.
	 * 
	 * @return {@link StreamSource} that contains color profile or null if no
	 *         color profile will be written to image.
	 */
	public StreamSource getDestinationCmykColorProfile() {
		synchronized (syncRoot) {
			return this.options.getCmykColorProfile();
		}
	}

	/**
	 * Sets color profile that will be written to jpeg image.
	 * 
	 * @param value
	 *            {@link StreamSource} where color profile is located or null if
	 *            no color profile should be saved in image.
	 */
	public void setDestinationCmykColorProfile(StreamSource value) {
		synchronized (syncRoot) {
			this.options.setCmykColorProfile(value);
		}
	}

	/**
	 * Gets a value indicating whether embedded color profiles must be ignored
	 * on source reading.
	 * 
	 * @return A value indicating whether embedded color profiles must be
	 *         ignored on source reading.
	 */
	public boolean getIgnoreEmbeddedColorProfile() {
		// Unlike the other accessors, this one reads without taking syncRoot.
		return this.ignoreEmbeddedColorProfile;
	}

	/**
	 * Sets a value indicating whether embedded color profiles must be ignored
	 * on source reading.
	 * 
	 * @param value
	 *            A value indicating whether embedded color profiles must be
	 *            ignored on source reading.
	 */
	public void setIgnoreEmbeddedColorProfile(boolean value) {
		this.ignoreEmbeddedColorProfile = value;
	}

	/**
	 * Gets the raw bytes written as an APP13 segment on save.
	 * 
	 * @return The raw APP13 bytes.
	 */
	public final byte[] copyPixelsToCache() {
		// Returns the stored array itself, so changing its bytes changes what the next save
		// writes.
		return this.data;
	}

	/**
	 * Sets the raw bytes written as an APP13 segment on save.
	 * 
	 * @param value
	 *            The raw APP13 bytes.
	 */
	public final void setData(byte[] value) {
		// A null value makes save skip the APP13 segment.
		this.data = value;
	}

	@Override
	public DateTimeValue getDateTime2(boolean useIptcInfo) {
		// The EXIF DateTime is used only when IPTC is not requested and the string is non-empty;
		// every other case falls through to the base class.
		if (!useIptcInfo && this.getExifData() != null && !StringUtils2.isNullOrEmpty(this.getExifData().getDateTime())) {
			// The string must split on a single space into a date and a time, each of three
			// colon-separated numbers, in the layout updateMetadata writes. Any other count of
			// parts throws.
			String[] parts = StringUtils2.split(this.getExifData().getDateTime(), ' ');
			if (parts.length != 2)
				throw new FrameworkException(StringUtils2.format("Can't parse Exif date {0}", new Object[] { this.getExifData().getDateTime() }));
			
			String[] datePart = StringUtils2.split(parts[0], ':');
			if (datePart.length != 3)
				throw new FrameworkException(StringUtils2.format("Can't parse Exif date {0}", new Object[] { this.getExifData().getDateTime() }));
			
			String[] timePart = StringUtils2.split(parts[1], ':');
			if (timePart.length != 3)
				throw new FrameworkException(StringUtils2.format("Can't parse Exif date {0}", new Object[] { this.getExifData().getDateTime() }));
			
			// Fields are passed as year, month, day, hour, minute and second, in that order.
			return new DateTimeValue(IntFormatter.parse(datePart[0]), IntFormatter.parse(datePart[1]), IntFormatter.parse(datePart[2]), IntFormatter.parse(timePart[0]), IntFormatter.parse(timePart[1]), IntFormatter.parse(timePart[2]));
		}
		return super.getDateTime2(useIptcInfo);
	}

	/**
	 * Sets horizontal and vertical resolutions.
	 * 
	 * @param hResolution
	 * @param vResolution
	 */
	@Override
	public void setResolution(double hResolution, double vResolution) {
		// Each setter also rewrites the JFIF density, so both resolutions end up in both EXIF and
		// JFIF.
		setHorizontalResolution(hResolution);
		setVerticalResolution(vResolution);
	}

	/**
	 * Rotates an image in accordance with Exif.Orientation field.
	 */
	public void autoRotate() {
		// Does nothing when there is no EXIF data.
		JpegExifData data = getExifData();
		if (data != null) {
			// Orientation 1 needs no change, and 2 to 8 each map to one rotateFlip call. An
			// unknown orientation throws before the reset below, leaving the EXIF value unchanged.
			switch (data.getOrientation()) {
				case 1:
					break;
				case 2:
					rotateFlip(4);
					break;
				case 3:
					rotateFlip(12);
					break;
				case 4:
					rotateFlip(8);
					break;
				case 5:
					rotateFlip(5);
					break;
				case 6:
					rotateFlip(1);
					break;
				case 7:
					rotateFlip(9);
					break;
				case 8:
					rotateFlip(13);
					break;
				default:
					throw new ArgumentOutOfRangeException();
			}
			// Resetting to 1 records that the pixels now match the stored orientation, so a second
			// call is a no-op.
			data.setOrientation(1);
		}
	}

	/**
	 * Returns whether recursion is used for the given recursion count.
	 * 
	 * @param recursionCount
	 * @return true for the recursion counts 1 and 2, otherwise the base
	 *         result.
	 */
	@Override
	protected boolean doUseRecursion(int recursionCount) {
		// Recursion counts 1 and 2 are forced to true; every other count uses the base class's
		// answer.
		if (recursionCount == 2 || recursionCount == 1)
			return true;
		return super.doUseRecursion(recursionCount);
	}

	@Override
	protected void releaseManagedResources() {
		// Thumbnails still attached to the current EXIF and JFIF are moved into the queue and
		// cleared, so they are disposed together with those replaced earlier.
		JpegExifData exif = getExifData();
		if (exif != null && exif.getThumbnail() != null) {
			this.disposableImages.addItem(exif.getThumbnail());
			exif.setThumbnail(null);
		}
		JFIFData jfif = getJfif();
		if (jfif != null && jfif.getThumbnail() != null) {
			this.disposableImages.addItem(jfif.getThumbnail());
			jfif.setThumbnail(null);
		}
		Iterator iterator = this.disposableImages.iterator();
		try {
			while (iterator.hasNext()) {
				// Only entries that implement IDisposable are disposed; the others are skipped.
				IDisposable disposable = ValueConverter.tryCast((Image) iterator.next(), IDisposable.class);
				if (disposable != null)
					disposable.dispose();
			}
		} finally {
			// Disposes the iterator if it is itself disposable, even when a dispose call above
			// throws.
			if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		// Called after the thumbnails are handled, so the metadata objects are read before base
		// cleanup runs.
		super.releaseManagedResources();
	}

	@Override
	protected void updateMetadata() {
		// When XMP updating is enabled, stamps the EXIF DateTime with the current time, creating
		// EXIF if it is absent.
		if (getUpdateXmpData()) {
			try {
				JpegExifData fossilData = getExifData();
				if (fossilData == null)
					fossilData = new JpegExifData();
				
				final JpegExifData exifData = fossilData;
				DateTimeValue dateTime = DateTimeValue.now();
				// D4 and D2 pad the year to four digits and the other fields to two, giving the
				// YYYY:MM:DD hh:mm:ss layout that getDateTime2 parses back.
				exifData.setDateTime(StringUtils2.format("{0:D4}:{1:D2}:{2:D2} {3:D2}:{4:D2}:{5:D2}", new Object[] { Integer.valueOf(dateTime.getYear()),
						Integer.valueOf(dateTime.getMonth()), Integer.valueOf(dateTime.getDay()), Integer.valueOf(dateTime.getHour()),
						Integer.valueOf(dateTime.getMinute()), Integer.valueOf(dateTime.getSecond()) }));
				// setExifData is what puts a newly created EXIF object into options; before this
				// call it exists only locally.
				setExifData(exifData);
			} catch (RuntimeException ex) {
				// The failure is traced and not rethrown, so saving continues without the time
				// stamp.
				TraceWriter.writeMessage(StringUtils2.concat(new String[] { "Exception on WaveletMap.Duplicate: ", ex.toString() }));
			}
		}
		// The base update runs whether or not the stamp was written.
		super.updateMetadata();
	}

	/**
	 * Builds an APP1 EXIF segment: marker FF E1, a big-endian length, the six-byte Exif header,
	 * then the serialized data.
	 */
	public static byte[] serializeExifSegment(JpegExifData exif) {
		final byte[] exifBytes = exif.serializeExifData();
		// The length field is 16 bits and also counts itself and the header, so the payload is
		// capped here. The message points callers to serializeExifData to measure size first.
		if (exifBytes.length > 65528) {
			throw new JpegException(
					"Exif segment is excessively big to be stored in jpeg file. Consider JpegExifData.serializeExifData() method for result data size estimation.");
		}
		
		StreamContainer res = new StreamContainer(new MemoryStream(), true);
		try {
			TiffBigEndianStreamWriter bew = new TiffBigEndianStreamWriter(res);
			bew.write(new byte[] { (byte) 0xFF, (byte) 0xE1 });
			// The length covers the two length bytes and the six header bytes but not the marker,
			// so 1000 bytes of EXIF give 1008.
			bew.writeUShort((int)(((exifBytes.length + 8) & 0xffff)));
			bew.write(new byte[] { 'E', 'x', 'i', 'f', (byte) 0, (byte) 0 });
			bew.write(exifBytes);
			// toBytes is read before the finally block disposes the container.
			return res.toBytes();
		} finally {
			res.dispose();
		}
	}

	/**
	 * Builds an APP1 XMP segment: marker FF E1, a big-endian length, the zero-terminated XMP
	 * namespace header, then the ASCII packet text.
	 */
	public static byte[] buildXmpSegment(XmpPacketWrapper xmp) {
		if (xmp == null)
			throw new ArgumentNullException("xmpData");
		
		final String xmpString = xmp.toPacketString();
		byte[] xmpBytes = AsciiEncoding2.getInstance().getBytes(xmpString);
		
		// header text plus the terminating zero
		int headerLength = "http://ns.adobe.com/xap/1.0/".length() + 1;
		// The header is 28 characters plus the zero, 29 bytes, so a 1000-byte packet gives a
		// length of 1000 + 2 + 29 = 1031.
		int segmentLength = xmpBytes.length + 2/*segment length*/ + headerLength;
		// With the 29-byte header the limit is 65504, so packets above 65473 bytes are rejected.
		int maxSegmentLength = 65533 - headerLength;
		if (segmentLength > maxSegmentLength)
			throw new JpegException(StringUtils2.format("XMP could not be grater than {0} bytes", new Object[] { Integer.valueOf(maxSegmentLength) }));
		
		//continue building segment
		final int xmpSegmentLength = segmentLength & 0xffff;
		// The header text is built with an explicit trailing zero char, so its encoded length
		// matches headerLength.
		final String xmpApp1Header = StringUtils2.concat(new Object[] { "http://ns.adobe.com/xap/1.0/", Character.valueOf('\0') });
		final byte[] xmpApp1HeaderBytes = AsciiEncoding2.getInstance().getBytes(xmpApp1Header);
		StreamContainer res = new StreamContainer(new MemoryStream(), true);
		try {
			TiffBigEndianStreamWriter bew = new TiffBigEndianStreamWriter(res);
			bew.write(new byte[] { (byte) 0xFF, (byte) 0xE1 });
			bew.writeUShort(xmpSegmentLength & 0xffff);
			bew.write(xmpApp1HeaderBytes);
			bew.write(xmpBytes);
			return res.toBytes();
		} finally {
			res.dispose();
		}
	}

	/**
	 * Static so it can encode any RasterImage with separately supplied metadata; saveData calls it
	 * with this image's own pieces. Segments follow a fixed order: SOI, JFIF, EXIF, XMP, COM,
	 * APP13, colour profile and Adobe, image scan, EOI.
	 */
	public static void save(RasterImage image, Stream outStream, JFIFData jfif, JpegExifData exif, XmpPacketWrapper xmp, byte[] data, JpegOptions jpegOptions, Rectangle bounds) {
		final com.aspose.imaging.internal.jpeg.JpegMarkerWriter markerWriter = new com.aspose.imaging.internal.jpeg.JpegMarkerWriter(outStream);
		try {

			// SOI must be the first two bytes of the stream.
			writeStartMarker(markerWriter);
			
			//==== prepare jfif/exif data
			if (jpegOptions.getResolutionSettings() != null) {
				// Resolution settings in the options override any EXIF resolution. EXIF is created
				// when the caller passed none, so the values still get written.
				if (exif == null)
					exif = new JpegExifData();
				
				// store resolution only
				exif.setXResolution(new TiffRational(ValueConverter.toUnsignedInt(jpegOptions.getResolutionSettings().getHorizontalResolution()), 1L));
				exif.setYResolution(new TiffRational(ValueConverter.toUnsignedInt(jpegOptions.getResolutionSettings().getVerticalResolution()), 1L));
				// Maps the options' unit 0, 1 and 2 to EXIF codes 1, 2 and 3 (none, inches,
				// centimetres). Any other value throws after SOI is already written.
				switch (jpegOptions.getResolutionUnit())
				{
					case 0:
						exif.setResolutionUnit(1);
						break;
					case 1:
						exif.setResolutionUnit(2);
						break;
					case 2:
						exif.setResolutionUnit(3);
						break;
					default:
						throw new NotSupportedException(StringUtils2.concat(new String[] { "Unsupported resolution unit ", EnumExtensions.toString(ResolutionUnit.class, jpegOptions.getResolutionUnit()) }));
				}
			}
			
			// JFIF is written only when supplied; no default is created.
			if (jfif != null)
				JFIFData.write(jfif, markerWriter);
			
			//==== write application specific exif/xmp data
			writeExifSegment(markerWriter, exif);
			// Both helpers skip null data, so missing EXIF or XMP writes nothing.
			writeXmpSegment(markerWriter, xmp);

			//==== write comments data
			if (!StringUtils2.isNullOrEmpty(jpegOptions.getComment()))
			{
				writeCommentSegment(markerWriter, jpegOptions.getComment());
			}
			
			//==== write APP13 data
			if(data != null) {
				// The APP13 segment writes to outStream directly, as do the ICC and Adobe segments
				// below.
				final com.aspose.imaging.internal.jpeg.App13Segment seg13 = new com.aspose.imaging.internal.jpeg.App13Segment();
				seg13.setData(data);
				seg13.writeTo(outStream);
			}

			//=== prepare color profiles data
            if (jpegOptions.getColorType() == 3) {
                // ycck: write the cmyk color profile and an adobe segment
                Stream cmykProfile = jpegOptions.getCmykColorProfile() != null ? jpegOptions.getCmykColorProfile().getStream() : IccProfiles.getRswopProfile().getStream();
                // Acquires a cached entry for the first-choice profile stream and holds that
                // entry's lock while the profile is chosen again and written.
                CachedProfile pc = StreamUtils.getInstance().acquire(cmykProfile);
                try {
                    synchronized (pc.getSyncRoot()) {
                        // The options' CMYK profile is preferred, then the source JpegImage's CMYK
                        // profile, then the built-in RSWOP profile.
                        if (jpegOptions.getCmykColorProfile() != null) {
                            cmykProfile = jpegOptions.getCmykColorProfile().getStream();
                        } else {
                            JpegImage jpegImage = ValueConverter.tryCast(image, JpegImage.class);
                            cmykProfile = jpegImage != null && jpegImage.getCmykColorProfile() != null ? jpegImage.getCmykColorProfile().getStream() : IccProfiles.getRswopProfile().getStream();
                        }
                        // The ICC segments are written before the Adobe segment.
                        IccProfileReader.writeIccSegments(cmykProfile, outStream);
                        //==== write adobe
                        final com.aspose.imaging.internal.jpeg.AdobeSegment adobe = new com.aspose.imaging.internal.jpeg.AdobeSegment();
                        adobe.setVersion(100);
                        adobe.setFlags0(0);
                        adobe.setFlags1(0);
                        // Transform 2 marks the scan as YCCK for decoders that read the Adobe
                        // segment.
                        adobe.setTransform((byte) 2);
                        com.aspose.imaging.internal.jpeg.AdobeSegment.writeAdobe(outStream, adobe);
                        // Writes the chosen profile, and an sRGB default, back into jpegOptions.
                        // Saving therefore changes the caller's options object, and later saves
                        // see these values.
                        jpegOptions.setCmykColorProfile(new com.aspose.imaging.sources.StreamSource(cmykProfile));
                        if (jpegOptions.getRgbColorProfile() == null) {
                            jpegOptions.setRgbColorProfile(IccProfiles.getSrgbProfile());
                        }
                    }
                } finally {
                    // Released in finally, even if writing throws.
                    StreamUtils.getInstance().release(pc);
                }
            } else if (jpegOptions.getColorType() == 4) {
				// rgb: write an adobe segment without transform
				final com.aspose.imaging.internal.jpeg.AdobeSegment adobe = new com.aspose.imaging.internal.jpeg.AdobeSegment();
				adobe.setVersion(100);
				adobe.setFlags0(0);
				adobe.setFlags1(0);
				// Transform 0 tells decoders that read the Adobe segment the three channels are
				// RGB, not YCbCr. Grayscale, YCbCr and CMYK write no Adobe segment.
				adobe.setTransform((byte) 0);
				com.aspose.imaging.internal.jpeg.AdobeSegment.writeAdobe(outStream, adobe);
			}
			
			// Types 0 and 1 share the multi-pass baseline writer, 2 uses the progressive writer
			// and 3 uses JPEG-LS. Any other value throws after every header segment is already in
			// the stream.
			switch (jpegOptions.getCompressionType()) {
				case 0:
				case 1:
					writeBaseline(image, jpegOptions, markerWriter, bounds);
					break;
				case 2:
					writeProgressive(image, jpegOptions, markerWriter, bounds);
					break;
				case 3:
					writeJpegLs(image, jpegOptions, markerWriter, bounds);
					break;
				default:
					throw new ArgumentException();
			}
			
			//write final segment
			writeEndMarker(markerWriter);
		} finally {
			// Closed in finally on every exit path, including the throws above.
			markerWriter.close();
		}
	}

	/**
	 * Writes the image in several passes over the same pixels, building a new encoder and loader
	 * for each pass.
	 */
	private static void writeBaseline(RasterImage image, JpegOptions options, com.aspose.imaging.internal.jpeg.JpegMarkerWriter creator, Rectangle bounds) {
		final RawDataSettings rawDataSettings = new RawDataSettings();
		final PixelDataFormat format = getJpegPixelFormat(options.getColorType(), options.getBitsPerChannel() & (int) 0xff);

        // Mode 2 is the first pass, which collects quantization data rather than producing final
        // output.
        int resetMode = 2;
        boolean preloadData = true;
		// Both table sets start null and are filled by earlier passes for use in later ones.
		List huffTables = null;
		com.aspose.imaging.internal.histogram.QuantizationResult quantTables = null;

		// The encoder works on a canvas at origin 0,0 with the bounds' size, while pixels are read
		// in image coordinates.
		Rectangle canvasBounds = new Rectangle(0, 0, bounds.getWidth(), bounds.getHeight());
		while (preloadData) {
			JpegEncoder encoder = new JpegEncoder(canvasBounds, options, creator, format, resetMode, huffTables, image.getThreadSettings());
			try {
				JpegPartialRawDataLoader partialRawDataLoader = new JpegPartialRawDataLoader(creator, options, canvasBounds, format, encoder, resetMode, quantTables);

				rawDataSettings.setPixelDataFormat(format);
				// Only the overlap of the image and bounds is read. An empty overlap reads
				// nothing, but the pass still flushes and advances.
				Rectangle rawDataBounds = Rectangle.intersect(image.getBounds(), bounds);
				if (rawDataBounds.getWidth() > 0 && rawDataBounds.getHeight() > 0) {
					// Raw data is copied directly only when it is available, its bits per pixel
					// equal the target's, and the target is not YCCK. Otherwise pixels go through
					// ARGB conversion. Only total bits per pixel are compared, not channel layout.
					if (image.isRawDataAvailable()
							&& rawDataSettings.getPixelDataFormat().getBitsPerPixel() == image.getRawDataFormat().getBitsPerPixel() && options.getColorType() != 3) {
						rawDataSettings.setColorPalette(null);
						rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
						rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
						rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
						// The line size is width times channel count, e.g. 100 × 3 = 300.
						rawDataSettings.setLineSize(bounds.getWidth() * rawDataSettings.getPixelDataFormat().getChannelsCount());
						RawDataLoader rawDataLoader = new RawDataLoader(image, rawDataSettings, bounds, partialRawDataLoader);
						try {
							image.loadRawData(rawDataBounds, rawDataBounds, rawDataSettings, rawDataLoader);
						} finally {
							rawDataLoader.dispose();
						}
					} else {
						JpegPartialPixelLoader partialPixelLoader = JpegPartialPixelLoader.create(partialRawDataLoader, options);
						PixelLoader pixelLoader = new PixelLoader(image, bounds, partialPixelLoader, image.getPalette());
						try {
							IPartialArgb32PixelLoader newLoader = pixelLoader;
							// Transparent-color pixels are replaced with the background color
							// whenever a transparent color is set.
							if (image.hasTransparentColor()) {
								newLoader = new TransparencyBlendLoader(image.getTransparentColor().toArgb(), image.getBackgroundColor()
										.toArgb(), newLoader);
							}
							// Alpha blending against white wraps outermost, around the
							// transparency replacement and the pixel loader.
							if (image.hasAlpha() && options.getPreblendAlphaIfPresent()) {
								newLoader = new BackgroundBlendLoader(Color.getWhite().toArgb(), newLoader);
							}
							image.loadPartialArgb32Pixels(rawDataBounds, newLoader);
						} finally {
							pixelLoader.dispose();
						}
					}
				}

				// Flushing with true ends the pass; the loader then reports which mode the pass
				// ran in.
				partialRawDataLoader.flushBlocks(true);
				resetMode = partialRawDataLoader.getPassMode();
				// First the pass reports 2 and its quantization tables are saved. The next pass
				// runs mode 0 to gather Huffman tables when high precision is needed, else mode 1.
				// Mode 1 writes the final scan and stops the loop, so encoding takes two passes,
				// or three with high precision.
				if (resetMode == 2) {
					quantTables = partialRawDataLoader.getQuantTable();
					resetMode = JpegEncoder.needsHighPrecision(options) ? 0 : 1;
				} else if (resetMode == 0) {
					huffTables = encoder.getComponentTables();
					resetMode = 1;
				} else if (resetMode == 1) {
					preloadData = false;
				}
			} finally {
				// Disposed after every pass, since the next pass creates its own encoder.
				encoder.dispose();
			}
		}
	}

	/**
	 * Single pass: a JpegEncoder2 is fed through a SequentialEncoder, using the 2–8 bit format
	 * from getLosslessPixelFormat.
	 */
	private static void writeProgressive(RasterImage image, JpegOptions options, com.aspose.imaging.internal.jpeg.JpegMarkerWriter creator, Rectangle bounds) {
		RawDataSettings rawDataSettings = new RawDataSettings();
		PixelDataFormat format = getLosslessPixelFormat(options.getColorType(), options.getBitsPerChannel());

		Rectangle rawDataBounds = Rectangle.intersect(image.getBounds(), bounds);
		// The encoder canvas takes its size from the overlap of the image and bounds, not from
		// bounds alone.
		JpegEncoder2 encoder = new JpegEncoder2(new Rectangle(Point.getEmpty(), rawDataBounds.getSize()), options, creator, image.getThreadSettings());
		try {
		SequentialEncoder sequentialEncoder = new SequentialEncoder(creator, format, encoder);

		rawDataSettings.setPixelDataFormat(format);
		if (rawDataBounds.getWidth() > 0 && rawDataBounds.getHeight() > 0) {
				if (image.isRawDataAvailable() && 
						rawDataSettings.getPixelDataFormat().getBitsPerPixel() == image.getRawDataFormat().getBitsPerPixel() && 
						options.getColorType() != 3) {
				rawDataSettings.setColorPalette(null);
				rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
				rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
				rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
				rawDataSettings.setLineSize(bounds.getWidth() * rawDataSettings.getPixelDataFormat().getChannelsCount());
					RawDataLoader rawDataLoader = new RawDataLoader(image, rawDataSettings, bounds, sequentialEncoder);
					try {
						image.loadRawData(rawDataBounds, rawDataBounds, rawDataSettings, rawDataLoader);
					} finally {
						rawDataLoader.dispose();
					}
				} else {
					JpegPartialPixelLoader partialPixelLoader = JpegPartialPixelLoader.create(sequentialEncoder, options);
					PixelLoader pixelLoader = new PixelLoader(image, bounds, partialPixelLoader, image.getPalette());
					try {
						IPartialArgb32PixelLoader newLoader = pixelLoader;
						// Transparent-color replacement here needs both a transparent and a
						// background color.
						if (image.hasTransparentColor() && image.hasBackgroundColor()) {
                            newLoader = new TransparencyBlendLoader(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), newLoader);
                        }
                        if (image.hasAlpha() && options.getPreblendAlphaIfPresent()) {
                            newLoader = new BackgroundBlendLoader(Color.getWhite().toArgb(), newLoader);
                        }
                        image.loadPartialArgb32Pixels(rawDataBounds, newLoader);
                    } finally {
                        pixelLoader.dispose();
                    }
                }
			}
        } finally {
            encoder.dispose();
		}
	}

	/**
	 * Single-pass JPEG-LS encode. The coding parameters are filled from the options and the size
	 * of the image–bounds overlap before the encoder is built.
	 */
	private static void writeJpegLs(RasterImage image, JpegOptions options, com.aspose.imaging.internal.jpeg.JpegMarkerWriter creator, Rectangle bounds) {
		final PixelDataFormat format = getJpegLsPixelFormat(options.getColorType(), options.getBitsPerChannel());
		Rectangle rawDataBounds = Rectangle.intersect(image.getBounds(), bounds);

		CodingParameters parameters = new CodingParameters();
		parameters.setFactorA(rawDataBounds.getWidth());
		parameters.setFactorB(rawDataBounds.getHeight());
		parameters.setResetValue(options.getJpegLsAllowedLossyError());
		parameters.setInterleaveMode(options.getJpegLsInterleaveMode());
		parameters.setPresetParameters(options.getJpegLsPreset());
		parameters.setNearLimit(options.getBitsPerChannel() & 0xff);
		parameters.setComponentCount(format.getChannelsCount());
		final byte[] hsamp = options.getHorizontalSampling();
		final byte[] vsamp = options.getVerticalSampling();
		final byte[] hfactors = new byte[parameters.getComponentCount()];
		final byte[] vfactors = new byte[parameters.getComponentCount()];
		for (int i = 0; i < parameters.getComponentCount(); i++) {
			// Missing sampling arrays default to factor 1 per component, so RGB gives 1,1,1.
			// Supplied arrays are read at indices 0 to component count − 1.
			hfactors[i] = hsamp == null ? (byte) 1 : hsamp[i];
			vfactors[i] = vsamp == null ? (byte) 1 : vsamp[i];
		}
		parameters.setValuesA(hfactors);
		parameters.setValuesB(vfactors);
		// Called after every other field is set, so it works on the final values.
		parameters.computeQuantizationLevels();

		JpegLsEncoder encoder = new JpegLsEncoder(creator, parameters, new Rectangle(Point.getEmpty().Clone(), rawDataBounds.getSize().Clone()), image.getThreadSettings());
		try {
			RawDataSettings rawDataSettings = new RawDataSettings();
			rawDataSettings.setPixelDataFormat(format);

			if (rawDataBounds.getWidth() > 0 && rawDataBounds.getHeight() > 0) {
				if (image.isRawDataAvailable() &&
						rawDataSettings.getPixelDataFormat().getBitsPerPixel() == image.getRawDataFormat().getBitsPerPixel() && 
						options.getColorType() != 3) {
					rawDataSettings.setColorPalette(null);
					rawDataSettings.setCustomColorConverter(image.getRawCustomColorConverter());
					rawDataSettings.setFallbackIndex(image.getRawFallbackIndex());
					rawDataSettings.setIndexedColorConverter(image.getRawIndexedColorConverter());
					rawDataSettings.setLineSize(bounds.getWidth() * rawDataSettings.getPixelDataFormat().getChannelsCount());
					// In this path the encoder receives raw data directly, without a separate
					// partial loader.
					RawDataLoader rawDataLoader = new RawDataLoader(image, rawDataSettings, bounds, encoder);
					try {
						image.loadRawData(rawDataBounds, rawDataBounds, rawDataSettings, rawDataLoader);
					} finally {
						rawDataLoader.dispose();
					}
				} else {
					JpegPartialPixelLoader partialPixelLoader = JpegPartialPixelLoader.create(encoder, options);
					PixelLoader pixelLoader = new PixelLoader(image, bounds, partialPixelLoader, image.getPalette());
					try {
						IPartialArgb32PixelLoader newLoader = pixelLoader;
						if (image.hasTransparentColor() && image.hasBackgroundColor()) {
                            newLoader = new TransparencyBlendLoader(image.getTransparentColor().toArgb(), image.getBackgroundColor().toArgb(), newLoader);
                        }
                        if (image.hasAlpha() && options.getPreblendAlphaIfPresent()) {
                            newLoader = new BackgroundBlendLoader(Color.getWhite().toArgb(), newLoader);
                        }
                        image.loadPartialArgb32Pixels(rawDataBounds, newLoader);
                    } finally {
                        pixelLoader.dispose();
                    }
                }
            }
        } finally {
            encoder.dispose();
        }
    }

	/**
	 * Depth is validated first, so an unsupported depth throws even for a valid color type.
	 */
	private static PixelDataFormat getJpegPixelFormat(int colorType, int bitsPerChannel) {
		if (!(bitsPerChannel == 8 || bitsPerChannel == 12)) {
			throw new NotSupportedException("Jpeg DCT supports only 8 or 12 bits per channel.");
		}

		final PixelDataFormat result;
		// Color types are 0 grayscale, 1 YCbCr, 2 CMYK, 3 YCCK and 4 RGB; for example, 4 at 8 bits
		// gives 8-bit RGB.
		switch (colorType) {
		case 0:
			result = PixelDataFormat.getGrayscale(bitsPerChannel);
			break;
		case 1:
			result = PixelDataFormat.getYCbCr(bitsPerChannel);
			break;
		case 2:
			result = PixelDataFormat.getCmyk(bitsPerChannel);
			break;
		case 3:
			result = PixelDataFormat.getYcck(bitsPerChannel);
			break;
		case 4:
			result = PixelDataFormat.getRgb(bitsPerChannel);
			break;
		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
		return result;
	}

	private static PixelDataFormat getLosslessPixelFormat(int colorType, byte bitsPerChannel) {
		// Masking reads the byte unsigned, so a stored 200 is seen as 200, not −56.
		if (!((bitsPerChannel & (int) 0xff) >= 2 && (bitsPerChannel & (int) 0xff) <= 16)) {
			throw new NotSupportedException("Lossless JPEG supports only 2 - 16 bits per channel");
		}
		// Values 9–16 pass the first check but are rejected here, leaving 2–8 usable.
		if ((bitsPerChannel & (int) 0xff) > 8) {
			throw new NotSupportedException("More than 8 bits per channel is not supported yet.");
		}
		final PixelDataFormat result;
		switch (colorType) {
		case 0:
			result = PixelDataFormat.getGrayscale(bitsPerChannel & (int) 0xff);
			break;
		case 1:
			result = PixelDataFormat.getYCbCr(bitsPerChannel & (int) 0xff);
			break;
		case 2:
			result = PixelDataFormat.getCmyk(bitsPerChannel & (int) 0xff);
			break;
		case 3:
			result = PixelDataFormat.getYcck(bitsPerChannel & (int) 0xff);
			break;
		case 4:
			result = PixelDataFormat.getRgb(bitsPerChannel & (int) 0xff);
			break;
		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
		return result;
	}

	/**
	 * Same depth checks and color mapping as getLosslessPixelFormat, with JPEG-LS messages.
	 */
	private static PixelDataFormat getJpegLsPixelFormat(int colorType, byte bitsPerChannel) {
		if (!((bitsPerChannel & (int) 0xff) >= 2 && (bitsPerChannel & (int) 0xff) <= 16)) {
			throw new NotSupportedException("JPEG-LS supports only 2-16 bits per channel");
		}
		if ((bitsPerChannel & (int) 0xff) > 8)
			throw new NotSupportedException("Only 2-8 bits per channel is supported in JPEG-LS at the moment.");
		final PixelDataFormat result;
		switch (colorType) {
		case 0:
			result = PixelDataFormat.getGrayscale(bitsPerChannel & (int) 0xff);
			break;
		case 1:
			result = PixelDataFormat.getYCbCr(bitsPerChannel & (int) 0xff);
			break;
		case 2:
			result = PixelDataFormat.getCmyk(bitsPerChannel & (int) 0xff);
			break;
		case 3:
			result = PixelDataFormat.getYcck(bitsPerChannel & (int) 0xff);
			break;
		case 4:
			result = PixelDataFormat.getRgb(bitsPerChannel & (int) 0xff);
			break;
		default:
			throw new ArgumentOutOfRangeException("colorType");
		}
		return result;
	}

	@Override
	protected void saveData(Stream stream) {
		// Metadata is updated first, so the fresh EXIF DateTime is in the segments that save
		// writes.
		updateMetadata();
		// Uses the full image bounds and this image's own options.
		save(this, stream, getJfif(), getExifData(), getXmpData(), data, options, getBounds());
	}

	@Override
	protected void updateDimensions(int newWidth, int newHeight) {
		// Only the stored size changes; options and metadata are untouched.
		this.width = newWidth;
		this.height = newHeight;
	}

	private static void writeExifSegment(StreamContainer stream, JpegExifData exif) {
		// Null EXIF writes nothing.
		if (exif == null)
			return;
		final byte[] exifSeg = serializeExifSegment(exif);
		stream.write(exifSeg, 0, exifSeg.length);
	}

	private static void writeXmpSegment(StreamContainer stream, XmpPacketWrapper xmp) {
		if (xmp == null)
			return;
		final byte[] xmpBytes = buildXmpSegment(xmp);
		stream.write(xmpBytes, 0, xmpBytes.length);
	}

	private static void writeStartMarker(StreamContainer stream) {
		stream.writeByte((byte) 0xff);
		stream.writeByte((byte) 0xd8); // SOI
	}

	/**
	 * EOI must be the last two bytes of the stream.
	 */
	private static void writeEndMarker(com.aspose.imaging.internal.jpeg.JpegMarkerWriter stream) {
		stream.writeByte((byte) 0xff);
		stream.writeByte((byte) 0xd9); // EOI
	}

	private static void writeCommentSegment(StreamContainer stream, String comment) {
		// A null or empty comment writes nothing.
		if (StringUtils2.isNullOrEmpty(comment))
			return;
		final byte[] bytes = AsciiEncoding2.getInstance().getBytes(comment);
		byte[] writeBuffer;
		// The segment is built in memory first, so it reaches the target stream in one write call.
		StreamContainer container = new StreamContainer(new MemoryStream(), true);
		try {
			TiffBigEndianStreamWriter bew = new TiffBigEndianStreamWriter(container);
			// COM marker FF FE, then a big-endian length that counts itself, so a 5-byte comment
			// gives 7.
			bew.write(new byte[] { (byte) 255, (byte) 254 });
			bew.writeUShort((int)((bytes.length + 2 & 65535)));
			bew.write(bytes);
			writeBuffer = container.toBytes();
		} finally {
			container.dispose();
		}
		
		stream.write(writeBuffer, 0, writeBuffer.length);
	}

	private void initFromPixelSource(ImageSourceHolder2 source) {
		// The size is taken from the holder's image before the loader is installed.
		setLoaderAndUpdate(source, source.getImage().getWidth(), source.getImage().getHeight());
	}

	private void setLoaderAndUpdate(IRasterImageArgb32PixelLoader loader, int width, int height) {
		setDataLoader(loader);
		this.width = width;
		this.height = height;
		// Fresh options each time, so settings from any earlier options object are discarded.
		this.options = new JpegOptions();
		final JpegPixelLoader jpegLoader = ValueConverter.tryCast(loader, JpegPixelLoader.class);
		if (jpegLoader != null) {
			// JPEG-LS source
			if (jpegLoader.getSourceKind() == 3) {
				final ScanHeader scanHeader = jpegLoader.getDecoderState().getScanHeader();
				this.options.setJpegLsAllowedLossyError((int) (scanHeader.spectralStart & 0xff));
				this.options.setJpegLsInterleaveMode(scanHeader.spectralEnd);
				this.options.setJpegLsPreset(jpegLoader.getDecoderState().getPreset());
			}
			// Per-component sampling factors are copied, so writeJpegLs and the encoders that
			// receive these options see the source's factors.
			final FrameComponent[] components = jpegLoader.getDecoderState().getFrameHeader().getComponents();
			final byte[] hFactors = new byte[components.length];
			final byte[] vFactors = new byte[components.length];
			for (int i = 0; i < components.length; i++) {
				hFactors[i] = components[i].getHorizontalSampling();
				vFactors[i] = components[i].getVerticalSampling();
			}
			this.options.setHorizontalSampling(hFactors);
			this.options.setVerticalSampling(vFactors);
			// The source kind becomes the compression type that save's switch reads, so a re-save
			// keeps the source's coding path.
			this.options.setCompressionType(jpegLoader.getSourceKind());
		}
		final ImageSourceHolder2 holder = ValueConverter.tryCast(loader, ImageSourceHolder2.class);
		// If the holder's image is a JpegImage, its EXIF, comment, JFIF and XMP are put into the
		// new options.
		if (holder != null && holder.getImage() != null) {
			final JpegImage jpeg = ValueConverter.tryCast(holder.getImage(), JpegImage.class);
			if (jpeg != null) {
				this.options.setExifData(jpeg.getExifData());
				this.options.setComment(jpeg.getComment());
				this.options.setJfif(jpeg.getJfif());
				this.options.setXmpData(jpeg.getXmpData());
			}
		}
	}

	/**
	 * Public factory for the private constructor that takes a pixel-format code.
	 */
	public static JpegImage create(int width, int height, int pixelFormat, IRasterImageArgb32PixelLoader loader) {
		return new JpegImage(width, height, pixelFormat, loader);
	}
}
