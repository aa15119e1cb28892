/*
 * Turns effective fill data into a CSS declaration string. toCss switches on the fill type and
 * emits a background-color, gradient background, tiled pattern image or background-image rule. For
 * gradients it delegates to gradientToCss, which walks the gradient stops once to build a
 * color-stop list and then wraps that list in a linear or radial gradient function chosen by the
 * gradient shape. Any fill type or gradient shape outside the handled cases yields an empty
 * string.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class CssFillWriter {
    /**
     * Returns an empty string for any fill type other than 1 to 4, so callers get no declaration
     * rather than an error. The solid, pattern and picture branches cast the interface to concrete
     * implementation types to reach internal colors and images, so those branches need these
     * implementations and not just any interface implementation.
     */
    public static <T> String toCss(IFillFormatEffectiveData fillFormat, TemplateContext<T> context) {
        String fillCss = "";
        switch (fillFormat.getFillType()) {
            case 1: // solid
                FillFormatImpl impl = (FillFormatImpl) fillFormat;
                fillCss = StringExtensions.format("background-color: {0};", CssColorHelper.toRgbaString(impl.getInternalSolidFillColor().toColor()));
                break;
            case 2: // gradient
                fillCss = StringExtensions.format("background: {0};", gradientToCss(fillFormat.getGradientFormat()));
                break;
            case 3: // pattern
                // The URL built from the pattern style and its fore and back colors is tiled with
                // repeat so the pattern covers the whole background.
                fillCss = StringExtensions.format("background: url(\"{0}\") repeat;",
                        PatternImageHelper.createPatternUrl(
                                fillFormat.getPatternFormat().getPatternStyle(),
                                ((PatternEffectiveData) fillFormat.getPatternFormat()).getInternalForeColor().toColor(),
                                ((PatternEffectiveData) fillFormat.getPatternFormat()).getInternalBackColor().toColor()));
                break;
            case 4: // picture
                // The context is used only here, to let ImageSourceHelper decide how the picture's
                // image is referenced.
                fillCss = StringExtensions.format("background-image: url(\"{0}\");",
                        ImageSourceHelper.getImageSource(fillFormat.getPictureFillFormat().getPicture().getImage(), context));
                break;
            default:
                break;
        }
        return fillCss;
    }

    private static String gradientToCss(IGradientFormatEffectiveData gradientFormat) {
        String css = "";
        String stopsText = "";
        Iterator iterator = gradientFormat.getGradientStops().iterator();
        try {
            while (iterator.hasNext()) {
                IGradientStopEffectiveData stopInfo = (IGradientStopEffectiveData) iterator.next();
                GradientStopEffectiveData impl = (GradientStopEffectiveData) stopInfo;
                // Each stop begins with ", " so the finished list can follow the angle or position
                // argument directly.
                stopsText = StringExtensions.concat(stopsText,
                        (StringExtensions.format(", {0}", CssColorHelper.toRgbaString(impl.getInternalColor().toColor()))));
                // Positions are fractions; only strictly interior ones get a percentage, so stops
                // at exactly 0 or 1, or outside that range, are left to CSS default placement.
                // Example: position 0.25 adds a stop at 25 percent.
                if (stopInfo.getPosition() > 0 && stopInfo.getPosition() < 1) {
                    stopsText = StringExtensions.concat(stopsText,
                            StringExtensions.format(" {0}%", (stopInfo.getPosition() * 100)));
                }
            }
        } finally {
            // The finally block disposes the iterator even if a cast inside the loop throws, and
            // only when it implements IDisposable.
            if (TypeChecks.implementsInterface(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        if (gradientFormat.getGradientShape() == 0) { // linear
            // 90 is added to the stored angle before it is written in degrees, so a stored angle
            // of 0 produces "linear-gradient(90deg, ...)".
            css = StringExtensions.format("linear-gradient({0}deg{1})",
                    (gradientFormat.getLinearGradientAngle() + 90), stopsText);
        } else if (gradientFormat.getGradientShape() == 2) { // radial
            String direction = "";
            // Direction codes 0 to 3 map to the four corners; any other value puts the circle's
            // center in the middle.
            switch (gradientFormat.getGradientDirection()) {
                case 0:
                    direction = "top left";
                    break;
                case 1:
                    direction = "top right";
                    break;
                case 2:
                    direction = "bottom left";
                    break;
                case 3:
                    direction = "bottom right";
                    break;
                default:
                    direction = "center";
                    break;
            }
            css = StringExtensions.format("radial-gradient(circle at {0}{1})", direction, stopsText);
        }
        return css;
    }
}
