/*
 * Base TIFF builder that holds the source image, the write options, the pixel region to write and
 * a list of tag entries. Its tag hook methods are all empty, so a dispatcher calling them has no
 * effect here; subclasses can override them. getTagsToWrite merges the options' tags with the
 * builder's own list. Its flag decides which side wins when both carry the same tag id.
 */
package com.aspose.imaging.internal.tiffwriter;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.tiff.TiffDataType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.Predicate;
import com.aspose.imaging.internal.helpers.EnumerableUtils;
import com.aspose.imaging.internal.operators.TypeOperators;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class TiffBuilder
{
    private final RasterImage image;
	private final TiffOptions options;

	/**
	 * Protected, so builders are created through subclasses. The rectangle is copied into bounds
	 * rather than kept, and it must be non-null because CloneTo is called on it without a check.
	 */
	protected TiffBuilder(RasterImage image, TiffOptions options, Rectangle rectangle) 
	{
        if (image == null)
        {
            throw new ArgumentNullException("imageToLoadPixelsFrom");
        }

        if (options == null)
        {
            throw new ArgumentNullException("options");
        }

        this.image = image;
		this.options = options;
		// This copy works because the bounds field initializer has already run before the
		// constructor body.
		rectangle.CloneTo(this.bounds);
		this.tags = new List<TiffDataType>();

        // An empty rectangle means the whole image: for an empty rectangle and a 100x50 image,
        // bounds becomes a copy of image.getBounds().
        if (this.bounds.isEmpty())
        {
            image.getBounds().CloneTo(this.bounds);
        }
    }

	/**
	 * Gets the image.
	 *
	 */
	public RasterImage getImage()
	{
		return image;
	}

	/**
	 * Gets the options.
	 *
	 */
	public TiffOptions getOptions()
	{
		return options;
	}

	/**
	 * The region of the image to write; getBounds returns this same mutable instance, so callers
	 * that change it change the builder's bounds.
	 */
	private final Rectangle bounds = new Rectangle();
	/**
	 * Gets the bounds.
	 *
	 */
	public Rectangle getBounds()
	{
		return this.bounds;
	}

	/**
	 * Tag entries contributed by the builder; starts as an empty list and is never null, because
	 * setTags rejects null.
	 */
	private List<TiffDataType> tags;

	/**
	 * Gets the tags.
	 *
	 */
	public List<TiffDataType> getTags()
	{
		return this.tags;
	}
	
	/**
	 * Keeps the given list by reference, so later changes to that list are seen by getTagsToWrite.
	 */
	public void setTags(List<TiffDataType> value)
	{
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        this.tags = value;
	}

	/**
	 * Builds a new list on each call. With false, all option tags come first, and a builder tag is
	 * added only if options.isTagPresent rejects its id, so the options win. With true, all
	 * builder tags come first, and an option tag is added only if no builder tag has its id, so
	 * the builder wins. Example: the options hold 256 and report it present, and the builder holds
	 * 256 and 257. False yields the option's 256, then 257. True yields the builder's 256 and 257.
	 */
	public List<TiffDataType> getTagsToWrite(boolean overrideTagState)
	{
		List<TiffDataType> tagsToWrite = new List<TiffDataType>();
		TiffDataType[] overridenTags = options.getTags();
		if (!overrideTagState)
		{
			for (TiffDataType dt : overridenTags)
				tagsToWrite.addItem(dt);

			Iterator<TiffDataType> iterator = this.tags.iterator();
			try
			{
				while (iterator.hasNext())
				{
					TiffDataType tag = iterator.next();
					if (!options.isTagPresent(tag.getTagId()))
						tagsToWrite.addItem(tag);
				}
			}
			finally
			{
				// Disposes the iterator when it implements IDisposable; doing this in finally
				// means it also happens when iteration throws.
				if (TypeOperators.isInstance(iterator, IDisposable.class))
					((IDisposable) iterator).dispose();
			}
		}
		else
		{
			Iterator<TiffDataType> iterator = this.tags.iterator();
			try
			{
				while (iterator.hasNext())
					tagsToWrite.addItem(iterator.next());
			}
			finally
			{
				if (TypeOperators.isInstance(iterator, IDisposable.class))
					((IDisposable) iterator).dispose();
			}

			for (TiffDataType tag : overridenTags)
			{
				// The anonymous predicate below reads the current id through this final array.
				final int[] tagId = new int[] {tag.getTagId()};
				// Scans the whole builder list for each option tag, so the cost grows with the
				// product of the two list sizes.
				TiffDataType[] selectedTags = EnumerableUtils.where(this.tags.toArray(new TiffDataType[0]), new Predicate<TiffDataType>()
                {
                    @Override
                    public boolean invoke(TiffDataType item)
                    {
                        return item.getTagId() == tagId[0];
                    }
                }, TiffDataType.class);

				if (selectedTags.length == 0)
					tagsToWrite.addItem(tag);
			}
		}

		return tagsToWrite;
	}

	// TAGS

	public void newSubfileType(){}

	/**
	 * Each hook does nothing in this base class; the dispatcher calls them by tag id, so a
	 * subclass writes a tag by overriding its hook.
	 */
	public void subfileType(){}

	public void imageWidth(){}

	public void imageLength(){}

	public void bitsPerSample() { }

	public void compression(){ }

	public void photometricInterpretation(){ }

	public void stripOffsets(){ }

	public void rowsPerStrip(){ }

	public void stripByteCounts(){ }

	public void xResolution(){ }

	public void yResolution(){ }

	public void resolutionUnit(){ }

	public void colorMap(){ }

	public void samplesPerPixel(){ }

	public void threshholding(){ }

	public void cellWidth(){ }

	public void cellLength(){ }

	public void fillOrder(){ }

	public void documentName(){ }

	public void imageDescription(){ }

	public void make(){ }

	public void model(){ }

	public void orientation(){ }

	public void minSampleValue(){ }

	public void maxSampleValue(){ }

	public void planarConfiguration(){ }

	public void pageName(){ }

	public void xPosition(){ }

	public void yPosition(){ }

	public void freeOffsets(){ }

	public void freeByteCounts(){ }

	public void grayResponseUnit(){ }

	public void grayResponseCurve(){ }

	public void t4Options(){ }

	public void t6Options(){ }

	public void pageNumber(){ }

	public void colorResponseUnit(){ }

	public void transferFunction(){ }

	public void software(){ }

	public void dateTime(){ }

	public void artist(){ }

	public void hostComputer(){ }

	public void predictor(){ }

	public void whitePoint(){ }

	public void primaryChromaticities(){ }

	public void halftoneHints(){ }

	public void tileWidth(){ }

	public void tileLength(){ }

	public void tileOffsets(){ }

	public void tileByteCounts(){ }

	public void badFaxLines(){ }

	public void cleanFaxData(){ }

	public void consecutiveBadFaxLines(){ }

	public void subIfds(){ }

	public void inkSet(){ }

	public void inkNames(){ }

	public void numberOfInks(){ }

	public void dotRange(){ }

	public void targetPrinter(){ }

	public void extraSamples(){ }

	public void sampleFormat(){ }

	public void sMinSampleValue(){ }

	public void sMaxSampleValue(){ }

	public void transferRange(){ }

	public void clipPath(){ }

	public void xClipPathUnits(){ }

	public void yClipPathUnits(){ }

	public void indexed(){ }

	public void jpegTables(){ }

	public void opiProxy(){ }

	public void jpegProc(){ }

	public void jpegInterchangeFormat(){ }

	public void jpegInterchangeFormatLength(){ }

	public void jpegRestartInterval(){ }

	public void jpegLosslessPredictors(){ }

	public void jpegPointTransforms(){ }

	public void jpegQTables(){ }

	public void jpegDcTables(){ }

	public void jpegAcTables(){ }

	public void yCbCrCoefficients(){ }

	public void yCbCrSubSampling(){ }

	public void yCbCrPositioning(){ }

	public void referenceBlackWhite(){ }

	public void xmp(){ }

	public void imageId(){ }

	public void offsetInfo() { }

	public void photoshopImageResources() { }

	public void copyright() { }

	public void iccProfile() { }

	/**
	 * Called by the dispatcher for id 34665; like every other hook here, it is empty.
	 */
	public void exifIfd() { }
}
