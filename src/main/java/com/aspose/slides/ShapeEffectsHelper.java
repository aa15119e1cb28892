/*
 * Maps effect formats to and from numbered entries in a shape's property ColorMap. applyEffectList
 * reads effects into a format when entry 575 is a ShortPathFlags with flag17 set.
 * applyStyleEffects writes the theme's effective effect style for a geometry shape that has no
 * effect format of its own. writeShapeEffects writes a shape's own effect format. Both writers set
 * flags 17, 16 and 1 in entry 575, and set entry 512 to 2 when any of entries 521 to 524 exist.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorMap;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.ShortPathFlags;

class ShapeEffectsHelper {
    static void applyEffectList(IEffectFormat effectFormat, ShapeContext shapeContext) {
        ShapeContainer shapeContainer = shapeContext.getShapeContainer();
        final ColorSchemeRecord ddClientTextbox = shapeContainer.getProperties();
        // When the properties record is null, an empty ColorMap is queried instead; an entry that
        // is missing or not a ShortPathFlags yields null and ends the read.
        ShortPathFlags flags2 = com.aspose.slides.internal.od.TypeChecks.as(
                (ddClientTextbox != null ? ddClientTextbox.getColorMap() : new ColorMap()).getEntry(575),
                ShortPathFlags.class);
        if (flags2 == null || !flags2.isFlag17()) {
            return;
        }
        // These six readers run for every shape that passes the flag check; a preset or outer
        // shadow is chosen only afterwards.
        BlurEffectHelper.read(effectFormat.getBlurEffect(), ddClientTextbox, shapeContext);
        FillOverlayEffectHelper.read(effectFormat.getFillOverlayEffect(), ddClientTextbox, shapeContext);
        GlowEffectHelper.read(effectFormat.getGlowEffect(), ddClientTextbox, shapeContext);
        InnerShadowEffectHelper.read(effectFormat.getInnerShadowEffect(), ddClientTextbox, shapeContext);
        ReflectionEffectHelper.read(effectFormat.getReflectionEffect(), ddClientTextbox, shapeContext);
        SoftEdgeEffectHelper.read(effectFormat.getSoftEdgeEffect(), ddClientTextbox, shapeContext);
        // There are three outcomes. If flag1 is clear and nothing was read, the format is reset
        // and no shadow is read. Otherwise a preset shadow is read when the record has one. In all
        // other cases the outer shadow is read.
        if (flags2.isFlag17() && !flags2.isFlag1() && effectFormat.isNoEffects()) {
            ((EffectFormat) effectFormat).resetEffects();
        } else if (PresetShadowEffectHelper.hasPresetShadow(ddClientTextbox)) {
            PresetShadowEffectHelper.read(effectFormat, shapeContainer);
        } else {
            OuterShadowEffectHelper.read(effectFormat, shapeContext);
        }
    }

    static void applyStyleEffects(final AnimationNode animationNode) {
        // A node with its own effect format is handled by writeShapeEffects instead; only a
        // GeometryShape that has a shape style continues.
        if (animationNode.hasEffectFormat()) return;
        GeometryShape shape = com.aspose.slides.internal.od.TypeChecks.as(animationNode.getShape(), GeometryShape.class);
        if (shape == null) return;
        ShapeSaveState state = animationNode.getParent().getSaveState();
        IShapeStyle shapeStyle = shape.getShapeStyle();
        if (shapeStyle == null) return;
        // The theme's effective data comes from the slide of the parent's save state.
        ThemeEffectiveData themeEffectiveData = (ThemeEffectiveData) state.getSlide().createThemeEffective();
        EffectFormatEffective effectiveData = null;
        // the style index is compared as an unsigned value
        if ((shapeStyle.getEffectStyleIndex() & 0xFFFFFFFFL) > 0)
        {
            // Every index except zero reaches this lookup; for example, -1 counts as 4294967295
            // here and is looked up.
            effectiveData = themeEffectiveData.getEffectFormat(shapeStyle.getEffectStyleIndex());
        }
        if (effectiveData == null)
            return;

        ColorMap colorMap = animationNode.getShapeContainer().getProperties().getColorMap();

        ShortPathFlags flags2 = com.aspose.slides.internal.od.TypeChecks.as(colorMap.getEntry(575),
                ShortPathFlags.class);
        // A missing entry 575 is created so that the flags below have somewhere to live.
        if (flags2 == null)
            colorMap.setEntry(flags2 = new ShortPathFlags());

        // A style with no effects sets flag17, clears flags 16 and 1, and skips the three shadow
        // writers. Any other style sets all three flags and writes the inner, outer and preset
        // shadows.
        if (effectiveData.isNoEffects()) {
            flags2.setFlag17(true);
            flags2.setFlag16(false);
            flags2.setFlag1(false);
        } else {
            flags2.setFlag17(true);
            flags2.setFlag16(true);
            flags2.setFlag1(true);
            InnerShadowEffectHelper.writeEffective(effectiveData.getInnerShadowEffect(), animationNode);
            OuterShadowEffectHelper.writeEffective(effectiveData.getOuterShadowEffect(), animationNode);
            PresetShadowEffectHelper.writeEffective(effectiveData.getPresetShadowEffect(), animationNode);
        }

        // These five writers run in both branches.
        BlurEffectHelper.writeEffective(effectiveData.getBlurEffect(), animationNode);
        FillOverlayEffectHelper.writeEffective(effectiveData.getFillOverlayEffect(), animationNode);
        GlowEffectHelper.writeEffective(effectiveData.getGlowEffect(), animationNode);
        ReflectionEffectHelper.writeEffective(effectiveData.getReflectionEffect(), animationNode);
        SoftEdgeEffectHelper.writeEffective(effectiveData.getSoftEdgeEffect(), animationNode);

        // This check runs after every writer, so entries those writers added are counted.
        if (colorMap.containsEntry(521) || colorMap.containsEntry(524) || colorMap.containsEntry(522)
                || colorMap.containsEntry(523))
            colorMap.setEntry(new ColorEntry(512, 2L));
    }

    static void writeShapeEffects(AnimationNode animationNode) {
        if (!animationNode.hasEffectFormat())
            return;

        IEffectFormat effectFormat = animationNode.getEffectFormat();
        ColorMap colorMap = animationNode.getShapeContainer().getProperties().getColorMap();

        // A new ShortPathFlags is built on each call, whereas applyStyleEffects updates an entry
        // that already exists.
        ShortPathFlags flags = new ShortPathFlags();
        // A format that is not defined takes the else branch even when it has no effects, so its
        // shadows are still written.
        if (((EffectFormat) effectFormat).isDefined() && effectFormat.isNoEffects()) {
            flags.setFlag17(true);
            flags.setFlag16(false);
            flags.setFlag1(false);
        } else {
            flags.setFlag17(true);
            flags.setFlag16(true);
            flags.setFlag1(true);
            InnerShadowEffectHelper.write(effectFormat.getInnerShadowEffect(), animationNode);
            OuterShadowEffectHelper.write(effectFormat.getOuterShadowEffect(), animationNode);
            PresetShadowEffectHelper.write(effectFormat.getPresetShadowEffect(), animationNode);
        }
        // The flags are stored before the remaining five writers run, and those writers run in
        // both branches.
        colorMap.setEntry(flags);
        BlurEffectHelper.write(effectFormat.getBlurEffect(), animationNode);
        FillOverlayEffectHelper.write(effectFormat.getFillOverlayEffect(), animationNode);
        GlowEffectHelper.write(effectFormat.getGlowEffect(), animationNode);
        ReflectionEffectHelper.write(effectFormat.getReflectionEffect(), animationNode);
        SoftEdgeEffectHelper.write(effectFormat.getSoftEdgeEffect(), animationNode);

        // Entry 512 is set to 2 only when one of entries 521 to 524 exists after all the writers
        // have run.
        if (colorMap.containsEntry(521) || colorMap.containsEntry(524) || colorMap.containsEntry(522)
                || colorMap.containsEntry(523))
            colorMap.setEntry(new ColorEntry(512, 2L));
    }

}
