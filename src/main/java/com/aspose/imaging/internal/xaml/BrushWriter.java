/*
 * Turns drawing brushes into XAML brush elements written through ViewSettings. Solid colors and
 * unrotated linear gradients become native elements. Hatch patterns, image tiles, visual brushes
 * and rotated gradients become bitmap bytes registered with the ResourceWriter and emitted as an
 * ImageBrush. The two rasterize methods draw a brush into an image with its transform removed,
 * then set that transform on the resulting GradientBrush2, which writeTileBrush writes onto the
 * ImageBrush.
 */
package com.aspose.imaging.internal.xaml;

import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics2.GeometrySource;
import com.aspose.imaging.internal.graphics2.TransformMatrix;
import com.aspose.imaging.internal.graphics2.VisualSource;
import com.aspose.imaging.internal.paths.OutlineBuilder;
import com.aspose.imaging.internal.raster.MatrixParser;
import com.aspose.imaging.internal.raster.RasterConverter;
import com.aspose.imaging.internal.raster.RasterGraphics;
import com.aspose.imaging.internal.raster.RasterImage2;
import com.aspose.imaging.internal.tiff.HatchPatterns;
import com.aspose.imaging.internal.tiff.TiffFrameInfo;
import com.aspose.imaging.internal.tiff.TiffInfoReader;
import com.aspose.imaging.internal.tiff.TiffMargins;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Brush converter
 */
public final class BrushWriter {
    /**
     * Each cast assumes the type code matches the concrete class; a mismatch raises
     * ClassCastException, and an unknown code throws UnsupportedOperationException. Visual brushes
     * are rasterized first, then written as tiles.
     */
    public static void writeBrush(
            ViewSettings settings, ResourceWriter resources, Brush2 input) {
        switch (input.getType()) {
            case 0:
                writeSolidBrush(settings, (SolidBrush2) input);
                break;
            case 1:
                writeHatchBrush(settings, resources, (HatchBrushInfo) input);
                break;
            case 2:
                writeTileBrush(settings, resources, (GradientBrush2) input);
                break;
            case 3:
                writeLinearGradientBrush(settings, resources, (LinearBrushInfo) input);
                break;
            case 4:
                writeTileBrush(settings, resources, rasterizeVisualBrush((PathBrushInfo) input));
                break;
            default:
                throw new UnsupportedOperationException("Unsupported brush type.");
        }
    }

    /**
     * The Viewbox is the whole image in device-independent units from its size in inches. The
     * Viewport comes from bounds, mapped back through margins unless they are null or zero. A
     * width or height that is not positive falls back to the image's own size, so zero-size bounds
     * tile the image at natural size.
     */
    public static void writeImageBrush(
            ViewSettings settings, ResourceWriter resources, byte[] bytes,
            TiffMargins margins, RectangleD bounds, int tileMode, Matrix2 matrix) {
        ImageResource resource = resources.addImage(bytes, margins);
        settings.beginElement("ImageBrush");
        settings.writeAttribute("ImageSource", resource.getSource());
        TiffFrameInfo info = resource.getFrameInfo();
        settings.writeProperty("Viewbox", new RectangleD(0, 0,
                (float) XamlUnits.toDips(info.getWidthInches()),
                (float) XamlUnits.toDips(info.getHeightInches())).copy());
        if (TiffMargins.isNullOrZero(margins) == false)
            bounds = margins.reverseRectF(bounds);

        settings.writeProperty("Viewport", new RectangleD(bounds.getX(), bounds.getY(),
                bounds.getWidth() > 0 ? bounds.getWidth() : (float) XamlUnits.toDips(info.getWidthInches()),
                bounds.getHeight() > 0 ? bounds.getHeight() : (float) XamlUnits.toDips(info.getHeightInches())).copy());
        settings.writeAttribute("ViewboxUnits", "Absolute");
        settings.writeAttribute("ViewportUnits", "Absolute");
        if (matrix != null)
            settings.writeProperty("Transform", matrix);
        settings.writeAttribute("TileMode", XamlUnits.tileModeName(tileMode));
        settings.endElement();
    }

    private static void writeSolidBrush(ViewSettings settings, SolidBrush2 input) {
        settings.beginElement("SolidColorBrush");
        settings.writeProperty("Color", input.getColor());
        settings.endElement();
    }

    private static void writeLinearGradientBrush(
            ViewSettings settings, ResourceWriter resources, LinearBrushInfo input) {
        // Only angle 0 is written natively; any other angle is rasterized and written as an image
        // tile.
        if (DoubleParser.areEqual(input.getAngle(), 0.0) == false) {
            writeTileBrush(settings, resources, rasterizeLinearGradient(input));
            return;
        }
        settings.beginElement("LinearGradientBrush");
        settings.writeAttribute("MappingMode", "Absolute");
        // Explicit points are used only when both are non-empty. Otherwise the gradient runs from
        // the bounds' top-left to bottom-right corner.
        if (input.getStartPoint().isEmpty() == false && input.getEndPoint().isEmpty() == false) {
            settings.writeProperty("StartPoint",
                    input.getStartPoint().getX(), input.getStartPoint().getY());
            settings.writeProperty("EndPoint",
                    input.getEndPoint().getX(), input.getEndPoint().getY());
        } else {
            settings.writeProperty("StartPoint",
                    input.getBounds().getX(), input.getBounds().getY());
            settings.writeProperty("EndPoint",
                    input.getBounds().getRight(), input.getBounds().getBottom());
        }

        // Spread mode 1 maps to Reflect, and every other value maps to Repeat.
        if (input.getSpreadMode() == 1)
            settings.writeAttribute("SpreadMethod", "Reflect");
        else
            settings.writeAttribute("SpreadMethod", "Repeat");
        if (input.getTransform() != null)
            settings.writeProperty("Transform", input.getTransform());

        settings.beginElement("LinearGradientBrush.GradientStops");
        // With no color list there are exactly two stops, at offsets 0 and 1. Otherwise stops are
        // written in list order.
        if (input.getColors() == null) {
            // Simple gradient.
            writeGradientStop(settings, input.getStartColor(), 0);
            writeGradientStop(settings, input.getEndColor(), 1);
        } else {
            for (GradientStop stop : input.getColors()) {
                writeGradientStop(settings, stop.getColor(), stop.getOffset());
            }
        }
        settings.endElement();
        settings.endElement();
    }

    private static void writeGradientStop(ViewSettings settings, Color2 color, float offset) {
        settings.beginElement("GradientStop");
        settings.writeProperty("Color", color);
        settings.writeProperty("Offset", offset);
        settings.endElement();
    }

    private static void writeHatchBrush(
            ViewSettings settings, ResourceWriter resources, HatchBrushInfo input) {
        // Rendered pattern bytes go out with no margins, empty bounds, tile mode 0 and no
        // transform.
        writeImageBrush(settings, resources,
                HatchPatterns.render(input), null, RectangleD.Empty.copy(), 0, null);
    }

    /**
     * The Viewport is the pixel width and height read back from the encoded bytes. getTransform
     * must not return null here, since it is dereferenced. The raster image is disposed even when
     * encoding fails.
     */
    private static void writeTileBrush(ViewSettings settings,
                                       ResourceWriter resources, GradientBrush2 input) {
        RasterImage2 image = new RasterImage2(input);
        try {
            byte[] bytes = IntPoint.encode(image);
            TiffFrameInfo frame = TiffInfoReader.readFrameInfo(bytes);
            writeImageBrush(settings, resources, bytes, null,
                    new RectangleD(0, 0, frame.getWidth(), frame.getHeight()),
                    input.getMode(), input.getTransform().copy());
        } finally {
            image.dispose();
        }
    }

    /**
     * The raster size is the outline bounds truncated, so 10.7 by 4.2 gives 10 by 4. The parsed
     * matrix moves onto the returned brush. Resources are disposed in reverse order of creation.
     */
    private static GradientBrush2 rasterizeVisualBrush(PathBrushInfo input) {
        RectangleD bounds = new OutlineBuilder().visit(input.getElement()).copy();
        RasterImage2 image = new RasterImage2((int) bounds.getWidth(), (int) bounds.getHeight());
        try {
            VisualSource visual = (VisualSource) RasterConverter.createVisual(input);
            try {
                // Remove transform from visual.
                Matrix2 matrix = MatrixParser.parse(visual.getMatrix());
                visual.setTransform(new TransformMatrix());
                RasterGraphics graphics = new RasterGraphics(image);
                try {
                    graphics.getGraphics().drawImage(visual, 0, 0, image.getWidth(), image.getHeight());
                } finally {
                    graphics.dispose();
                }
                MemoryStream stream = new MemoryStream();
                byte[] bytes;
                try {
                    image.save(stream, 5);
                    bytes = stream.toArray();
                } finally {
                    stream.dispose();
                }
                GradientBrush2 brush = new GradientBrush2(bytes);
                brush.setTransform(matrix);
                return brush;
            } finally {
                visual.dispose();
            }
        } finally {
            image.dispose();
        }
    }

    /**
     * Works on the input brush itself, temporarily swapping its bounds and restoring bounds and
     * transform just before returning.
     */
    private static GradientBrush2 rasterizeLinearGradient(LinearBrushInfo input) {
        LinearBrushInfo brush = input;

        RectangleD oldBounds = brush.getBounds().copy();
        Matrix2 savedMatrix = brush.getTransform();
        // Round the bounds to whole pixels.
        RectangleD newBounds = new RectangleD(
                (float) MathUtils.floor(oldBounds.getX()), (float) MathUtils.floor(oldBounds.getY()),
                (float) MathUtils.ceil((double) oldBounds.getWidth()), (float) MathUtils.ceil((double) oldBounds.getHeight()));
        // Width and height are ceiled on their own, not from the far edge, so (2.3, 4.8, 10.2,
        // 5.1) becomes (2, 4, 11, 6). sy always stays 1, and sx changes only when the bounds
        // widen.
        float sx = 1.0f;
        float sy = 1.0f;

        GeometrySource visual = (GeometrySource) RasterConverter.createVisual(brush);
        try {
            // Bottom edge of the rounded rectangle.
            PathPoint[] points = new PathPoint[]{
                    new PathPoint(newBounds.getLeft(), newBounds.getBottom()),
                    new PathPoint(newBounds.getRight(), newBounds.getBottom()),
            };
            // Measuring the bottom edge before and after the visual's transform shows whether the
            // transform stretches it.
            double originalLength = distance(points[0].copy(), points[1].copy());
            visual.getMatrix().transformPoints(points);
            double transformedLength = distance(points[0].copy(), points[1].copy());

            // Widen the bounds when the transform lengthens the edge.
            if (originalLength < transformedLength) {
                // The width becomes the ceiled transformed length. For example, old width 10 with
                // transformed length 14.14 gives width 15 and sx 0.667.
                newBounds = new RectangleD(
                        (float) MathUtils.floor(oldBounds.getX()), (float) MathUtils.floor(oldBounds.getY()),
                        (float) MathUtils.ceil(transformedLength), (float) MathUtils.ceil((double) oldBounds.getHeight()));
                sx = oldBounds.getWidth() / newBounds.getWidth();
            }
        } finally {
            visual.dispose();
        }

        // The brush now carries the new bounds, so the visual created below renders at that size.
        brush.setBounds(newBounds);

        RasterImage2 image = new RasterImage2((int) newBounds.getWidth(), (int) newBounds.getHeight());
        try {
            RasterGraphics graphics = new RasterGraphics(image);
            try {
                visual = (GeometrySource) RasterConverter.createVisual(brush);
                try {
                    MemoryStream stream = new MemoryStream();
                    try {
                        // Remove transform from visual.
                        Matrix2 matrix = MatrixParser.parse(visual.getMatrix());
                        visual.setTransform(new TransformMatrix());
                        graphics.getGraphics().drawImage(visual, 0, 0, image.getWidth(), image.getHeight());
                        image.save(stream, 5);

                        GradientBrush2 result = new GradientBrush2(stream.toArray());
                        // Map the image back onto the original bounds.
                        matrix.translate(newBounds.getX(), newBounds.getY(), 1);
                        matrix.scale(1.0f / sx, 1.0f / sy, 1);
                        matrix.translate(-oldBounds.getX(), -oldBounds.getY(), 1);
                        result.setTransform(matrix);

                        // Restore the input brush.
                        brush.setTransform(savedMatrix);
                        brush.setBounds(oldBounds);

                        return result;
                    } finally {
                        stream.dispose();
                    }
                } finally {
                    visual.dispose();
                }
            } finally {
                graphics.dispose();
            }
        } finally {
            image.dispose();
        }
    }

    /**
     * Euclidean distance; (0,0) to (3,4) gives 5.
     */
    static double distance(PathPoint a, PathPoint b) {
        double dx = a.getX() - b.getX();
        double dy = a.getY() - b.getY();
        return MathUtils.sqrt(dx * dx + dy * dy);
    }

    /**
     * Private, so the class is used only through its static methods.
     */
    private BrushWriter() {
    }
}
