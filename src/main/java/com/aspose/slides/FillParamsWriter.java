/*
 * Translates effective fill data into an ODP fill context for export. The fill type chooses a
 * scale code. Solid fills write the color and opacity directly, while gradient, pattern and
 * picture fills go to their writers with the same serialization context. writeEffectiveParams
 * checks its first two arguments before delegating to writeParams.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

class FillParamsWriter {
    public static void writeEffectiveParams(
            IFillFormatEffectiveData fillParamSources,
            OdpFillFormatContext fillFormatContext,
            OdpSerializationContext serializationContext) {
        if (fillParamSources == null)
            throw new ArgumentNullException("fillParamSources");

        if (fillFormatContext == null)
            throw new ArgumentNullException("fillFormatContext");

        writeParams(fillParamSources, fillFormatContext, serializationContext);
    }

    private static void writeParams(
            IFillFormatEffectiveData fillParamSources,
            OdpFillFormatContext fillFormatContext,
            OdpSerializationContext serializationContext) {
        // Pattern and picture share scale code 3, and fill types not listed here, such as Group,
        // write nothing.
        switch (fillParamSources.getFillType()) {
            case -1:
            case FillType.NoFill:
                fillFormatContext.setScale(1);
                break;
            case FillType.Solid:
                fillFormatContext.setScale(2);
                fillFormatContext.setTexture(ColorConverter.formatColor(((FillColorData) fillParamSources).getColor().copy()));

                // Alpha 255 writes no opacity. Alpha 128 gives 128 * 100 / 255 = 50.2, which
                // rounds half-to-even to 50 and is written as a percent.
                if (TypeChecks.castToInt((((FillColorData) fillParamSources).getColor().getAlpha()),6) < 255) {
                    // opacity as a percentage of the alpha channel
                    fillFormatContext.setTile(ColorConverter.formatPercent(TypeChecks.castToInt(MathHelper.roundToEven(TypeChecks.castToInt(((FillColorData) fillParamSources).getColor().getAlpha(),6) * 100/255.0f),14)));
                }
                break;
            case FillType.Gradient:
                fillFormatContext.setScale(4);
                GradientOdpWriter.write(fillParamSources.getGradientFormat(), fillFormatContext, serializationContext);
                break;
            case FillType.Pattern:
                fillFormatContext.setScale(3);
                PatternTileRenderer.renderTile(fillParamSources.getPatternFormat(), fillFormatContext, serializationContext);

                break;
            case FillType.Picture:
                fillFormatContext.setScale(3);
                PictureFillOdpConverter.writeEffective(fillParamSources.getPictureFillFormat(), fillFormatContext, serializationContext);
                break;
        }
    }
}
