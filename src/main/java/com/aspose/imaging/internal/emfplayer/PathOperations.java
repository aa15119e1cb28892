/*
 * Updates the clip held by a GraphicsState by combining it with a new shape, and scales an
 * existing clip. The shape can be a TransformMatrix region, a PathGeometry or a RectangleD. Each
 * apply method switches on combineMode: 0 replaces the clip, 1 intersects, 2 unions, 3 xors, 4
 * excludes and 5 complements, and any other value leaves the state untouched. Modes 1 to 5 read
 * the current region with getClipRegion, combine into it and write it back with setClipRegion.
 * Mode 0, and mode 1 with an unbounded clip, store the shape instead; a PathGeometry or RectangleD
 * goes in as a clip path. A clip counts as an unbounded region when isClipInfinite and
 * hasRegionClip are both true, and every branch tests that pair.
 */
package com.aspose.imaging.internal.emfplayer;

import com.aspose.imaging.internal.drawing.GeometryConverter;
import com.aspose.imaging.internal.drawing.GraphicsState;
import com.aspose.imaging.internal.geometry.FigureFactory;
import com.aspose.imaging.internal.geometry.PathGeometry;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.support.TraceWriter;

public final class PathOperations
{
    public static void applyPathOperation(GraphicsState graphicsState, int combineMode, TransformMatrix path)
    {
        switch (combineMode)
        {
            case 0:
                graphicsState.setClipRegion(path);
                break;
            case 1:
                // This is the negation of the unbounded-region test: a bounded region or a clip
                // path is intersected with the path, while an unbounded region is replaced by the
                // path outright.
                if (!graphicsState.isClipInfinite() || !graphicsState.hasRegionClip())
                {
                    TransformMatrix clipMatrix = graphicsState.getClipRegion();
                    clipMatrix.intersect(path);
                    graphicsState.setClipRegion(clipMatrix);
                }
                else
                {
                    graphicsState.setClipRegion(path);
                }
                break;
            case 2:
                // With an unbounded region the union is skipped and the clip stays as it is;
                // otherwise the current region is widened by the path.
                if (!graphicsState.isClipInfinite() || !graphicsState.hasRegionClip())
                {
                    TransformMatrix clipMatrix = graphicsState.getClipRegion();
                    clipMatrix.union(path);
                    graphicsState.setClipRegion(clipMatrix);
                }
                break;
            case 3:
            {
                // An unbounded region is swapped for a new TransformMatrix before the xor, so the
                // unbounded region read from the state is not the one modified; modes 4 and 5 make
                // the same choice.
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.xor(path);
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
            case 4:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.exclude(path);
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
            case 5:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.complement(path);
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
        }
    }

    /**
     * Uses the same mode table as applyPathOperation, but each combining branch first turns the
     * PathGeometry into a region with GeometryConverter.convert. Mode 0 and an intersect with an
     * unbounded clip keep the geometry as a clip path via setClipPath.
     */
    public static void applyFigureOperation(GraphicsState graphicsState, int combineMode, PathGeometry path)
    {
        switch (combineMode)
        {
            case 0:
                graphicsState.setClipPath(path);
                break;
            case 1:
                if (!graphicsState.isClipInfinite() || !graphicsState.hasRegionClip())
                {
                    TransformMatrix clipMatrix = graphicsState.getClipRegion();
                    clipMatrix.intersect(GeometryConverter.convert(path));
                    graphicsState.setClipRegion(clipMatrix);
                }
                else
                {
                    graphicsState.setClipPath(path);
                }
                break;
            case 2:
                if (!graphicsState.isClipInfinite() || !graphicsState.hasRegionClip())
                {
                    TransformMatrix clipMatrix = graphicsState.getClipRegion();
                    clipMatrix.union(GeometryConverter.convert(path));
                    graphicsState.setClipRegion(clipMatrix);
                }
                break;
            case 3:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.xor(GeometryConverter.convert(path));
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
            case 4:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.exclude(GeometryConverter.convert(path));
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
            case 5:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.complement(GeometryConverter.convert(path));
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
        }
    }

    /**
     * Uses the same mode table for a rectangle. When the clip is set as a path (mode 0, or an
     * intersect with an unbounded clip), the rectangle becomes a one-figure PathGeometry built by
     * FigureFactory.createRectangle; otherwise it is combined with the region directly.
     */
    public static void applyPointOperation(GraphicsState graphicsState, int combineMode, RectangleD rectangle)
    {
        switch (combineMode)
        {
            case 0:
            {
                PathGeometry geometry = new PathGeometry();
                geometry.addFigure(FigureFactory.createRectangle(rectangle));
                graphicsState.setClipPath(geometry);
                break;
            }
            case 1:
            {
                if (!graphicsState.isClipInfinite() || !graphicsState.hasRegionClip())
                {
                    TransformMatrix clipMatrix = graphicsState.getClipRegion();
                    clipMatrix.intersect(rectangle);
                    graphicsState.setClipRegion(clipMatrix);
                }
                else
                {
                    PathGeometry geometry = new PathGeometry();
                    geometry.addFigure(FigureFactory.createRectangle(rectangle));
                    graphicsState.setClipPath(geometry);
                }
                break;
            }
            case 2:
                if (!graphicsState.isClipInfinite() || !graphicsState.hasRegionClip())
                {
                    TransformMatrix clipMatrix = graphicsState.getClipRegion();
                    clipMatrix.union(rectangle);
                    graphicsState.setClipRegion(clipMatrix);
                }
                break;
            case 3:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                clipMatrix.xor(rectangle);
                graphicsState.setClipRegion(clipMatrix);
                break;
            }
            case 4:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                // If getClipRegion returns null the exclusion is skipped and null is still passed
                // to setClipRegion; mode 5 below does the same.
                if (clipMatrix != null)
                {
                    clipMatrix.exclude(rectangle);
                }

                graphicsState.setClipRegion(clipMatrix);
                break;
            }
            case 5:
            {
                TransformMatrix clipMatrix =
                        graphicsState.isClipInfinite() && graphicsState.hasRegionClip() ? new TransformMatrix() : graphicsState.getClipRegion();
                if (clipMatrix != null)
                {
                    clipMatrix.complement(rectangle);
                }

                graphicsState.setClipRegion(clipMatrix);
                break;
            }
        }
    }

    /**
     * Scales the clip in one of two ways: a clip path gets a new Matrix2 scaling transform
     * attached, while a bounded region is scaled in place; an unbounded region clip is left
     * unchanged.
     */
    public static void applyScale(GraphicsState graphicsState, float scaleX, float scaleY)
    {
        if (!graphicsState.hasRegionClip())
        {
            PathGeometry path = graphicsState.getClipPath();
            // The path must not already carry a transform, because the Matrix2 set on it below
            // holds only this scale and nothing earlier.
            TraceWriter.assertTrue(path.getTransform() == null);
            Matrix2 matrix = new Matrix2();
            matrix.scale(scaleX, scaleY);
            path.setTransform(matrix);
            graphicsState.setClipPath(path);
        }
        else if (!graphicsState.isClipInfinite())
        {
            // Scale factors are taken relative to the current transform
            Matrix2 matrix = graphicsState.getTransform();
            // Example: a requested scaleX of 2 with a current transform scaleX of 1.5 scales the
            // region by 3 horizontally.
            scaleX = scaleX * matrix.getScaleX();
            scaleY = scaleY * matrix.getScaleY();
            TransformMatrix clip = graphicsState.getClipRegion();
            if (clip != null)
            {
                clip.scale(scaleX, scaleY);
            }

            graphicsState.setClipRegion(clip);
        }
    }



    private PathOperations()
    {
    }
}
