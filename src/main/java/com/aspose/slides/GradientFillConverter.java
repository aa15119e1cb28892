/*
 * Writes a gradient fill for ODF output in one of two forms. A gradient with more than two stops,
 * or whose first stop is not at 0 or last stop not at 1, is painted into a 256-pixel bitmap and
 * written as an image fill, unless the output is flat XML. Every other gradient becomes a gradient
 * style element named from the current style count. That element carries shape, end colors,
 * border, centre and angle, plus a separate opacity style when either end color is translucent.
 * The fill context records scale, alpha, style reference and opacity mode for the caller.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.odf.FillGradient;
import com.aspose.slides.internal.odf.OpacityElement;
import com.aspose.slides.internal.odf.StylesElement;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

class GradientFillConverter
{
    public static void convertGradientFill(
        IGradientFormatEffectiveData gradientFormat, OdpFillFormatContext fillFormatContext,
        OdpSerializationContext serializationContext)
    {
        if (gradientFormat == null)
        {
            throw new ArgumentNullException("gradientFormat");
        }
        
        if (fillFormatContext == null)
        {
            throw new ArgumentNullException("fillFormatContext");
        }

        // Multi-stop or offset gradients are rendered to a bitmap and written as an image fill.
        if (gradientFormat.getGradientStops().size() > 0
            && (
                gradientFormat.getGradientStops().size() > 2
                || gradientFormat.getGradientStops().get_Item(0).getPosition() != 0
                || gradientFormat.getGradientStops().get_Item(
                    gradientFormat.getGradientStops().size() - 1).getPosition() != 1.0f
            )
            && !serializationContext.isFlatXml())
        {
            fillFormatContext.setScale(3); 
            if (gradientFormat.getGradientShape() == 0)
            {
                // A linear angle that is a multiple of 180, such as 0 or 180, gets a 256x1 strip;
                // any other angle, such as 45, gets a 256x256 square.
                Bitmap bitmap = new Bitmap(256,
                    gradientFormat.getLinearGradientAngle() % 180f == 0 ? 1 : 256);
                bitmap.setResolution(96.0f, 96.0f);
                GraphicsContext ctx = GraphicsContext.create(bitmap);
                try
                {
                    ShapeFrame frame = new ShapeFrame(
                        0f, 0f, bitmap.getWidth(), bitmap.getHeight(), (byte)0, (byte)0, 0f);
                    RenderRequest request = new RenderRequest(
                        frame.cloneT(), new Matrix(), null, serializationContext.getSlide(), null);
                    FillRenderer renderer = new FillRenderer(request, (FillRenderData)gradientFormat);
                    ShadowBitmapFactory shd = new ShadowBitmapFactory(renderer);
                    // Rotation is reset to 0 only in the linear branch, and before the canvas
                    // paint is taken.
                    renderer.setRotationAngle(0f);              
                    TransformedPaint p = shd.getCanvas();
                    try
                    {
                        ctx.fillRectResource(p, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    }
                    finally
                    {
                        // The paint and then the graphics context are disposed in finally blocks,
                        // so both are released even if filling throws, before the bitmap is
                        // stored.
                        if (p != null) p.dispose();
                    }
                }
                finally
                {
                    if (ctx != null) ctx.dispose();
                }
                // Both image branches set alpha to 3 and add the bitmap to the presentation's
                // image collection; the image returned by that call is what writeImageFill
                // receives.
                fillFormatContext.setAlpha(3);
                serializationContext.writeImageFill(
                    fillFormatContext, ((ImageCollection)serializationContext.getPresentation().getImages()).addImage(bitmap));
            }
            else
            {
                // Non-linear shapes always use a 256x256 square and leave the renderer's rotation
                // as it was.
                Bitmap bitmap = new Bitmap(256, 256);
                bitmap.setResolution(96.0f, 96.0f);
                GraphicsContext ctx = GraphicsContext.create(bitmap);
                try
                {
                    ShapeFrame frame = new ShapeFrame(0f, 0f, 256f, 256f, (byte)0, (byte)0, 0f);
                    RenderRequest request = new RenderRequest(
                        frame.cloneT(), new Matrix(), null, serializationContext.getSlide(), null);
                    FillRenderer renderer = new FillRenderer(request, (FillRenderData)gradientFormat);
                    ShadowBitmapFactory shd = new ShadowBitmapFactory(renderer);                
                    TransformedPaint p = shd.getCanvas();
                    try
                    {
                        ctx.fillRectResource(p, 0, 0, bitmap.getWidth(), bitmap.getHeight());
                    }
                    finally
                    {
                        if (p != null) p.dispose();
                    }   
                }
                finally
                {
                    if (ctx != null) ctx.dispose();
                }
                fillFormatContext.setAlpha(3);
                serializationContext.writeImageFill(
                    fillFormatContext, ((ImageCollection)serializationContext.getPresentation().getImages()).addImage(bitmap));
            }
            
            // Returning here keeps an image fill from also getting a gradient style.
            return;
        }

        StylesElement stylesElement = serializationContext.getCurrentSlide().getStyles();

        // Scale 4 is set before the empty check, so a gradient with no stops ends with scale 4 but
        // no style reference.
        fillFormatContext.setScale(4);
        if (gradientFormat.getGradientStops().size() == 0)
        {
            return;
        }
        
        // The name uses the current item count; for example, 5 items gives Gradient5. The opacity
        // name below reads the count again.
        String styleName = StringExtensions.format("Gradient{0}", stylesElement.getItemsArray().length);

        fillFormatContext.setReference(styleName);
        
        FillGradient fillGradient = (FillGradient)stylesElement.getFactory().getItem(
            "gradient").getValue();
        
        fillGradient.setDisplayName(styleName);
        fillGradient.setName(styleName);
        
        // Shapes 0 to 3 map to styles 1, 5, 3 and 6; any other shape keeps the factory's default
        // style.
        switch (gradientFormat.getGradientShape())
        {
            case 0:
                fillGradient.setStyle(1);
                break;
            case 1:
                fillGradient.setStyle(5);
                break;
            case 2:
                fillGradient.setStyle(3);
                break;
            case 3:
                fillGradient.setStyle(6);
                break;
        }
        
        // Only an angle of exactly 90 keeps stop 0 as the start color; every other angle swaps the
        // two, making stop 1 the start.
        IGradientStopEffectiveData startStop = gradientFormat.getLinearGradientAngle() == 90
            ? gradientFormat.getGradientStops().get_Item(0)
            : gradientFormat.getGradientStops().get_Item(1);
        
        IGradientStopEffectiveData endStop = gradientFormat.getLinearGradientAngle() == 90
            ? gradientFormat.getGradientStops().get_Item(1)
            : gradientFormat.getGradientStops().get_Item(0);
        
        if (gradientFormat.getGradientStops().size() > 2)
        {
            // Only flat XML reaches here with more than two stops. Colors still come from stops 0
            // and 1 alone, linear becomes style 2, and border is fixed at 50.
            if (gradientFormat.getGradientShape() == 0)
            {
                fillGradient.setStyle(2);
            }
            
            fillGradient.setStartColor(StyleUtil.toHexColor(((GradientStopEffectiveData)startStop).getArgbColor().toArgbColor()));
            fillGradient.setEndColor(StyleUtil.toHexColor(((GradientStopEffectiveData)endStop).getArgbColor().toArgbColor()));
            fillGradient.setBorder(StyleUtil.toStringValue(50));
        }
        else
        {
            fillGradient.setStartColor(StyleUtil.toHexColor(((GradientStopEffectiveData)startStop).getArgbColor().toArgbColor()));
            fillGradient.setEndColor(StyleUtil.toHexColor(((GradientStopEffectiveData)endStop).getArgbColor().toArgbColor()));
            // Border is the share beyond the second stop: position 0.75 gives round(100 - 75) =
            // 25, which GradientFillApplier turns back into a start stop at 0.75.
            fillGradient.setBorder(StyleUtil.toStringValue(TypeChecks.roundToInt(
                100.0f - gradientFormat.getGradientStops().get_Item(1).getPosition() * 100.0f,
                13)));
        }
        
        // Centre points are written only for non-linear shapes. Directions 0 to 3 pick 20,20,
        // 80,20, 20,80 and 80,80, and 4 or any other value picks 50,50. GradientFillApplier maps
        // each of these back to the same direction.
        if (gradientFormat.getGradientShape() > 0)
        {
            switch (gradientFormat.getGradientDirection())
            {
                case 0:
                    fillGradient.setCx(StyleUtil.toStringValue(20));
                    fillGradient.setCy(StyleUtil.toStringValue(20));
                    break;
                case 1:
                    fillGradient.setCx(StyleUtil.toStringValue(80));
                    fillGradient.setCy(StyleUtil.toStringValue(20));
                    break;
                case 2:
                    fillGradient.setCx(StyleUtil.toStringValue(20));
                    fillGradient.setCy(StyleUtil.toStringValue(80));
                    break;
                case 3:
                    fillGradient.setCx(StyleUtil.toStringValue(80));
                    fillGradient.setCy(StyleUtil.toStringValue(80));
                    break;
                case 4:
                default:
                    fillGradient.setCx(StyleUtil.toStringValue(50));
                    fillGradient.setCy(StyleUtil.toStringValue(50));
                    break;
            }
        }
        
        // At exactly 270 no angle is written; otherwise it is (round(270 + angle) mod 360) times
        // 10, so 45 gives 3150 and 90 gives 0.
        if (gradientFormat.getLinearGradientAngle() != 270)
        {
            fillGradient.setAngle(XmlNumberConverter.formatInt(
                TypeChecks.roundToInt(270.0f + gradientFormat.getLinearGradientAngle(), 13) % 360
                    * 10));
        }

        // The & 0xff mask reads alpha as 0 to 255. If either end is below 255, both intensities
        // become alpha*100/255 rounded; for example, 128 gives 50 and 255 gives 100.
        if ((((GradientStopEffectiveData)startStop).getArgbColor().getAlpha() & 0xff) < 255
            || (((GradientStopEffectiveData)endStop).getArgbColor().getAlpha() & 0xff) < 255)
        {
            fillGradient.setStartIntensity(
                StyleUtil.toStringValue(TypeChecks.roundToInt(MathHelper.roundToEven(
                    (((GradientStopEffectiveData)startStop).getArgbColor().getAlpha() & 0xff) * 100 / 255f),
                    14)));
            fillGradient.setEndIntensity(
                StyleUtil.toStringValue(TypeChecks.roundToInt(MathHelper.roundToEven(
                    (((GradientStopEffectiveData)endStop).getArgbColor().getAlpha() & 0xff) * 100 / 255f), 14)));
            
            // The opacity style gets its own count-based name, set as the fill's mode, and copies
            // the gradient's style and both intensities.
            styleName = StringExtensions.format(
                "GradientOpacity{0}", stylesElement.getItemsArray().length);
            fillFormatContext.setMode(styleName);
            
            OpacityElement opacityElement = (OpacityElement)stylesElement.getFactory().getItem(
                "opacity").getValue();
            opacityElement.setDisplayName(styleName);
            opacityElement.setName(styleName);
            opacityElement.setStyle(fillGradient.getStyle());
            opacityElement.setStartValue(fillGradient.getStartIntensity());
            opacityElement.setEndValue(fillGradient.getEndIntensity());
        }
    }
}
