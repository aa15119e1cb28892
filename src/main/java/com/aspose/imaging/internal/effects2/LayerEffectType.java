package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.system.Enum;

/**
 * Integer codes for the effect kinds; the registered names below map to the same numbers, so both
 * lists must change together.
 */
public final class LayerEffectType extends Enum
{
    // Summary:
    //     The effect applies a drop shadow.
    public static final int dropShadow = 0;
    //
    // Summary:
    //     The effect applies an inner shadow.
    public static final int innerShadow = 1;
    //
    // Summary:
    //     The effect creates an Outer Glow around the layer’s content.
    public static final int outerGlow = 2;
    //
    // Summary:
    //     The effect creates an Inner Glow around the layer’s content.
    public static final int innerGlow = 3;
    //
    // Summary:
    //     The effect applies a Satin effect to the object.
    public static final int satin = 4;
    //
    // Summary:
    //     The effect applies a Color Overlay to the object.
    public static final int colorOverlay = 5;
    //
    // Summary:
    //     The effect overlays a color gradient to the object.
    public static final int gradientOverlay = 6;
    //
    // Summary:
    //     The effect applies a pattern to the object.
    public static final int patternOverlay = 7;
    //
    // Summary:
    //     The effect draws a colored stroke (typically a simple hard line) around the
    //     edges of the content of the layer.
    public static final int stroke = 8;
    //
    // Summary:
    //     The effect applies a bevel and emboss.
    public static final int bevelEmboss = 9;

    static {
        // Registration runs once when the class loads, before any name lookup for this type can
        // succeed.
        Enum.register(new EffectTypeRegistry());
    }

    /**
     * Private so the class only holds constants and is never instantiated.
     */
    private LayerEffectType() {
        super();
    }

    private static final class EffectTypeRegistry extends Enum.SimpleEnum {
        EffectTypeRegistry() {
            super(LayerEffectType.class, Integer.class);
            // The long values must equal the int constants above, for example "Stroke" matches
            // stroke = 8.
            addConstant("DropShadow", 0L);
            addConstant("InnerShadow", 1L);
            addConstant("OuterGlow", 2L);
            addConstant("InnerGlow", 3L);
            addConstant("Satin", 4L);
            addConstant("ColorOverlay", 5L);
            addConstant("GradientOverlay", 6L);
            addConstant("PatternOverlay", 7L);
            addConstant("Stroke", 8L);
            addConstant("BevelEmboss", 9L);
        }
    }
}
