/*
 * Passes a rectangle to a PartialProcessor, either whole or, for buffer regions, as full-width
 * one-row strips ordered by interlace pass. When memory runs short it retries with smaller pieces.
 * If the processor is a TileStreamProcessor, each piece's required size is checked first, and an
 * oversized piece is split by halving its height and then its width. Other processors are split
 * only after an OutOfMemoryError. The shouldRemap and reallocate flags last for the whole queue:
 * the first failure turns the queue into one-row strips, and each later failure halves the width.
 * Once reallocate is set, the next failure throws OutOfMemoryException.
 */
package com.aspose.slides.internal.buffering;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;

public class RegionProcessor {

    public static void processRegion(Rectangle2 rect, int bufferWidth, int bufferHeight, com.aspose.slides.internal.imaging.PartialProcessor partialProcessor) {
        // Only the bottom and right edges are checked against the buffer here; processArea checks
        // left, top and a positive size.
        if (rect.getBottom() > bufferHeight) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("fullHeight", "The rectangle bottom is more than full height.");
        }
        if (rect.getRight() > bufferWidth) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("fullWidth", "The rectangle right is more than full width.");
        }

        processArea(rect.copy(), partialProcessor, 1, bufferWidth, bufferHeight);
    }

    public static void processWhole(Rectangle2 rect, com.aspose.slides.internal.imaging.PartialProcessor partialProcessor) {
        // Mode 0 skips interlacing and queues just a copy of the rectangle, so no buffer bounds
        // are needed.
        processArea(rect.copy(), partialProcessor, 0, 0, 0);
    }

    private static void processArea(Rectangle2 areaToProcess, com.aspose.slides.internal.imaging.PartialProcessor partialProcessor, int processingMode, int bufferWidth, int bufferHeight) {
        if (partialProcessor == null) {
            throw new com.aspose.slides.exceptions.ArgumentNullException("partialProcessor");
        }

        if (areaToProcess.getWidth() <= 0) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("areaToProcess", "The processing area widht must be positive and more than 0.");
        }

        if (areaToProcess.getHeight() <= 0) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("areaToProcess", "The processing area height must be positive and more than 0.");
        }

        if (areaToProcess.getLeft() < 0) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("areaToProcess", "The processing area left must be positive.");
        }

        if (areaToProcess.getTop() < 0) {
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("areaToProcess", "The processing area top must be positive.");
        }

        List<Rectangle2> queue = new List<Rectangle2>();

        // Interlaced mode: queue full-width rows in the order of the four interlace passes.
        if (processingMode == 1) {
            // passes ends up as the highest interlace pass that touches any row of the area. Odd
            // rows belong to pass 4, rows equal to 2 mod 4 to pass 3, rows equal to 4 mod 8 to
            // pass 2, and rows divisible by 8 to pass 1.
            int passes = 0;
            int height = areaToProcess.getBottom();

            // Any area of eight or more rows contains an odd row, so it always needs all four
            // passes.
            if (areaToProcess.getHeight() < 8) {
                for (int row = areaToProcess.getTop(); row < height; row++) {
                    if (row % 2 == 1) {
                        passes = 4;
                        break;
                    }

                    else if (row % 4 == 2) {
                        passes = 3;
                        continue;
                    }

                    int bits = row % 8;

                    if (bits == 4) {
                        passes = com.aspose.slides.ms.System.MathHelper.max(passes, 2);
                    } else if (bits == 0) {
                        passes = com.aspose.slides.ms.System.MathHelper.max(passes, 1);
                    }
                }
            } else {
                passes = 4;
            }

            // Rows of the highest needed pass stop at the area's bottom, and height is then
            // widened so every lower pass covers the full buffer height. All rows start at y = 0
            // and span the full buffer width, whatever the area's left and top. For example, with
            // a top of 4, a height of 1 and a buffer height of 16, passes is 2 and the final queue
            // is rows 0, 8 and 4.
            if (passes == 4) {
                for (int y = 1; y < height; y += 2) {
                    queue.addItem(new Rectangle2(0, y, bufferWidth, 1));
                }
                height = bufferHeight;
            }

            if (passes >= 3) {
                int base = 0;
                for (int y = 2; y < height; y += 4) {
                    // Inserting at base++ puts this pass ahead of the passes queued before it
                    // while keeping its own rows in ascending order. The final order is pass 1,
                    // then 2, then 3, then 4.
                    queue.insertItem(base++, new Rectangle2(0, y, bufferWidth, 1));
                }
                height = bufferHeight;
            }

            if (passes >= 2) {
                int base = 0;
                for (int y = 4; y < height; y += 8) {
                    queue.insertItem(base++, new Rectangle2(0, y, bufferWidth, 1));
                }
                height = bufferHeight;
            }

            if (passes >= 1) {
                int base = 0;
                for (int y = 0; y < height; y += 8) {
                    queue.insertItem(base++, new Rectangle2(0, y, bufferWidth, 1));
                 }
            }
        } else {
            queue.addItem(areaToProcess.copy());
        }

        // Only a TileStreamProcessor can report sizes in advance; other processors go straight to
        // processing and are split only after a failure.
        com.aspose.slides.internal.imaging.TileStreamProcessor bp = TypeChecks.asType(partialProcessor, com.aspose.slides.internal.imaging.TileStreamProcessor.class);
        if (!com.aspose.slides.ms.System.ObjectHelper.referenceEquals(bp, null)) {
            processTileQueue(bp, queue);
        } else {
            processTileQueueDirect(partialProcessor, queue);
        }
    }

    private static void processTileQueue(com.aspose.slides.internal.imaging.TileStreamProcessor bp, com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> queue) {
        boolean shouldSplit = false;
        boolean shouldRemap = false;
        boolean reallocate = false;
        // The queue is consumed from the front, and the helpers may replace it or push pieces back
        // onto it, so the loop runs until nothing is left.
        while (queue.size() > 0) {
            Rectangle2 curr = queue.get_Item(0).copy();
            queue.removeAt(0);
            try {
                long size = bp.getRequiredSize(curr.copy());
                // A tile whose required size can be allocated is processed as is. Otherwise
                // processTile splits it before any attempt.
                if (BufferUtils.canAllocate(size)) {
                    bp.process(curr.copy());
                } else {
                    // Single-element arrays serve as out-parameters, so the helper can swap in a
                    // new split queue and update the flags that persist across iterations.
                    IGenericList<Rectangle2>[] queueRef = {queue};
                    boolean[] shouldSplitRef = {shouldSplit};
                    boolean[] shouldRemapRef = {shouldRemap};
                    boolean[] reallocateRef = {reallocate};
                    processTile(bp, curr.copy(), queueRef, shouldSplitRef, shouldRemapRef, reallocateRef);
                    queue = queueRef[0];
                    shouldSplit = shouldSplitRef[0];
                    shouldRemap = shouldRemapRef[0];
                    reallocate = reallocateRef[0];
                }
            } catch (OutOfMemoryError err) {
                IGenericList<Rectangle2>[] queueRef = {queue};
                boolean[] shouldRemapRef = {shouldRemap};
                boolean[] reallocateRef = {reallocate};
                handleOutOfMemory(curr.copy(), queueRef,
                        reallocateRef, shouldRemapRef);
                queue = queueRef[0];
                shouldRemap = shouldRemapRef[0];
                reallocate = reallocateRef[0];
            }
        }
    }

    // Halves the tile height, then the width, until a buffer of the resulting size can be allocated.
    private static void processTile(com.aspose.slides.internal.imaging.TileStreamProcessor bp, Rectangle2 curr, IGenericList<Rectangle2>[] queue, boolean[] shouldSplit, boolean[] shouldRemap, boolean[] reallocate) {
        // This pre-sizing split happens only once per queue. After it, any later tile that is too
        // large falls through to handleOutOfMemory.
        if (shouldSplit[0] == false) {
            long factor = bp.getRowSize(curr.copy());
            long size = bp.getColumnSize();
            int divTimesH = curr.getHeight();
            int divTimesW = curr.getWidth();
            // The current tile is pushed back first, so the split below covers it together with
            // every tile still queued.
            queue[0].insertItem(0, curr.copy());
            do {
                // For example, with a 100-row tile where only 30 rows fit, the height goes 50 (too
                // big) and then 25 (fits), so every queued tile is cut into 25-row strips.
                if (divTimesH > 1) {
                    divTimesH = divTimesH / 2;
                    if (BufferUtils.canAllocate(factor * divTimesH)) {
                        queue[0] = splitListByHeight(queue[0], divTimesH);
                        break;
                    }
                } else {
                    // Once the height is down to 1, the queue is cut into single rows once, and
                    // the width is then halved until size × width fits.
                    if (shouldRemap[0] == false) {
                        queue[0] = splitListByHeight(queue[0], 1);
                        shouldRemap[0] = true;
                    }
                    if (divTimesW > 1) {
                        divTimesW = divTimesW / 2;
                    } else {
                        // A width of 1 cannot be split further. reallocate makes the next failure
                        // throw, and nothing is split in this case.
                        reallocate[0] = true;
                        break;
                    }
                    if (divTimesW < 1) {
                        reallocate[0] = true;
                        break;
                    }
                    if (BufferUtils.canAllocate(size * divTimesW)) {
                        queue[0] = splitListByWidth(queue[0], divTimesW);
                        break;
                    }
                }
            } while (true && (divTimesH > 1 || divTimesW > 1));

            shouldSplit[0] = true;
        } else {
            handleOutOfMemory(curr.copy(), queue, reallocate, shouldRemap);
        }
    }

    // First retries with one-row strips, then keeps halving the strip width; fails once nothing is left to split.
    private static void handleOutOfMemory(Rectangle2 curr, IGenericList<Rectangle2>[] queue, boolean[] reallocate, boolean[] remap) {
        // Reaching here with reallocate already set means even the smallest split failed, so
        // processing stops with OutOfMemoryException.
        if (reallocate[0]) {
            throw new com.aspose.slides.exceptions.OutOfMemoryException();
        }
        if (remap[0] == false) {
            remap[0] = true;
            // The failed tile goes back to the front of the queue. It is then retried after the
            // whole queue is cut into one-row strips.
            queue[0].insertItem(0, curr.copy());
            queue[0] = splitListByHeight(queue[0], 1);
        } else {
            queue[0].insertItem(0, curr.copy());
            // Later failures halve the failed tile's width and apply that width to every queued
            // tile. For example, a failed tile 10 pixels wide splits everything wider than 1 into
            // pieces 5 pixels wide. A tile already 1 pixel wide is retried once more with
            // reallocate set.
            if (curr.getWidth() / 2 >= 1) {
                queue[0] = splitListByWidth(queue[0], curr.getWidth() / 2);
            } else {
                reallocate[0] = true;
            }
        }
    }

    private static void processTileQueueDirect(com.aspose.slides.internal.imaging.PartialProcessor partialProcessor, com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> queue) {
        boolean shouldRemap = false;
        boolean reallocate = false;
        while (queue.size() > 0) {
            Rectangle2 curr = queue.get_Item(0).copy();
            queue.removeAt(0);
            try {
                // There is no size check here. Splitting starts only after the processor throws
                // OutOfMemoryError.
                partialProcessor.process(curr.copy());
            } catch (OutOfMemoryError err) {
                IGenericList<Rectangle2>[] queueRef = {queue};
                boolean[] shouldRemapRef = {shouldRemap};
                boolean[] reallocateRef = {reallocate};
                handleOutOfMemory(curr.copy(), queueRef,
                        reallocateRef, shouldRemapRef);
                queue = queueRef[0];
                shouldRemap = shouldRemapRef[0];
                reallocate = reallocateRef[0];
            }
        }
    }

    private static com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> splitListByWidth(com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> list, int newWidth) {
        com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> res = new com.aspose.slides.Collections.Generic.List<Rectangle2>(list.size() * 2);
        for (Rectangle2 rect : list) {
            // Tiles that are 1 pixel wide are kept as they are, and empty pieces are dropped.
            if (rect.getWidth() > 1) {
                IGenericList<Rectangle2> rectList =
                        splitByWidth(rect.copy(), newWidth);
                for (Rectangle2 curr : rectList) {
                    if (curr.getWidth() > 0 && curr.getHeight() > 0)
                        res.addItem(curr.copy());
                }
            } else {
                res.addItem(rect.copy());
            }
        }
        return res;
    }

    private static IGenericList<Rectangle2> splitByWidth(Rectangle2 rect, int newWidth) {
        IGenericList<Rectangle2> splitted = new List<Rectangle2>(rect.getWidth() / newWidth);
        // Pieces are newWidth wide, except that the last one takes whatever is left. For example,
        // left 0, width 10 and newWidth 4 give widths 4, 4 and 2.
        for (int i = rect.getLeft(); i < rect.getRight(); i += newWidth) {
            int expectedWidth = i + newWidth < rect.getRight() ? newWidth : rect.getRight() - i;
            splitted.addItem(
                    new Rectangle2(
                            i,
                            rect.getTop(),
                            expectedWidth,
                            rect.getHeight()).copy());
        }
        return splitted;
    }

    private static com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> splitListByHeight(com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> list, int newHeight) {
        com.aspose.slides.Collections.Generic.IGenericList<Rectangle2> res = new com.aspose.slides.Collections.Generic.List<Rectangle2>();
        for (Rectangle2 rect : list) {
            // Tiles that are 1 row tall are kept as they are, and empty pieces are dropped.
            if (rect.getHeight() > 1) {
                IGenericList<Rectangle2> splitted =
                        splitByHeight(rect.copy(), newHeight);
                for (Rectangle2 curr : splitted) {
                    if (curr.getWidth() > 0 && curr.getHeight() > 0)
                        res.addItem(curr.copy());
                }
            } else {
                res.addItem(rect.copy());
            }
        }
        return res;
    }

    private static IGenericList<Rectangle2> splitByHeight(Rectangle2 rect, int newHeight) {
        IGenericList<Rectangle2> splitted = new List<Rectangle2>(rect.getHeight() / newHeight);
        // A tile no taller than newHeight is returned unchanged as a single piece.
        if (newHeight >= rect.getHeight()) {
            splitted.addItem(rect.copy());
        } else {
            // Full strips are emitted first and the leftover rows come last. For example, top 0,
            // height 10 and newHeight 4 give strips at 0 and 4 of height 4, then one strip at 8 of
            // height 2.
            int remainder = rect.getHeight() % newHeight;
            int height = rect.getBottom();
            if (remainder > 0)
                height = rect.getTop() + rect.getHeight() / newHeight * newHeight;
            for (int i = rect.getTop(); i < height; i += newHeight) {
                splitted.addItem(
                        new Rectangle2(
                                rect.getLeft(),
                                i,
                                rect.getWidth(), newHeight).copy());
            }

            if (remainder > 0) {
                splitted.addItem(new Rectangle2(
                        rect.getLeft(),
                        height,
                        rect.getWidth(), remainder).copy());
            }
        }
        return splitted;
    }
}
