/*
 * Resolves the effective format of a chart label by layering explicit shape properties, theme
 * defaults and colour references. resolveFormat builds one new Format per call. Fill and line each
 * come from the explicit properties or, when those are undefined, from the theme via the style
 * reference, while effects and 3D are copied as given. The helpers then recolour the result. Any
 * colour whose scheme colour is 12 or -1 takes the scheme colour and transforms of a resolved
 * colour: the reference's colour when one is set, otherwise the font colour.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ChartLabelFormat extends ChartElementFormat {
    public ChartLabelFormat(ChartColorStyle colorStyle) {
        super(colorStyle);
    }

    public final IFormat resolveFormat(ParentContainer parentContainer, int colorIndexInTheme, int colorIndex) {
        IFormat effectiveFormat = new Format(parentContainer);

        // fontColor is built once from the theme colour index and reused as the fallback for every
        // default reference and for the final effect pass.
        ColorFormat fontColor = getColorStyle().buildColorFormat(parentContainer, colorIndexInTheme, colorIndex);
        ThemeEffectiveData effectiveData = (ThemeEffectiveData) getColorStyle().getChartRef().createThemeEffective();

        // -1: fill type not defined
        if (getShapeProperties().getFill().getFillType() == -1) {
            // A null theme result leaves the fill of the new Format unchanged.
            ColorFormatEffective colorFormat = effectiveData.resolveFillColor(getStyleReference().getShapeProperties(), getStyleReference().getFillStyleIndex(), (ColorFormat) getStyleReference().getFillColor());
            if (colorFormat != null)
                ((FillFormat) effectiveFormat.getFill()).applyColorData(colorFormat);
        } else
            ((FillFormat) effectiveFormat.getFill()).copyFrom(getShapeProperties().getFill());

        if (getShapeProperties().getLine().isFormatNotDefined()) {
            // With no line defined and no line colour reference, the line is forced to NoFill
            // instead of being taken from the theme.
            if (getLineColorReference().isEmpty())
                effectiveFormat.getLine().getFillFormat().setFillType(FillType.NoFill);
            else {
                // The line style index is masked to its low 16 bits as unsigned, so a stored -1 is
                // looked up as 65535.
                LineFormatEffective lineFormatEffective = effectiveData.resolveLine(getStyleReference().getShapeProperties(), getStyleReference().getLineStyleIndex() & 0xFFFF, (ColorFormat) getStyleReference().getLineColor());
                if (lineFormatEffective != null) ((LineFormat) effectiveFormat.getLine()).applyEffective(lineFormatEffective);
            }
        } else ((LineFormat) effectiveFormat.getLine()).copyFrom(getShapeProperties().getLine());

        // Colour references run after fill and line are settled, so they recolour theme-derived
        // and explicit colours alike, as long as those still hold scheme colour 12 or -1.
        if (!getFillColorReference().isEmpty()) {
            IColorFormat color = resolveColor(getFillColorReference(), fontColor, parentContainer, colorIndexInTheme, colorIndex);
            applyFillColor(effectiveFormat.getFill(), color);
        }

        if (!getLineColorReference().isEmpty()) {
            IColorFormat color = resolveColor(getLineColorReference(), fontColor, parentContainer, colorIndexInTheme, colorIndex);
            applyLineColor(effectiveFormat.getLine().getFillFormat(), color);
        }

        ((EffectFormat) effectiveFormat.getEffect()).copyFrom(getShapeProperties().getEffect());
        if (!getEffectColorReference().isEmpty()) {
            IColorFormat color = resolveColor(getEffectColorReference(), fontColor, parentContainer, colorIndexInTheme, colorIndex);
            applyEffectColor(effectiveFormat.getEffect(), color);
        }
        ((ThreeDFormat) effectiveFormat.getEffect3D()).copyFrom(getShapeProperties().getEffect3D());
        // A second pass with the font colour catches effect colours still at 12 or -1, including
        // every effect colour when no effect reference is set. Colours already given another
        // scheme colour by the effect reference stay as they are.
        applyEffectColor(effectiveFormat.getEffect(), fontColor);

        return effectiveFormat;
    }

    /**
     * A default reference falls back to the font colour. Otherwise only the theme index is swapped
     * for the reference's colour index, and colorIndex passes through unchanged.
     */
    private IColorFormat resolveColor(ColorReference colorReference, IColorFormat fontColor, ParentContainer parentContainer, int colorIndexInTheme, int colorIndex) {
        IColorFormat colorFormat;
        if (colorReference.isDefault())
            colorFormat = fontColor;
        else
            colorFormat = getColorStyle().buildColorFormat(parentContainer, colorReference.getColorIndex(), colorIndex);
        return colorFormat;
    }

    /**
     * Fill types other than Solid, Gradient and Pattern are left alone. Gradient visits every
     * stop, and Pattern recolours both the fore and back colours.
     */
    private static void applyFillColor(IFillFormat fillFormat, IColorFormat fontColor) {
        switch (fillFormat.getFillType()) {
            case FillType.Solid:
                inheritSchemeColor(fillFormat.getSolidFillColor(), fontColor);
                break;
            case FillType.Gradient: {
                Iterator iterGradientStop = fillFormat.getGradientFormat().getGradientStops().iterator();
                try {
                    while (iterGradientStop.hasNext()) {
                        IGradientStop gradientStop = (IGradientStop) iterGradientStop.next();
                        inheritSchemeColor(gradientStop.getColor(), fontColor);
                    }
                } finally {
                    // Disposing in finally releases the iterator even if recolouring a stop
                    // throws.
                    if (iterGradientStop instanceof IDisposable) {
                        ((IDisposable) iterGradientStop).dispose();
                    }
                }
                break;
            }
            case FillType.Pattern:
                inheritSchemeColor(fillFormat.getPatternFormat().getForeColor(), fontColor);
                inheritSchemeColor(fillFormat.getPatternFormat().getBackColor(), fontColor);
                break;
        }
    }

    /**
     * Follows the same per-fill-type rules as applyFillColor, but does nothing when the colour is
     * null.
     */
    private static void applyLineColor(ILineFillFormat lineFillFormat, IColorFormat fontColor) {
        if (fontColor != null) {
            switch (lineFillFormat.getFillType()) {
                case FillType.Solid:
                    inheritSchemeColor(lineFillFormat.getSolidFillColor(), fontColor);
                    break;
                case FillType.Gradient: {
                    Iterator iterGradientStop = lineFillFormat.getGradientFormat().getGradientStops().iterator();
                    try {
                        while (iterGradientStop.hasNext()) {
                            IGradientStop gradientStop = (IGradientStop) iterGradientStop.next();
                            inheritSchemeColor(gradientStop.getColor(), fontColor);
                        }
                    } finally {
                        if (iterGradientStop instanceof IDisposable) {
                            ((IDisposable) iterGradientStop).dispose();
                        }
                    }
                    break;
                }
                case FillType.Pattern:
                    inheritSchemeColor(lineFillFormat.getPatternFormat().getForeColor(), fontColor);
                    inheritSchemeColor(lineFillFormat.getPatternFormat().getBackColor(), fontColor);
                    break;
            }
        }
    }

    /**
     * Each of the four effects is recoloured only when present, and a null colour skips them all.
     */
    private static void applyEffectColor(IEffectFormat effectFormat, IColorFormat fontColor) {
        if (fontColor != null) {
            if (effectFormat.getGlowEffect() != null)
                inheritSchemeColor(effectFormat.getGlowEffect().getColor(), fontColor);
            if (effectFormat.getInnerShadowEffect() != null)
                inheritSchemeColor(effectFormat.getInnerShadowEffect().getShadowColor(), fontColor);
            if (effectFormat.getOuterShadowEffect() != null)
                inheritSchemeColor(effectFormat.getOuterShadowEffect().getShadowColor(), fontColor);
            if (effectFormat.getPresetShadowEffect() != null)
                inheritSchemeColor(effectFormat.getPresetShadowEffect().getShadowColor(), fontColor);
        }
    }

    private static void inheritSchemeColor(IColorFormat colorFormat, IColorFormat fontColor) {
        // Other scheme colours are left as they are. A replaced colour keeps its own transforms
        // and gets the font colour's transforms in front of them.
        if (colorFormat.getSchemeColor() == 12 || colorFormat.getSchemeColor() == -1) {
            colorFormat.setSchemeColor(fontColor.getSchemeColor());
            // Insert at the front in reverse order so the original order is kept.
            for (int i = fontColor.getColorTransform().size() - 1; 0 <= i; i--) {
                IColorOperation item = fontColor.getColorTransform().get_Item(i);
                // Example: font transforms [A, B] on a colour holding [C]. i = 1 inserts B, giving
                // [B, C], then i = 0 inserts A, giving [A, B, C].
                colorFormat.getColorTransform().insert(0, item.getOperationType(), item.getParameter());
            }
        }
    }
}
