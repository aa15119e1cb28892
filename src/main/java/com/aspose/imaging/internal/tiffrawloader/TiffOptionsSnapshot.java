/*
 * Copies a TiffOptions instance's settings into fields once, at construction, so later changes to
 * the options' scalar settings do not reach the snapshot.
 */
package com.aspose.imaging.internal.tiffrawloader;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.system.io.MemoryStream;

public class TiffOptionsSnapshot {
	public final int alphaStorage;
	public final int byteOrder;
	public final int photometric;
	public final String inkNames;
	public final int bitsPerPixel;
	public final int samplesPerPixel;
	/**
	 * Filled from the options' extra-samples count, not from a strip byte count.
	 */
	public final long stripByteCount;
	public final long imageWidth;
	public final int predictor;
	public final int planarConfiguration;
	public final MemoryStream memoryStream;
	public final int[] bitsPerSample;
	public final TiffRational[] yCbCrCoefficients;
	public final int[] yCbCrSubsampling;
	public final IColorPalette palette;
	public final int fillOrder;
	/**
	 * Unlike the other fields, this one is package-private and not final, so same-package code can
	 * replace it after construction.
	 */
	int[] sampleFormat;

	public TiffOptionsSnapshot(TiffOptions options) {
		this.alphaStorage = options.getAlphaStorage();
		this.byteOrder = options.getByteOrder();
		this.photometric = options.getPhotometric();
		this.inkNames = options.getInkNames();
		this.bitsPerPixel = options.getBitsPerPixel();
		this.sampleFormat = options.getSampleFormat();
		this.samplesPerPixel = options.getSamplesPerPixel();
		this.stripByteCount = options.getExtraSamplesCount();
		this.imageWidth = options.getImageWidth();
		this.predictor = options.getPredictor();
		this.planarConfiguration = options.getPlanarConfiguration();

		// The stream is whatever releaseResources returns. The reads below run after that call and
		// see the options in the state it leaves.
		this.memoryStream = options.releaseResources();

		// The arrays and the palette are stored as the references the getters return.
		this.bitsPerSample = options.getBitsPerSample();
		this.yCbCrCoefficients = options.getYCbCrCoefficients();
		this.yCbCrSubsampling = options.getYCbCrSubsampling();
		this.palette = options.getPalette();
		this.fillOrder = options.getFillOrder();
	}
}
