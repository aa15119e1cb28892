/*
 * Builds the baseline tag set for a TIFF image, resolving each tag from the user's options or a
 * fixed default. Each step reads the tag from getOptions if it is present, or otherwise uses a
 * default. It stores the value through a setter on the builder's own options, selects the
 * resulting tag by id from their tag list and appends it to getTags. Width and length come from
 * the bounds rather than the options. Subclasses change defaults by overriding single steps, and
 * setOptions swaps the options the steps write into.
 */
package com.aspose.imaging.internal.tiffwriter;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.helpers.Predicate;

/**
 * Represents document writer.
 * 
 */
public class TiffDocumentBuilder extends TiffBuilder
{
	/** Tiff options for this builder. */
	private TiffOptions options3;

	/**
	 * Initializes a new instance of the {@link TiffDocumentBuilder} class.
	 * 
	 * @param image
	 *            Image to save as Tiff.
	 * @param options
	 *            Options to save with.
	 * @param tiffBound
	 *            Image bounds.
	 */
	public TiffDocumentBuilder(RasterImage image, TiffOptions options, Rectangle tiffBound)
	{
		super(image, options, tiffBound.Clone());
		// A separate options object, built from 13, collects the generated tags; no step here
		// writes to the user's options.
		this.options3 = new TiffOptions(13);
	}

	/**
	 * Returns the builder's own options, not the user's; every tag step writes into this object.
	 */
	public TiffOptions getOptions2()
	{
		return this.options3;
	}
    /**
     * Replaces the options that later tag steps write into; null is rejected.
     */
    public void setOptions(TiffOptions value)
	{
		if (value == null) 
		{
            throw new ArgumentNullException("value");
		}
		this.options3 = value;
	}

	/**
	 * Writes the image width.
	 */
	@Override
	public void imageWidth()
	{
		TiffOptions opt = getOptions2();
		// Masked to an unsigned 32-bit value and passed as a long.
		opt.setImageWidth(getBounds().getWidth() & 0xffffffffL);
		// Looked up after the setter so the tag holds the new width; indexing [0] throws if no tag
		// 256 exists.
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 256;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the image length.
	 */
	@Override
    public void imageLength()
	{
		TiffOptions opt = getOptions2();
		opt.setImageLength(getBounds().getHeight() & 0xffffffffL);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 257;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the bits per sample.
	 */
	@Override
    public void bitsPerSample()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to a single 1-bit sample when tag 258 is absent.
		int[] bps = new int[]{ 1 };
		if (userOpt.isTagPresent(258))
		{
			bps = userOpt.getBitsPerSample();
		}
		TiffOptions opt = getOptions2();
		opt.setBitsPerSample(bps);
		TiffDataType[] t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				// Every tag with id 258 or 277 in the options is appended, so this step also emits
				// samples per pixel when that tag exists there.
				return p.getTagId() == 258 || p.getTagId() == 277;
			}
		} , TiffDataType.class);
		for (TiffDataType dt : t)
		{
			this.getTags().addItem(dt);
		}
	}

	/**
	 * Writes the compression.
	 */
	@Override
    public void compression()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to 1, the code that the codec factory maps to the uncompressed strip writer.
		int c = 1;
		if (userOpt.isTagPresent(259))
		{
			c = userOpt.getCompression();
		}
		TiffOptions opt = getOptions2();
		opt.setCompression(c);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 259;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the photometric interpretation.
	 */
	@Override
    public void photometricInterpretation()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to 0 when tag 262 is absent; subclasses override this step with other defaults,
		// such as 3 in TiffCompressedBuilder.
		int ph = 0;
		if (userOpt.isTagPresent(262))
		{
			ph = userOpt.getPhotometric();
		}
		TiffOptions opt = getOptions2();
		opt.setPhotometric(ph);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 262;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the strip offset.
	 */
	@Override
    public void stripOffsets()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to one strip at offset 0 when tag 273 is absent.
		long[] offset = new long[]{ 0 };
		if (userOpt.isTagPresent(273))
		{
			offset = userOpt.getStripOffsets();
		}
		TiffOptions opt = getOptions2();
		opt.setStripOffsets(offset);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 273;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the rows count per strip.
	 */
	@Override
    public void rowsPerStrip()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to 0xFFFFFFFF, the largest unsigned 32-bit value, which in TIFF means the whole
		// image forms one strip.
		long offset = 0xffffffffL;
		if (userOpt.isTagPresent(278))
		{
			offset = userOpt.getRowsPerStrip();
		}
		TiffOptions opt = getOptions2();
		opt.setRowsPerStrip(offset);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 278;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the strip bytes count.
	 */
	@Override
    public void stripByteCounts()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to one strip of 0 bytes, pairing with the single default offset from
		// stripOffsets.
		long[] counts = new long[]{ 0 };
		if (userOpt.isTagPresent(279))
		{
			counts = userOpt.getStripByteCounts();
		}
		TiffOptions opt = getOptions2();
		opt.setStripByteCounts(counts);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 279;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the x resolution.
	 */
	@Override
    public void xResolution()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to 96 as a TiffRational when tag 282 is absent; yResolution does the same for
		// tag 283.
		TiffRational x = new TiffRational(96L);
		if (userOpt.isTagPresent(282))
		{
			x = userOpt.getXresolution();
		}
		TiffOptions opt = getOptions2();
		opt.setXresolution(x);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 282;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the y resolution.
	 */
	@Override
    public void yResolution()
	{
		TiffOptions userOpt = getOptions();
		TiffRational y = new TiffRational(96L);
		if (userOpt.isTagPresent(283))
		{
			y = userOpt.getYresolution();
		}
		TiffOptions opt = getOptions2();
		opt.setYresolution(y);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 283;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}

	/**
	 * Writes the resolution unit.
	 */
	@Override
    public void resolutionUnit()
	{
		TiffOptions userOpt = getOptions();
		// Defaults to 2, the TIFF code for inches, so the default resolutions read as 96 per inch.
		int up = 2;
		if (userOpt.isTagPresent(296))
		{
			up = userOpt.getResolutionUnit();
		}
		TiffOptions opt = getOptions2();
		opt.setResolutionUnit(up);
		TiffDataType t = EnumerableUtils.where(opt.getTags(), new Predicate<TiffDataType>()
		{

			@Override
            public boolean invoke(TiffDataType p)
			{
				return p.getTagId() == 296;
			}
		} , TiffDataType.class)[0];
		this.getTags().addItem(t);
	}
}
