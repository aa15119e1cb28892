/*
 * Computes a gradient colour for each requested device pixel of a shape. The constructor splits
 * the prepared path into one region per pair of neighbouring points, each reaching from the
 * transformed brush origin. It gives each point a brush colour and picks one gradient renderer
 * from the brush's stops, colours and offset. getRaster maps each pixel back through a
 * TextureMapper, finds the region holding it and asks the renderer for the colour. A pixel outside
 * every region gets value 0.
 */
package com.aspose.imaging.internal.texturepaint;

import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.drawing2d.AffineMatrix;
import com.aspose.imaging.internal.drawing2d.GradientFill;
import com.aspose.imaging.internal.drawing2d.GradientStops;
import com.aspose.imaging.internal.graphics2.PathData;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.gradient2.AngularGradientRenderer;
import com.aspose.imaging.internal.gradient2.ColorBlendRenderer;
import com.aspose.imaging.internal.gradient2.ColorFadeGradientRenderer;
import com.aspose.imaging.internal.gradient2.DirectSegmentGradientRenderer;
import com.aspose.imaging.internal.gradient2.GradientRenderer;
import com.aspose.imaging.internal.gradient2.RadialGradientRenderer;
import com.aspose.imaging.internal.gradient2.SegmentedGradientRenderer;
import com.aspose.imaging.internal.gradient2.StopListGradientRenderer;
import com.aspose.imaging.internal.gradient2.ThreeStopGradientRenderer;
import com.aspose.imaging.internal.gradient2.TriChannelGradientRenderer;
import com.aspose.imaging.internal.regions.CurveSegment;
import com.aspose.imaging.internal.regions.CurvedTriangleRegion;
import com.aspose.imaging.internal.regions.ShapeRegion;
import com.aspose.imaging.internal.geometry.AngleUtil;
import com.aspose.imaging.internal.wrapping.TextureMapper;

import java.awt.PaintContext;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class TilePaintContext implements PaintContext
{
    private GradientFill brush;
    private ShapePath path;
    private PathData points;
    private PathPoint origin;
    private boolean hasVaryingColors = false;
    private TextureMapper transformer;
    private GradientRenderer colorProvider;
    private List<ShapeRegion> edges;
    private ArgbColor[] colors;

    TilePaintContext(GradientFill brush, ShapePath path, AffineMatrix transform, ShapePath p)
    {
        this.brush = brush;
        // The prepared shape p is kept for the edges, while the constructor's source path goes
        // only to the TextureMapper.
        this.path = p;
        this.points = this.path.getPathData();
        this.origin = AngleUtil.transformPoint(brush.getOrigin(), transform);

        // createEdges and createColorProvider both read hasVaryingColors, and createEdges also
        // reads origin, so these fields must be set first.
        hasVaryingColors = hasColorVariation(this.brush);

        colors = expandColors(this.brush, points);

        edges = createEdges(this.brush, points, colors);

        transformer = new TextureMapper(brush, path, transform);
        colorProvider = createColorProvider();
    }

    public void dispose()
    {
    }

    public ColorModel getColorModel()
    {
        return ColorModel.getRGBdefault();
    }

    public Raster getRaster(int x, int y, int w, int h)
    {
        WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
        // Each pixel takes four int samples, so a row holds w * 4 ints and dp holds w * 4 * h.
        int bytesPerRow = w * 4;
        int[] dp = new int[bytesPerRow * h];

        PathPoint scrPoint = new PathPoint();

        for (int yy = 0; yy < h; yy++)
        {
            for (int xx = 0; xx < w; xx++)
            {
                scrPoint.setX(x + xx);
                scrPoint.setY(y + yy);
                ArgbColor color = colorAt(scrPoint);
                // The mask keeps the low eight bits, so each sample lands in 0..255 even when the
                // cast yields a negative number.
                int r = ((int)color.getRed()) & 0xFF;
                int g = ((int)color.getGreen()) & 0xFF;
                int b = ((int)color.getBlue()) & 0xFF;
                int a = ((int)color.getAlpha()) & 0xFF;

                // Samples go in R, G, B, A order, the band order of the default RGB colour model's
                // raster that setPixels fills.
                int idx = (yy * w + xx) * 4;
                dp[idx] = r;
                dp[idx + 1] = g;
                dp[idx + 2] = b;
                dp[idx + 3] = a;
            }
        }

        raster.setPixels(0, 0, w, h, dp);
        return raster;
    }

    private ArgbColor colorAt(PathPoint scrPoint)
    {
        // The pixel is mapped from device space into the path's space before any region test.
        PathPoint p2 = transformer.transform(scrPoint);

        ShapeRegion edge = findEdge(p2.getX(), p2.getY());
        if (edge == null)
        {
            return ArgbColor.fromValue(0);
        }

        ArgbColor color = colorProvider.colorAt(p2.getX(), p2.getY(), edge);
        if (color != null)
        {
            return color;
        }

        // A renderer that returns null is treated like a point outside the shape.
        return ArgbColor.fromValue(0);
    }

    private boolean hasColorVariation(GradientFill brush)
    {
        ArgbColor[] colors = brush.getColors();
        int colorsLength = colors.length;
        // Only neighbours are compared, and with zero or one colour the loop never runs, so the
        // result is false. For example, red, red, blue differs at i = 1.
        for (int i = 0; i < colorsLength - 1; i++)
        {
            if (!colors[i].equals(colors[i + 1]))
            {
                return true;
            }
        }
        return false;
    }

    private ArgbColor[] expandColors(GradientFill brush, PathData points)
    {
        ArgbColor[] result = new ArgbColor[points.getPoints().length];
        ArgbColor[] inputColors = brush.getColors();
        int colorsLength = inputColors.length;
        for (int i = 0; i < result.length; i++)
        {
            // Points beyond the brush's colours reuse the last one, so 3 colours over 5 points
            // give c0, c1, c2, c2, c2. At least one colour is needed once the path has points.
            if (i < colorsLength)
            {
                result[i] = inputColors[i];
            }
            else
            {
                result[i] = result[colorsLength - 1];
            }
        }
        return result;
    }

    private List<ShapeRegion> createEdges(GradientFill brush, PathData points, ArgbColor[] colors)
    {
        PathPoint[] pointsPathPoints = points.getPoints();
        List<ShapeRegion> r = new ArrayList<ShapeRegion>();
        for (int i = 0; i < pointsPathPoints.length; i++)
        {
            // The last point pairs with the first to close the outline, so 4 points give edges
            // 0-1, 1-2, 2-3 and 3-0.
            int nextIdx = i < pointsPathPoints.length - 1 ? i + 1 : 0;
            PathPoint curvePoint1 = pointsPathPoints[i];
            PathPoint curvePoint2 = pointsPathPoints[nextIdx];
            ShapeRegion edge;
            // Uniform colours with a nonzero offset take a curved triangle that also carries the
            // offset; every other case uses a plain curve segment.
            if (!hasVaryingColors && hasTransparency())
            {
                edge = new CurvedTriangleRegion(origin, curvePoint1, curvePoint2, colors[i], colors[nextIdx], brush.getOffset());
            }
            else
            {
                edge = new CurveSegment(origin, curvePoint1, curvePoint2, colors[i], colors[nextIdx]);
            }
            r.add(edge);
        }
        return r;
    }

    private GradientRenderer createColorProvider()
    {
        // Three stop layouts are told apart: no stops, a single stop at position 1 with value 0,
        // and any other list. Within each layout, the renderer is chosen by varying colours first,
        // then by a nonzero offset, then by neither.
        GradientStops stops = brush.getStops();
        if (stops == null)
        {
            if (hasVaryingColors)
            {
                return new DirectSegmentGradientRenderer(brush);
            }
            else
            {
                if (hasTransparency())
                {
                    return new AngularGradientRenderer(brush);
                }
                else
                {
                    return new SegmentedGradientRenderer(brush);
                }
            }
        }
        else
        {
            float[] positions = stops.getPositions();
            float[] values = stops.getValues();
            if (positions.length == 1 && positions[0] == 1.0f &&
                    values.length == 1 && values[0] == 0.0f)
            {
                if (hasVaryingColors)
                {
                    return new TriChannelGradientRenderer(brush);
                }
                else
                {
                    if (hasTransparency())
                    {
                        return new ColorBlendRenderer(brush);
                    }
                    else
                    {
                        // This is the only renderer that receives the expanded per-point colours.
                        return new ColorFadeGradientRenderer(brush, colors);
                    }
                }
            }
            else
            {
                if (hasVaryingColors)
                {
                    return new ThreeStopGradientRenderer(brush);
                }
                else
                {
                    if (hasTransparency())
                    {
                        return new RadialGradientRenderer(brush);
                    }
                    else
                    {
                        return new StopListGradientRenderer(brush);
                    }
                }
            }
        }
    }

    private boolean hasTransparency()
    {
        // True when the brush offset is nonzero on either axis.
        return brush.getOffset().getX() != 0 || brush.getOffset().getY() != 0;
    }

    private ShapeRegion findEdge(double x, double y)
    {
        // search the edges from the last one to the first
        ListIterator<ShapeRegion> listIterator = edges.listIterator(edges.size());
        // Walking backwards lets a later region win where it overlaps an earlier one.
        while (listIterator.hasPrevious())
        {
            ShapeRegion e = listIterator.previous();
            if (e.contains(x, y))
            {
                return e;
            }
        }

        // otherwise take an edge whose border holds the point
        listIterator = edges.listIterator(edges.size());
        // A border hit is accepted only when no region contains the point; null means the point
        // lies outside all of them.
        while (listIterator.hasPrevious())
        {
            ShapeRegion e = listIterator.previous();
            if (e.hitsBorder(x, y))
            {
                return e;
            }
        }

        return null;
    }
}
