/*
 * Drives a tag builder over a list of TIFF tag ids, calling the builder method that handles each
 * id in the tag set's iteration order. The builder and tag set are fixed at construction, and a
 * default set is used when none is given. The options passed to apply are only queried, to skip
 * ids they already hold when skipping is on; the builder's methods do the adding. Ids with no
 * matching case are passed over without error, and the iterator is disposed at the end if it
 * supports disposal.
 */
package com.aspose.slides.internal.j7;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.j5.TiffTagBuilder;
import com.aspose.slides.internal.j8.DefaultTiffTagSet;
import com.aspose.slides.internal.j8.TiffTagSet;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TiffTagWriter {
    /**
     * Receives one add call per handled id, and is never null after construction.
     */
    private TiffTagBuilder builder;
    /**
     * Source of the ids to process. When null is given a DefaultTiffTagSet is used instead, so
     * apply never reads a null set.
     */
    private TiffTagSet tagIds;
    /**
     * When true, apply skips any id the target options already report through hasTag. The
     * constructor always overwrites this initial value.
     */
    private boolean skipExisting = true;

    public TiffTagWriter(TiffTagBuilder builder, TiffTagSet tagIds,
                         boolean skipExisting) {
        // Only the builder is required; tagIds may be null.
        if (builder == null) {
            throw new ArgumentNullException("builder");
        }

        this.skipExisting = skipExisting;
        this.builder = builder;
        this.tagIds = tagIds != null ? tagIds : new DefaultTiffTagSet();
    }

    /**
     * Ids are processed one at a time, so a builder method that throws stops the loop and leaves
     * earlier calls in effect. The finally block still disposes the iterator.
     */
    public final void apply(TiffOptions2 imageOptions) {
        if (imageOptions == null) {
            throw new ArgumentNullException("imageOptions");
        }

        // The iterator is held outside the try so the finally block can reach it.
        Iterator iterator = tagIds.getTagIds().iterator();
        try {
            while (iterator.hasNext()) {
                // Each element is converted to an int tag id, so the tag set must yield integer
                // ids. For example, an Integer 256 becomes tag 256 and leads to addImageWidth.
                int tag = TypeChecks.cast(iterator.next(), int.class).intValue();
                {
                    // Tags already present in the image options are left alone when skipExisting is set.
                    if (skipExisting && imageOptions.hasTag(tag)) {
                        // A skipped id makes no builder call at all.
                        continue;
                    }

                    // Dispatch is by exact id, and the order of calls comes only from the tag set,
                    // never from the order of the cases. Each case ends with continue, which moves
                    // straight to the next id. An id matching no case falls out of the switch and
                    // gets no builder call.
                    switch (tag) {
                        // The eleven ids from here through 296 are exactly the ones
                        // TiffBasicTagBuilder overrides. With that builder, they take their values
                        // from its source options or its defaults.
                        case 256:
                            builder.addImageWidth();
                            continue;
                        case 257:
                            builder.addImageLength();
                            continue;
                        case 258:
                            // With a TiffBasicTagBuilder, this call can also add the entry for tag
                            // 277. If the set holds id 277, addSamplesPerPixel is still called for
                            // it further down, and what that call adds depends on the builder.
                            builder.addBitsPerSample();
                            continue;
                        case 259:
                            builder.addCompression();
                            continue;
                        case 262:
                            builder.addPhotometricInterpretation();
                            continue;
                        case 278:
                            builder.addRowsPerStrip();
                            continue;
                        case 282:
                            builder.addXResolution();
                            continue;
                        case 283:
                            builder.addYResolution();
                            continue;
                        case 273:
                            builder.addStripOffsets();
                            continue;
                        case 279:
                            builder.addStripByteCounts();
                            continue;
                        case 296:
                            builder.addResolutionUnit();
                            continue;
                        // TiffBasicTagBuilder overrides none of the methods called from this case
                        // onward, so these ids get whatever the base builder class does.
                        case 254:
                            builder.addNewSubfileType();
                            continue;
                        case 255:
                            builder.addSubfileType();
                            continue;
                        case 263:
                            builder.addThresholding();
                            continue;
                        case 264:
                            builder.addCellWidth();
                            continue;
                        case 277:
                            builder.addSamplesPerPixel();
                            continue;
                        case 265:
                            builder.addCellLength();
                            continue;
                        case 274:
                            builder.addOrientation();
                            continue;
                        case 266:
                            builder.addFillOrder();
                            continue;
                        case 269:
                            builder.addDocumentName();
                            continue;
                        case 270:
                            builder.addImageDescription();
                            continue;
                        case 271:
                            builder.addMake();
                            continue;
                        case 272:
                            builder.addModel();
                            continue;
                        case 280:
                            builder.addMinSampleValue();
                            continue;
                        case 281:
                            builder.addMaxSampleValue();
                            continue;
                        case 284:
                            builder.addPlanarConfiguration();
                            continue;
                        case 285:
                            builder.addPageName();
                            continue;
                        case 286:
                            builder.addXPosition();
                            continue;
                        case 287:
                            builder.addYPosition();
                            continue;
                        case 288:
                            builder.addFreeOffsets();
                            continue;
                        case 289:
                            builder.addFreeByteCounts();
                            continue;
                        case 290:
                            builder.addGrayResponseUnit();
                            continue;
                        case 291:
                            builder.addGrayResponseCurve();
                            continue;
                        case 292:
                            builder.addT4Options();
                            continue;
                        case 293:
                            builder.addT6Options();
                            continue;
                        case 297:
                            builder.addPageNumber();
                            continue;
                        case 300:
                            builder.addColorResponseUnit();
                            continue;
                        case 301:
                            builder.addTransferFunction();
                            continue;
                        case 305:
                            builder.addSoftware();
                            continue;
                        case 306:
                            builder.addDateTime();
                            continue;
                        case 315:
                            builder.addArtist();
                            continue;
                        case 316:
                            builder.addHostComputer();
                            continue;
                        case 317:
                            builder.addPredictor();
                            continue;
                        case 318:
                            builder.addWhitePoint();
                            continue;
                        case 319:
                            builder.addPrimaryChromaticities();
                            continue;
                        case 320:
                            builder.addColorMap();
                            continue;
                        case 321:
                            builder.addHalftoneHints();
                            continue;
                        case 322:
                            builder.addTileWidth();
                            continue;
                        case 323:
                            builder.addTileLength();
                            continue;
                        case 324:
                            builder.addTileOffsets();
                            continue;
                        case 325:
                            builder.addTileByteCounts();
                            continue;
                        case 326:
                            builder.addBadFaxLines();
                            continue;
                        case 327:
                            builder.addCleanFaxData();
                            continue;
                        case 328:
                            builder.addConsecutiveBadFaxLines();
                            continue;
                        case 330:
                            builder.addSubIfds();
                            continue;
                        case 332:
                            builder.addInkSet();
                            continue;
                        case 333:
                            builder.addInkNames();
                            continue;
                        case 334:
                            builder.addNumberOfInks();
                            continue;
                        case 336:
                            builder.addDotRange();
                            continue;
                        case 337:
                            builder.addTargetPrinter();
                            continue;
                        case 338:
                            builder.addExtraSamples();
                            continue;
                        case 339:
                            builder.addSampleFormat();
                            continue;
                        case 340:
                            builder.addSMinSampleValue();
                            continue;
                        case 341:
                            builder.addSMaxSampleValue();
                            continue;
                        case 342:
                            builder.addTransferRange();
                            continue;
                        case 343:
                            builder.addClipPath();
                            continue;
                        case 344:
                            builder.addXClipPathUnits();
                            continue;
                        case 345:
                            builder.addYClipPathUnits();
                            continue;
                        case 346:
                            builder.addIndexed();
                            continue;
                        case 347:
                            builder.addJpegTables();
                            continue;
                        case 351:
                            builder.addOpiProxy();
                            continue;
                        // Ids 512 to 532 map one-to-one to builder methods. Ids 516 and 522 to 528
                        // have no case and are ignored.
                        case 512:
                            builder.addJpegProc();
                            continue;
                        case 513:
                            builder.addJpegInterchangeFormat();
                            continue;
                        case 514:
                            builder.addJpegInterchangeFormatLength();
                            continue;
                        case 515:
                            builder.addJpegRestartInterval();
                            continue;
                        case 517:
                            builder.addJpegLosslessPredictors();
                            continue;
                        case 518:
                            builder.addJpegPointTransforms();
                            continue;
                        case 519:
                            builder.addJpegQTables();
                            continue;
                        case 520:
                            builder.addJpegDcTables();
                            continue;
                        case 521:
                            builder.addJpegAcTables();
                            continue;
                        case 529:
                            builder.addYCbCrCoefficients();
                            continue;
                        case 530:
                            builder.addYCbCrSubSampling();
                            continue;
                        case 531:
                            builder.addYCbCrPositioning();
                            continue;
                        case 532:
                            builder.addReferenceBlackWhite();
                            continue;
                        case 700:
                            builder.addXmp();
                            continue;
                        // The last cases are not in numeric order, with 33432, 34665 and 34675
                        // before 32953 and 32781. This has no effect, since each case matches one
                        // exact id.
                        case 33432:
                            builder.addCopyright();
                            continue;
                        case 34665:
                            builder.addExifIfd();
                            continue;
                        case 34675:
                            builder.addIccProfile();
                            continue;
                        case 32953:
                            builder.addReferencePoints();
                            continue;
                        case 32781:
                            builder.addImageId();
                            continue;
                    }
                }
            }
        } finally {
            // Runs whether the loop ends normally or a builder call throws. It disposes the
            // iterator only when the iterator implements IDisposable, and any other iterator is
            // left untouched.
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
