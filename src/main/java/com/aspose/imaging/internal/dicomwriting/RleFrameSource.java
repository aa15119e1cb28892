/*
 * Adapts one raster image for RectangleProcessor, which DicomWriter.writeFrame drives. saveRegion
 * forwards each area to the DicomPixelWriter made for that frame. The byte count methods report
 * per-pixel, per-row and per-area sizes derived from the ColorEncoding. Packing is not supported
 * and throws.
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.dicomwriters.DicomPixelWriter;
import com.aspose.imaging.internal.helpers.RegionByteCounter;
import com.aspose.imaging.system.io.Stream;

public class RleFrameSource implements RegionByteCounter {
	private final BufferFactory context;
	private final DicomPixelWriter writer;
	private final Stream stream;
	private final RasterImage image;
	private final Rectangle bounds;
	private final ColorEncoding encoding;

	public RleFrameSource(Stream stream, RasterImage image, ColorEncoding encoding, BufferFactory context,
			DicomPixelWriter writer) {
		this.stream = stream;
		this.image = image;
		this.encoding = encoding;
		this.context = context;
		this.writer = writer;
		Point point = Point.getEmpty();
		// Animation frames keep their left and top offsets; other images start at
		// Point.getEmpty().
		if (image instanceof IAnimationFrame) {
			IAnimationFrame frame = (IAnimationFrame) image;
			point = new Point(frame.getFrameLeft(), frame.getFrameTop());
		}

		this.bounds = new Rectangle(point, image.getSize());
	}

	@Override
	public final BufferFactory getContext() {
		return this.context;
	}

	@Override
	public final void pack(BufferFactory tileContext) {
		throw new NotSupportedException();
	}

	protected final Stream getStream() {
		return this.stream;
	}

	protected final RasterImage getImage() {
		return this.image;
	}

	protected final Rectangle getBounds() {
		return this.bounds;
	}

	protected final ColorEncoding getEncoding() {
		return this.encoding;
	}

	@Override
	public final void saveRegion(Rectangle area) {
		this.writer.writePixels(area);
	}

	@Override
	public final long getRegionByteCount(Rectangle rectangle) {
		// Rows times the row size: 10 rows of 700 bytes give 7000.
		return (long) rectangle.getHeight() * getRegionOffset(rectangle);
	}

	@Override
	public final long getRegionOffset(Rectangle rectangle) {
		// Width times the per-pixel count: 100 pixels at 7 bytes give 700.
		return (long) rectangle.getWidth() * getByteCount();
	}

	@Override
	public final long getByteCount() {
		// Each pixel counts as 4 plus the samples per pixel, so an encoding with 3 samples gives
		// 7.
		return (long) (4 + (this.encoding.getSamplesPerPixel() & 0xFFFFL));
	}
}
