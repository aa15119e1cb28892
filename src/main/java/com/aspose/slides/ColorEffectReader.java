/*
 * Translates a color animation effect between the effect model and an animClr document element.
 * readEffect copies from, to, direction and color space out of a parsed element and decodes its
 * optional by offset. writeEffect creates a new element through the factory and fills it from the
 * effect. Both directions convert components the same way: percentages of 100 in the document
 * become fractions of 1 in the model, and hue is wrapped into 0 to 360.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.internal.dom.AnimateColorElement;
import com.aspose.slides.internal.dom.ChoiceElement;
import com.aspose.slides.internal.odf.ColorElementData;
import com.aspose.slides.internal.odf.ColorValue;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.dom.HslColorValue;
import com.aspose.slides.ms.System.Floats;
import com.aspose.slides.ms.System.Strings;

class ColorEffectReader {
    /**
     * Maps the by choice name to a switch index: rgb is 0 and hsl is 1.
     */
    private static final NameIndex colorSpaces = new NameIndex("rgb", "hsl");

    public static void readEffect(IColorEffect effect, AnimateColorElement colorAnim) {
        // A missing element is rejected before anything on the effect is changed.
        if (colorAnim == null)
            throw new InvalidOperationException();

        ColorTransformHelper.applyColor(effect.getFrom(), colorAnim.getFrom());
        ColorTransformHelper.applyColor(effect.getTo(), colorAnim.getTo());
        effect.setDirection(colorAnim.getDirection());
        effect.setColorSpace(colorAnim.getColorSpace());
        // The by offset is optional; without it, the effect's by values are left untouched.
        if (colorAnim.getBy() != null) {
            switch (colorSpaces.indexOf(colorAnim.getBy().getChoice().getName())) {
                case 0:
                    ColorValue oaCol2 = (ColorValue) colorAnim.getBy().getChoice()
                            .getValue();
                    // Document values are divided by 100, so a red of 50 becomes 0.5.
                    effect.getBy().setValue0(oaCol2.getRed() / 100.0f);
                    effect.getBy().setValue1(oaCol2.getGreen() / 100.0f);
                    effect.getBy().setValue2(oaCol2.getBlue() / 100.0f);
                    break;
                case 1:
                    HslColorValue oaCol3 = (HslColorValue) colorAnim.getBy().getChoice()
                            .getValue();
                    effect.getBy().setValue0(oaCol3.getHue());
                    // Java's float remainder keeps the sign, so a hue of -30 stays -30 here and
                    // the next step adds 360 to give 330, while 400 becomes 40.
                    effect.getBy().setValue0(effect.getBy().getValue0() % 360.0f);
                    if (effect.getBy().getValue0() < 0)
                        effect.getBy().setValue0(effect.getBy().getValue0() + 360.0f);
                    effect.getBy().setValue1(oaCol3.getSaturation() / 100.0f);
                    effect.getBy().setValue2(oaCol3.getLightness() / 100.0f);
                    break;
                // Any name other than rgb or hsl throws an exception that quotes the element name.
                default:
                    throw new com.aspose.slides.exceptions.Exception(Strings.concat("Unknown element \"",
                            colorAnim.getBy().getChoice().getName(), "\""));
            }
        }
    }

    public static void writeEffect(IColorEffect effect, ChoiceElement.ElementFactory behaviorFactory,
                                                               CommonBehavior[] behavior) {
        AnimateColorElement colorAnimationBehavior = (AnimateColorElement) behaviorFactory
                .create("animClr").getValue();
        // The caller's array receives the new element's common behavior in slot 0, acting as an
        // output parameter, so it needs at least one slot.
        behavior[0] = colorAnimationBehavior.getCommonBehavior();
        colorAnimationBehavior.setColorSpace((byte) effect.getColorSpace());
        // From and to colors are written only when their color type is not -1.
        if (effect.getFrom().getColorType() != -1) {
            ColorElementData color = colorAnimationBehavior.getFromElement().create();
            ColorTransformHelper.applyColorDocument(effect.getFrom(), color);
        }
        if (effect.getTo().getColorType() != -1) {
            ColorElementData color = colorAnimationBehavior.getToElement().create();
            ColorTransformHelper.applyColorDocument(effect.getTo(), color);
        }

        colorAnimationBehavior.setDirection((byte) effect.getDirection());
        // A by element is written only when all three components are numbers and the color space
        // is not -1; space 1 selects hsl and any other value selects rgb.
        if (!Floats.isNaN(effect.getBy().getValue0()) && !Floats.isNaN(effect.getBy().getValue1())
                && !Floats.isNaN(effect.getBy().getValue2())) {
            if (colorAnimationBehavior.getColorSpace() != -1) {
                colorAnimationBehavior.getByElement().create();
                if (colorAnimationBehavior.getColorSpace() == 1) {
                    HslColorValue value = (HslColorValue) colorAnimationBehavior.getBy().getChoiceFactory()
                            .create("hsl").getValue();
                    // The wrapped hue is written back into the effect itself, so writing also
                    // changes the model's first by value.
                    effect.getBy().setValue0(effect.getBy().getValue0() % 360.0f);
                    if (effect.getBy().getValue0() < 0)
                        effect.getBy().setValue0(effect.getBy().getValue0() + 360.0f);
                    value.setHue(effect.getBy().getValue0());
                    // Fractions are scaled back to percentages, so 0.25 becomes 25.
                    value.setSaturation(effect.getBy().getValue1() * 100);
                    value.setLightness(effect.getBy().getValue2() * 100);
                } else {
                    ColorValue value = (ColorValue) colorAnimationBehavior.getBy().getChoiceFactory()
                            .create("rgb").getValue();
                    value.setRed(effect.getBy().getValue0() * 100);
                    value.setGreen(effect.getBy().getValue1() * 100);
                    value.setBlue(effect.getBy().getValue2() * 100);
                }
            }
        }
    }
}
