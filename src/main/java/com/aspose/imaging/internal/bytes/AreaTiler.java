/*
 * Drives a row processor over a rectangle of an image, breaking the work into smaller rectangles
 * whenever memory runs short. After validation, the request becomes a work list. For the default
 * mode that list holds the rectangle itself. For the eight-row interlaced mode it holds
 * whole-width single rows, ordered by the four interlace passes. The list is consumed front to
 * back. On a memory shortfall the failed rectangle goes back at the front and the whole remaining
 * list is re-split, first into single rows and then into narrower column pieces. Flags in
 * one-element arrays carry that progress between helper calls.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowSizeCalculator;
import com.aspose.imaging.internal.conversion.Console;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.List;

/// <summary>
    /// Represents a class to process the decoded raster image.
    /// This class support interlaced, partially-processed
    /// and noninterlaced raster decoded data
    /// </summary>
    public class AreaTiler {
        /**
         * Integer codes for the row layout: processArea uses INTERLACED8 and processAreaWhole uses
         * DEFAULT. The static block registers display names for both codes with the Enum registry.
         */
        public static final class InterlaceMode extends com.aspose.imaging.system.Enum {
            public static final int DEFAULT = 0;
            public static final int INTERLACED8 = 1;

            static {
                com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(InterlaceMode.class, Integer.class) {{
                    addConstant("Default", 0L);
                    addConstant("Interlaced8", 1L);
                }});
            }

            private InterlaceMode() {
            }
        }

        /**
         * Processes an area of an eight-row interlaced image. The full size is needed because the
         * generated rows span fullWidth, and passes before the area's own run down to fullHeight.
         * The area's bottom and right edges may equal the full size but not exceed it.
         */
        public static void processArea(Rectangle2 area, int fullWidth, int fullHeight, RowPreparer partialProcessor) {
            if (area.getBottom() > fullHeight)
                throw new com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");

            if (area.getRight() > fullWidth)
                throw new ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");

            processPartial(area.copy(), partialProcessor, 1, fullWidth, fullHeight);
        }

        /**
         * Treats the area as one rectangle with no interlacing. The full sizes are passed as zero
         * because that path never reads them.
         */
        public static void processAreaWhole(Rectangle2 area, RowPreparer partialProcessor) {
            processPartial(area.copy(), partialProcessor, 0, 0, 0);
        }

        /**
         * Preconditions: the processor is non-null, width and height are positive, and left and
         * top are not negative. Each failure throws before any work starts.
         */
        private static void processPartial(Rectangle2 area, RowPreparer partialProcessor, int interlaceMode, int fullWidth, int fullHeight) {
            if (partialProcessor == null)
                throw new ArgumentNullException("partialProcessor");
            if (area.getWidth() <= 0)
                throw new ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
            if (area.getHeight() <= 0)
                throw new ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
            if (area.getLeft() < 0)
                throw new ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
            if (area.getTop() < 0)
                throw new ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
            List<Rectangle2> areas = new List<Rectangle2>();
            if (interlaceMode == InterlaceMode.INTERLACED8) {
                int interlaceRate = 0;
                int areaBottom = area.getBottom();
                // For areas shorter than eight rows, the rate is the latest pass any row belongs
                // to: odd rows are pass 4, rows 2 mod 4 are pass 3, rows 4 mod 8 are pass 2 and
                // rows 0 mod 8 are pass 1. Every row falls into one of these, so the rate is at
                // least 1. Eight or more rows always contain an odd row, so they get rate 4
                // directly.
                if (area.getHeight() < 8) {
                    for (int yi = area.getTop(); yi < areaBottom; yi++) {
                        if (yi % 2 == 1) {
                            interlaceRate = 4;
                            break;
                        }
                        if (yi % 4 == 2)
                            interlaceRate = 3;
                        else {
                            int yim8 = yi % 8;
                            if (yim8 == 4)
                                interlaceRate = MathUtils.max(interlaceRate, 2);
                            else if (yim8 == 0)
                                interlaceRate = MathUtils.max(interlaceRate, 1);
                        }
                    }
                } else
                    interlaceRate = 4;

                // Passes are built from the last back to the first, each inserting its rows at the
                // front, so the final order is pass 1, 2, 3, 4. The pass equal to the rate stops
                // at the area's bottom; each earlier pass runs to fullHeight because areaBottom is
                // reset.
                if (interlaceRate == 4) {
                    for (int yi = 1; yi < areaBottom; yi += 2)
                        areas.addItem(new Rectangle2(0, yi, fullWidth, 1));

                    areaBottom = fullHeight;
                }

                if (interlaceRate >= 3) {
                    int index = 0;
                    for (int yi = 2; yi < areaBottom; yi += 4)
                        areas.insertItem(index++, new Rectangle2(0, yi, fullWidth, 1));

                    areaBottom = fullHeight;
                }

                if (interlaceRate >= 2) {
                    int index = 0;
                    for (int yi = 4; yi < areaBottom; yi += 8)
                        areas.insertItem(index++, new Rectangle2(0, yi, fullWidth, 1));

                    areaBottom = fullHeight;
                }

                // Example: a one-row area at row 4 with fullHeight 16 gives rate 2. Pass 2 adds
                // only row 4, since areaBottom is still 5. Pass 1 then inserts rows 0 and 8 in
                // front, giving the order 0, 8, 4.
                if (interlaceRate >= 1) {
                    int index = 0;
                    for (int yi = 0; yi < areaBottom; yi += 8)
                        areas.insertItem(index++, new Rectangle2(0, yi, fullWidth, 1));
                }
            } else
                areas.addItem(area.copy());

            // A processor that can report row sizes gets the pre-allocation check in processTiles.
            // Any other is tried directly and split only after a failure.
            RowSizeCalculator calculator = ValueConverter.tryCast(partialProcessor, RowSizeCalculator.class);
            if (ObjectUtils.referenceEquals(calculator, null))
                processList(partialProcessor, areas);
            else
                processTiles(calculator, areas);
        }

        /**
         * Consumes the list and halves any rectangle that throws OutOfMemoryError: height first
         * while it is above one, then width. A one-pixel rectangle that still fails is rethrown.
         * Both halves go back at the front so they are retried next, and one console message is
         * written on the first split.
         */
        private static void processWithSplit(Rectangle2 area, RowPreparer partialProcessor, List<Rectangle2> areas) {
            boolean writeLogs = false;
            while (areas.size() > 0) {
                try {
                    // area holds the current rectangle outside the try so the catch block knows
                    // which one failed.
                    areas.get_Item(0).copyTo(area);
                    areas.removeAt(0);
                    partialProcessor.prepareRow(area.copy());
                } catch (OutOfMemoryError ex) {
                    int w = area.getWidth();
                    int h = area.getHeight();
                    if (h > 1)
                        h = h / 2;
                    else if (w == 1)
                        throw ex;
                    else
                        w = w / 2;

                    Rectangle2 left = new Rectangle2(area.getLeft(), area.getTop(), w, h);
                    Rectangle2 right = new Rectangle2();
                    // When the height was halved, the second piece is the lower rows at full
                    // width; otherwise it is the right-hand columns. Example: a 10×7 failure gives
                    // 10×3 on top and 10×4 below.
                    if (area.getHeight() != h) {
                        int top = area.getTop() + h;
                        right = new Rectangle2(area.getLeft(), top, area.getWidth(), area.getHeight() - h);
                    } else {
                        int r_left = area.getLeft() + w;
                        right = new Rectangle2(r_left, area.getTop(), area.getWidth() - w, h);
                    }

                    areas.insertItem(0, left.copy());
                    areas.insertItem(1, right.copy());
                    if (!writeLogs) {
                        if (writeLogs = true) {
                            String message = StringUtils2.format("Splitting area width={0}, height={1} into two new areas: [width={2}, height={3}] and [width={4}, height={5}]. Split can continue without other messages", new Object[]{area.getWidth(), area.getHeight(), w, h, right.getWidth(), right.getHeight()});
                            
                            Console.getOut().writeLine(message);
                        }
                    }
                }
            }
        }

        /**
         * These flags persist across iterations. tilesSplitted marks that the one-time size-based
         * split has run. hasDrawn marks that the list has been cut into single rows. splitted
         * marks that width can no longer be halved, so the next memory failure throws.
         */
        private static void processTiles(RowSizeCalculator calculator, IGenericList<Rectangle2> areas) {
            boolean splitted = false;
            boolean tilesSplitted = false;
            boolean hasDrawn = false;

            while (areas.size() > 0) {
                Rectangle2 part = areas.get_Item(0).copy();
                areas.removeAt(0);
                try {
                    // Checks the memory a rectangle needs before processing it, so an oversize
                    // tile can be split before it fails.
                    if (!MemoryUtils.canAllocate(calculator.computeRowSize(part.copy()))) {
                        // Java has no by-reference arguments, so the list and flags travel in
                        // one-element arrays and are read back after the call. The helpers may
                        // replace the list with a new one.
                        IGenericList<Rectangle2>[] areasRef = new IGenericList[]{areas};
                        boolean[] tilesSplittedRef = new boolean[]{tilesSplitted};
                        boolean[] splittedRef = new boolean[]{splitted};
                        boolean[] hasDrawnRef = new boolean[]{hasDrawn};
                        splitTile(calculator, part.copy(), areasRef, tilesSplittedRef, splittedRef, hasDrawnRef);
                        areas = areasRef[0];
                        tilesSplitted = tilesSplittedRef[0];
                        splitted = splittedRef[0];
                        hasDrawn = hasDrawnRef[0];
                    } else
                        calculator.prepareRow(part.copy());
                } catch (OutOfMemoryError e) {
                    IGenericList<Rectangle2>[] areasRef = new IGenericList[]{areas};
                    boolean[] splittedRef = new boolean[]{splitted};
                    boolean[] hasDrawnRef = new boolean[]{hasDrawn};
                    splitOnMemoryError(part.copy(), areasRef, splittedRef, hasDrawnRef);
                    areas = areasRef[0];
                    splitted = splittedRef[0];
                    hasDrawn = hasDrawnRef[0];
                }
            }
        }

        /**
         * On first use, the part is reinserted and its height halved until the row-offset size
         * times the height fits. The whole list is then re-split to that height; for example, a
         * 100-row part tries 50, 25, 12, 6, 3 and 1. If even one row does not fit, the list is cut
         * into single rows once and the width is halved until the column size times the width
         * fits. Later calls use splitOnMemoryError instead.
         */
        private static void splitTile(RowSizeCalculator calculator, Rectangle2 part, IGenericList<Rectangle2>[] areas, boolean[] tilesSplitted, boolean[] splitted, boolean[] hasDrawn) {
            if (!tilesSplitted[0]) {
                long itemRowSize = calculator.computeRowOffset(part.copy());
                long allRowsSize = calculator.computeColumnSize();
                int h = part.getHeight();
                int w = part.getWidth();
                areas[0].insertItem(0, part.copy());
                do {
                    if (h > 1) {
                        h = h / 2;
                        if (MemoryUtils.canAllocate(itemRowSize * h)) {
                            areas[0] = splitListByHeight(areas[0], h);
                            break;
                        }
                    } else {
                        if (!hasDrawn[0]) {
                            areas[0] = splitListByHeight(areas[0], 1);
                            hasDrawn[0] = true;
                        }
                        // At width one the part cannot be narrowed, so splitted is set and the
                        // next memory failure throws.
                        if (w > 1) {
                            w = w / 2;
                            if (w < 1) {
                                splitted[0] = true;
                                break;
                            }
                            if (MemoryUtils.canAllocate(allRowsSize * w)) {
                                areas[0] = splitListByWidth(areas[0], w);
                                break;
                            }
                        } else {
                            splitted[0] = true;
                            break;
                        }
                    }
                } while (h > 1 || w > 1);
                tilesSplitted[0] = true;
            } else
                splitOnMemoryError(part.copy(), areas, splitted, hasDrawn);
        }

        /**
         * Works in two stages. The first failure splits the whole list into single rows. Each
         * later failure splits every row wider than one into pieces half as wide as the failed
         * rectangle. The failed rectangle is reinserted first so it is retried. Example: once rows
         * exist, a failing 10-wide row turns every wider row into 5-wide pieces.
         */
        private static void splitOnMemoryError(Rectangle2 area, IGenericList<Rectangle2>[] areas, boolean[] splitted, boolean[] drawn) {
            if (splitted[0])
                throw new OutOfMemoryException();

            if (!drawn[0]) {
                drawn[0] = true;
                areas[0].insertItem(0, area.copy());
                areas[0] = splitListByHeight(areas[0], 1);
            } else {
                areas[0].insertItem(0, area.copy());
                // A one-pixel-wide failure cannot be split. It is retried once more, and a repeat
                // failure throws OutOfMemoryException.
                if (area.getWidth() / 2 < 1)
                    splitted[0] = true;
                else
                    areas[0] = splitListByWidth(areas[0], area.getWidth() / 2);
            }
        }

        /**
         * Same loop as processTiles without the size check: each rectangle is tried and split only
         * after OutOfMemoryError. t plays the role of the splitted flag.
         */
        private static void processList(RowPreparer partialProcessor, IGenericList<Rectangle2> areas) {
            boolean t = false;
            boolean drawn = false;
            while (areas.size() > 0) {
                Rectangle2 p = areas.get_Item(0).copy();
                areas.removeAt(0);
                try {
                    partialProcessor.prepareRow(p.copy());
                } catch (OutOfMemoryError ex) {
                    IGenericList<Rectangle2>[] ar = new IGenericList[]{areas};
                    boolean[] pt = new boolean[]{t};
                    boolean[] pd = new boolean[]{drawn};
                    splitOnMemoryError(p.copy(), ar, pt, pd);
                    areas = ar[0];
                    t = pt[0];
                    drawn = pd[0];
                }
            }
        }

        private static IGenericList<Rectangle2> splitListByWidth(IGenericList<Rectangle2> areas, int width) {
            IGenericList<Rectangle2> result = new List<Rectangle2>(areas.size() * 2);
            for (Rectangle2 area : areas) {
                // Areas already one pixel wide are kept as they are.
                if (area.getWidth() > 1) {
                    for (Rectangle2 part : splitByWidth(area.copy(), width)) {
                        if (part.getWidth() > 0 && part.getHeight() > 0)
                            result.addItem(part.copy());
                    }
                } else
                    result.addItem(area.copy());
            }

            return result;
        }

        private static IGenericList<Rectangle2> splitByWidth(Rectangle2 area, int width) {
            // Cuts columns of the given width from the left edge, the last taking the remainder:
            // left 0, width 10, step 4 gives widths 4, 4 and 2. The step must be positive because
            // it divides the capacity.
            IGenericList<Rectangle2> pieces = new List<Rectangle2>(area.getWidth() / width);
            int k = area.getRight();

            for (int i = area.getLeft(); i < k; i += width) {
                pieces.addItem(new Rectangle2(i, area.getTop(), i + width < k ? width : k - i, area.getHeight()));
            }

            return pieces;
        }

        private static IGenericList<Rectangle2> splitListByHeight(IGenericList<Rectangle2> areas, int height) {
            IGenericList<Rectangle2> result = new List<Rectangle2>();
            for (Rectangle2 area : areas) {
                // Areas already one row high are kept unchanged, so repeated splits leave them
                // alone.
                if (area.getHeight() > 1) {
                    for (Rectangle2 part : splitByHeight(area.copy(), height)) {
                        if (part.getWidth() > 0 && part.getHeight() > 0)
                            result.addItem(part.copy());
                    }
                } else
                    result.addItem(area.copy());
            }

            return result;
        }

        /**
         * Cuts bands of the given height from the top, with a shorter last band for the remainder:
         * top 0, height 10, step 4 gives bands of height 4 at rows 0 and 4 and one of height 2 at
         * row 8. A step not smaller than the area returns the area whole.
         */
        private static IGenericList<Rectangle2> splitByHeight(Rectangle2 area, int height) {
            IGenericList<Rectangle2> pieces = new List<Rectangle2>(area.getHeight() / height);
            if (height >= area.getHeight())
                pieces.addItem(area.copy());
            else {
                int modulo = area.getHeight() % height;
                int k = area.getBottom();
                if (modulo > 0) {
                    k = area.getTop() + (area.getHeight() / height) * height;
                }

                int left = area.getLeft();
                int w = area.getWidth();
                for (int i = area.getTop(); i < k; i += height) {
                    pieces.addItem(new Rectangle2(left, i, w, height));
                }
                if (modulo > 0) {
                    pieces.addItem(new Rectangle2(left, k, w, modulo));
                }
            }

            return pieces;
        }
    }
