/*
 * Converts between an IEffectFormat model and a parsed effect-list element in both directions.
 * loadEffects reads an "effectLst" element into the format: it enables each effect the element
 * contains and hands that effect's fields to a per-effect writer's load method. saveEffects asks a
 * factory for a new "effectLst" element and fills it through writeEffects. setEffects wraps a
 * fixed format in a FormatSupplier, so both load entry points share loadEffects. Both directions
 * cast IEffectFormat to EffectFormat, so any other implementation fails with a ClassCastException.
 */
package com.aspose.slides;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.odf.EffectListParser;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.RadiusProperties;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;

class EffectListSerializer {
    /**
     * The switch in loadEffects reads index 0 as "effectLst" and 1 as "effectDag"; any other index
     * reaches the default branch and throws.
     */
    private static final NameIndex effectListTags = new NameIndex("effectLst", "effectDag");

    public static void setEffects(final IEffectFormat effectFormat, NamedElement2 element, ResourceRegistry resourceRegistry) {
        loadEffects(new FormatSupplier() {
            @Override
            public IEffectFormat getFormat() {
                return effectFormat;
            }
        }, element, resourceRegistry);
    }

    public static void loadEffects(FormatSupplier effectFormatSupplier, NamedElement2 element, ResourceRegistry resourceRegistry) {
        if (element == null) return;
        // The supplier is called only after the null check, so a null element never asks for a
        // format.
        IEffectFormat effectFormat = effectFormatSupplier.getFormat();
        switch (effectListTags.indexOf(element.getName())) {
            case 0: { // effectLst
                // Each getter below returns null when the list lacks that effect, and such an
                // effect is left exactly as it was in the format.
                EffectListParser effectList = (EffectListParser) element.getContent();

                if (effectList.getBlur() != null)
                    effectFormat.setBlurEffect(effectList.getBlur().getRad(), effectList.getBlur().isGrow());

                if (effectList.getFillOverlay() != null) {
                    // The effect is enabled before the load so the loader receives the effect
                    // object the format now holds.
                    effectFormat.enableFillOverlayEffect();
                    FillOverlayEffectWriter.load(effectFormat.getFillOverlayEffect(),
                            effectList.getFillOverlay(), resourceRegistry);
                }

                if (effectList.getGlow() != null) {
                    effectFormat.enableGlowEffect();
                    GlowEffectWriter.load(effectFormat.getGlowEffect(), effectList.getGlow());
                }

                if (effectList.getInnerShdw() != null) {
                    effectFormat.enableInnerShadowEffect();
                    InnerShadowConverter.load(effectFormat.getInnerShadowEffect(),
                            effectList.getInnerShdw());
                }

                if (effectList.getOuterShdw() != null) {
                    effectFormat.enableOuterShadowEffect();
                    OuterShadowEffectWriter.load(effectFormat.getOuterShadowEffect(),
                            effectList.getOuterShdw());
                }

                if (effectList.getPrstShdw() != null) {
                    effectFormat.enablePresetShadowEffect();
                    PresetShadowEffectWriter.load(effectFormat.getPresetShadowEffect(),
                            effectList.getPrstShdw());
                }

                if (effectList.getReflection() != null) {
                    effectFormat.enableReflectionEffect();
                    ReflectionEffectWriter.load(effectFormat.getReflectionEffect(),
                            effectList.getReflection());
                }

                if (effectList.getSoftEdge() != null) {
                    effectFormat.enableSoftEdgeEffect();
                    SoftEdgeEffectWriter.load(effectFormat.getSoftEdgeEffect(),
                            effectList.getSoftEdge());
                }

                // An "effectLst" with no child effects reaches this point with isNoEffects true,
                // and the format is then reset through the concrete EffectFormat.
                if (effectFormat.isNoEffects()) {
                    ((EffectFormat) effectFormat).resetEffects();
                }
                break;
            }
            // Nothing is read from an "effectDag" element and no exception is raised.
            case 1: // effectDag is ignored
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(
                        StringUtil.concat("Unknown element \"", element.getName(), "\""));
        }
    }

    /**
     * A null format writes nothing. An enabled format with no effects is reset first, and if the
     * format is then not defined, no element is requested from the factory.
     */
    public static void saveEffects(
            IEffectFormat effectFormat,
            NamedElement2.ElementFactory factory, ConnectorWriteArgs connectorWriteArgs) {
        if (effectFormat == null)
            return;
        EffectFormat format = (EffectFormat) effectFormat;
        if (format.getState().isEnabled() && format.isNoEffects()) {
            format.resetEffects();
        }

        if (!format.isDefined())
            return;

        EffectListParser effectList = (EffectListParser) factory.create("effectLst").getContent();
        writeEffects(effectFormat, effectList, connectorWriteArgs);
    }

    public static void writeEffects(IEffectFormat effectFormat, EffectListParser effectList, ConnectorWriteArgs connectorWriteArgs) {
        // Apart from the null and defined checks, blur is the only effect tested here; the other
        // six are passed to their writers even when null, each with the getter for its slot.
        if (effectFormat == null || !((EffectFormat) effectFormat).isDefined()) return;

        if (effectFormat.getBlurEffect() != null) {
            // The blur slot is obtained only when a blur effect exists, and its radius and grow
            // flag are copied straight across.
            RadiusProperties blur = effectList.getBlurGetter().get();
            blur.setRad(effectFormat.getBlurEffect().getRadius());
            blur.setGrow(effectFormat.getBlurEffect().getGrow());
        }
        FillOverlayEffectWriter.save(effectFormat.getFillOverlayEffect(), effectList.getFillOverlayGetter(), connectorWriteArgs);
        GlowEffectWriter.save(effectFormat.getGlowEffect(), effectList.getGlowGetter());
        InnerShadowConverter.save(effectFormat.getInnerShadowEffect(), effectList.getInnerShdwGetter());
        OuterShadowEffectWriter.save(effectFormat.getOuterShadowEffect(), effectList.getOuterShdwGetter());
        PresetShadowEffectWriter.save(effectFormat.getPresetShadowEffect(), effectList.getPrstShdwGetter());
        ReflectionEffectWriter.save(effectFormat.getReflectionEffect(), effectList.getReflectionGetter());
        SoftEdgeEffectWriter.save(effectFormat.getSoftEdgeEffect(), effectList.getSoftEdgeGetter());
    }

    static abstract class FormatSupplier extends ConversionBase {
        public abstract IEffectFormat getFormat();
    }
}
