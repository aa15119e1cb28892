/*
 * Translates DrawingML color elements (scrgbClr, srgbClr, hslClr, sysClr, schemeClr, prstClr, each
 * with a list of transform children) into an IColorFormat and writes a format back into such
 * elements. Reading goes from applyColor through applyColorElement, which sets the base color, and
 * then applyTransforms, which replaces the format's transform list. Writing goes from
 * applyColorReference or applyColorDocument to writeColorTransforms, which creates the element
 * matching the format's color type and then one child per stored transform. Both directions use
 * the same scale rules: percentages are divided by 100 on read and multiplied by 100 on write,
 * while angles are kept unchanged.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.GammaCorrection;
import com.aspose.slides.internal.common.NameTable;
import com.aspose.slides.internal.drawing.Color;
import com.aspose.slides.internal.drawingml.AngleElement;
import com.aspose.slides.internal.odf.ColorElementData;
import com.aspose.slides.internal.odf.ColorElementData.Getter;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NamedElement2.ElementFactory;
import com.aspose.slides.internal.odf.PercentageElement;
import com.aspose.slides.internal.drawingml.hslClr;
import com.aspose.slides.internal.drawingml.prstClr;
import com.aspose.slides.internal.drawingml.schemeClr;
import com.aspose.slides.internal.drawingml.scrgbClr;
import com.aspose.slides.internal.drawingml.srgbClr;
import com.aspose.slides.internal.drawingml.sysClr;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

class ColorTransformHelper {
    /**
     * The position of each name is the numeric operation type kept in the color transform list:
     * tint is 0, hue is 8, gamma is 26 and invGamma is 27. Reading stores the index, and writing
     * uses nameAt to recover the element name, so this order must not change.
     */
    private static final NameTable transformNames = new NameTable(new String[] {
        "tint",
        "shade",
        "comp",
        "inv",
        "gray",
        "alpha",
        "alphaOff",
        "alphaMod",
        "hue",
        "hueOff",
        "hueMod",
        "sat",
        "satOff",
        "satMod",
        "lum",
        "lumOff",
        "lumMod",
        "red",
        "redOff",
        "redMod",
        "green",
        "greenOff",
        "greenMod",
        "blue",
        "blueOff",
        "blueMod",
        "gamma",
        "invGamma"});

    /**
     * These indices (0 for scrgbClr through 5 for prstClr) drive only the read switch. The write
     * switch uses the format's own color type codes, which follow a different order.
     */
    private static final NameIndex colorTypeNames = new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");

    public static void applyColor(IColorFormat iColorFormat, ColorElementData colorElement) {
        if (colorElement == null) {
            return;
        }

        applyColorElement(iColorFormat, colorElement.getColorElement());
    }

    /**
     * Casts to ColorFormat, so only that implementation is accepted. An unknown element name
     * throws before any transforms are applied.
     */
    public static void applyColorElement(IColorFormat iColorFormat, NamedElement2 color) {
        if (color == null) {
            return;
        }

        ColorFormat colorFormat = (ColorFormat) iColorFormat;
        ColorHolder fillColor = colorFormat.getColorHolder();
        NamedElement2[] transforms = null;

        switch (colorTypeNames.indexOf(color.getName())) {
            case 0:
                scrgbClr colorScheme = (scrgbClr) color.getValue();
                // The percentages are scaled to 0–1 and gamma-encoded before being stored. A
                // component of 50 enters the conversion as 0.5.
                float r = colorScheme.getR() / 100f;
                float g = colorScheme.getG() / 100f;
                float b = colorScheme.getB() / 100f;
                float[] rs = {r};
                float[] gs = {g};
                float[] bs = {b};

                // the conversion writes its results back into the one-element arrays
                GammaCorrection.encodeGamma(rs, gs, bs);
                colorFormat.setColorComponents(rs[0], gs[0], bs[0], 1);

                transforms = colorScheme.getTransforms();
                break;
            case 1:
                srgbClr color1 = (srgbClr) color.getValue();
                int rgb = (int) color1.getValue();

                // The packed 0xRRGGBB value is split into bytes. For example, 0x336699 gives 51,
                // 102 and 153.
                colorFormat.setColorComponents((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, 0);

                transforms = color1.getTransforms();
                break;
            case 5:
                prstClr presetColor = (prstClr) color.getValue();

                colorFormat.setPresetColor(presetColor.getValue());

                transforms = presetColor.getTransforms();
                break;
            case 2:
                hslClr color2 = (hslClr) color.getValue();

                // Java's % keeps the sign, so the hue is shifted into [0, 360). For example, -30
                // becomes 330 and 400 becomes 40.
                float hue = color2.getHue() % 360f;
                if (hue < 0f) {
                    hue += 360f;
                }

                colorFormat.setColorComponents(hue, color2.getSaturation() / 100f, color2.getLuminance() / 100f, 2);

                transforms = color2.getTransforms();
                break;
            case 3:
                sysClr color3 = (sysClr) color.getValue();

                colorFormat.setSystemColor(color3.getValue());

                // The stored last color is split into RGB and cached in the ColorHolder, where
                // writeColorTransforms reads it back.
                int cl = (int) color3.getLastColor();

                int r1 = (cl >> 16) & 0xff;
                int g1 = (cl >> 8) & 0xff;
                int b1 = cl & 0xff;

                fillColor.updateColorData(Color.fromRgb(r1, g1, b1).copy());

                transforms = color3.getTransforms();
                break;
            case 4:		
                schemeClr color4 = (schemeClr) color.getValue();

                colorFormat.setSchemeColor(color4.getValue());

                transforms = color4.getTransforms();
                break;
            default:
                throw new Exception(StringExtensions.concat("Unknown element \"", color.getName(), "\""));
        }

        applyTransforms(colorFormat, transforms);
    }

    /**
     * Clearing first means repeated calls replace the list rather than add to it. Each element's
     * name becomes the operation type and its value becomes the parameter.
     */
    public static void applyTransforms(IColorFormat colorFormat, NamedElement2[] transforms) {
        colorFormat.getColorTransform().clear();

        for (NamedElement2 transform : transforms) {
            int type = transformNames.indexOf(transform.getName());

            float parameter;

            switch (type) {
                // comp, inv, gray, gamma and invGamma carry no value, so they get a parameter of
                // 0.
                case 2:
                case 3:
                case 4:
                case 26:
                case 27:	
                    parameter = 0;
                    break;
                // hue and hueOff need an angle element and keep its value as is. Any other value
                // type throws.
                case 8:
                case 9:
                    if (TypeChecks.isInstance(transform.getValue(), AngleElement.class)) {
                        parameter = TypeChecks.asType(transform.getValue(), AngleElement.class).getValue();
                    } else {
                        throw new Exception();
                    }
                    break;
                default:
                    // Every remaining transform needs a percentage element, and its value is
                    // divided by 100. For example, 50 becomes 0.5.
                    if (TypeChecks.isInstance(transform.getValue(), PercentageElement.class)) {
                        parameter = TypeChecks.asType(transform.getValue(), PercentageElement.class).getValue() / 100f;
                    } else {
                        throw new Exception();
                    }
                    break;
            }
            colorFormat.getColorTransform().add(type, parameter);
        }
    }

    /**
     * Does nothing for a null format or a color type of -1, and in that case colorRef is never
     * called.
     */
    public static void applyColorReference(IColorFormat colorFormat, Getter colorRef) {
        if (colorFormat == null) {
            return;
        }

        if (colorFormat.getColorType() == -1) {
            return;
        }
	
        applyColorDocument(colorFormat, colorRef.get());
    }

    public static void applyColorDocument(IColorFormat colorFormat, ColorElementData colorDocument) {	
        writeColorTransforms(colorFormat, colorDocument.getColorFactory());
    }

    /**
     * The color type picks which element is created in the factory. Types 1–5 each have their own
     * case, and every other type except -1 falls back to srgbClr.
     */
    public static void writeColorTransforms(IColorFormat colorFormat, ElementFactory colorFactory) {
        if (colorFormat == null) {
            return;
        }

        if (colorFormat.getColorType() == -1) {
            return;
        }

        NamedElement2 clrEl = null;
        ElementFactory transformsFactory = null;
        switch (colorFormat.getColorType()) {
            case 1:
                scrgbClr colorScheme = (scrgbClr) colorFactory.create("scrgbClr").getValue();
                transformsFactory = colorScheme.getTransformFactory();
                float r = colorFormat.getFloatR();
                float g = colorFormat.getFloatG();
                float b = colorFormat.getFloatB();
                float[] rs = {r};
                float[] gs = {g};
                float[] bs = {b};

                // the conversion writes its results back into the one-element arrays
                GammaCorrection.decodeGamma(rs, gs, bs);

                colorScheme.setR(rs[0] * 100f);
                colorScheme.setG(gs[0] * 100f);
                colorScheme.setB(bs[0] * 100f);
                break;
            case 2:
                hslClr color2 = (hslClr) colorFactory.create("hslClr").getValue();
                transformsFactory = color2.getTransformFactory();

                // The hue is normalized into [0, 360) the same way as on read, and saturation and
                // luminance go back from 0–1 to percentages.
                float hue = colorFormat.getHue() % 360f;
                if (hue < 0f) {
                    hue += 360f;
                }

                color2.setHue(hue);
                color2.setSaturation(colorFormat.getSaturation() * 100f);
                color2.setLuminance(colorFormat.getLuminance() * 100f);
                break;
            case 5:
                prstClr presetColor = (prstClr) colorFactory.create("prstClr").getValue();
                transformsFactory = presetColor.getTransformFactory();

                presetColor.setValue(colorFormat.getPresetColor());
                break;
            case 3:
                schemeClr color4 = (schemeClr) colorFactory.create("schemeClr").getValue();
                transformsFactory = color4.getTransformFactory();

                color4.setValue(colorFormat.getSchemeColor());
                break;
            case 4:
                sysClr color3 = (sysClr) colorFactory.create("sysClr").getValue();
                transformsFactory = color3.getTransformFactory();

                color3.setValue(colorFormat.getSystemColor());
                // The last color comes from the cached ColorHolder data, packed as 0xRRGGBB. For
                // example, R=0x12, G=0x34, B=0x56 gives 0x123456.
                Color fillColor = ((ColorFormat)colorFormat).getColorHolder().getColorData().copy();
                color3.setLastColor(
                    ((fillColor.getR() & 0xff) << 16) +
                    ((fillColor.getG() & 0xff) << 8) +
                    (fillColor.getB() & 0xff));
                break;
            default:
                srgbClr color1 = (srgbClr) colorFactory.create("srgbClr").getValue();
                transformsFactory = color1.getTransformFactory();

                // Each channel is masked to one byte and packed as 0xRRGGBB.
                color1.setValue(((colorFormat.getR() & 0xff) << 16) + ((colorFormat.getG() & 0xff) << 8) + (colorFormat.getB() & 0xff));
                break;
        }

        Iterator<IColorOperation> tr = colorFormat.getColorTransform().iterator();

        try {
            while (tr.hasNext()) {
                IColorOperation transform = tr.next();

		
                // The operation type indexes transformNames to find the child element's name,
                // which is the inverse of the lookup in applyTransforms.
                NamedElement2 nedEl = transformsFactory.create(transformNames.nameAt(transform.getOperationType()));

                switch (transform.getOperationType()) {
                    // The parameterless operations only need their element created. Their stored 0
                    // is not written.
                    case 2:
                    case 3:
                    case 4:
                    case 26:
                    case 27:	
                        break;
                    case 8:
                    case 9:
                        AngleElement changeTime = (AngleElement) nedEl.getValue();

                        changeTime.setValue(transform.getParameter());
                        break;
                    default:
                        PercentageElement changePercentage = (PercentageElement) nedEl.getValue();
                        // Multiplying by 100 reverses the division on read, so 0.5 is written as
                        // 50.
                        changePercentage.setValue(transform.getParameter() * 100);
                        break;
                }
            }
        } finally {
            // The finally block disposes the iterator when it is disposable, even if creating an
            // element threw.
            if (TypeChecks.isOfType(tr, IDisposable.class)) {
                ((IDisposable) tr).dispose();
            }
        }
    }
}
