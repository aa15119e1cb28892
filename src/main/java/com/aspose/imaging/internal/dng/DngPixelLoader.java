/*
 * Supplies ARGB32 pixels for a DNG image region by region: loadPartialArgb32Pixels locks the
 * image's data stream and passes a RegionLoader to RectangleProcessor, which drives its
 * saveRegion. The first region reads and prepares raw data once and caches it on the image; each
 * non-empty region is widened by a 6-pixel margin, demosaiced, post-processed, converted to ARGB,
 * trimmed and handed to the caller's loader. A first-pass flag on the image decides whether the
 * filter pattern is saved into this loader or restored from it.
 */
package com.aspose.imaging.internal.dng;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.dng.DngImage;
import com.aspose.imaging.fileformats.dng.decoder.ImageParameters;
import com.aspose.imaging.fileformats.dng.decoder.RawData;
import com.aspose.imaging.imageloadoptions.DngLoadOptions;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.demosaic.NoiseProfile;
import com.aspose.imaging.internal.demosaic.DecodeContext;
import com.aspose.imaging.internal.demosaic.FrameData;
import com.aspose.imaging.internal.demosaic.Demosaicer;

public class DngPixelLoader implements IRasterImageArgb32PixelLoader {
	private DngImage image;
	/**
	 * Filter pattern captured on the first pass; later regions restore it because a region may
	 * overwrite the image's pattern with one rebuilt from noise-profile offsets.
	 */
	private long filters;
	private DngLoadOptions loadOptions;

	public DngPixelLoader(DngImage image) {
		attachImage(image);
		image.setFirstPass(true);
	}

	public DngImage getImage() {
		return image;
	}

	public void setImage(DngImage value) {
		image = value;
	}

	public DngLoadOptions getLoadOptions() {
		return loadOptions;
	}

	public void setLoadOptions(DngLoadOptions value) {
		loadOptions = value;
	}

	@Override
	public boolean isRawDataAvailable() {
		return false;
	}

	@Override
	public RawDataSettings getRawDataSettings() {
		throw new NotImplementedException();
	}

	@Override
	public void loadPartialArgb32Pixels(Rectangle rectangle,
			IPartialArgb32PixelLoader pixelLoader) {

		// Holding the sync root serializes loads, since regions read the shared stream and the
		// decoded state and flags cached on the image.
		synchronized (image.getDataStreamContainer().getSyncRoot()) {
			RegionLoader regionLoader = new RegionLoader(this, rectangle,
					pixelLoader);

			RectangleProcessor.process(rectangle, regionLoader, image);
		}
	}

	@Override
	public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader partialRawDataLoader) {

		throw new NotImplementedException();

	}

	private void attachImage(DngImage img) {
		image = img;
	}

	public static class RegionLoader implements RegionSaver {
		private final IPartialArgb32PixelLoader pixelLoader;
		private final Rectangle bounds = new Rectangle();
		private final DngPixelLoader owner;
		private final DngImage image;

		RegionLoader(DngPixelLoader owner, Rectangle rectangle,
				IPartialArgb32PixelLoader pixelLoader) {
			this.owner = owner;
			this.image = owner.image;
			rectangle.CloneTo(this.bounds);

			this.pixelLoader = pixelLoader;

			// Each new RegionLoader resets these flags, so every loadPartialArgb32Pixels call
			// decodes the raw data again on its first region.
			this.image.setFirstPass(true);
			this.image.setDataDecoded(false);
		}

		@Override
		public void saveRegion(Rectangle rectangle) {
			try {
				processRegion(rectangle.Clone());
			} catch (OutOfMemoryError e) {
				// retry in strips of at most 512 rows
				if (rectangle.getHeight() > 512) {
					int top = rectangle.getTop();
					int bottom = rectangle.getBottom();

					int rh;

					while (top < bottom) {
						// For a 1200-row rectangle this yields strips of 512, 512 and 176 rows.
						rh = (top + 512 < bottom) ? 512 : (bottom - top);

						processRegion((new Rectangle(rectangle.getX(), top, rectangle.getWidth(),
										rh)).Clone());
						top += rh;
					}
				} else
					throw e;
			}
		}

		private void processRegion(Rectangle rectangle) {
			// Margin in pixels added on each side so the demosaic step has neighbours around the
			// target's edges.
			int wide = 6;

			Rectangle trect = Rectangle.intersect(this.bounds, rectangle); // target rect

			int xmin = trect.getLeft() - wide;
			// xmax and ymax hold sizes, not coordinates, here: a 50x50 target at (100,100) gives a
			// 62x62 input rect at (94,94), clamped at zero and to the image size.
			int xmax = trect.getWidth() + wide * 2;
			int ymin = trect.getTop() - wide;
			int ymax = trect.getHeight() + wide * 2;

			Rectangle irect = new Rectangle( // input rect (wider than target rect)
					Math.max(xmin, 0),
					Math.max(ymin, 0),
					Math.min(xmax, this.image.getWidth() - Math.max(xmin, 0)),
					Math.min(ymax, this.image.getHeight() - Math.max(ymin, 0)));

			if (irect.isEmpty())
				return;
			
			FrameData frameData;
			RawData rawData;
			DecodeContext context;

			if (!this.image.isDataDecoded()) {
				FrameData[] frameArray = new FrameData[] { new FrameData() };
				RawData[] rawDataArray = new RawData[] { new RawData() };
				DecodeContext[] contextArray = new DecodeContext[] { new DecodeContext() };
				DngImage.readRawData(this.image.getDataStreamContainer(), null, frameArray,
						rawDataArray,
						contextArray);
				frameData = frameArray[0];
				rawData = rawDataArray[0];
				context = contextArray[0];

				// set decoded imageParams
				this.image.setFrameData(frameData);
				this.image.setImgData(rawData);
				this.image.setDecodeContext(context);

				DngImage.prepareRawData(frameArray, rawDataArray,
						contextArray);

				frameData = frameArray[0];
				rawData = rawDataArray[0];
				context = contextArray[0];

				this.image.setDataDecoded(true);
			} else {
				frameData = this.image.getFrameData();
				rawData = this.image.getImgData();
				context = this.image.getDecodeContext();
			}

			ImageParameters idp = rawData.getImageDataParameters();

			// Restoring the saved value on later passes means the rebuild below always starts from
			// the pattern decoded on the first pass.
			if (this.image.isFirstPass())
				owner.filters = idp.getFilters();
			else
				idp.setFilters(owner.filters);

			int filters = 0;
			// Masking with 0xFFFFFFFFL reads the pattern as unsigned 32 bits, so a pattern with
			// its top bit set still counts as mosaic.
			boolean isMosaic = (idp.getFilters() & 0xFFFFFFFFL) > 0
					|| idp.getColorsCount() == 1;

			FrameData[] frameDatas = new FrameData[] { frameData };
			RawData[] rawDatas = new RawData[] { rawData };
			DecodeContext[] contexts = new DecodeContext[] { context };
			Demosaicer.decodeRaw(frameDatas, rawDatas, contexts, isMosaic, irect,
					this.image.isFirstPass());
			frameData = frameDatas[0];
			rawData = rawDatas[0];
			context = contexts[0];

			NoiseProfile ni = rawData.getNoiseProfile();

			// Rebuilds a pattern of 2 bits per entry for 8 rows by 2 columns, shifted by the
			// noise-profile offsets; for i = 5 the colour at row 2, column 1 past the offsets
			// lands in bits 10 and 11.
			if ((idp.getFilters() & 0xFFFFFFFFL) >= 1000) {
				for (int i = 0; i < 16; i++)
					filters |= (com.aspose.imaging.internal.dng.FilterPattern.getColorIndex(
							(i >> 1) + (ni.getRowOffset() & 0xFFFF),
							((i & 1) + (ni.getColumnOffset() & 0xFFFF)), rawData)) << i * 2;
				idp.setFilters(filters & 0xFFFFFFFFL);
			}

			frameDatas[0] = frameData;
			rawDatas[0] = rawData;
			contexts[0] = context;
			image.postProcessRegion(frameDatas, rawDatas, contexts, irect);

			int[][] data = new int[][] { null };

			DngImage.toArgbPixels(frameDatas, rawDatas, contexts, irect, data);
			rawData = rawDatas[0];

			int i;
			int[] ia = data[0];

			// Offsets of the target inside the input rect; xmax becomes the source row stride.
			xmin = trect.getLeft() - irect.getLeft();
			ymin = trect.getTop() - irect.getTop();

			xmax = irect.getWidth();

			// Copies only the target rows when a margin was added; in the 62-wide example each of
			// 50 rows copies 50 pixels from j*62+6, for j from 6 to 55.
			if ((xmin > 0) || (ymin > 0) || (trect.getWidth() != xmax)
					|| (trect.getHeight() != irect.getHeight())) {
				int[] src = ia;
				int dst = 0;

				ia = new int[trect.getWidth() * trect.getHeight()];

				ymax = trect.getHeight() + ymin;

				for (int j = ymin; j < ymax; j++) {
					i = (j * xmax) + xmin;

					System.arraycopy(src, i, ia, dst, trect.getWidth());

					dst += trect.getWidth();
				}
			}

			// The last argument carries the target's right and bottom edges.
			this.pixelLoader.process(trect, ia, trect.getLocation(), new Point(trect.getRight(), trect.getBottom()));

			// Offsets from this region, kept to 16 bits, feed the next region's pattern rebuild.
			ni.setRowOffset(rawData.getRowOffset() & 0xFFFF);
			ni.setColumnOffset(rawData.getColumnOffset() & 0xFFFF);

			// Clearing the flag makes later regions restore the saved filter pattern instead of
			// capturing a new one.
			image.setFirstPass(false);
		}
	};
}
