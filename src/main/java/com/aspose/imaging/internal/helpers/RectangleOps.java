/*
 * Provides two independent rectangle helpers. splitIntoTiles covers an input rectangle with tiles,
 * moving left to right across a row of tiles and then down, clipping the last column and row to
 * the input edges. subtractRectangles returns the strips of fromRect left uncovered by subRect: it
 * counts how many subRect corners fall inside fromRect, picks a fixed strip layout for that count
 * and corner position, and lets RectangleCollector discard strips with no area. getCorners returns
 * corners in the order top-left, top-right, bottom-right, bottom-left, and the case logic indexes
 * into that order.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.system.collections.Generic.List;

public final class RectangleOps {
    /**
     * Splits the input rectangle into a list of smaller rectangles of specified size.
     *
     * @param inputRectangle Input rectangle.
     * @param tileSize Maximum size of the tile.
     * @return Tiles list.
     */
    public static List<Rectangle> splitIntoTiles(Rectangle inputRectangle, Rectangle tileSize) {
        List<Rectangle> list = new List<Rectangle>();

        int rectWidth = inputRectangle.getWidth();
        int rectHeight = inputRectangle.getHeight();

        int num = 0;
        // The loop stops once the summed tile areas reach the input area, so an input with zero
        // width or height yields an empty list.
        int totalCount = rectWidth * rectHeight;

        int currentX = 0;
        int currentY = 0;
        while (num < totalCount)
        {
            // The tile size is capped by the input size on every pass, so a tile larger than the
            // input produces a single tile equal to the input.
            int nextX = MathUtils.min(inputRectangle.getWidth(), tileSize.getWidth());
            int nextY = MathUtils.min(inputRectangle.getHeight(), tileSize.getHeight());
            // Clips the last tile in a row so it ends at the input's right edge; the next check
            // does the same for the bottom row.
            if (currentX + nextX > rectWidth)
            {
                nextX = rectWidth - currentX;
            }

            if (currentY + nextY > rectHeight)
            {
                nextY = rectHeight - currentY;
            }

            // Positions are tracked relative to the input, then shifted by its origin.
            list.addItem(new Rectangle(currentX + inputRectangle.getX(), currentY + inputRectangle.getY(), nextX, nextY));

            boolean isY = false;
            // Reaching the right edge wraps to the start of the next row of tiles, moving down by
            // the current row height.
            if (currentX + nextX >= rectWidth)
            {
                nextX = rectWidth - currentX;
                currentX = 0;
                isY = true;
            }
            else
            {
                currentX += nextX;
            }

            if (isY)
            {
                if (currentY + nextY >= rectHeight)
                {
                    nextY = rectHeight - currentY;
                }

                currentY += nextY;
            }

            // Example: input 5x3 with 2x2 tiles gives (0,0,2,2), (2,0,2,2), (4,0,1,2) covering 10,
            // then (0,2,2,1), (2,2,2,1), (4,2,1,1) covering 5, reaching the total of 15.
            num += nextX * nextY;
        }
        return list;
    }

    private RectangleOps()
    {
    }

    /**
     * Accumulates result strips so that each case can add strips without checking their size
     * itself.
     */
    private static class RectangleCollector {
        private final List<Rectangle> rectangles = new List<Rectangle>();

        public final List<Rectangle> getRectangles()
        {
            return rectangles;
        }

        public final void addRectangle(Rectangle rectangle)
        {
            // Strips with zero or negative width or height are dropped, which happens when a
            // subRect edge lines up with a fromRect edge; stored rectangles are clones.
            if (rectangle.getWidth() > 0 && rectangle.getHeight() > 0)
            {
                rectangles.addItem(rectangle.Clone());
            }
        }
    }

  /**
   * Subtracts the specified rectangle from source.
   *
   * @param fromRect The input rect.
   * @param subRect The substracting rect.
   * @return Rectangle list.
   */
  public static List<Rectangle> subtractRectangles(Rectangle fromRect, Rectangle subRect) {
    final RectangleCollector resultRects = new RectangleCollector();
    // Returns an empty list for an empty input, for rectangles that do not intersect (fromRect is
    // not returned in that case), and when subRect covers fromRect.
    if (fromRect.isEmpty() || subRect.isEmpty() || !fromRect.intersectsWith(
        subRect.Clone()) || subRect.contains(fromRect.Clone())) {
      return resultRects.getRectangles();
    }

    // Corner count and position decide the layout: 0 means a band or a side cover, 1 a corner
    // overlap, 2 entry through one side, 4 full containment.
    final Point[] rectVertices = RectangleOps.getCorners(subRect.Clone());
    int verticesInsideCount = 0;
    for (final Point vertex : rectVertices) {
      if (fromRect.contains(vertex.Clone())) {
        verticesInsideCount++;
      }
    }

    // Any count outside 0, 1, 2 and 4, such as three, reaches the default branch and throws
    // FrameworkException.
    switch (verticesInsideCount) {
      case 0: { // No vertices are inside of from rect.
        final Point[] fromRectVertices = RectangleOps.getCorners(fromRect.Clone());
        int fromVertexCount = 0;

        // Check whether the from rect is crossing or overlapping the rect.
        final Rectangle biggerSubRect = new Rectangle(subRect.getLeft(), subRect.getTop(), subRect.getWidth() + 1,
            subRect.getHeight() + 1);
        // subRect is widened by one in width and height so that a fromRect corner lying one unit
        // further right or down still counts as touching subRect.
        for (final Point fromVertex : fromRectVertices) {
            if (biggerSubRect.contains(fromVertex.Clone())) {
                fromVertexCount++;
            }
        }

        // None of fromRect's corners touching means subRect crosses fromRect as a band; two
        // touching means subRect covers one whole side.
        switch (fromVertexCount) {
            case 0: // No vertices are inside.
                // subRect starting right of fromRect's left edge marks a vertical band, leaving
                // left and right strips; e.g. from (0,0,10,10), sub (3,-2,4,14) gives (0,0,3,10)
                // and (7,0,3,10). Otherwise the band is horizontal, leaving top and bottom strips.
                if (subRect.getLeft() > fromRect.getLeft()) {
                    // Fill left.
                    resultRects.addRectangle(
                        new Rectangle(fromRect.getLeft(), fromRect.getTop(),
                            subRect.getLeft() - fromRect.getLeft(), fromRect.getHeight()));

                    // Fill right.
                    resultRects.addRectangle(
                        new Rectangle(subRect.getRight(), fromRect.getTop(),
                            fromRect.getRight() - subRect.getRight(),
                            fromRect.getHeight()));
                } else {
                    // Fill up.
                    resultRects.addRectangle(
                        new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                            subRect.getTop() - fromRect.getTop()));

                    // Fill bottom.
                    resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
                        fromRect.getBottom() - subRect.getBottom()));
                }
                break;
            // Covered corners 0 and 1 mean the top is covered, so the bottom is kept; 0 alone
            // means the left side, so the right is kept; 1 alone means the right, so the left is
            // kept; neither means the bottom, so the top is kept.
            case 2:
                if (biggerSubRect.contains(fromRectVertices[0].Clone())) {
                    if (biggerSubRect.contains(fromRectVertices[1].Clone())) {
                        // Fill bottom.
                        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(),
                            fromRect.getWidth(), fromRect.getBottom() - subRect.getBottom()));
                        break;
                    }

                    // Fill right.
                    resultRects.addRectangle(new Rectangle(subRect.getRight(), fromRect.getTop(),
                        fromRect.getRight() - subRect.getRight(), fromRect.getHeight()));
                    break;
                }

                if (biggerSubRect.contains(fromRectVertices[1].Clone())) {
                    // Fill left.
                    resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(),
                        subRect.getLeft() - fromRect.getLeft(), fromRect.getHeight()));
                    break;
                }

                // Fill up.
                resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                    subRect.getTop() - fromRect.getTop()));
                break;
            // A count of one or three touching fromRect corners has no layout and throws.
            default:
                throw new FrameworkException("Unexpected number of vertex.");
        }
        break;
      }
      // One subRect corner inside means subRect overlaps a corner of fromRect; the strips kept are
      // those on the sides away from that corner, and the last fallthrough handles the bottom-left
      // corner.
      case 1:
        // Look at the first vertex. If it's contained in fromRect then...
        if (fromRect.contains(rectVertices[0].Clone())) {
            // Fill up part.
            resultRects.addRectangle(
                new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                    subRect.getTop() - fromRect.getTop()));

            // Fill left part.
            resultRects.addRectangle(
                new Rectangle(fromRect.getLeft(), subRect.getTop(), subRect.getLeft() - fromRect.getLeft(),
                    fromRect.getBottom() - subRect.getTop()));
            break;
        }
        if (fromRect.contains(rectVertices[1].Clone())) {
            // Fill up part.
            resultRects.addRectangle(
                new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                    subRect.getTop() - fromRect.getTop()));

            // Fill right part.
            resultRects.addRectangle(
                new Rectangle(subRect.getRight(), subRect.getTop(), fromRect.getRight() - subRect.getRight(),
                    fromRect.getBottom() - subRect.getTop()));
            break;
        }
        if (fromRect.contains(rectVertices[2].Clone())) {
            // Fill the right part.
            resultRects.addRectangle(
                new Rectangle(subRect.getRight(), fromRect.getTop(), fromRect.getRight() - subRect.getRight(),
                    subRect.getBottom() - fromRect.getTop()));

            // Fill the bottom part.
            resultRects.addRectangle(
                new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
                    fromRect.getBottom() - subRect.getBottom()));
            break;
        }

        // Fill the left part.
        resultRects.addRectangle(
            new Rectangle(fromRect.getLeft(), fromRect.getTop(), subRect.getLeft() - fromRect.getLeft(),
                subRect.getBottom() - fromRect.getTop()));
        // Fill the bottom part.
        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
            fromRect.getBottom() - subRect.getBottom()));
        break;
      // Two corners inside means subRect enters through one side: top pair enters from the bottom,
      // left pair from the right, right pair from the left, and the bottom pair from the top, each
      // leaving three strips.
      case 2:
        // Look at the first vertex. if two vertices are contained in fromRect then...
        if (fromRect.contains(rectVertices[0].Clone())) {
            // If two vertices are contained.
            if (fromRect.contains(rectVertices[1].Clone())) {
                // Fill up-part.
                resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                    subRect.getTop() - fromRect.getTop()));
                // Fill left part.
                resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getTop(),
                    subRect.getLeft() - fromRect.getLeft(), fromRect.getBottom() - subRect.getTop()));
                // Fill right part.
                resultRects.addRectangle(new Rectangle(subRect.getRight(), subRect.getTop(),
                    fromRect.getRight() - subRect.getRight(), fromRect.getBottom() - subRect.getTop()));
                break;
            }

            // Fill up-part.
            resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                subRect.getTop() - fromRect.getTop()));

            // Fill left part.
            resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getTop(),
                subRect.getLeft() - fromRect.getLeft(), subRect.getHeight()));

            // Fill bottom part.
            resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
                fromRect.getBottom() - subRect.getBottom()));
            break;
        }

        // Look at the second vertex.
        if (fromRect.contains(rectVertices[1].Clone())) {
            // Fill up-part.
            resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
                subRect.getTop() - fromRect.getTop()));
            // Fill right-part.
            resultRects.addRectangle(new Rectangle(subRect.getRight(), subRect.getTop(),
                fromRect.getRight() - subRect.getRight(), subRect.getHeight()));
            // Fill bottom-part.
            resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
                fromRect.getBottom() - subRect.getBottom()));
            break;
        }

        // Otherwise only the bottom vertices are inside the from rect.
        // Fill the left part.
        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(),
            subRect.getLeft() - fromRect.getLeft(), subRect.getBottom() - fromRect.getTop()));

        // Fill the right part.
        resultRects.addRectangle(new Rectangle(subRect.getRight(), fromRect.getTop(),
            fromRect.getRight() - subRect.getRight(), subRect.getBottom() - fromRect.getTop()));
        // Fill the bottom-part.
        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
            fromRect.getBottom() - subRect.getBottom()));
        break;
      // Example: from (0,0,10,10), sub (2,3,4,5) yields top (0,0,10,3), left (0,3,2,5), right
      // (6,3,4,5) and bottom (0,8,10,2), totalling 80 = 100 - 20.
      case 4: // From rect contains all vertices means that it completely inside.
        // Fill up-side.
        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), fromRect.getTop(), fromRect.getWidth(),
            subRect.getTop() - fromRect.getTop()));
        // Fill left-side.
        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getTop(),
            subRect.getLeft() - fromRect.getLeft(), subRect.getHeight()));
        // Fill right-side.
        resultRects.addRectangle(new Rectangle(subRect.getRight(), subRect.getTop(),
            fromRect.getRight() - subRect.getRight(), subRect.getHeight()));
        // Fill bottom.
        resultRects.addRectangle(new Rectangle(fromRect.getLeft(), subRect.getBottom(), fromRect.getWidth(),
            fromRect.getBottom() - subRect.getBottom()));
        break;
      // Reached for three corners inside, which has no layout here.
      default:
        throw new FrameworkException("Unexpected number of vertex.");
    }

    return resultRects.getRectangles();
  }

  /**
   * Gets the rectangle vertices.
   *
   * @param rect The rectangle.
   * @return Array of points.
   */
    private static Point[] getCorners(Rectangle rect) {
        // Corners use getRight and getBottom directly, so the last two corners sit on subRect's
        // right and bottom edge coordinates.
        final Point p1 = new Point(rect.getLeft(), rect.getTop());
        final Point p2 = new Point(rect.getRight(), rect.getTop());
        final Point p3 = new Point(rect.getRight(), rect.getBottom());
        final Point p4 = new Point(rect.getLeft(), rect.getBottom());
        return new Point[] {p1, p2, p3, p4};
    }
}
