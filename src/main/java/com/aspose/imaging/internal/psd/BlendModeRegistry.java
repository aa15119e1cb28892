/*
 * Maps the long keys defined in BlendMode to BlendHandler instances and returns them by key. The
 * static initializer fills the table. The private, final field is not changed anywhere else, so
 * each lookup for a mode returns the handler created there. getHandler is the only public entry
 * point. A key with no registered handler raises InvalidEnumArgumentException instead of returning
 * anything.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.internal.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.aspose.imaging.internal.blend.BlendHandler;
import com.aspose.imaging.internal.blend.ColorBlend;
import com.aspose.imaging.internal.blend.ColorBurnBlend;
import com.aspose.imaging.internal.blend.ColorDodgeBlend;
import com.aspose.imaging.internal.blend.DarkenBlend;
import com.aspose.imaging.internal.blend.DarkerColorBlend;
import com.aspose.imaging.internal.blend.DifferenceBlend;
import com.aspose.imaging.internal.blend.DissolveBlend;
import com.aspose.imaging.internal.blend.DivideBlend;
import com.aspose.imaging.internal.blend.ExclusionBlend;
import com.aspose.imaging.internal.blend.HardLightBlend;
import com.aspose.imaging.internal.blend.HardMixBlend;
import com.aspose.imaging.internal.blend.HueBlend;
import com.aspose.imaging.internal.blend.LightenBlend;
import com.aspose.imaging.internal.blend.LighterColorBlend;
import com.aspose.imaging.internal.blend.LinearBurnBlend;
import com.aspose.imaging.internal.blend.LinearDodgeBlend;
import com.aspose.imaging.internal.blend.LinearLightBlend;
import com.aspose.imaging.internal.blend.LuminosityBlend;
import com.aspose.imaging.internal.blend.MultiplyBlend;
import com.aspose.imaging.internal.blend.NormalBlend;
import com.aspose.imaging.internal.blend.OverlayBlend;
import com.aspose.imaging.internal.blend.PinLightBlend;
import com.aspose.imaging.internal.blend.SaturationBlend;
import com.aspose.imaging.internal.blend.ScreenBlend;
import com.aspose.imaging.internal.blend.SoftLightBlend;
import com.aspose.imaging.internal.blend.SubtractBlend;
import com.aspose.imaging.internal.blend.VividLightBlend;
import com.aspose.imaging.internal.dictionary.LongKeyedMap;

/**
 * The blend mode registry.
 */
public final class BlendModeRegistry
{
    /**
     * Keyed by the BlendMode constant values. Adding a new mode means adding its constant in
     * BlendMode and a line in the static block below.
     */
    private final static LongKeyedMap<BlendHandler> handlers = new LongKeyedMap<BlendHandler>();

    /**
     * Runs once during class initialization, before any call to getHandler can run, so lookups
     * never see a partly filled table.
     */
    static
    {
        // Each handler is a single instance that every caller shares for that mode, so any state a
        // handler keeps is shared too.
        handlers.add(BlendMode.NORMAL, new NormalBlend());
        handlers.add(BlendMode.DISSOLVE, new DissolveBlend());
        handlers.add(BlendMode.COLOR_BURN, new ColorBurnBlend());
        handlers.add(BlendMode.COLOR_DODGE, new ColorDodgeBlend());
        handlers.add(BlendMode.DARKEN, new DarkenBlend());
        handlers.add(BlendMode.DIFFERENCE, new DifferenceBlend());
        handlers.add(BlendMode.EXCLUSION, new ExclusionBlend());
        handlers.add(BlendMode.SUBTRACT, new SubtractBlend());
        handlers.add(BlendMode.DIVIDE, new DivideBlend());
        handlers.add(BlendMode.HARD_LIGHT, new HardLightBlend());
        handlers.add(BlendMode.HARD_MIX, new HardMixBlend());
        handlers.add(BlendMode.LIGHTEN, new LightenBlend());
        handlers.add(BlendMode.LINEAR_BURN, new LinearBurnBlend());
        handlers.add(BlendMode.DARKER_COLOR, new DarkerColorBlend());
        handlers.add(BlendMode.LINEAR_DODGE, new LinearDodgeBlend());
        handlers.add(BlendMode.LIGHTER_COLOR, new LighterColorBlend());
        handlers.add(BlendMode.LINEAR_LIGHT, new LinearLightBlend());
        handlers.add(BlendMode.MULTIPLY, new MultiplyBlend());
        handlers.add(BlendMode.OVERLAY, new OverlayBlend());
        handlers.add(BlendMode.PIN_LIGHT, new PinLightBlend());
        handlers.add(BlendMode.SCREEN, new ScreenBlend());
        handlers.add(BlendMode.SOFT_LIGHT, new SoftLightBlend());
        handlers.add(BlendMode.VIVID_LIGHT, new VividLightBlend());
        handlers.add(BlendMode.HUE, new HueBlend());
        handlers.add(BlendMode.SATURATION, new SaturationBlend());
        handlers.add(BlendMode.COLOR, new ColorBlend());
        handlers.add(BlendMode.LUMINOSITY, new LuminosityBlend());
    }

    /**
     * Private so the class is used only through its static lookup.
     */
    private BlendModeRegistry()
    {
    }

    /**
     * Gets the handler.
     * @param mode The mode.
     * @return The handler.
     */
    public static BlendHandler getHandler(long mode)
    {
        // Checking containsKey first turns an unknown key into a descriptive exception instead of
        // relying on what get returns for a missing key.
        if (handlers.containsKey(mode))
        {
            return handlers.get(mode);
        }
        else
        {
            // Reached for any value not added in the static block, for example
            // BlendMode.PASS_THROUGH, which has a constant but no handler. The message renders the
            // key through Enum.toString for BlendMode.
            throw new InvalidEnumArgumentException("mode : " + com.aspose.imaging.system.Enum.toString(BlendMode.class, mode));
        }
    }
}
