/*
 * Looks up a named gradient style, and optionally an opacity style, in the style cache's registry
 * and copies them onto a GradientFormat. The entry method validates and looks up the styles, then
 * applies them in a fixed order: shape, color stops, angle and scaling, then direction from the
 * centre point. A blank or unregistered gradient name ends the call with no changes, while an
 * unmapped style number throws.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.odf.FillGradient;
import com.aspose.slides.internal.odf.OpacityElement;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;

class GradientFillApplier
{
    public static void applyGradientFill(
        GradientFormat gradientFormat, String gradientStyleName, String gradientOpacityStyleName,
        StyleCache styleCache)
    {
        if (gradientFormat == null)
        {
            throw new ArgumentNullException("gradientFormat");
        }
        
        // A blank name, or one missing from the gradient table, is not an error; the format is
        // simply left as it was.
        if (!StyleUtil.isPresent(gradientStyleName))
        {
            return;
        }
        
        if (!styleCache.getStyleRegistry().getGradients().containsKey(gradientStyleName))
        {
            return;
        }
        
        FillGradient gradientElement = (FillGradient)styleCache.getStyleRegistry().getGradients().get_Item(
            gradientStyleName);
        
        // The opacity style is looked up only when a name is given; otherwise intensities come
        // solely from the gradient element.
        OpacityElement gradientOpacity = StringExtensions.isNullOrEmpty(gradientOpacityStyleName)
            ? null
            : (OpacityElement)styleCache.getStyleRegistry().getOpacities().get_Item(gradientOpacityStyleName);
        
        applyGradientShape(gradientElement.getStyle(), gradientFormat);
        applyGradientStops(gradientElement, gradientOpacity, gradientFormat);
        // The stored angle is divided by 10, shifted by 270 and made non-negative: 3150 gives
        // abs(315 - 270) = 45, and a missing angle parses as 0, giving 270.
        gradientFormat.setLinearGradientAngle(MathHelper.abs(StyleUtil.parseFloatOrDefault(
            gradientElement.getAngle(), 0f) / 10f - 270f));
        gradientFormat.setLinearGradientScaled((byte)1);
        applyGradientDirection(gradientElement, gradientFormat);
    }
    
    private static void applyGradientShape(int value, GradientFormat gradientFormat)
    {
        // Throws instead of falling back, so any new gradient style number needs an entry in
        // OdpMappings.gradientShapes first.
        if (!OdpMappings.gradientShapes.containsKey(value))
        {
            throw new ArgumentOutOfRangeException();
        }
        
        gradientFormat.setGradientShape(OdpMappings.gradientShapes.get_Item(value).byteValue());
    }
    
    private static void applyGradientStops(
        FillGradient gradientElement, OpacityElement gradientOpacity, GradientFormat
        gradientFormat)
    {
        // Border defaults to 0 when absent and sets the spread used to place the stops below.
        int gradientShift = 0;
        if (!StringExtensions.isNullOrEmpty(gradientElement.getBorder()))
        {
            gradientShift = StyleUtil.parseInt(gradientElement.getBorder());
        }
        
        ArgbColor startColor = StyleUtil.parseColor(gradientElement.getStartColor()).toArgbColor();
        
        ArgbColor endColor = StyleUtil.parseColor(gradientElement.getEndColor()).toArgbColor();
        
        String startIntensity = gradientElement.getStartIntensity();
        String endIntensity = gradientElement.getEndIntensity();
        
        // Opacity element values, when present, override the gradient's own start and end
        // intensities.
        if (gradientOpacity != null && StyleUtil.isPresent(gradientOpacity.getStartColor()))
        {
            startIntensity = gradientOpacity.getStartColor();
        }
        
        if (gradientOpacity != null && StyleUtil.isPresent(gradientOpacity.getEndColor()))
        {
            endIntensity = gradientOpacity.getEndColor();
        }
        
        // Intensity defaults to 100, meaning no alpha change; only values from 0 to 99 are
        // applied, and the faded color is copied back into startColor.
        int intensity = StyleUtil.parsePercent(startIntensity, 100);
        if (intensity < 100 && intensity >= 0)
        {
            StyleUtil.applyAlpha(startColor.toArgbColor(), intensity).copyTo(startColor);
        }
        
        intensity = StyleUtil.parsePercent(endIntensity, 100);
        if (intensity < 100 && intensity >= 0)
        {
            StyleUtil.applyAlpha(endColor.toArgbColor(), intensity).copyTo(endColor);
        }
        
        // Style 2 yields three mirrored stops: border 20 gives dispersion 0.2 and stops at 0.1
        // (end color), 0.5 (start color) and 0.9 (end color).
        if (gradientElement.getStyle() == 2)
        {
            float dispersion = (float)(gradientShift / 100f);
            ((GradientStopCollection)gradientFormat.getGradientStops()).addGradientStop(dispersion / 2, endColor.toArgbColor());
            ((GradientStopCollection)gradientFormat.getGradientStops()).addGradientStop(0.5f, startColor.toArgbColor());
            ((GradientStopCollection)gradientFormat.getGradientStops()).addGradientStop(1.0f - dispersion / 2,
                endColor.toArgbColor());
        }
        else
        {
            // Other styles get two stops, with the end color at 0 and the start color at 1 minus
            // border/100, so border 25 puts the start color at 0.75.
            float dispersion = (float)(1.0f - gradientShift / 100f);
            ((GradientStopCollection)gradientFormat.getGradientStops()).addGradientStop(0.0f, endColor.toArgbColor());
            ((GradientStopCollection)gradientFormat.getGradientStops()).addGradientStop(dispersion, startColor.toArgbColor());
        }
    }
    
    // Maps the gradient centre (cx, cy in percent) to the nearest gradient direction.
    private static void applyGradientDirection(FillGradient gradientElement, GradientFormat
        gradientFormat)
    {
        int cx = StyleUtil.parseInt(gradientElement.getCx());
        int cy = StyleUtil.parseInt(gradientElement.getCy());
        // A centre of exactly 100,100 leaves the direction unchanged.
        if (cx == 100 && cy == 100)
        {
            return;
        }
        
        // The tests overlap and run in sequence, so a later match overwrites an earlier one. For
        // example, cx 70, cy 30 sets 4 then 1, and cx 70, cy 50 ends at 3. Values such as cx 30,
        // cy 50 match none and keep the old direction.
        if (cx >= 40 && cy <= 60)
        {
            gradientFormat.setGradientDirection(4);
        }
        
        if (cx < 40 && cy < 50)
        {
            gradientFormat.setGradientDirection(0);
        }
        
        if (cx < 40 && cy > 50)
        {
            gradientFormat.setGradientDirection(2);
        }
        
        if (cx > 60 && cy <= 50)
        {
            gradientFormat.setGradientDirection(1);
        }
        
        if (cx > 60 && cy >= 50)
        {
            gradientFormat.setGradientDirection(3);
        }
    }
}
