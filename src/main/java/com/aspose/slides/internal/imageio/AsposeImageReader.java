/*
 * Adapts the library's multi-frame image loader to the javax.imageio ImageReader contract.
 * setInput stores a Stream, and ensureLoaded parses it once into a TiffMultiFrame. Each per-image
 * method then loads lazily, bounds-checks the index and reads from that document's frame array.
 * getImageTypes builds and caches one ImageTypeSpecifier per frame through ImageSpecBuilder. read
 * decodes a frame's pixels into the destination image along one of three paths and then attaches
 * DPI properties. setInput must come first; each accepted input resets the loaded flag and the
 * type cache, so the next call parses again.
 */
package com.aspose.slides.internal.imageio;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.io.Stream;
import com.aspose.slides.internal.imaging3.ObjectBase;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.tiff.JpegDecoder;
import com.aspose.slides.internal.tiff.TiffImageLoader;
import com.aspose.slides.internal.tiff.TiffMultiFrame;
import com.aspose.slides.internal.jpeg5.JpegLoader;
import com.aspose.slides.internal.colorcache.ResourceHelper;
import com.aspose.slides.internal.codecs.ColorConversion;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.imageconvert.ImagePixelConverter;
import com.aspose.slides.internal.colormodel.Rgb48ColorModel;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferShort;
import java.awt.image.DataBufferUShort;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.spi.ImageReaderSpi;
import javax.imageio.stream.ImageInputStream;

public class AsposeImageReader extends ImageReader
{

	/**
	 * Input as last accepted by setInput; an ImageInputStream is held through the wrapper that
	 * ColorConversion.wrapStream returns.
	 */
	private Stream source = null;
	/**
	 * Set by ensureLoaded only after a successful parse and cleared by each accepted setInput;
	 * while it is false, document and pageCount are unset or belong to the previous input.
	 */
	private boolean loaded = false;
	private TiffMultiFrame document = null;
	/**
	 * Frame count cached at load time; checkImageIndex compares against it, so it must change
	 * together with document.
	 */
	private int pageCount = 0;
	private boolean skipDecode = false;
	/**
	 * Wrapper around source, built at load time; dispose hands it to ResourceHelper.release.
	 */
	private StreamWrapper stream;
	/**
	 * One single-entry specifier list per image index, filled by getImageTypes and cleared on each
	 * accepted input, because the same index in a new input names a different frame.
	 */
	private final Map<Integer, List<ImageTypeSpecifier>> typeCache = new HashMap<Integer, List<ImageTypeSpecifier>>();

    /**
     * Constructs an {@code ImageReader} and sets its 
     * {@code originatingProvider} instance variable to the 
     * supplied value.
     *
     * @param originatingProvider the {@code ImageReaderSpi} that is
     * constructing this object, or {@code null}.
     */

    public AsposeImageReader(ImageReaderSpi originatingProvider)
    {
	super(originatingProvider);
    }

    /**
     * Accepts a {@code Stream} or an {@code ImageInputStream}; an input of
     * any other type leaves the current input unchanged.
     */
    @Override
    public void setInput(Object input)
    {
	if (input instanceof Stream) {
		source = (Stream) input;
		loaded = false;
		typeCache.clear();
	} else if (input instanceof ImageInputStream) {
		// If wrapping throws, source becomes null and the check below raises
		// IllegalArgumentException, so the IOException surfaces as an argument error.
		try {
			source = ColorConversion.wrapStream((ImageInputStream) input);
		} catch (IOException ignored) {
			source = null;
		}
		loaded = false;
		typeCache.clear();
	}
	// Also throws for an unsupported input type when no earlier input exists; with an earlier
	// input, that input stays in effect.
	if (source == null)
		throw new IllegalArgumentException("Incorrect input type!");
    }

    @Override
    public int getNumImages(boolean allowSearch) throws IOException
    {
	// allowSearch is ignored; the count is the parsed frame array's length, so it is never -1.
	ensureLoaded();
	return document.clearSource().length;
    }

    private void ensureLoaded() throws IOException
    {
	// Loading happens once per input; a new setInput resets the loaded flag so the new input is parsed.
	if (!loaded) {
		if (source == null) {
			throw new IllegalArgumentException("input object was not set");
		}
		// Both the loader's load call and loadFrom read the same wrapper. The result is cast to
		// TiffMultiFrame, and loaded is set last, so a failed parse or cast leaves it false and
		// the next call tries again.
		stream = new StreamWrapper(source);
		ObjectBase objectBase = new JpegLoader().load(stream, null);
		objectBase.loadFrom(stream);
		document = ((TiffMultiFrame) objectBase);
		pageCount = document.clearSource().length;
		loaded = true;
	}
    }

    @Override
    public void dispose()
    {
	// Releases the wrapper before disposing the input it wraps.
	if (stream != null)
		ResourceHelper.release(stream);
	if (source != null) {
		source.dispose();
		source = null;
	}

    }

    @Override
    public int getWidth(int imageIndex) throws IOException
    {
	ensureLoaded();
	checkImageIndex(imageIndex, false);
	return document.clearSource()[imageIndex].getWidth();
    }

    /**
     * With is_out false, valid indexes are 0 to pageCount-1; with is_out true, only negative
     * indexes are rejected. Example with pageCount 3: index 3 throws here for getWidth but passes
     * for read.
     */
    private void checkImageIndex(int imageIndex, boolean is_out)
    {
	if (imageIndex < 0 || (imageIndex > ((pageCount - 1)) && !is_out)) {
		throw new IndexOutOfBoundsException("imageIndex < 0");
	}

    }

    @Override
    public int getHeight(int imageIndex) throws IOException
    {
	ensureLoaded();
	checkImageIndex(imageIndex, false);
	return document.clearSource()[imageIndex].getHeight();
    }

    @Override
    public Iterator<ImageTypeSpecifier> getImageTypes(int imageIndex)
		    throws IOException
    {
	ensureLoaded();
	checkImageIndex(imageIndex, false);
	// The specifier is built from the frame's TiffOptions2 only on the first request for an index;
	// later calls iterate the same cached list.
	Integer inx = imageIndex;
	List<ImageTypeSpecifier> types = typeCache.containsKey(inx) ? typeCache.get(inx) : null;
	if (types == null) {
		types = new ArrayList<ImageTypeSpecifier>(1);
		TiffOptions2 options = null;
		options = document.clearSource()[imageIndex].getOptions();
		types.add(new ImageSpecBuilder(options).toImageTypeSpecifier());
		typeCache.put(inx, types);
	}
	return types.iterator();
    }

    @Override
    public IIOMetadata getStreamMetadata() throws IOException
    {
	// No stream-level metadata is offered; per-frame data comes from getImageMetadata.
	return null;
    }

    @Override
    public IIOMetadata getImageMetadata(int imageIndex) throws IOException
    {
	ensureLoaded();
	checkImageIndex(imageIndex, false);
	// The returned object holds the reader's own document, so calling reset on it disposes the
	// document this reader reads from.
	return new FrameMetadata(document, imageIndex);
    }

    @Override
    public BufferedImage read(int imageIndex, ImageReadParam param)
		    throws IOException
    {
	ensureLoaded();
	checkImageIndex(imageIndex, true);

	// A non-negative index at or past the frame count yields null instead of an exception, e.g.
	// index 3 of a 3-frame document.
	if (imageIndex >= pageCount) return null;

	JpegDecoder page = document.clearSource()[imageIndex];
	// getWidth, getHeight and getImageTypes repeat the load and bounds check, which pass here
	// because the index is already known to be in range.
	int w = getWidth(imageIndex);
	int h = getHeight(imageIndex);
	// getDestination is the ImageReader helper: it uses the destination or type given in param, or
	// otherwise builds a w-by-h image from the first specifier.
	BufferedImage dest = getDestination(param, getImageTypes(imageIndex),
			w, h);

	if (!skipDecode) {
		// The direct-color test runs first, then a 48-bit RGB color model takes the long-pixel
		// path, and every other image goes through the int RGB array converter.
		if (usesDirectColor(page)) {
			readArgbPixels(page, w, h, dest);
		} else if (dest.getColorModel() instanceof Rgb48ColorModel) {
			readWidePixels(page, w, h, dest);
		} else {
			ImagePixelConverter.fromRgbArray(
					page.getPixels(new IntRectangle(0, 0, w, h)), dest);
		}
	}

	return applyResolution(dest, page);
    }

    /**
     * Writes four bytes per pixel, so dest must be backed by a DataBufferByte of at least 4*w*h
     * entries, or the cast or an index fails.
     */
    private void readArgbPixels(JpegDecoder page, int w, int h,
		    BufferedImage dest)
    {
	// The loader's photometric interpretation is set to -1 only for the getPixels call; the
	// finally block restores 5, the value usesDirectColor requires, even if decoding throws.
	try {
		((TiffImageLoader) page.getLoader().getImage()).getDataOptions().setPhotometricInterpretation(-1);
		int[] argbPixels = page.getPixels(new IntRectangle(0, 0, w, h));
		byte[] rgbData = ((DataBufferByte) dest.getRaster()
				.getDataBuffer()).getData();
		int argbIdx = 0;
		int rgbIdx = 0;
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Bytes go out alpha, red, green, blue: argb 0x80FF4020 becomes 0x80, 0xFF, 0x40,
				// 0x20.
				int argb = argbPixels[argbIdx++];
				rgbData[rgbIdx++] = (byte) ((argb >> 24) & 0xff);
				rgbData[rgbIdx++] = (byte) ((argb >> 16) & 0xff);
				rgbData[rgbIdx++] = (byte) ((argb >> 8) & 0xff);
				rgbData[rgbIdx++] = (byte) ((argb >> 0) & 0xff);
			}
		}
	} finally {
		((TiffImageLoader) page.getLoader().getImage()).getDataOptions()
				.setPhotometricInterpretation(5);
	}
    }

    /**
     * Each long from getLongPixels carries one pixel's three 16-bit channels; the raster's buffer
     * type decides how they are split, and types other than unsigned short, short and byte are
     * rejected.
     */
    private void readWidePixels(JpegDecoder page, int w, int h,
		    BufferedImage dest)
    {
	long[] data = page.getLongPixels(new IntRectangle(0, 0, w, h));
	WritableRaster raster = dest.getRaster();
	DataBuffer db = raster.getDataBuffer();
	if (db.getDataType() == DataBuffer.TYPE_USHORT) {
		unpack16Bit(data, ((DataBufferUShort) db).getData());
	} else if (db.getDataType() == DataBuffer.TYPE_SHORT) {
		unpack16Bit(data, ((DataBufferShort) db).getData());
	} else if (db.getDataType() == DataBuffer.TYPE_BYTE) {
		unpack8Bit(data, ((DataBufferByte) db).getData());
	} else {
		throw new IllegalArgumentException(
				"Unsupported image datatype: "
						+ db.getDataType());
	}
    }

    /**
     * Red sits in bits 32-47, green in 16-31 and blue in 0-15, e.g. 0x0000123456789ABC becomes
     * 0x1234, 0x5678, 0x9ABC at db[3x], db[3x+1], db[3x+2]. db needs three entries per pixel.
     */
    private void unpack16Bit(long[] pixels, short[] db)
    {
	for (int x = 0; x < pixels.length; x++) {
		long pixel = pixels[x];
		short r = (short) ((pixel >> 32) & 0xffff);
		short g = (short) ((pixel >> 16) & 0xffff);
		short b = (short) ((pixel >> 0) & 0xffff);
		db[x * 3] = r;
		db[x * 3 + 1] = g;
		db[x * 3 + 2] = b;
	}
    }

    /**
     * Splits the same 48 bits into six bytes per pixel, high byte of each channel first, e.g. red
     * 0x1234 becomes 0x12 then 0x34.
     */
    private void unpack8Bit(long[] pixels, byte[] db)
    {
	for (int x = 0; x < pixels.length; x++) {
		long pixel = pixels[x];
		byte r0 = (byte) ((pixel >> 40) & 0xff);
		byte r1 = (byte) ((pixel >> 32) & 0xff);
		byte g0 = (byte) ((pixel >> 24) & 0xff);
		byte g1 = (byte) ((pixel >> 16) & 0xff);
		byte b0 = (byte) ((pixel >> 8) & 0xff);
		byte b1 = (byte) ((pixel >> 0) & 0xff);

		db[x * 6] = r0;
		db[x * 6 + 1] = r1;
		db[x * 6 + 2] = g0;
		db[x * 6 + 3] = g1;
		db[x * 6 + 4] = b0;
		db[x * 6 + 5] = b1;
	}
    }

    /**
     * True only when ColorConversion reports availability and the frame's photometric
     * interpretation is 5; read uses it to pick the decode path, and applyResolution uses it to
     * add pixelFormat.
     */
    private boolean usesDirectColor(JpegDecoder page)
    {
	return ColorConversion.isAvailable() && page.getOptions()
			.getPhotometricInterpretation() == 5;
    }

    /**
     * A missing axis copies the other, e.g. X 0 and Y 96 give 96 for both, and if both are 0 no
     * DPI is stored. Existing image properties are copied afterwards, so they win on a name clash.
     * When there are properties, a new BufferedImage wraps the same color model and raster without
     * copying pixels; when there are none, the input image is returned.
     */
    private BufferedImage applyResolution(BufferedImage bufferedImage,
		    JpegDecoder page)
    {
	float dpix = getDpiX(page.getOptions());
	float dpiy = getDpiY(page.getOptions());

	if (dpix == 0 && dpiy != 0) dpix = dpiy;
	if (dpiy == 0 && dpix != 0) dpiy = dpix;

	Hashtable<String, Object> props = new Hashtable<String, Object>();

	if (dpix * dpiy != 0) {
		props.put("dpiX", dpix);
		props.put("dpiY", dpiy);
	}

	if (usesDirectColor(page)) {
		props.put("pixelFormat", 8207);
	}

	// BufferedImage.getPropertyNames returns null for an image without properties.
	if (bufferedImage.getPropertyNames() != null) {
		for (String name: bufferedImage.getPropertyNames())
			props.put(name, bufferedImage.getProperty(name));
	}

	if (props.isEmpty()) {
		return bufferedImage;
	}

	return new BufferedImage(bufferedImage.getColorModel(),
			bufferedImage.getRaster(),
			bufferedImage.isAlphaPremultiplied(), props);
    }

    /**
     * A missing resolution and a raw value of 0 both give 0, which applyResolution treats as
     * unknown.
     */
    private float getDpiX(TiffOptions2 options)
    {
	if (options.getXResolution() != null
			&& options.getXResolution().getRawValue() != 0) {
		return options.getXResolution().toFloat();
	} else {
		return 0;
	}
    }

    /**
     * Same rule as getDpiX, for the vertical axis.
     */
    private float getDpiY(TiffOptions2 options)
    {
	if (options.getYResolution() != null
			&& options.getYResolution().getRawValue() != 0) {
		return options.getYResolution().toFloat();
	} else {
		return 0;
	}
    }
}
