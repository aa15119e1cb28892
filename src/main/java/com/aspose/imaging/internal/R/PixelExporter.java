package com.aspose.imaging.internal.R;

import com.aspose.imaging.IImageExporter;
import com.aspose.imaging.IMultipageImage;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.PageExportingAction;
import com.aspose.imaging.PixelDataFormat;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.delegates.Actions;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pixelconvert.ConverterRegistry;
import com.aspose.imaging.internal.pixelconvert.PixelRowConverter;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Converts a {@link RasterImage} to pixel bytes in a given format or to a byte array
 * produced by a nested exporter.
 *
 * <p>The conversion pipeline is:
 * <ol>
 *   <li>Load the source region as packed ARGB32 integers.</li>
 *   <li>Unpack each integer to three bytes (R, G, B) producing an RGB24 buffer.</li>
 *   <li>Convert the buffer to the requested {@link PixelDataFormat}.</li>
 * </ol>
 *
 * <p>Alpha is discarded.
 */
public final class PixelExporter
{
	private PixelExporter()
	{
	}

	/**
	 * Exports the specified rectangular region of {@code image} to a byte array in {@code format}.
	 *
	 * <p>For {@code Rgb24Bpp} the buffer is packed with R, G, B bytes in order,
	 * one pixel after another, with no row padding.
	 *
	 * @param image       source raster image
	 * @param rectangle   region to extract
	 * @param format      target pixel data format
	 * @return byte array in the given format
	 */
	public static byte[] exportPixelBytes(final RasterImage image,
									final Rectangle rectangle,
									final PixelDataFormat format)
	{
		int[] argb32 = image.loadArgb32Pixels(rectangle);
		byte[] rgb24 = toRgb24Bytes(argb32);
		return convertPixels(image, rectangle, format, rgb24);
	}

	/**
	 * Exports the specified region of {@code image} using a nested {@link IImageExporter}
	 * and returns the result as a byte array. Handles multi-page containers via
	 * {@code exportWithPageHandling}.
	 *
	 * @param image    the {@link RasterImage} whose pages are being exported
	 * @param exporter the nested {@link IImageExporter} to use
	 * @param options  {@link ImageOptionsBase} to use for nested export
	 * @param rect     region to export
	 * @return raw encoded bytes from the nested exporter
	 */
	public static byte[] exportImage(final RasterImage image,
								   final IImageExporter exporter,
								   final ImageOptionsBase options,
								   final Rectangle rect)
	{
		// The nested exporter writes to memory so that the encoded bytes can be returned; the
		// stream is disposed even when export throws.
		final MemoryStream stream = new MemoryStream();
		try
		{
			// the page exporting action is disabled while the nested exporter runs
			exportWithPageHandling(image, new Actions.Action()
			{
				@Override
				public void invoke()
				{
					exporter.export(image, stream.toOutputStream(), options, rect);
				}
			});
			return stream.toArray();
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Runs {@code exportAction} while temporarily clearing {@code PageExportingAction} from the
	 * image's container when that container is a {@link com.aspose.imaging.IMultipageImage}.
	 *
	 * @param image        raster image
	 * @param exportAction action to run
	 */
	private static void exportWithPageHandling(final RasterImage image,
										   final Actions.Action exportAction)
	{
		// Only a container that is an IMultipageImage has a page exporting action to suspend; any
		// other container, or none, runs the action directly.
		IMultipageImage multipageImage =
				ValueConverter.tryCast(image.getContainer(), IMultipageImage.class);
		if (multipageImage == null)
		{
			exportAction.invoke();
			return;
		}
		exportWithoutPageAction(multipageImage, exportAction);
	}

	/**
	 * Saves and clears {@code PageExportingAction}, runs {@code exportAction},
	 * then restores the original action.
	 *
	 * @param image        multi-page image container
	 * @param exportAction action to run
	 */
	private static void exportWithoutPageAction(final IMultipageImage image,
										   final Actions.Action exportAction)
	{
		// A null action is left untouched, so only a non-null action is cleared and later put
		// back.
		PageExportingAction action = image.getPageExportingAction();
		if (action != null)
		{
			image.setPageExportingAction(null);
		}
		// If the action throws, the original page exporting action is not restored, because there
		// is no finally block.
		exportAction.invoke();
		if (action != null)
		{
			image.setPageExportingAction(action);
		}
	}

	// ─────────────────────────────────────────────────────────────────────────
	// RGB24 unpacking
	// ─────────────────────────────────────────────────────────────────────────

	/**
	 * Converts a packed ARGB32 integer array to a tightly-packed RGB24 byte array.
	 * Alpha channel is discarded.
	 *
	 * @param argb32 packed ARGB32 pixel values (one int per pixel)
	 * @return byte array of length {@code argb32.length × 3} (R, G, B per pixel)
	 */
	private static byte[] toRgb24Bytes(final int[] argb32)
	{
		// Rgb24Bpp gives 24 / 8 = 3 bytes per pixel, so 4 pixels need 12 bytes.
		final int bytesPerPixel = getBytesPerPixel(PixelDataFormat.getRgb24Bpp());
		byte[] rgb24 = new byte[argb32.length * bytesPerPixel];
		for (int i = 0; i < argb32.length; i++)
		{
			final int dstOffset = i * bytesPerPixel;
			int argb = argb32[i];
			// Alpha (bits 24..31) is dropped; for example 0x80112233 becomes bytes 0x11, 0x22,
			// 0x33.
			rgb24[dstOffset]     = (byte) ((argb >> 16) & 0xFF); // R
			rgb24[dstOffset + 1] = (byte) ((argb >> 8)  & 0xFF); // G
			rgb24[dstOffset + 2] = (byte) ( argb        & 0xFF); // B
		}
		return rgb24;
	}

	// ─────────────────────────────────────────────────────────────────────────
	// Pixel conversion pipeline
	// ─────────────────────────────────────────────────────────────────────────

	/**
	 * Creates a {@link PixelRowConverter} and runs it against the pixel data.
	 * Returns a byte array in the target {@link PixelDataFormat}.
	 *
	 * @param image      source image
	 * @param rectangle  region to convert
	 * @param format     target pixel data format
	 * @param pixelData  RGB24 source pixel bytes
	 * @return pixel data converted to {@code format}
	 */
	private static byte[] convertPixels(final RasterImage image,
								  final Rectangle rectangle,
								  final PixelDataFormat format,
								  final byte[] pixelData)
	{
		final int sourceOffset    = 0;

		// The output has no row padding: a 10x2 region in a 32 bpp format takes 10 * 2 * 4 = 80
		// bytes.
		byte[] result = new byte[getStride(rectangle.getWidth(), format) * rectangle.getHeight()];
		PixelRowConverter converter = createPixelConverter(image, rectangle, format);
		converter.convert(rectangle, pixelData, sourceOffset, result, 0);

		return result;
	}

	/**
	 * Creates a converter from RGB24 to the given pixel format.
	 *
	 * @param image     source image
	 * @param rectangle region to convert
	 * @param format    target format
	 */
	private static PixelRowConverter createPixelConverter(final RasterImage image,
												   final Rectangle rectangle,
												   final PixelDataFormat format)
	{
		final int sourceOffset    = 0;
		// The source rows are tightly packed RGB24, so the stride is width * 3 with no padding,
		// matching toRgb24Bytes.
		final int sourceStride    = rectangle.getWidth() * getBytesPerPixel(PixelDataFormat.getRgb24Bpp());
		final int sourceLineSize  = sourceStride;

		return ConverterRegistry.convert(
				rectangle.getWidth(),
				rectangle.getHeight(),
				sourceLineSize,
				null,
				PixelDataFormat.getRgb24Bpp(),
				rectangle,
				null,
				format,
				getStride(rectangle.getWidth(), format),
				sourceOffset,
				null,
				null,
				sourceOffset,
				image.getConversionSettings());
	}

	/**
	 * Returns bytes per pixel from a {@link PixelDataFormat}.
	 *
	 * @param format pixel data format
	 * @return number of bytes per pixel
	 */
	private static int getBytesPerPixel(final PixelDataFormat format)
	{
		// Integer division, so a format below 8 bits per pixel gives 0 and any fractional
		// remainder is dropped.
		return format.getBitsPerPixel() / 8;
	}

	/**
	 * Returns the number of bytes in one row of {@code width} pixels, rounded up to a whole byte.
	 *
	 * @param width  row width in pixels
	 * @param format pixel data format
	 * @return bytes per row
	 */
	private static int getStride(final int width, final PixelDataFormat format)
	{
		return (width * format.getBitsPerPixel() + 7) / 8;
	}
}
