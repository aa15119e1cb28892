/*
 * Decodes JPEG-compressed TIFF image data into a PixelSink, either strip by strip or tile by tile.
 * readImageData picks a strip or tile decoder from isTiled and runs it through OperationRunner
 * over a copy of the requested region. Each strip or tile is parsed as its own JPEG stream, read
 * from a substream at its stored offset. When shared JPEG tables are set, their Huffman and
 * quantization tables are loaded into the PaletteData passed to the parser. Decoded pixels go
 * through a small wrapper sink that shifts the coordinates of each strip or tile into image space
 * before forwarding them.
 */
package com.aspose.slides.internal.ccitt;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.codec2.ByteSink;
import com.aspose.slides.internal.codec2.HuffmanTable;
import com.aspose.slides.internal.codec2.QuantTable;
import com.aspose.slides.internal.fs.IntPoint2;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.streams.MemoryStream2;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.OperationRunner;
import com.aspose.slides.internal.imaging3.PhotometricHelper;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.jpeg2.JpegScanDecoder;
import com.aspose.slides.internal.jpeg5.JpegLoader;
import com.aspose.slides.internal.jpeg5.JpegParseResult;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.palette.PaletteData;
import com.aspose.slides.internal.render4.PixelSink;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.tiff.TiffImageDataReader;
import com.aspose.slides.internal.tiling.TileRegionHandler;
import com.aspose.slides.internal.tiling.TileWriter;

public class JpegImageDataReader extends TiffImageDataReader {
	private final LoadOptions2 loadOptions;
	/**
	 * When this is null, no tables are preloaded, and each strip or tile is parsed with only the
	 * component count and load settings.
	 */
	private byte[] jpegTables;

	public JpegImageDataReader(TiffOptions2 options, int tileWidth, int tileHeight,
			LoadOptions2 loadOptions) {
		super(options, tileWidth, tileHeight);
		this.loadOptions = loadOptions;
	}

	public final byte[] getJpegTables() {
		return jpegTables;
	}

	public final void setJpegTables(byte[] value) {
		jpegTables = value;
	}

	@Override
	public void readImageData(DataReader reader, IntRectangle sourceRegion, PixelSink dest) {
		RegionEncoder decoder = this.isTiled
				? new JpegImageDataReader.TileDecoder(this, reader, dest, jpegTables)
				: new JpegImageDataReader.StripDecoder(this, reader, dest, jpegTables);
		OperationRunner.execute(sourceRegion.copy(), decoder);
	}

	/**
	 * Visits every strip in offset order and stacks them vertically, so each strip's position
	 * comes from the heights of the strips before it.
	 */
	private static class StripDecoder implements RegionEncoder {
		private final PixelSink sink;
		private final DataReader dataReader;
		private final byte[] jpegTables;
		private final int photometric;
		private final JpegImageDataReader reader;

		public StripDecoder(JpegImageDataReader reader, DataReader dataReader, PixelSink sink,
				byte[] jpegTables) {
			this.dataReader = dataReader;
			this.sink = sink;
			this.jpegTables = jpegTables;
			this.photometric = reader.getOptions().getPhotometricInterpretation();
			this.reader = reader;
		}

		@Override
		public final void encode(IntRectangle region) {
			// Top of the current strip in image space, moved down by each parsed strip's height.
			// Strips outside the region are still parsed so that this stays correct; for example,
			// strip heights 16, 16 and 8 start at y 0, 16 and 32.
			int y = 0;
			for (int stripIndex = 0; stripIndex < this.reader.tileOffsets.length; stripIndex++) {
				long tileOffset = this.reader.tileOffsets[stripIndex];
				// Offsets are stored as unsigned 32-bit values
				long stripOffset = tileOffset & 4294967295L;
				// A fresh PaletteData is built for every strip, with its component count derived
				// from the photometric interpretation.
				PaletteData paletteData = new PaletteData();
				paletteData.setCount(PhotometricHelper.getComponentCount(this.photometric));
				if (this.jpegTables != null) {
					// Two separate sinks over the same table bytes let the Huffman reader and the
					// quantization reader each start from the beginning of the tables.
					ByteSink byteSink = new ByteSink(new MemoryStream2(this.jpegTables), true);
					try {
						ByteSink byteSink2 = new ByteSink(new MemoryStream2(this.jpegTables), true);
						try {
							HuffmanTable[] huffman = JpegScanDecoder
									.readHuffmanTables(byteSink);
							QuantTable[] quant = JpegScanDecoder
									.readQuantizationTables(byteSink2);
							paletteData.setEntries(huffman);
							paletteData.setItems(quant);
						} finally {
							byteSink2.dispose();
						}
					} finally {
						byteSink.dispose();
					}
				}
				StreamWrapper stripStream = this.dataReader.createSubstream(stripOffset);
				try {
					// Parsing and decoding run while holding the stream's sync root.
					synchronized (stripStream.getSyncRoot()) {
						Object settings = this.reader.loadOptions == null ? null
								: this.reader.loadOptions.getSettings();
						paletteData.setSettings(settings);
						JpegParseResult jpegHeader = JpegLoader.parseJpeg(stripStream, paletteData);
						try {
							// A two-component decoder combined with planar configuration 2 is
							// rejected before any pixels are written.
							if (jpegHeader.getScanDecoder()
									.getComponentCount() == 2
									&& this.reader.getOptions()
											.getPlanarConfiguration() == 2) {
								throw new NotSupportedException(
										"Separate planar configuration is not supported for strips compressed with lossless JPEG.");
							}

							// The strip occupies the full parsed width and its own height,
							// starting at the running y.
							IntRectangle imageRegion = new IntRectangle(0, y,
									jpegHeader.getWidth(), jpegHeader.getHeight());
							JpegImageDataReader.StripDecoder.StripPixelSink tiledPixelSink = new JpegImageDataReader.StripDecoder.StripPixelSink(
									new IntPoint2(0, y), this.sink);
							// Only strips that overlap the request are decoded. For example, a
							// request covering rows 20 to 29 and a strip at y 16 with height 16
							// give an intersection at y 20, which becomes row 4 of that strip.
							if (imageRegion.intersects(region.copy())) {
								IntRectangle intersection = IntRectangle
										.intersect(imageRegion.copy(), region.copy())
										.copy();
								// Translate the intersection into the strip's own coordinates
								IntRectangle destRegion = new IntRectangle(intersection.getX(),
										intersection.getLocation().getY() - y,
										intersection.getWidth(), intersection.getHeight());
								jpegHeader.getScanDecoder().decodeRegion(destRegion.copy(),
										tiledPixelSink);
							}
						} finally {
							// The parsed buffer and metadata stream are disposed even when
							// decoding or the planar check throws.
							if (jpegHeader.getImageData() != null
									&& jpegHeader.getImageData().getBuffer() != null) {
								jpegHeader.getImageData().getBuffer().dispose();
							}
							if (jpegHeader.getMetadata() != null
									&& jpegHeader.getMetadata().getStream() != null) {
								jpegHeader.getMetadata().getStream().dispose();
							}
						}

						// Reached only when the strip parsed without an exception, which would
						// otherwise end the loop.
						y += jpegHeader.getHeight();
					}
				} finally {
					if (stripStream != null) {
						stripStream.dispose();
					}
				}
			}

		}

		/**
		 * Shifts pixel writes from strip-local rows to image rows by the strip's (0, y) origin.
		 */
		private static class StripPixelSink implements PixelSink {
			private final IntPoint2 offset = new IntPoint2();
			private final PixelSink sink;

			public StripPixelSink(IntPoint2 offset, PixelSink sink) {
				offset.copyTo(this.offset);
				this.sink = sink;
			}

			@Override
			public final void writePixels(IntRectangle region, int[] argb, IntPoint2 dataSource,
					IntPoint2 screenOrigin) {
				// All three coordinates are shifted by the same offset so they stay consistent.
				// For example, row 4 of a strip at y 16 reaches the target sink as row 20.
				region.offsetBy(this.offset.copy());
				dataSource.offsetBy(this.offset.copy());
				screenOrigin.offsetBy(this.offset.copy());
				this.sink.writePixels(region.copy(), argb, dataSource.copy(),
						screenOrigin.copy());
			}
		}
	}

	/**
	 * Lets TileWriter split the requested region into tiles and call back decodeTile for each tile
	 * it needs.
	 */
	private static class TileDecoder implements RegionEncoder, TileRegionHandler {
		private final PixelSink sink;
		private final DataReader dataReader;
		private final long[] tileOffsets;
		private final byte[] jpegTables;
		private final int photometric;
		private final int width;
		private final int tileWidth;
		private final int tileHeight;
		private final JpegImageDataReader reader;

		public TileDecoder(JpegImageDataReader reader, DataReader dataReader, PixelSink sink,
				byte[] jpegTables) {
			this.dataReader = dataReader;
			this.sink = sink;
			this.jpegTables = jpegTables;
			this.tileOffsets = reader.tileOffsets;
			this.width = reader.getWidth();
			this.tileWidth = reader.tileWidth;
			this.tileHeight = reader.tileHeight;
			this.photometric = reader.getOptions().getPhotometricInterpretation();
			this.reader = reader;
		}

		@Override
		public final void encode(IntRectangle region) {
			// The writer gets the image width, the tile size and the final sink, and uses this
			// object as the per-tile handler.
			TileWriter tileWriter = new TileWriter(this.width, this.tileWidth, this.tileHeight,
					this.sink);
			tileWriter.writeRegion(region.copy(), this);
		}

		@Override
		public final int[] decodeTile(int index, int tileCol, int tileRow,
				IntRectangle clippingRegion) {
			// Tile origin in image space; for example, column 2 and row 1 with 256 by 256 tiles
			// give (512, 256).
			int x = tileCol * this.tileWidth;
			int y = tileRow * this.tileHeight;
			// Tables are reloaded for every tile, exactly as in the strip path.
			PaletteData paletteData = new PaletteData();
			paletteData.setCount(PhotometricHelper.getComponentCount(this.photometric));
			if (this.jpegTables != null) {
				ByteSink byteSink = new ByteSink(new MemoryStream2(this.jpegTables), true);
				try {
					ByteSink byteSink2 = new ByteSink(new MemoryStream2(this.jpegTables), true);
					try {
						HuffmanTable[] huffman = JpegScanDecoder.readHuffmanTables(byteSink);
						QuantTable[] quant = JpegScanDecoder
								.readQuantizationTables(byteSink2);
						paletteData.setEntries(huffman);
						paletteData.setItems(quant);
					} finally {
						byteSink2.dispose();
					}
				} finally {
					byteSink.dispose();
				}
			}

			long tileOffset = this.tileOffsets[index];
			// Offsets are stored as unsigned 32-bit values
			long tileOffset2 = tileOffset & 4294967295L;
			StreamWrapper substream = this.dataReader.createSubstream(tileOffset2);
			try {
				Object settings = this.reader.loadOptions == null ? null
						: this.reader.loadOptions.getSettings();
				paletteData.setSettings(settings);
				JpegParseResult jpegHeader = JpegLoader.parseJpeg(substream, paletteData);
				try {
					// The outer reader is set as the scan decoder's block source before any region
					// is decoded.
					jpegHeader.getScanDecoder().setBlockSource(this.reader);
					// The clipping region is treated as tile-local. The wrapper sink adds the tile
					// origin to move the output into image space.
					JpegImageDataReader.TileDecoder.TilePixelSink tiledPixelSink = new JpegImageDataReader.TileDecoder.TilePixelSink(
							new IntPoint2(x, y), clippingRegion.copy(), this.sink);
					jpegHeader.getScanDecoder().decodeRegion(clippingRegion.copy(),
							tiledPixelSink);
				} finally {
					if (jpegHeader.getImageData() != null
							&& jpegHeader.getImageData().getBuffer() != null) {
						jpegHeader.getImageData().getBuffer().dispose();
					}
					if (jpegHeader.getMetadata() != null
							&& jpegHeader.getMetadata().getStream() != null) {
						jpegHeader.getMetadata().getStream().dispose();
					}
				}
			} finally {
				if (substream != null) {
					substream.dispose();
				}
			}

			// Pixels have already been delivered through the sink, so no array is returned to the
			// caller.
			return null;
		}

		/**
		 * Adds the tile origin to each write so tile-local coordinates land at the tile's position
		 * in the image.
		 */
		private static class TilePixelSink implements PixelSink {
			private final IntPoint2 offset = new IntPoint2();
			private final PixelSink sink;
			private IntRectangle region = new IntRectangle();

			public TilePixelSink(IntPoint2 offset, IntRectangle region, PixelSink sink) {
				offset.copyTo(this.offset);
				this.sink = sink;
				region.copyTo(this.region);
			}

			@Override
			public final void writePixels(IntRectangle excView, int[] argb, IntPoint2 dataSource,
					IntPoint2 screenOrigin) {
				// The incoming view, data source and origin are moved from tile-local coordinates
				// into image space by the tile origin, then copies are forwarded.
				excView.offsetBy(this.offset.copy());
				dataSource.offsetBy(this.offset.copy());
				screenOrigin.offsetBy(this.offset.copy());
				this.sink.writePixels(excView.copy(), argb, dataSource.copy(),
						screenOrigin.copy());
			}
		}
	}
}
