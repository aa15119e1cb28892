/*
 * Converts between a collection of image transform operations and a sequence of named elements, in
 * both directions. readOperations walks the elements in order, looks up each element's name in a
 * fixed name table and appends the matching effect to the collection, copying its numeric
 * parameters and colors. writeOperations walks the collection, asks an element factory for one
 * named element per operation and fills that element's payload. Both directions use the same
 * seventeen element names. Color parameters pass through ColorTransformHelper, and fill overlays
 * pass through ShapeFillLoader.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.odf.AlphaElement;
import com.aspose.slides.internal.odf.AmountElement;
import com.aspose.slides.internal.odf.BiLevelEffectData;
import com.aspose.slides.internal.odf.BrightnessContrastEffect;
import com.aspose.slides.internal.odf.ColorChoice;
import com.aspose.slides.internal.odf.ColorRangeProperties;
import com.aspose.slides.internal.odf.ColorReplaceElement;
import com.aspose.slides.internal.odf.DuotoneEffect;
import com.aspose.slides.internal.odf.FillOverlayEffect;
import com.aspose.slides.internal.odf.HslEffectData;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.RadiusProperties;
import com.aspose.slides.internal.odf.ThresholdTransform;
import com.aspose.slides.internal.odf.TintEffectData;
import com.aspose.slides.ms.System.StringUtil;

class ImageTransformConverter
{
    /**
     * Name table for element lookup. The position returned by indexOf drives the switch in
     * readOperations, so the order here must match the case numbers there. For example, "blur"
     * sits at position 8 and maps to case 8. Inserting or reordering a name shifts every later
     * case.
     */
    private static final NameIndex operationNames = new NameIndex(
        "alphaBiLevel",
        "alphaCeiling",
        "alphaFloor",
        "alphaInv",
        "alphaMod",
        "alphaModFix",
        "alphaRepl",
        "biLevel",
        "blur",
        "clrChange",
        "clrRepl",
        "duotone",
        "fillOverlay",
        "grayscl",
        "hsl",
        "lum",
        "tint");

    /**
     * Appends one effect to opctrs for each element, in element order, so the resulting effect
     * chain keeps the source order. ctx is used only for fill overlays, where it goes to
     * ShapeFillLoader.readFill. Each case casts the payload on the assumption that its object type
     * matches the element name; a mismatch raises ClassCastException.
     */
    public static void readOperations(
        IImageTransformOperationCollection opctrs,
        NamedElement2[] elements,
        ResourceRegistry ctx)
    {
        // A null array adds nothing. An empty array also leaves opctrs unchanged, because the loop
        // body never runs.
        if (elements == null)
            return;

        for (NamedElement2 ne : elements)
        {
            // Any index outside 0 to 16, such as the one for a name not in operationNames, reaches
            // the default branch and aborts with an exception. Effects already added for earlier
            // elements are not removed.
            switch (operationNames.indexOf(ne.getName()))
            {
                case 0: // alphaBiLevel
                {
                    ThresholdTransform at = (ThresholdTransform)ne.getElement();
                    opctrs.addAlphaBiLevelEffect(at.getThreshold());
                    break;
                }
                case 1: // alphaCeiling
                {
                    opctrs.addAlphaCeilingEffect();
                    break;
                }
                case 2: // alphaFloor
                {
                    opctrs.addAlphaFloorEffect();
                    break;
                }
                case 3: // alphaInv
                {
                    ColorChoice c = (ColorChoice)ne.getElement();
                    // The result of addAlphaInverseEffect is cast to the concrete AlphaInverse to
                    // reach getColorFormat, and the element's color is then applied to that
                    // format.
                    AlphaInverse aio = (AlphaInverse)opctrs.addAlphaInverseEffect();
                    ColorTransformHelper.applyColorElement(aio.getColorFormat(), c.getColor());
                    break;
                }
                case 4: //alphaMod
                {
                    opctrs.addAlphaModulateEffect();
                    break;
                }
                case 5: // alphaModFix
                {
                    AmountElement a = (AmountElement)ne.getElement();
                    opctrs.addAlphaModulateFixedEffect(a.getAmount());
                    break;
                }
                case 6: // alphaRepl
                {
                    AlphaElement a = (AlphaElement)ne.getElement();
                    opctrs.addAlphaReplaceEffect(a.getAlpha());
                    break;
                }
                case 7: // biLevel
                {
                    BiLevelEffectData e = (BiLevelEffectData)ne.getElement();
                    opctrs.addBiLevelEffect(e.getThreshold());
                    break;
                }
                case 8: // blur
                {
                    RadiusProperties e = (RadiusProperties)ne.getElement();
                    opctrs.addBlurEffect(e.getRad(), e.isGrow());
                    break;
                }
                case 9: // clrChange
                {
                    ColorRangeProperties crp = (ColorRangeProperties)ne.getElement();
                    // The effect is created first, then its use-alpha flag and both endpoint
                    // colors are set on it. setUseAlpha is called through the concrete ColorChange
                    // type.
                    IColorChange cch = opctrs.addColorChangeEffect();
                    ((ColorChange)cch).setUseAlpha(crp.isUseAlpha());
                    ColorTransformHelper.applyColorElement(cch.getFromColor(), crp.getColorFrom().getColor());
                    ColorTransformHelper.applyColorElement(cch.getToColor(), crp.getColorTo().getColor());
                    break;
                }
                case 10: // clrRepl
                {
                    ColorReplaceElement cr = (ColorReplaceElement)ne.getElement();
                    IColorReplace crp = opctrs.addColorReplaceEffect();
                    ColorTransformHelper.applyColorElement(crp.getColor(), cr.getColor());
                    break;
                }
                case 11: // duotone
                {
                    DuotoneEffect dt = (DuotoneEffect)ne.getElement();
                    IDuotone duo = opctrs.addDuotoneEffect();
                    // The duotone payload's color array must hold at least two entries: index 0
                    // goes to color1 and index 1 goes to color2. A shorter array throws
                    // ArrayIndexOutOfBoundsException.
                    ColorTransformHelper.applyColorElement(duo.getColor1(), dt.getColors()[0]);
                    ColorTransformHelper.applyColorElement(duo.getColor2(), dt.getColors()[1]);
                    break;
                }
                case 12: // fillOverlay
                {
                    FillOverlayEffect fo = (FillOverlayEffect)ne.getElement();
                    IFillOverlay fol = opctrs.addFillOverlayEffect();
                    // The blend mode is copied before the fill. ShapeFillLoader then decodes the
                    // fill choice into the overlay's fill format, using the shared
                    // ResourceRegistry.
                    fol.setBlend(fo.getBlendMode());
                    ShapeFillLoader.readFill(fol.getFillFormat(), fo.getFillChoice(), ctx);
                    break;
                }
                case 13: // grayscl
                {
                    opctrs.addGrayScaleEffect();
                    break;
                }
                case 14: // hsl
                {
                    HslEffectData hsl = (HslEffectData)ne.getElement();
                    opctrs.addHSLEffect(hsl.getHue(), hsl.getSaturation(), hsl.getLuminance());
                    break;
                }
                case 15: // lum
                {
                    BrightnessContrastEffect lum = (BrightnessContrastEffect)ne.getElement();
                    opctrs.addLuminanceEffect(lum.getBrightness(), lum.getContrast());
                    break;
                }
                case 16: // tint
                {
                    TintEffectData tint = (TintEffectData)ne.getElement();
                    opctrs.addTintEffect(tint.getAmount(), tint.getHue());
                    break;
                }
                default:
                    // The message quotes the unrecognized name, for example Unknown element "foo".
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Unknown element \"", ne.getName(), "\""));
            }
        }

    }

    /**
     * Emits one named element per operation, in collection order, by calling writer.createElement
     * with the matching name and then filling the returned element's payload. The alphaCeiling,
     * alphaFloor, alphaMod and grayscl operations carry no payload and only create the element.
     * args is forwarded only to ShapeFillLoader.writeFill for fill overlays.
     */
    public static void writeOperations(
        IImageTransformOperationCollection opctrs,
        NamedElement2.ElementFactory writer,
        ConnectorWriteArgs args)
    {
        for (IImageTransformOperation op : opctrs)
        {
            // Branches are tested in this order and the first instanceof match wins. An operation
            // implementing more than one of these interfaces is therefore written under the
            // earliest matching name.
            if (op instanceof IAlphaBiLevel)
            {
                NamedElement2 ne = writer.createElement("alphaBiLevel");
                ThresholdTransform at = (ThresholdTransform)ne.getElement();
                at.setThreshold(((IAlphaBiLevel)op).getThreshold());
            }
            else if (op instanceof IAlphaCeiling)
            {
                writer.createElement("alphaCeiling");
            }
            else if (op instanceof IAlphaFloor)
            {
                writer.createElement("alphaFloor");
            }
            else if (op instanceof IAlphaInverse)
            {
                NamedElement2 ne = writer.createElement("alphaInv");
                ColorChoice c = (ColorChoice)ne.getElement();
                // The alpha-inverse color is written through
                // ColorTransformHelper.writeColorTransforms into the color factory of the new
                // element's payload.
                ColorTransformHelper.writeColorTransforms(((AlphaInverse)op).getColorFormat(), c.getColorFactory());
            }
            else if (op instanceof IAlphaModulate)
            {
                writer.createElement("alphaMod");
            }
            else if (op instanceof IAlphaModulateFixed)
            {
                NamedElement2 ne = writer.createElement("alphaModFix");
                ((AmountElement)ne.getElement()).setAmount(((IAlphaModulateFixed)op).getAmount());
            }
            else if (op instanceof IAlphaReplace)
            {
                // This branch and the biLevel, hsl, lum and tint branches read values after
                // casting op to its concrete class (AlphaReplace, BiLevel, HSL, Luminance, Tint).
                // An implementation of the interface that is not that class throws
                // ClassCastException here.
                NamedElement2 ne = writer.createElement("alphaRepl");
                ((AlphaElement)ne.getElement()).setAlpha(((AlphaReplace)op).getAlphaValue());
            }
            else if (op instanceof IBiLevel)
            {
                NamedElement2 ne = writer.createElement("biLevel");
                ((BiLevelEffectData)ne.getElement()).setThreshold(((BiLevel)op).getThresholdValue());
            }
            else if (op instanceof IBlur)
            {
                NamedElement2 ne = writer.createElement("blur");
                RadiusProperties e = (RadiusProperties)ne.getElement();
                e.setRad(((IBlur)op).getRadius());
                e.setGrow(((IBlur)op).getGrow());
            }
            else if (op instanceof IColorChange)
            {
                NamedElement2 ne = writer.createElement("clrChange");
                ColorRangeProperties crp = (ColorRangeProperties)ne.getElement();
                // The use-alpha flag is copied first. The from color and the to color then go to
                // separate color factories on the payload.
                crp.setUseAlpha(((ColorChange)op).getUseAlpha());
                ColorTransformHelper.writeColorTransforms(((IColorChange)op).getFromColor(), crp.getColorFrom().getColorFactory());
                ColorTransformHelper.writeColorTransforms(((IColorChange)op).getToColor(), crp.getColorTo().getColorFactory());
            }
            else if (op instanceof IColorReplace)
            {
                NamedElement2 ne = writer.createElement("clrRepl");
                ColorReplaceElement cr = (ColorReplaceElement)ne.getElement();
                ColorTransformHelper.writeColorTransforms(((IColorReplace)op).getColor(), cr.getColorFactory());
            }
            else if (op instanceof IDuotone)
            {
                NamedElement2 ne = writer.createElement("duotone");
                DuotoneEffect dt = (DuotoneEffect)ne.getElement();
                // Both colors are written through the single color factory of the duotone payload,
                // color1 before color2. The read side takes color1 from index 0 and color2 from
                // index 1, so this write order lines up with that pairing.
                ColorTransformHelper.writeColorTransforms(((IDuotone)op).getColor1(), dt.getColorFactory());
                ColorTransformHelper.writeColorTransforms(((IDuotone)op).getColor2(), dt.getColorFactory());
            }
            else if (op instanceof IFillOverlay)
            {
                NamedElement2 ne = writer.createElement("fillOverlay");
                FillOverlayEffect fo = (FillOverlayEffect)ne.getElement();
                // The blend mode is set before ShapeFillLoader writes the fill format through the
                // payload's fill factory, using args.
                fo.setBlendMode(((IFillOverlay)op).getBlend());
                ShapeFillLoader.writeFill(((IFillOverlay)op).getFillFormat(), fo.getFillFactory(), args);
            }
            else if (op instanceof IGrayScale)
            {
                writer.createElement("grayscl");
            }
            else if (op instanceof IHSL)
            {
                NamedElement2 ne = writer.createElement("hsl");
                HslEffectData hsl = (HslEffectData)ne.getElement();
                hsl.setHue(((HSL)op).getHue());
                hsl.setSaturation(((HSL)op).getSaturation());
                hsl.setLuminance(((HSL)op).getLuminance());
            }
            else if (op instanceof ILuminance)
            {
                NamedElement2 ne = writer.createElement("lum");
                BrightnessContrastEffect lum = (BrightnessContrastEffect)ne.getElement();
                lum.setBrightness(((Luminance)op).getBrightness());
                lum.setContrast(((Luminance)op).getContrast());
            }
            else if (op instanceof ITint)
            {
                NamedElement2 ne = writer.createElement("tint");
                TintEffectData tint = (TintEffectData)ne.getElement();
                tint.setAmount(((Tint)op).getAmount());
                tint.setHue(((Tint)op).getHue());
            }
            else
            {
                // Any operation that matches none of the seventeen interfaces above stops the
                // write with a message-less exception.
                throw new com.aspose.slides.exceptions.Exception();
            }
        }
    }
}
