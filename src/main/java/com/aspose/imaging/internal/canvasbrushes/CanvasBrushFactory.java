/*
 * Turns a brush description into a value a canvas rendering context can use as a fill style. Solid
 * brushes become a CSS color. Hatch and texture brushes are rendered to bitmaps by BrushRenderer
 * and registered in the image cache, so the context can build a pattern from the returned
 * reference. Linear and path brushes become linear and radial gradients created on the context.
 * The constructor rejects a null cache or context, so the creation methods can use both without
 * checks.
 */
package com.aspose.imaging.internal.canvasbrushes;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.script.ImageRegistry;
import com.aspose.imaging.internal.canvas2.CanvasContext;
import com.aspose.imaging.internal.canvasdom.CanvasGradient;
import com.aspose.imaging.internal.canvasdom.CanvasPattern;
import com.aspose.imaging.internal.canvasimages.ImageReference;
import com.aspose.imaging.internal.render2.CssStrings;
import com.aspose.imaging.internal.render2.GradientHelper;
import com.aspose.imaging.internal.render2.ImageBytes;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.BrushType;
import com.aspose.imaging.internal.drawing4.GradientBrush2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.PathPoint;

public class CanvasBrushFactory {
    private final ImageRegistry imageCache;
    private final CanvasContext canvasContext;

    public CanvasBrushFactory(ImageRegistry imageCache, CanvasContext canvasContext) {
        if (imageCache == null) {
            throw new ArgumentNullException("imageCache");
        }
        if (canvasContext == null) {
            throw new ArgumentNullException("canvasContext");
        }

        this.imageCache = imageCache;
        this.canvasContext = canvasContext;
    }

    /**
     * Dispatches on the numeric brush type and casts to the class for that code, so a brush whose
     * code does not match its runtime class fails with a ClassCastException. Codes outside 0 to 4
     * raise NotSupportedException.
     */
    public final Object createBrush(Brush2 brush) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }

        switch (brush.getType()) {
            case 0:
                return createSolidBrush((SolidBrush2) brush);
            case 1:
                return createHatchBrush((HatchBrushInfo) brush);
            case 2:
                return createTextureBrush((GradientBrush2) brush);
            case 3:
                return createLinearBrush((LinearBrushInfo) brush);
            case 4:
                return createPathBrush((PathBrushInfo) brush);
            default:
                throw new NotSupportedException(StringUtils2.format("Brush type {0} is not supported",
                        new Object[]{ValueConverter.getTypeInfo(BrushType.class).getName()}));

        }
    }

    private static Object createSolidBrush(SolidBrush2 solidBrush) {
        // The solid brush needs no rendering or cache entry; its color is returned directly in CSS
        // form.
        return CssStrings.toCssColor(solidBrush.getColor());
    }

    private Object createHatchBrush(HatchBrushInfo hatchBrush) {
        // Hatch brushes are always rasterized to a 256 by 256 tile before becoming a pattern.
        Bitmap image = BrushRenderer.renderLinearBrush(hatchBrush);

        return createImageBrush(image);
    }

    private Object createTextureBrush(GradientBrush2 textureBrush) {
        Bitmap image = BrushRenderer.renderPathBrush(textureBrush);

        return createImageBrush(image);
    }

    private Object createLinearBrush(LinearBrushInfo linearBrush) {
        PathPoint start = linearBrush.getStartPoint().toPointF();
        PathPoint end = linearBrush.getEndPoint().toPointF();

        // If either stored endpoint is empty, both endpoints are recomputed from the brush angle
        // and rectangle, so a brush with only one endpoint set still gets a matching pair.
        if (start.isEmpty() || end.isEmpty()) {
            start = GradientHelper.getGradientStartPoint(linearBrush.getAngle(), linearBrush.getRect());
            end = GradientHelper.getGradientEndPoint(linearBrush.getAngle(), linearBrush.getRect());
        }

        CanvasGradient gradient = this.canvasContext.createLinearGradient(
                start.getX(), start.getY(),
                end.getX(), end.getY());

        // Stops are attached to the gradient object just created on the context, taken from the
        // linear brush through GradientHelper.
        GradientHelper.addRadialStops(gradient, linearBrush);

        return gradient;
    }

    private Object createPathBrush(PathBrushInfo pathBrush) {
        float radius = GradientHelper.getBrushRadius(pathBrush);

        // Both circles share the brush center. The first has the computed radius and the second a
        // radius of zero, so the gradient runs from the outer circle inward to the center point.
        CanvasGradient gradient = this.canvasContext.createRadialGradient(
                pathBrush.getCenter().getX(), pathBrush.getCenter().getY(), radius,
                pathBrush.getCenter().getX(), pathBrush.getCenter().getY(), 0.0F);

        GradientHelper.addLinearStops(gradient, pathBrush);

        return gradient;
    }

    /**
     * Encodes the bitmap to bytes and registers them with the image cache, which returns the
     * reference the context needs to create a pattern.
     */
    private CanvasPattern createImageBrush(Bitmap image) {
        byte[] imageData = ImageBytes.toBytes(image);
        ImageReference imageRef = imageCache.createImageReference(imageData);

        return this.canvasContext.createPattern(imageRef);
    }
}
