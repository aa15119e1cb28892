/*
 * Decodes a lossless JPEG stream into one byte plane per frame component. decodeScan walks the
 * markers from the scan's reader. A frame header sets up the Huffman bit reader, the sampling
 * factors and the per-component buffers, and Huffman table segments fill the scan's table map.
 * Each start of scan decodes differences into the coefficients and adds predictions in place. The
 * end marker writes the samples to frame planes and scales the requested rectangle into
 * outputPlanes. A frame header must come before any scan, because prepareComponents creates
 * bitReader and the arrays that the scan steps write into.
 */
package com.aspose.slides.internal.jpeg2;

import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.jpeg3.BaselineHuffmanDecoder;
import com.aspose.slides.internal.planes.ComponentPlane;
import com.aspose.slides.internal.planes.PlaneSet;

/**
 
 Internal use.
*/
public final class ScanDecoder extends ScanContext {
	/**
	 * Null until the end marker has been processed; after that, one row-major byte array per frame
	 * component, sized to the requested rectangle.
	 */
	public final byte[][] getOutputPlanes() {
		return outputPlanes;
	}

	/**
	 * Indexed by a component's position in the frame component list, not by its id; each array
	 * holds one value per sample, first the decoded differences and, after applyPredictor, the
	 * reconstructed samples.
	 */
	private short[][] coefficients;
	private byte[][] outputPlanes;
	private BaselineHuffmanDecoder bitReader;

	/**
	 Reads the segments of the image and converts the decoded samples of the given rectangle into output planes.
	*/
	public final void decodeScan(com.aspose.slides.internal.codec2.BufferedStreamReader reader, IntRectangle destRect) {
		// Shared tables are registered first, keyed by tableInfo & 0xff, so a later Huffman table
		// segment with the same key replaces them.
		if (scan.getSharedTables() != null && scan.getSharedTables().getHuffmanTables() != null) {
			for (com.aspose.slides.internal.codec2.HuffmanTable table : scan.getSharedTables().getHuffmanTables()) {
				scan.getHuffmanTableMap().set_Item(table.tableInfo & 0xff, table);
			}
		}

		boolean endOfStream = false;

		while (!endOfStream) {
			// Each case is the marker's second byte read as a signed byte; any marker not listed
			// falls through to skipSegment, which relies on the segment's length field.
			switch (scan.getReader().readMarker()) {
				case -40:
				case 1:
					continue;
				// End of image: planes and output are built only here, so a stream without this
				// marker leaves outputPlanes null.
				case -39:
					endOfStream = true;
					decodeBlocks(new PlaneSet(scan));
					convertToBytes(destRect.copy());
					continue;
				case -61:
					scan.setFrame(com.aspose.slides.internal.codec2.ScanHelper.readFrameHeader(scan.getReader(), (byte) -61));
					scan.setProgressive(false);
					prepareComponents();
					continue;
				case -60:
					for (com.aspose.slides.internal.codec2.HuffmanTable table : com.aspose.slides.internal.codec2.HuffmanTable.readTables(scan.getReader())) {
						scan.getHuffmanTableMap().set_Item(table.tableInfo & 0xff, table);
					}

					continue;
				// Start of scan: the header is read against the current frame, then mapping,
				// decoding and prediction run in that order, because applyPredictor turns the
				// differences written by decodeSamples into samples.
				case -38:
					scan.setScanInfo(com.aspose.slides.internal.codec2.ScanInfo.read(scan.getReader(), scan.getFrame()));
					prepareScan();
					decodeSamples();
					applyPredictor();
					continue;
				case -36:
					throw new com.aspose.slides.exceptions.NotSupportedException("This feature is not supported yet.");
				case -35:
					throw new com.aspose.slides.exceptions.NotSupportedException("Restart intervals are not supported yet.");
			}

			skipSegment();
		}

		return;
	}

	/**
	 Writes the decoded samples of each scan component into the frame planes.
	*/
	private void decodeBlocks(PlaneSet frame) {
		// Both extents are rounded with the maximal sampling factors and the loops step by those
		// factors, so writeBlock gets the whole coefficient array once per MCU position; planes
		// are looked up by component id, coefficients by position.
		int mcusPerColumn = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getHeight() & 0xffff, scan.getFrame().getMaxVerticalSampling());
		int mcusPerLine = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getWidth() & 0xffff, scan.getFrame().getMaxHorizontalSampling());
		com.aspose.slides.internal.codec2.ScanInfo scanDescription = scan.getScanInfo();

		for (int i = 0; i < scanDescription.componentIds.length; ++i) {
			int componentIndex = scanDescription.componentIds[i];

			int component = findComponentIndex(componentIndex);
			short[] coeffs = coefficients[component];
			ComponentPlane plane = frame.getPlane(componentIndex);
			for (int blockRow = 0; blockRow < mcusPerColumn; blockRow += scan.getFrame().getMaxVerticalSampling()) {
				for (int blockCol = 0; blockCol < mcusPerLine; blockCol += scan.getFrame().getMaxHorizontalSampling()) {
					plane.writeBlock(coeffs, blockCol, blockRow);
				}
			}
		}
	}

	private void convertToBytes(IntRectangle destRect) {
		int mcusPerLine = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getWidth() & 0xffff, scan.getFrame().getMaxHorizontalSampling());
		int mcusPerColumn = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getHeight() & 0xffff, scan.getFrame().getMaxVerticalSampling());

		// Precision is the sample bit depth; maxValue is the largest sample, e.g. 4095 for 12
		// bits.
		int precision = (int)scan.getFrame().getPrecision() & 0xff;

		int maxValue = (1 << precision) - 1;
		int byteRange = 255;

		for (int componentIndex = 0; componentIndex < scan.getFrame().getComponents().length; ++componentIndex) {
			short[] coeffs = coefficients[componentIndex];
			byte[] output = new byte[destRect.getWidth() * destRect.getHeight()];
			// Samples are stored row by row with a stride of mcusPerLine, so x = 3, y = 2 and a
			// stride of 100 start at 203, and each output row adds one stride.
			int offset = destRect.getY() * mcusPerLine + destRect.getX();
			int idx = 0;

			if (precision == 8) {
				for (int j = 0; j < destRect.getHeight(); ++j) {
					for (int i = 0; i < destRect.getWidth(); ++i, ++idx) {
						short val = coeffs[offset + i];
						output[idx] = (byte) (val);
					}

					offset += mcusPerLine;
				}

				// no FP processing needed, we can directly map output
			} else // other precisions
			{
				for (int j = 0; j < destRect.getHeight(); ++j) {
					for (int i = 0; i < destRect.getWidth(); ++i, ++idx) {
						// Samples are read as unsigned and scaled by 255 / maxValue with integer
						// division; for 12 bits, 4095 maps to 255 and 2048 to 127.
						int val = coeffs[offset + i] & 0xffff;
						// scale the sample range down to the byte range
						output[idx] = (byte) (val * byteRange / maxValue);
					}

					offset += mcusPerLine;
				}
			}

			outputPlanes[componentIndex] = output;
		}

		return;
	}

	/**
	 Decodes the samples of the current scan.
	*/
	private void decodeSamples() {
		if (scan.getScanInfo().componentIds.length == 1)
		{
			// non-interleaved data, 1 component
			decodeSingleComponent();
		} else {
			decodeInterleaved();
		}
	}

	/**
	 Decodes non-interleaved data of a single component.
	*/
	private void decodeSingleComponent() {
		// One difference is decoded per sample, height * width of them, checked for int overflow;
		// once decodeDc reports no more data, the remaining entries stay zero.
		int mcuCount = checkedArea(scan.getFrame().getHeight() & 0xffff, scan.getFrame().getWidth() & 0xffff);
		short[] result = new short[mcuCount];

		for (int i = 0; i < mcuCount; ++i) {
			short[] res = new short[] { 0 };
			boolean success = bitReader.decodeDc(res);

			if (success) {
				result[i] = res[0];
			} else // no data more
			{
				break;
			}
		}

		coefficients[findComponentIndex(scan.getScanInfo().componentIds[0])] = result;
	}

	/**
	 Decodes interleaved data of several components.
	*/
	private void decodeInterleaved() {
		// Here mcusPerLine is rounded from the height and mcusPerColumn from the width;
		// mcusPerColumn serves below as the row stride of each component array.
		int mcusPerLine = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getHeight() & 0xffff, scan.getFrame().getMaxVerticalSampling());
		int mcusPerColumn = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getWidth() & 0xffff, scan.getFrame().getMaxHorizontalSampling());
		com.aspose.slides.internal.codec2.ScanInfo scanDescription = scan.getScanInfo();

		for (int i = 0; i < scanDescription.componentIds.length; ++i) {
			int index = findComponentIndex(scanDescription.componentIds[i]);
			coefficients[index] = new short[checkedArea(mcusPerColumn, mcusPerLine)];
		}

		// Each MCU row spans maxVerticalSampling sample rows, so the next row starts that many
		// strides on; within a row each MCU moves the offset by maxHorizontalSampling.
		int mcuRows = com.aspose.slides.internal.jpeg.JpegMath.ceilDiv(scan.getFrame().getHeight() & 0xffff, scan.getFrame().getMaxVerticalSampling());
		int blockColumnOffset = 0;
		int blockRollOffset = 0;

		for (int blockRow = 0; blockRow < mcuRows; ++blockRow) {
			int blockOffset = blockRollOffset;

			for (int blockCol = 0; blockCol < scan.getMcusPerLine(); ++blockCol) {
				short[] flags = new short[scanDescription.getMappedBlockCount()];

				// flags receives all values of one MCU in block-map order; a failed decode ends
				// the scan and leaves the rest zero.
				if (!bitReader.decodeAllDc(flags)) {
					return;
				} else {
					// spread the decoded blocks of the MCU over their components
					for (int i = 0; i < scanDescription.getMappedBlockCount();) {
						int flagsIndex = scanDescription.getBlockMap()[i];
						com.aspose.slides.internal.codec2.ComponentInfo component = scan.getFrame().getComponents()[flagsIndex];
						short[] coeffs = coefficients[flagsIndex];

						int blockOffsetTemp = blockOffset;

						for (int kr = 0; kr < component.getMcusPerRow(); ++kr) {
							for (int k = 0; k < component.getMcusPerColumn(); ++k) {
								coeffs[blockOffsetTemp + k] = flags[i++];
							}

							blockOffsetTemp += mcusPerColumn;
						}
					}
				}

				blockOffset += scan.getFrame().getMaxHorizontalSampling();
			}

			blockRollOffset += scan.getFrame().getMaxVerticalSampling() * mcusPerColumn;
		}
	}

	/**
	 Adds the predicted values to the decoded differences of each scan component.
	*/
	private void applyPredictor() {
		com.aspose.slides.internal.codec2.ScanInfo scanDescription = scan.getScanInfo();

		int mcusPerLine = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getWidth() & 0xffff, scan.getFrame().getMaxHorizontalSampling());
		int mcusPerColumn = com.aspose.slides.internal.jpeg.JpegMath.roundUp(scan.getFrame().getHeight() & 0xffff, scan.getFrame().getMaxVerticalSampling());
		for (int i = 0; i < scanDescription.componentIds.length; ++i) {
			int component = findComponentIndex(scanDescription.componentIds[i]);
			com.aspose.slides.internal.codec2.ComponentInfo componentInfo = scan.getFrame().getComponents()[component];
			// getDcTableId and getAcTableId act as the component's horizontal and vertical
			// sampling factors, so h and v are the steps between its samples; a maximum of 2 over
			// a factor of 1 gives a step of 2.
			int h = scan.getFrame().getMaxHorizontalSampling() / (componentInfo.getDcTableId() & 0xff);
			int v = scan.getFrame().getMaxVerticalSampling() / (componentInfo.getAcTableId() & 0xff);
			short[] coeffs = coefficients[component];

			for (int j = 0; j < mcusPerColumn; j += v) {
				int blockRow = j * mcusPerLine;
				// blockPredictor is the start of the row v lines above; it is read only when j >
				// 0, so its negative value on the first row is never used.
				int blockPredictor = blockRow - v * mcusPerLine;

				for (int k = 0; k < mcusPerLine; k += h) {
					short dc = coeffs[blockRow + k];
					// Because the subtraction binds before the shift, the first sample gets 1 <<
					// (precision - 1) added, e.g. 128 for 8 bits.
					if (k == 0 && j == 0) {
						// the first sample is predicted from half the sample range
						coeffs[0] = (short) (dc + (short) (1 << (scan.getFrame().getPrecision() & 0xff) - 1));
					} else if (k > 0 && j == 0) {
						// the first row of each image component is predicted using
						// the value to the left
						coeffs[blockRow + k] = (short) (dc + coeffs[blockRow + (k - h)]);
					} else if (k == 0 && j > 0) {
						// the first column of each image component is predicted using
						// the value above this one
						coeffs[blockRow + k] = (short) (dc + coeffs[blockPredictor + k]);
					} else {
						// Interior samples follow the scan's predictor, with Ra to the left, Rb
						// above and Rc above-left: 1 to 3 pick one neighbour, 4 is Ra + Rb - Rc,
						// and 5 to 7 halve with truncation toward zero; any other value throws.
						short dcPredictor = 0;
						switch (scanDescription.predictor & 0xff) // depends on the lossless mode predictor
						{
							case 1:
								dcPredictor = coeffs[blockRow + (k - h)];
								break;
							case 2:
								dcPredictor = coeffs[blockPredictor + k];
								break;
							case 3:
								dcPredictor = coeffs[blockPredictor + (k - h)];
								break;
							case 4:
								dcPredictor = (short) (coeffs[blockRow + (k - h)] + coeffs[blockPredictor + k] - coeffs[blockPredictor + (k - h)]);
								break;
							case 5:
								dcPredictor = (short) (coeffs[blockRow + (k - h)] + ((coeffs[blockPredictor + k] - coeffs[blockPredictor + (k - h)]) / 2));
								break;
							case 6:
								dcPredictor = (short) (coeffs[blockPredictor + k] + ((coeffs[blockRow + (k - h)] - coeffs[blockPredictor + (k - h)]) / 2));
								break;
							case 7:
								dcPredictor = (short) ((coeffs[blockRow + (k - h)] + coeffs[blockPredictor + k]) / 2);
								break;
							default:
								throw new com.aspose.slides.exceptions.NotSupportedException("predictor");
						}

						coeffs[blockRow + k] = (short) (dc + dcPredictor);
					}
				}
			}
		}
	}


	/**
	 Prepares the decoder, the sampling factors and the buffers for the frame.
	*/
	private void prepareComponents() {
		bitReader = new BaselineHuffmanDecoder(scan);

		if (scan.getFrame().getComponents().length == 0) {
			throw corruptedImage("Corrupted Jpeg frame header. Cannot load image.");
		}

		for (com.aspose.slides.internal.codec2.ComponentInfo component : scan.getFrame().getComponents()) {
			int horizontalSampling = component.getDcTableId() & 0xff;
			int verticalSampling = component.getAcTableId() & 0xff;
			// Factors outside 1 to 4 are rejected before applyPredictor uses them as divisors and
			// prepareScan uses them as block counts.
			if (horizontalSampling < 1 || horizontalSampling > 4 || verticalSampling < 1 || verticalSampling > 4) {
				throw corruptedImage("Corrupted Jpeg sampling factor definition. Cannot load image.");
			}

			if (scan.getFrame().getMaxHorizontalSampling() < (component.getDcTableId() & 0xff)) {
				scan.getFrame().setMaxHorizontalSampling(component.getDcTableId() & 0xff);
			}

			if (scan.getFrame().getMaxVerticalSampling() < (component.getAcTableId() & 0xff)) {
				scan.getFrame().setMaxVerticalSampling(component.getAcTableId() & 0xff);
			}
		}

		for (com.aspose.slides.internal.codec2.ComponentInfo component : scan.getFrame().getComponents()) {
			// component.index receives the component's width in samples and the quantizer index
			// its height, each scaled by its factor over the maximum; prepareScan uses index as
			// the line length of a single-component scan.
			component.index = com.aspose.slides.internal.jpeg.JpegMath.ceilDiv((scan.getFrame().getWidth() & 0xffff) * (component.getDcTableId() & 0xff), scan.getFrame().getMaxHorizontalSampling());
			component.setQuantizerIndex(com.aspose.slides.internal.jpeg.JpegMath.ceilDiv((scan.getFrame().getHeight() & 0xffff) * (component.getAcTableId() & 0xff), scan.getFrame().getMaxVerticalSampling()));
		}

		// At least 10 slots are allocated even when there are fewer components.
		int planeCount = Math.max(10, scan.getFrame().getComponents().length);
		coefficients = new short[planeCount][];
		outputPlanes = new byte[planeCount][];
	}

	/**
	 * The product is formed in long so that overflow is caught: 70000 * 70000 = 4,900,000,000
	 * exceeds Integer.MAX_VALUE and throws.
	 */
	private static int checkedArea(int width, int height) {
		long area = (long) width * (long) height;
		if (area < 0 || area > Integer.MAX_VALUE) {
			throw corruptedImage("Corrupted Jpeg image size definition. Cannot load image.");
		}

		return (int) area;
	}

	private static com.aspose.slides.internal.errors.ApplicationException2 corruptedImage(String message) {
		return new com.aspose.slides.internal.errors.ApplicationException2(com.aspose.slides.ms.System.StringUtil.EMPTY, new com.aspose.slides.internal.errors.ImageLoadException(message));
	}

	/**
	 Prepares the decoding process for the current scan.
	*/
	private void prepareScan() {
		// A single-component scan uses one block per MCU and a line length equal to the component
		// width; its block map names slot 0.
		if (scan.getScanInfo().componentIds.length == 1)
		{
			com.aspose.slides.internal.codec2.ComponentInfo component = scan.getFrame().getComponents()[findComponentIndex(scan.getScanInfo().componentIds[0])];

			// single component, full resolution
			component.setMcusPerColumn(1);
			component.setMcusPerRow(1);
			component.setBlockCount(1);
			// map the first block to the first component
			scan.setMcusPerLine(component.index);
			scan.getScanInfo().setBlockMap(new int[] { 0 });
			scan.getScanInfo().setMappedBlockCount(1); // using 1 block
		} else {
			// multiple components, subsample resolution
			scan.setMcusPerLine(com.aspose.slides.internal.jpeg.JpegMath.ceilDiv(scan.getFrame().getWidth() & 0xffff, scan.getFrame().getMaxHorizontalSampling()));
			scan.getScanInfo().setMappedBlockCount(0);

			for (int k = 0; k < scan.getScanInfo().componentIds.length; ++k) {
				int i = scan.getScanInfo().componentIds[k];
				int index = findComponentIndex(i);

				// map the components in order of appearance
				com.aspose.slides.internal.codec2.ComponentInfo component = scan.getFrame().getComponents()[index];
				// Each component adds h * v consecutive block-map entries that hold its position;
				// factors 2x2, 1x1, 1x1 give the map [0, 0, 0, 0, 1, 2] and a count of 6.
				component.setBlockCount((component.getDcTableId() & 0xff) * (component.getAcTableId() & 0xff));
				component.setMcusPerColumn(component.getDcTableId() & 0xff);
				component.setMcusPerRow(component.getAcTableId() & 0xff);

				// map the next blocks of the MCU to this component
				for (int j = 0; j < component.getBlockCount(); ++j) {
					int mapBlock = scan.getScanInfo().getMappedBlockCount();
					// The block map's existing length is the upper bound, and a scan that needs
					// more blocks is treated as corrupt.
					if (mapBlock >= scan.getScanInfo().getBlockMap().length) {
						throw corruptedImage("Corrupted Jpeg scan block definition. Cannot load image.");
					}

					scan.getScanInfo().setMappedBlockCount(mapBlock + 1);
					scan.getScanInfo().getBlockMap()[mapBlock] = index;
				}
			}
		}

		bitReader.reset();
	}

	private int findComponentIndex(int componentId) {
		int index = -1;

		for (int i = 0; i < scan.getFrame().getComponents().length; ++i) {
			// Ids are compared as unsigned bytes, and the first match wins.
			if ((scan.getFrame().getComponents()[i].getComponentId() & 0xff) == componentId) {
				index = i;
				break;
			}
		}

		if (index < 0) {
			throw new com.aspose.slides.internal.errors.ApplicationException2(com.aspose.slides.ms.System.StringUtil.EMPTY, new com.aspose.slides.internal.errors.ImageLoadException("Corrupted Jpeg scan component id definition. Cannot load image."));
		}

		return index;
	}

	/**
	 Skips the comments and not implemented data.
	*/
	private void skipSegment() {
		int[] size = new int[] { 0 };
		// The length field counts its own two bytes, so a length of 18 skips 16 more.
		scan.getReader().readUInt16(size);
		scan.getReader().skip(size[0] - 2);
	}
}
