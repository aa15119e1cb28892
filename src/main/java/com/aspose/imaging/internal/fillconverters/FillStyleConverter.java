/*
 * Maps a fill style to a brush factory by its fill type. Solid, gradient, image, two-colour
 * pattern and procedure fills each get their own factory. Unhandled types, and fills lacking the
 * data a factory needs, get a hatched fallback whose colour tells the cases apart. Resolution and
 * the resource cache are only passed on to the image-based factories, while the colour converter
 * is used either at once or later by the gradient factory.
 */
package com.aspose.imaging.internal.fillconverters;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.ResolutionSetting;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.brushes.BrushFactory;
import com.aspose.imaging.internal.brushes.FallbackBrushFactory;
import com.aspose.imaging.internal.brushes.GradientBrushFactory;
import com.aspose.imaging.internal.brushes.ImageFillBrushFactory;
import com.aspose.imaging.internal.brushes.ProcedureFillBrush;
import com.aspose.imaging.internal.brushes.SolidColorBrushFactory;
import com.aspose.imaging.internal.brushes.TwoColorPatternFill;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.resources.ResourceCache;

public class FillStyleConverter implements Converter<CmxFillStyle, BrushFactory>
{
    private final ResolutionSetting resolution;
    private final ResourceCache cache;
    private final Converter<CmxColor, Color2> colorConverter;


    public FillStyleConverter(Converter<CmxColor, Color2> colorConverter, ResolutionSetting resolution, ResourceCache cache)
    {
        this.colorConverter = colorConverter;
        this.resolution = resolution;
        this.cache = cache;
    }

    @Override
    public final BrushFactory convert(CmxFillStyle fill)
    {
        // Unsupported fill types get a hatched fallback brush
        switch (fill.getFillType())
        {
            // The solid colour is converted here, once per fill style, rather than once per brush.
            case 2:
                return new SolidColorBrushFactory(colorConverter.convert(fill.getColor1()));
            case 3:
                // The gradient factory gets the converter itself and converts its colours on every
                // createBrush call.
                return new GradientBrushFactory(fill.getGradient(), colorConverter);
            case 6:
                return createImageBrush(fill.getImageFill(), fill.getTransform());
            case 5:
                return createTwoColorBrush(fill.getImageFill(), fill.getTransform(), fill.getColor1(), fill.getColor2());
            case 7:
                // A procedure fill is accepted even without images; ProcedureFillBrush renders the
                // procedure when createBrush first runs.
                return createProcedureBrush(fill.getImageFill(), fill.getTransform());
            case 8:
                // Fill type 8 and any unlisted type get their own fallback colours, dark orange
                // and blue.
                return new FallbackBrushFactory(Color2.DARK_ORANGE);
            default:
                return new FallbackBrushFactory(Color2.BLUE);
        }
    }

    private BrushFactory createImageBrush(CmxImageFill imageFill, Matrix transform)
    {
        // An image fill without images gets a green fallback here, so ImageFillBrushFactory is
        // only built with images present.
        CmxRasterImage[] images = imageFill.getImages();
        if ((images == null) || (images.length == 0))
        {
            return new FallbackBrushFactory(Color2.GREEN);
        }
        else
        {
            return new ImageFillBrushFactory(imageFill, transform, resolution);
        }
    }

    private BrushFactory createProcedureBrush(CmxImageFill imageFill, Matrix transform)
    {
        if (imageFill.getProcedure() == null)
            return new FallbackBrushFactory(Color2.AQUAMARINE);

        return new ProcedureFillBrush(imageFill, transform, resolution, cache);
    }

    private BrushFactory createTwoColorBrush(CmxImageFill imageFill, Matrix transform, CmxColor c1, CmxColor c2)
    {
        CmxRasterImage[] images = imageFill.getImages();
        // Both colours are required as well as images, and both are converted once here for the
        // factory's lifetime.
        if ((images == null) || (images.length == 0) || (c1 == null) || (c2 == null))
            return new FallbackBrushFactory(Color2.YELLOW);

        return new TwoColorPatternFill(imageFill, transform, colorConverter.convert(c1), colorConverter.convert(c2), resolution);
    }
}
