/*
 * Drives a TiffBuilder through its per-tag hook methods in the order given by a TagIdSource. For
 * each id the source yields, writeTags calls the matching no-argument builder method. It can skip
 * ids that the TiffOptions report as already present. The builder, the order and the skip flag are
 * fixed at construction. When no order is given, CommonTagIds is used, and skipping is on by
 * default. The builder is called only for ids that appear both in the order source and in the
 * switch.
 */
package com.aspose.imaging.internal.tiffdispatch;

import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.tiffwriter.TiffBuilder;
import com.aspose.imaging.internal.tagids.CommonTagIds;
import com.aspose.imaging.internal.fu.TagIdSource;

/**
 Dispatcher to write tiff tags
 */
public class TiffTagDispatcher
{
	/**
	 * Receives every per-tag call; it is never null after construction because the three-argument
	 * constructor, to which the others delegate, rejects null.
	 */
	private final TiffBuilder builder;
	/**
	 * Supplies the ids visited by writeTags, so the iteration order of getTagIds fixes the order
	 * of builder calls; an id yielded twice causes its hook to be called twice.
	 */
	private final TagIdSource tagOrder;
	/**
	 * When true, ids that the options report as present are not dispatched, so their builder hooks
	 * are not called.
	 */
	private final boolean skipPresentTags;

	/**
	 * Initializes a new instance of the <see cref="TiffTagDispatcher"/> class.
	 *
	 * @param builder The tiff builder.
	 */
	public TiffTagDispatcher(TiffBuilder builder)
	{
		// Uses the default tag order and turns on skipping of present tags.
		this(builder, true);
	}

	/**
	 * Initializes a new instance of the <see cref="TiffTagDispatcher"/> class.
	 *
	 * @param builder The tiff builder.
	 * @param skipPresentTags if set to <c>true</c> [skip present tags].
	 */
	public TiffTagDispatcher(TiffBuilder builder, boolean skipPresentTags)
	{
		// Passing null makes the main constructor fall back to CommonTagIds.
		this(builder, null, skipPresentTags);
	}

	/**
	 * Initializes a new instance of the <see cref="TiffTagDispatcher"/> class.
	 *
	 * @param builder The tiff builder.
	 * @param tagOrder The tag order.
	 * @param skipPresentTags if set to <c>true</c> [skip present tags].
	 */
	public TiffTagDispatcher(TiffBuilder builder, TagIdSource tagOrder, boolean skipPresentTags)
	{
		// Only the builder is required; a null tagOrder is replaced rather than rejected.
		if (builder == null)
		{
			throw new ArgumentNullException("builder");
		}

		this.skipPresentTags = skipPresentTags;
		this.builder = builder;
		// Each dispatcher created without an order gets its own CommonTagIds instance.
		this.tagOrder = tagOrder != null ? tagOrder : new CommonTagIds();
	}

	/**
	 * Writes the tags.
	 *
	 * @param imageOptions The image options.
	 */
	public void writeTags(TiffOptions imageOptions)
	{
		// The check runs before iteration, so null options fail even when the order source yields
		// no ids.
		if (imageOptions == null)
		{
			throw new ArgumentNullException("imageOptions");
		}

		// Ids are visited in the order supplied; an empty id source makes the call do nothing.
		for (int tag : this.tagOrder.getTagIds())
		{
			// With skipping off, every id is dispatched; with it on, if the options report 256 as
			// present, imageWidth is not called for that id.
			if (!skipPresentTags || !imageOptions.isTagPresent(tag))
			{
				// Each case calls the builder hook named for that id; an id without a case falls
				// out of the switch with no call and no error.
				switch (tag)
				{
					case 315:
						builder.artist();
						break;
					case 326:
						builder.badFaxLines();
						break;
					case 258:
						builder.bitsPerSample();
						break;
					case 265:
						builder.cellLength();
						break;
					case 264:
						builder.cellWidth();
						break;
					case 327:
						builder.cleanFaxData();
						break;
					case 343:
						builder.clipPath();
						break;
					case 320:
						builder.colorMap();
						break;
					case 300:
						builder.colorResponseUnit();
						break;
					case 259:
						builder.compression();
						break;
					case 328:
						builder.consecutiveBadFaxLines();
						break;
					case 33432:
						builder.copyright();
						break;
					case 306:
						builder.dateTime();
						break;
					case 336:
						builder.dotRange();
						break;
					case 269:
						builder.documentName();
						break;
					case 34665:
						builder.exifIfd();
						break;
					case 338:
						builder.extraSamples();
						break;
					case 266:
						builder.fillOrder();
						break;
					case 289:
						builder.freeByteCounts();
						break;
					case 288:
						builder.freeOffsets();
						break;
					case 291:
						builder.grayResponseCurve();
						break;
					case 290:
						builder.grayResponseUnit();
						break;
					case 321:
						builder.halftoneHints();
						break;
					case 316:
						builder.hostComputer();
						break;
					case 34675:
						builder.iccProfile();
						break;
					case 270:
						builder.imageDescription();
						break;
					case 32781:
						builder.imageId();
						break;
					case 257:
						builder.imageLength();
						break;
					case 256:
						builder.imageWidth();
						break;
					case 346:
						builder.indexed();
						break;
					case 333:
						builder.inkNames();
						break;
					case 332:
						builder.inkSet();
						break;
					case 521:
						builder.jpegAcTables();
						break;
					case 520:
						builder.jpegDcTables();
						break;
					case 513:
						builder.jpegInterchangeFormat();
						break;
					case 514:
						builder.jpegInterchangeFormatLength();
						break;
					case 517:
						builder.jpegLosslessPredictors();
						break;
					case 518:
						builder.jpegPointTransforms();
						break;
					case 512:
						builder.jpegProc();
						break;
					case 519:
						builder.jpegQTables();
						break;
					case 515:
						builder.jpegRestartInterval();
						break;
					case 347:
						builder.jpegTables();
						break;
					case 271:
						builder.make();
						break;
					case 281:
						builder.maxSampleValue();
						break;
					case 280:
						builder.minSampleValue();
						break;
					case 272:
						builder.model();
						break;
					case 254:
						builder.newSubfileType();
						break;
					case 334:
						builder.numberOfInks();
						break;
					case 351:
						builder.opiProxy();
						break;
					case 32953:
						builder.offsetInfo();
						break;
					case 274:
						builder.orientation();
						break;
					case 285:
						builder.pageName();
						break;
					case 297:
						builder.pageNumber();
						break;
					case 262:
						builder.photometricInterpretation();
						break;
					case 34377:
						builder.photoshopImageResources();
						break;
					case 284:
						builder.planarConfiguration();
						break;
					case 317:
						builder.predictor();
						break;
					case 319:
						builder.primaryChromaticities();
						break;
					case 532:
						builder.referenceBlackWhite();
						break;
					case 301:
						builder.transferFunction();
						break;
					case 296:
						builder.resolutionUnit();
						break;
					case 278:
						builder.rowsPerStrip();
						break;
					case 341:
						builder.sMaxSampleValue();
						break;
					case 340:
						builder.sMinSampleValue();
						break;
					case 339:
						builder.sampleFormat();
						break;
					case 277:
						builder.samplesPerPixel();
						break;
					case 305:
						builder.software();
						break;
					case 279:
						builder.stripByteCounts();
						break;
					case 273:
						builder.stripOffsets();
						break;
					case 330:
						builder.subIfds();
						break;
					case 255:
						builder.subfileType();
						break;
					case 292:
						builder.t4Options();
						break;
					case 293:
						builder.t6Options();
						break;
					case 337:
						builder.targetPrinter();
						break;
					case 325:
						builder.tileByteCounts();
						break;
					case 323:
						builder.tileLength();
						break;
					case 324:
						builder.tileOffsets();
						break;
					case 322:
						builder.tileWidth();
						break;
					case 263:
						builder.threshholding();
						break;
					case 342:
						builder.transferRange();
						break;
					case 318:
						builder.whitePoint();
						break;
					case 344:
						builder.xClipPathUnits();
						break;
					case 700:
						builder.xmp();
						break;
					case 286:
						builder.xPosition();
						break;
					case 282:
						builder.xResolution();
						break;
					case 529:
						builder.yCbCrCoefficients();
						break;
					case 531:
						builder.yCbCrPositioning();
						break;
					case 530:
						builder.yCbCrSubSampling();
						break;
					case 345:
						builder.yClipPathUnits();
						break;
					case 287:
						builder.yPosition();
						break;
					case 283:
						builder.yResolution();
						break;
				}
			}
		}
	}
}
