/*
 * Lays text out in columns, each bounded by a pair of guide paths. buildShapes splits the
 * flattened lines into consecutive groups, merges each group into one line and measures each
 * column by its guides. layoutSubPaths then pads the groups' bounds to a common height and a
 * common width-to-guide ratio. Each column's glyphs are built between its two guides through its
 * mapper, and the results are concatenated in column order.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;

public abstract class TextColumnLayout extends TextWarpShape {
    @Override
    PathSegment2[] buildShapes(List<TextLine> lines) {
        GuideValue[] paths = buildPaths();
        // Guides come in pairs, with column col using paths[2*col] and paths[2*col+1]; when the
        // count is odd, the integer division leaves the last guide out.
        int columns = paths.length / 2;
        List<TextLine> flat = TextLine.flattenLines(lines);
        int[] counts = distributeCounts(flat.size(), columns);
        TextLine[] subPaths = new TextLine[columns];
        double[] nominalWidths = new double[columns];
        // cursor walks flat in order, so the counts from distributeCounts must not sum past
        // flat.size(), or get_Item is asked for an index that does not exist.
        int cursor = 0;
        for (int col = 0; col < columns; col++) {
            int size = counts[col];
            TextLine[] group = new TextLine[size];
            for (int j = 0; j < size; j++) {
                group[j] = (TextLine) flat.get_Item(cursor);
                cursor++;
            }
            subPaths[col] = TextLine.mergeLines(ArrayHolder.toEnumerable(group));
            // Nominal column width is the mean length of the column's two guide paths.
            nominalWidths[col] = (paths[col * 2].getLength() + paths[col * 2 + 1].getLength()) / 2.0;
        }
        // The mappers are computed from all columns together, so changing one column's lines can
        // change every other column's rectangle.
        PathBoundsMapper[] boundsMappers = layoutSubPaths(subPaths, nominalWidths);
        List<PathSegment2> result = new List<>();
        for (int i = 0; i < columns; i++) {
            PathSegment2[] segments = buildGlyphPaths(subPaths[i].getGlyphs(), boundsMappers[i], paths[i * 2], paths[i * 2 + 1]);
            result.addRange(ArrayHolder.toEnumerable(segments));
        }
        return (PathSegment2[]) result.toArray(new PathSegment2[0]);
    }

    /** Computes a uniform expanded bounds rectangle per column and wraps each as a mapper. */
    private PathBoundsMapper[] layoutSubPaths(TextLine[] subPaths, double[] nominalWidths) {
        // Default-construct the rectangles, then copy each line's bounds into its rectangle.
        Rectangle2D2[] baseRects = (Rectangle2D2[]) ArrayHolder.unbox(ArrayHolder.createInstance(TypeChecks.typeOf(Rectangle2D2.class), subPaths.length));
        for (int i = 0; i < baseRects.length; i++) {
            subPaths[i].getBounds().getRectangle().copyTo(baseRects[i]);
        }
        // With one column no padding applies, and its rectangle passes through unchanged.
        if (subPaths.length > 1) {
            double maxHeight = baseRects[0].height();
            // Width is compared as a ratio to the nominal width, so a column with longer guides
            // can hold wider text. Example: nominal widths 100 and 200 with text widths 50 and 160
            // give ratios 0.5 and 0.8, so maxRatio is 0.8.
            double maxRatio = baseRects[0].width() / nominalWidths[0];
            for (int i = 1; i < baseRects.length; i++) {
                Rectangle2D2 rect = baseRects[i].copy();
                if (rect.height() > maxHeight) {
                    maxHeight = rect.height();
                }
                double ratio = rect.width() / nominalWidths[i];
                if (ratio > maxRatio) {
                    maxRatio = ratio;
                }
            }
            for (int i = 0; i < baseRects.length; i++) {
                Rectangle2D2 rect = baseRects[i].copy();
                double paddingY = maxHeight - rect.height();
                // Continuing the example, the target widths are 0.8*100 = 80 and 0.8*200 = 160, so
                // paddingX is 30 for the first column and 0 for the second; heights 10 and 12 give
                // paddingY 2 and 0.
                double paddingX = maxRatio * nominalWidths[i] - rect.width();
                if (subPaths[i].getLineIndex() == 1) {
                    // Grow symmetrically on both sides.
                    baseRects[i] = new Rectangle2D2(rect.getLeft() - paddingX / 2.0, rect.getTop() - paddingY / 2.0, rect.getRight() + paddingX / 2.0, rect.getBottom() + paddingY / 2.0);
                } else if (subPaths[i].getLineIndex() == 2) {
                    // Grow toward the left edge.
                    baseRects[i] = new Rectangle2D2(rect.getLeft() - paddingX, rect.getTop() - paddingY / 2.0, rect.getRight(), rect.getBottom() + paddingY / 2.0);
                } else {
                    // Grow toward the right edge; vertical padding splits evenly.
                    baseRects[i] = new Rectangle2D2(rect.getLeft(), rect.getTop() - paddingY / 2.0, rect.getRight() + paddingX, rect.getBottom() + paddingY / 2.0);
                }
            }
        }
        PathBoundsMapper[] mappers = new PathBoundsMapper[baseRects.length];
        for (int i = 0; i < baseRects.length; i++) {
            mappers[i] = new PathBoundsMapper(baseRects[i].copy());
        }
        return mappers;
    }
}
