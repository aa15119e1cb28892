package com.aspose.imaging.internal.tiffwriter;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.helpers.Predicate;

/**
 * Class TiffLayeredBuilder.
 */
public class TiffLayeredBuilder extends TiffTiledBuilder
{
    /**
     * The default bits per sample
     */
    private static final int[] DEFAULT_BITS_PER_SAMPLE = {8, 8, 8};

    /// <summary>
		/// Initializes a new instance of the <see cref="TiffLayeredBuilder"/> class.
		/// </summary>
		/// <param name="image">The image.</param>
		/// <param name="options">The options.</param>
		/// <param name="tiffBound">The tiff bound.</param>
		public TiffLayeredBuilder(RasterImage image, TiffOptions options, Rectangle tiffBound)
		{
			super(image, options, tiffBound.Clone());
            // Replaces the builder options set by the parent constructor, before any tag method
            // runs.
            setOptions(new TiffOptions(14));
		}

		/// <summary>
		/// Writes the bits per sample.
		/// </summary>
		@Override
		public void bitsPerSample()
		{
			// Bits per sample and samples per pixel both apply the same value first, so either can
			// be called alone or in any order.
			TiffOptions opt = applyBitsPerSample(getOptions());

			TiffDataType[] t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>() { @Override public boolean invoke(TiffDataType p) { return p.getTagId() == 258;}}, TiffDataType.class);

			this.getTags().addItem(t[0]);
		}

		/// <summary>
		/// Writes the photometric interpretation.
		/// </summary>
		@Override
		public void photometricInterpretation()
		{
			TiffOptions userOpt = getOptions();
			// RGB by default
			int ph = 2;

			if (userOpt.isTagPresent(262))
				ph = userOpt.getPhotometric();
			TiffOptions opt = getOptions2();
			opt.setPhotometric(ph);
			TiffDataType[] t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>() { @Override public boolean invoke(TiffDataType p) { return p.getTagId() == 262;}}, TiffDataType.class);

			this.getTags().addItem(t[0]);
		}

		/// <summary>
		/// Writes the samples per pixel.
		/// </summary>
		@Override
		public void samplesPerPixel()
		{
			TiffOptions opt = applyBitsPerSample(getOptions());
				
			TiffDataType[] t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>() { @Override public boolean invoke(TiffDataType p) { return p.getTagId() == 277;}}, TiffDataType.class);
			this.getTags().addItem(t[0]);
		}

        /**
         * Uses three 8-bit channels unless the user set BitsPerSample. Returns the builder options
         * it updated.
         */
        private TiffOptions applyBitsPerSample(TiffOptions userOpt) {

			int[] bps = DEFAULT_BITS_PER_SAMPLE;

			if (userOpt.isTagPresent(258))
			{
				bps = userOpt.getBitsPerSample();
			}
			TiffOptions opt = getOptions2();
			opt.setBitsPerSample(bps);
			return opt;
		}
}
