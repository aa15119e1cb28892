/*
 * Encodes a raster area through a region encoder and, when encoding runs out of room, splits the
 * area into smaller rectangles and retries them. The work is a queue of rectangles taken from the
 * front. A failed rectangle is put back at the front and the whole queue is split again, first
 * into horizontal bands and then into narrower columns. Flags that record how far splitting has
 * gone last for a whole run and reach the helpers through one-element arrays, so a helper's
 * changes come back to the loop. Encoders that can estimate their size also get a budget check
 * before each encode.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.OutOfMemoryException;
import com.aspose.slides.internal.allocation.AllocationPolicy;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.limits.ByteLimitException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.render4.RegionEncoder;
import com.aspose.slides.internal.render4.SizedRegionEncoder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

/**
 * Provides partial processing support for raster operations.
 * 
 */
public class OperationRunner {
    /**
     * Processes area of raster image using partial processor. Allocation can
     * fail and OutOfMemory exception can be thrown
     * 
     * @param areaToProcess A processing area.
     * @param partialProcessor A partial processor.
     */
    public static void process(IntRectangle areaToProcess,
            RegionEncoder partialProcessor) {
        // The area is copied and queued as a single entry, with no interlaced row order.
        processAreas(areaToProcess.copy(), partialProcessor, 0, 0, 0);
    }

    /**
     * Processes area of raster image using partial processor.
     * 
     * @param areaToProcess A processing area.
     * @param partialProcessor A partial processor.
     * @param splitMode Specifies split mode.
     * @param imageWidth Raster image width.
     * @param imageHeight Raster image height.
     */
    private static void processAreas(IntRectangle areaToProcess,
            RegionEncoder partialProcessor, int splitMode, int imageWidth,
            int imageHeight) {
        // A null encoder, an empty area or a negative origin is rejected before anything is
        // queued; a width or height of zero fails the same way as a negative one.
        if (partialProcessor == null) {
            throw new ArgumentNullException("partialProcessor");
        }
        if (areaToProcess.getWidth() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area widht must be positive and more than 0.");
        }
        if (areaToProcess.getHeight() <= 0) {
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area height must be positive and more than 0.");
        }
        if (areaToProcess.getLeft() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area left must be positive.");
        }
        if (areaToProcess.getTop() < 0) {
            throw new ArgumentOutOfRangeException("areaToProcess",
                    "The processing area top must be positive.");
        }

        IGenericList<IntRectangle> areasToProcess = new List<IntRectangle>();

        // Mode 1 replaces the area with full-width single rows in interlaced order: rows 0, 8, 16
        // and so on, then rows 4, 12, then rows 2, 6, 10, then the odd rows.
        if (splitMode == 1) {
            // find the interlacing level reached by the area
            int yInterlacingLevel = 0;
            int bottom = areaToProcess.getBottom();

            // Any two consecutive rows include an odd row, so only a single even row can reach a
            // level below 4; eight or more rows go straight to level 4.
            if (areaToProcess.getHeight() < 8) {
                for (int py = areaToProcess.getTop(); py < bottom; py++) {
                    if (py % 2 == 1) {
                        yInterlacingLevel = 4;
                        break;
                    }

                    if (py % 4 == 2) {
                        yInterlacingLevel = 3;
                        continue;
                    }

                    int rem = py % 8;
                    if (rem == 4) {
                        yInterlacingLevel = MathHelper.max(
                                yInterlacingLevel, 2);
                        continue;
                    }

                    if (rem == 0) {
                        yInterlacingLevel = MathHelper.max(
                                yInterlacingLevel, 1);
                        continue;
                    }
                }
            } else {
                yInterlacingLevel = 4;
            }

            // fill areas in accordance with interlacing level
            if (yInterlacingLevel == 4) {
                for (int py = 1; py < bottom; py += 2) {
                    areasToProcess.addItem(new IntRectangle(0, py,
                            imageWidth, 1));
                }

                // Only the deepest row class stops at the area's bottom, and every shallower class
                // runs to the full image height.
                bottom = imageHeight;
            }

            if (yInterlacingLevel >= 3) {
                int n = 0;
                for (int py = 2; py < bottom; py += 4) {
                    // Inserting at n keeps this class in ascending order and places it ahead of
                    // every class added before it, so shallower classes come first.
                    areasToProcess.insertItem(n++, new IntRectangle(0, py,
                            imageWidth, 1));
                }

                bottom = imageHeight;
            }

            if (yInterlacingLevel >= 2) {
                int n = 0;
                for (int py = 4; py < bottom; py += 8) {
                    areasToProcess.insertItem(n++, new IntRectangle(0, py,
                            imageWidth, 1));
                }

                bottom = imageHeight;
            }

            // Example: an area holding only row 8 reaches level 1, so the queue becomes rows 0 and
            // 8; an area of rows 3 and 4 in a 16-row image reaches level 4 and yields rows 0, 8,
            // 4, 12, 2, 6, 10, 14, 1, 3.
            if (yInterlacingLevel >= 1) {
                int n = 0;
                for (int py = 0; py < bottom; py += 8) {
                    areasToProcess.insertItem(n++, new IntRectangle(0, py,
                            imageWidth, 1));
                }
            }
        } else {
            areasToProcess.addItem(areaToProcess.copy());
        }

        // Encoders that implement SizedRegionEncoder go through the estimating loop; all others
        // are encoded directly and split only after a failure.
        SizedRegionEncoder sizedPartialProcessor = (SizedRegionEncoder) TypeChecks
                .castOrNull(partialProcessor, SizedRegionEncoder.class);
        if (!ObjectHelper.referenceEquals(sizedPartialProcessor, null)) {
            processSized(sizedPartialProcessor, areasToProcess);
        } else {
            processPlain(partialProcessor, areasToProcess);
        }
    }

    /**
     * Drains the queue from the front. Each area is encoded only when its estimated size passes
     * the allocation policy, and is otherwise split before any attempt. A ByteLimitException or
     * OutOfMemoryError during encoding leads to the same retry splitting as the plain loop.
     */
    private static void processSized(SizedRegionEncoder partialProcessor,
            IGenericList<IntRectangle> areasToProcess) {
        boolean areaSplitDiscarded = false;

        boolean areaSplitApplied = false;
        boolean areaSplitByHeightApplied = false;
        // The loop ends when the queue is empty, or when splitStep throws OutOfMemoryException
        // because no smaller split remains.
        while (areasToProcess.size() > 0) {
            IntRectangle area = areasToProcess.get_Item(0).copy();
            areasToProcess.removeAt(0);
            try {
                long estimatedSize = partialProcessor.estimateSize(area
                        .copy());
                AllocationPolicy allocationPolicy = AllocationPolicy
                        .limitFor(0);
                // One-element arrays act as by-reference arguments: the queue and each flag are
                // stored in them, the helper may change a flag or replace the queue, and the
                // values are read back so later iterations see them.
                boolean[] boolRefParam = new boolean[1];
                boolean[] boolRefParam2 = new boolean[1];
                boolean[] boolRefParam3 = new boolean[1];
                IGenericList<IntRectangle>[] refParam = new IGenericList[1];
                // When the estimate fits, the area is encoded as it is; otherwise splitArea puts
                // it back in smaller pieces without trying it.
                if (allocationPolicy.canAllocate(estimatedSize)) {
                    partialProcessor.encode(area.copy());
                } else {
                    refParam[0] = areasToProcess;
                    boolRefParam[0] = areaSplitApplied;
                    boolRefParam2[0] = areaSplitDiscarded;
                    boolRefParam3[0] = areaSplitByHeightApplied;
                    splitArea(partialProcessor, area.copy(), refParam,
                            boolRefParam, boolRefParam2, boolRefParam3);
                    areasToProcess = refParam[0];
                    areaSplitApplied = boolRefParam[0];
                    areaSplitDiscarded = boolRefParam2[0];
                    areaSplitByHeightApplied = boolRefParam3[0];
                }
            } catch (ByteLimitException bli) {
                // The exception reports how many units were needed, and retrySplit turns that
                // count into a band height for the failed area.
                IGenericList<IntRectangle>[] refParam = new IGenericList[1];
                boolean[] boolRefParam = new boolean[1];
                boolean[] boolRefParam2 = new boolean[1];
                refParam[0] = areasToProcess;
                boolRefParam[0] = areaSplitDiscarded;
                boolRefParam2[0] = areaSplitByHeightApplied;
                retrySplit(area.copy(), refParam, boolRefParam,
                        boolRefParam2, (int) bli.getRequiredUnits());
                areasToProcess = refParam[0];
                areaSplitDiscarded = boolRefParam[0];
                areaSplitByHeightApplied = boolRefParam2[0];
            } catch (OutOfMemoryError ignored) {
                // Running out of memory gives no size hint, so the failed area is retried at the
                // finest split step.
                IGenericList<IntRectangle>[] refParam = new IGenericList[1];
                boolean[] boolRefParam = new boolean[1];
                boolean[] boolRefParam2 = new boolean[1];
                refParam[0] = areasToProcess;
                boolRefParam[0] = areaSplitDiscarded;
                boolRefParam2[0] = areaSplitByHeightApplied;
                retryMinimal(area.copy(), refParam, boolRefParam,
                        boolRefParam2);
                areasToProcess = refParam[0];
                areaSplitDiscarded = boolRefParam[0];
                areaSplitByHeightApplied = boolRefParam2[0];
            }
        }
    }

    /**
     * The halving search below runs only for the first over-budget area of a run; after that
     * areaSplitApplied is set, and every later over-budget area goes to retryMinimal instead.
     */
    private static void splitArea(SizedRegionEncoder partialProcessor,
            IntRectangle areaToProcess,
            IGenericList<IntRectangle>[] areasToProcess,
            boolean[] areaSplitApplied, boolean[] areaSplitDiscarded,
            boolean[] areaSplitByHeightApplied) {
        if (!areaSplitApplied[0]) {
            // The area's row cost drives the height checks, and the cost of one unit drives the
            // width checks.
            long sourceRectSize = partialProcessor
                    .getRowCost(areaToProcess.copy());
            long bytesPerPixel = partialProcessor.getUnitCost();

            // first step - try split by height
            int splitOverHeightLimit = areaToProcess.getHeight();
            int splitOverWidthLimit = areaToProcess.getWidth();
            // The area goes back to the front first, so the split below cuts it together with
            // every area still queued.
            areasToProcess[0].insertItem(0, areaToProcess.copy());
            do {
                if (splitOverHeightLimit > 1) {
                    // A 10-row area tries bands of 5, then 2, then 1 rows, and the first band
                    // height whose scaled cost passes is applied to the whole queue.
                    splitOverHeightLimit /= 2;
                    long allocSize = sourceRectSize
                            * TypeChecks.power(splitOverHeightLimit, 9);
                    AllocationPolicy allocationPolicy = AllocationPolicy
                            .limitFor(0);
                    if (allocationPolicy.canAllocate(allocSize)) {
                        areasToProcess[0] = splitAllByHeight(
                                areasToProcess[0], splitOverHeightLimit);
                        break;
                    }
                } else {
                    // Once one-row bands are still too costly, the queue is cut into single rows
                    // once, and later passes halve the column width instead.
                    if (!areaSplitByHeightApplied[0]) {
                        areasToProcess[0] = splitAllByHeight(
                                areasToProcess[0], 1);
                        areaSplitByHeightApplied[0] = true;
                    }

                    // in the case of split by height discarded, try split by
                    // width
                    if (splitOverWidthLimit <= 1) {
                        // A width limit of one cannot shrink further, so the run is marked
                        // exhausted and the next failure throws in splitStep.
                        areaSplitDiscarded[0] = true;
                        break;
                    }

                    splitOverWidthLimit /= 2;
                    if (splitOverWidthLimit < 1) {
                        areaSplitDiscarded[0] = true;
                        break;
                    }

                    long requiredAllocatedSize = bytesPerPixel
                            * TypeChecks.power(splitOverWidthLimit, 9);
                    AllocationPolicy allocationPolicy = AllocationPolicy
                            .limitFor(0);
                    if (allocationPolicy.canAllocate(requiredAllocatedSize)) {
                        areasToProcess[0] = splitAllByWidth(areasToProcess[0],
                                splitOverWidthLimit);
                        break;
                    }
                }
            } while (splitOverHeightLimit > 1 || splitOverWidthLimit > 1);
            // The flag is set even when no split passed the budget; in that case the area stays at
            // the front, is estimated again on the next iteration, and an over-budget result then
            // goes to retryMinimal.
            areaSplitApplied[0] = true;
            return;
        }

        retryMinimal(areaToProcess.copy(), areasToProcess, areaSplitDiscarded,
                areaSplitByHeightApplied);
    }

    private static void retrySplit(IntRectangle areaToProcess,
            IGenericList<IntRectangle>[] areasToProcess,
            boolean[] areaSplitDiscarded, boolean[] areaSplitByHeightApplied,
            int requiredUnits) {
	   // Band height is the area's height divided by the reported units, and at least 1: 100 rows
	   // with 8 units give bands of 12 rows, and more units than rows give single rows.
	   int estimatedLinesPerChunk = MathHelper.max(1,
	       areaToProcess.getHeight() / requiredUnits);
	   splitStep(areaToProcess.copy(), areasToProcess, areaSplitDiscarded, areaSplitByHeightApplied, estimatedLinesPerChunk);
	}
	
	/**
	 * Forces the smallest step: single-row bands, or a halved width once rows are already single.
	 */
	private static void retryMinimal(IntRectangle areaToProcess, IGenericList<IntRectangle>[] areasToProcess, boolean[] areaSplitDiscarded, boolean[] areaSplitByHeightApplied) {
	   splitStep(areaToProcess.copy(), areasToProcess, areaSplitDiscarded, areaSplitByHeightApplied, 1);
	}

    private static void processPlain(RegionEncoder partialProcessor,
            IGenericList<IntRectangle> areasToProcess) {
        boolean areaSplitDiscarded = false;
        boolean areaSplitByHeightApplied = false;
        while (areasToProcess.size() > 0) {
            IntRectangle area = areasToProcess.get_Item(0).copy();
            areasToProcess.removeAt(0);
            try {
                // Every area is tried directly, and only a failure leads to splitting, through the
                // same retry helpers as the sized loop.
                partialProcessor.encode(area.copy());
            } catch (ByteLimitException bli) {
                IGenericList<IntRectangle>[] refParam = new IGenericList[1];
                boolean[] boolRefParam = new boolean[1];
                boolean[] boolRefParam2 = new boolean[1];
                refParam[0] = areasToProcess;
                boolRefParam[0] = areaSplitDiscarded;
                boolRefParam2[0] = areaSplitByHeightApplied;
                retrySplit(area.copy(), refParam, boolRefParam,
                        boolRefParam2, (int) bli.getRequiredUnits());
                areasToProcess = refParam[0];
                areaSplitDiscarded = boolRefParam[0];
                areaSplitByHeightApplied = boolRefParam2[0];
            } catch (OutOfMemoryError ignored) {
                IGenericList<IntRectangle>[] refParam = new IGenericList[1];
                boolean[] boolRefParam = new boolean[1];
                boolean[] boolRefParam2 = new boolean[1];
                refParam[0] = areasToProcess;
                boolRefParam[0] = areaSplitDiscarded;
                boolRefParam2[0] = areaSplitByHeightApplied;
                retryMinimal(area.copy(), refParam, boolRefParam,
                        boolRefParam2);
                areasToProcess = refParam[0];
                areaSplitDiscarded = boolRefParam[0];
                areaSplitByHeightApplied = boolRefParam2[0];
            }
        }
    }

    private static IGenericList<IntRectangle> splitAllByWidth(
            IGenericList<IntRectangle> areasToProcess, int width) {
        // The capacity is only a starting size; the result keeps queue order, with each area
        // replaced by its columns.
        IGenericList<IntRectangle> splittedAreas = new List<IntRectangle>(
                areasToProcess.size() * 2);

        Iterator<IntRectangle> enumerator = areasToProcess
                .iterator();
        try {
            while (enumerator.hasNext()) {
                IntRectangle sourceArea = enumerator.next();
                // Areas one pixel wide are kept whole because they cannot be divided.
                if (sourceArea.getWidth() <= 1) {
                    splittedAreas.addItem(sourceArea.copy());
                } else {
                    Iterator<IntRectangle> splittedEnumerator = splitWidth(
                            sourceArea.copy(), width).iterator();
                    try {
                        while (splittedEnumerator.hasNext()) {
                            IntRectangle splittedArea = splittedEnumerator
                                    .next();
                            if (splittedArea.getWidth() > 0
                                    && splittedArea.getHeight() > 0) {
                                splittedAreas
                                        .addItem(splittedArea.copy());
                            }
                        }
                    } finally {
                        // Iterators that implement IDisposable are disposed even when splitting
                        // throws.
                        if (TypeChecks.isInstance(splittedEnumerator,
                                IDisposable.class)) {
                            ((IDisposable) splittedEnumerator).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
        return splittedAreas;
    }

    /**
     * Cuts an area into columns of the given width from the left edge, with the last column taking
     * what remains: left 0, width 10 and step 4 give widths 4, 4 and 2. The step must be at least
     * 1, and both callers pass only values of 1 or more.
     */
    private static IGenericList<IntRectangle> splitWidth(
            IntRectangle areaToSplit, int width) {
        IGenericList<IntRectangle> splitedAreas = new List<IntRectangle>(
                areaToSplit.getWidth() / width);

        for (int px = areaToSplit.getLeft(); px < areaToSplit.getRight(); px += width) {
            int newWidth = px + width < areaToSplit.getRight() ? width
                    : areaToSplit.getRight() - px;

            splitedAreas.addItem(new IntRectangle(px, areaToSplit.getTop(),
                    newWidth, areaToSplit.getHeight()).copy());
        }

        return splitedAreas;
    }

    /**
     * Works like splitAllByWidth but makes horizontal bands; areas one row high pass through
     * unchanged.
     */
    private static IGenericList<IntRectangle> splitAllByHeight(
            IGenericList<IntRectangle> areasToProcess, int height) {
        IGenericList<IntRectangle> splittedAreas = new List<IntRectangle>();

        Iterator<IntRectangle> enumerator = areasToProcess
                .iterator();
        try {
            while (enumerator.hasNext()) {
                IntRectangle sourceArea = enumerator.next();
                if (sourceArea.getHeight() <= 1) {
                    splittedAreas.addItem(sourceArea.copy());
                } else {
                    Iterator<IntRectangle> splittedEnumerator = splitHeight(
                            sourceArea.copy(), height).iterator();
                    try {
                        while (splittedEnumerator.hasNext()) {
                            IntRectangle splittedArea = splittedEnumerator
                                    .next();
                            if (splittedArea.getWidth() > 0
                                    && splittedArea.getHeight() > 0) {
                                splittedAreas
                                        .addItem(splittedArea.copy());
                            }
                        }
                    } finally {
                        if (TypeChecks.isInstance(splittedEnumerator,
                                IDisposable.class)) {
                            ((IDisposable) splittedEnumerator).dispose();
                        }
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(enumerator, IDisposable.class)) {
                ((IDisposable) enumerator).dispose();
            }
        }
        return splittedAreas;
    }

    /**
     * Cuts an area into bands of the given height from the top, with a shorter last band for any
     * remainder: top 0, height 10 and step 4 give bands at rows 0 and 4 of height 4 and one at row
     * 8 of height 2.
     */
    private static IGenericList<IntRectangle> splitHeight(
            IntRectangle areaToSplit, int height) {
        IGenericList<IntRectangle> splitedAreas = new List<IntRectangle>(
                areaToSplit.getHeight() / height);

        // A step as tall as the area, or taller, leaves it as one band.
        if (height >= areaToSplit.getHeight()) {
            splitedAreas.addItem(areaToSplit.copy());
        } else {
            int fraction = areaToSplit.getHeight() % height;
            int bottom = areaToSplit.getBottom();
            // Full bands stop at the last multiple of the step inside the area, and the remainder
            // forms the final band.
            if (fraction > 0) {
                bottom = areaToSplit.getTop() + areaToSplit.getHeight()
                        / height * height;
            }

            for (int py = areaToSplit.getTop(); py < bottom; py += height) {
                splitedAreas.addItem(new IntRectangle(areaToSplit
                        .getLeft(), py, areaToSplit.getWidth(), height)
                        .copy());
            }

            if (fraction > 0) {
                splitedAreas.addItem(new IntRectangle(areaToSplit.getLeft(),
                        bottom, areaToSplit.getWidth(), fraction).copy());
            }
        }

        return splitedAreas;
    }

	/**
	 * Applies one retry split to a failed area by putting it back at the front of the queue and
	 * splitting the whole queue again. Height splitting comes first. Once single-row bands have
	 * been used, each further failure halves the width instead.
	 */
	private static void splitStep(IntRectangle areaToProcess, IGenericList<IntRectangle>[] areasToProcess, boolean[] areaSplitDiscarded, boolean[] areaSplitByHeightApplied, int requiredUnits)
	{
	   // The exhausted flag covers the whole run and may come from here or from splitArea, so a
	   // failure on any later area ends the run.
	   if (areaSplitDiscarded[0])
	   {
	      throw new OutOfMemoryException();
	   }
	         
	   if (!areaSplitByHeightApplied[0])
	   {
	      // Only a band height of 1 marks height splitting as complete, so a larger band taken
	      // from a size hint still leaves room for a later single-row pass.
	      areaSplitByHeightApplied[0] = (requiredUnits == 1);
	      areasToProcess[0].insertItem(0, areaToProcess.copy());
	   
	      areasToProcess[0] = splitAllByHeight(areasToProcess[0], requiredUnits);
	   }
	   else
	   {
	      areasToProcess[0].insertItem(0, areaToProcess.copy());
	   
	      // split by width while the area can still be halved
	      if (areaToProcess.getWidth() / 2 < 1)
	      {
	         // A one-pixel-wide area is queued again unchanged with the flag set, so it gets one
	         // more encode attempt, and a further failure throws.
	         areaSplitDiscarded[0] = true;
	      }
	      else
	      {
	         areasToProcess[0] = splitAllByWidth(areasToProcess[0], areaToProcess.getWidth() / 2);
	      }
	   }
	}
}
