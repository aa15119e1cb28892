/*
 * Converts between preset shadow numbers and fixed sets of entries in a shape's color map. On
 * read, ShadowEffectSnapshot collects the shadow entries once. The matchesPreset methods compare
 * them with the exact values each preset uses, and applyPresetShadow then enables a preset shadow
 * and sets its preset, distance, direction and color. On write, writePresetShadowData and
 * writePresetShadow first store the polar offset and the color, then add the preset's entries in a
 * switch. The read side recognises only presets 2, 3, 4, 6, 7, 8 and 9; any other preset number
 * writes only the offset and the color.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorMap2;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.records5.ShapeFlagsRecord2;

import static com.aspose.slides.internal.events2.TypeChecks.cast;

/**
 * Converts preset shadow effects to and from shape property records.
 * <p>
 * Each preset shadow is encoded as a fixed combination of property entries
 * in the color map of the ColorSchemeRecord.
 */
class PresetShadowEffectHelper
{
    /**
     * Reads a preset shadow from the shape properties and applies it to the effect format.
     */
    static void applyPresetShadow(IEffectFormat effectFormat, ShapeContainer2 scheme) {
        // The snapshot is taken before anything changes, so every preset test sees the same stored
        // entries.
        ColorSchemeRecord colorSchemeRecord = scheme.getProperties();
        ShadowEffectSnapshot props = new ShadowEffectSnapshot(colorSchemeRecord);

        // When no preset matches, the method returns early and leaves effectFormat untouched, so
        // no preset shadow is enabled.
        if (!matchesAnyPreset(props)) {
            return;
        }

        // Shadow offset entries
        ColorEntry offsetXEntry = cast(colorSchemeRecord.getColorMap().getEntry(517), ColorEntry.class);
        ColorEntry offsetYEntry = cast(colorSchemeRecord.getColorMap().getEntry(518), ColorEntry.class);
        effectFormat.enablePresetShadowEffect();
        IPresetShadow presetShadow = effectFormat.getPresetShadowEffect();

        // The tests run in this order and a later match overwrites an earlier one. Preset 6
        // requires every value preset 2 requires plus direction 524, and preset 7 extends preset 3
        // the same way. So entries that fit preset 6 set 2 and then 6, ending at 6. Presets 8 and
        // 9 can never both match.
        if (matchesPreset2(props)) {
            presetShadow.setPreset(2);
        }
        if (matchesPreset3(props)) {
            presetShadow.setPreset(3);
        }
        if (matchesPreset4(props)) {
            presetShadow.setPreset(4);
        }
        if (matchesPreset6(props)) {
            presetShadow.setPreset(6);
        }
        if (matchesPreset7(props)) {
            presetShadow.setPreset(7);
        }
        if (matchesPreset8(props)) {
            presetShadow.setPreset(8);
        }
        if (matchesPreset9(props)) {
            presetShadow.setPreset(9);
        }

        // Decode polar representation of the shadow offset
        PolarPoint delta = PolarConverter.toPolar(offsetXEntry, offsetYEntry).copy();
        presetShadow.setDistance(delta.radius);
        presetShadow.setDirection(delta.angle);
        // Reads the color from entries 513 and 516, the same pair both writers pass to
        // ColorSerializer.writeColor.
        ColorSerializer.readColor(presetShadow.getShadowColor(), scheme, 513, 516, 8421504L);
    }

    /**
     * Returns true if the shape properties contain a preset shadow.
     */
	static boolean hasPresetShadow(ColorSchemeRecord scheme) {
        // Uses the same seven tests as applyPresetShadow, so it returns true exactly when
        // applyPresetShadow would enable a shadow.
        ShadowEffectSnapshot props = new ShadowEffectSnapshot(scheme);
        return matchesAnyPreset(props);
    }

    /**
     * Returns true if the shadow properties match any known preset.
     */
    private static boolean matchesAnyPreset(ShadowEffectSnapshot props) {
        // Any single matching preset is enough; which preset matched is not reported.
        if (matchesPreset2(props) || matchesPreset3(props) || matchesPreset4(props) || matchesPreset6(props)
                || matchesPreset7(props) || matchesPreset8(props) || matchesPreset9(props)) {
            return true;
        }

        return false;
    }

    // --- Preset matching methods ---

    /**
     * Returns true if the shadow properties match preset 2.
     */
    private static boolean matchesPreset2(ShadowEffectSnapshot props) {
        // All five entries must be present. Mode, distance and opacity are compared on their low
        // 32 bits, while color and blur are compared as whole values. These values are the ones
        // the writers' case 2 stores, so a written preset 2 reads back as 2.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 2L
                && props.distanceProp != null
                && (props.distanceProp.getValue() & 0xFFFFFFFFL) == 92680L
                && props.colorProp != null
                && props.colorProp.getValue() == 4294967280L
                && props.blurProp != null
                && props.blurProp.getValue() == 4294934528L
                && props.opacityProp != null
                && (props.opacityProp.getValue() & 0xFFFFFFFFL) == 32768L;
    }

    /**
     * Returns true if the shadow properties match preset 3.
     */
    private static boolean matchesPreset3(ShadowEffectSnapshot props) {
        // Differs from preset 2 only in the distance (522) and blur (528) values.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 2L
                && props.distanceProp != null
                && props.distanceProp.getValue() == 4294874616L
                && props.colorProp != null
                && props.colorProp.getValue() == 4294967280L
                && props.blurProp != null
                && (props.blurProp.getValue() & 0xFFFFFFFFL) == 32768L
                && props.opacityProp != null
                && (props.opacityProp.getValue() & 0xFFFFFFFFL) == 32768L;
    }

    /**
     * Returns true if the shadow properties match preset 4.
     */
	private static boolean matchesPreset4(ShadowEffectSnapshot props) {
        // Only the mode is tested, so any entry set with mode 1 reads back as preset 4 whatever
        // its other entries hold.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 1L;
    }

    /**
     * Returns true if the shadow properties match preset 6.
     */
    private static boolean matchesPreset6(ShadowEffectSnapshot props) {
        // Preset 2's conditions plus a direction entry 524, which is why preset 6 is tested after
        // preset 2.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 2L
                && props.distanceProp != null
                && (props.distanceProp.getValue() & 0xFFFFFFFFL) == 92680L
                && props.directionProp != null
                && props.directionProp.getValue() == 4294901760L
                && props.colorProp != null
                && props.colorProp.getValue() == 4294967280L
                && props.blurProp != null
                && props.blurProp.getValue() == 4294934528L
                && props.opacityProp != null
                && (props.opacityProp.getValue() & 0xFFFFFFFFL) == 32768L;
    }

    /**
     * Returns true if the shadow properties match preset 7.
     */
    private static boolean matchesPreset7(ShadowEffectSnapshot props) {
        // Preset 3's conditions plus the same direction entry used by preset 6.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 2L
                && props.distanceProp != null
                && props.distanceProp.getValue() == 4294874616L
                && props.directionProp != null
                && props.directionProp.getValue() == 4294901760L
                && props.colorProp != null
                && props.colorProp.getValue() == 4294967280L
                && props.blurProp != null
                && (props.blurProp.getValue() & 0xFFFFFFFFL) == 32768L
                && props.opacityProp != null
                && (props.opacityProp.getValue() & 0xFFFFFFFFL) == 32768L;
    }

    /**
     * Returns true if the shadow properties have type 5 but do not match preset 9.
     */
	private static boolean matchesPreset8(ShadowEffectSnapshot props) {
        // Together with matchesPreset9, this assigns every mode-5 snapshot to exactly one of
        // presets 8 and 9.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 5L
                && !matchesPreset9(props);
    }

    /**
     * Returns true if the shadow properties have type 5 and both offsets equal 4294954596.
     */
    private static boolean matchesPreset9(ShadowEffectSnapshot props) {
        // Tests the offset entries 517 and 518, not 519 and 520, which the writers derive from
        // them.
        return props.modeProp != null
                && (props.modeProp.getValue() & 0xFFFFFFFFL) == 5L
                && props.offsetXProp != null
                && props.offsetXProp.getValue() == 4294954596L
                && props.offsetYProp != null
                && props.offsetYProp.getValue() == 4294954596L;
    }

    // --- Serialization methods ---

    /**
     * Writes effective preset shadow data to the shape properties.
     */
    static void writePresetShadowData(IPresetShadowEffectiveData presetShadowData, ShapeWrapper shape) {
        // A null argument writes nothing.
        if (presetShadowData == null) return;
        ShadowEffectiveData effectData = cast(presetShadowData, ShadowEffectiveData.class);
        ColorSchemeRecord scheme = shape.getFormatSource().getProperties();
        ColorMap2 props = scheme.getColorMap();
        shape.getFormatSource().getTextStyle().refresh();
        // The switch below reads entries 517 and 518, the offset pair the read path passes to
        // PolarConverter.toPolar, so the offset is written before the switch runs.
        PolarConverter.applyPolar(new PolarPoint(effectData.getDistance(), effectData.getDirection()), scheme);

        // The theme's default color is passed along with the shadow color.
        ColorSerializer.writeColor(effectData.colorFormat.getColor(), props, 513, 516, shape.getDocumentContext().getTheme().getDefaultColor());

        // A preset number with no case here keeps only the offset and the color written above.
        switch (effectData.getPreset()) {

            // Writes the same values matchesPreset2 tests, so the preset survives a
            // write-then-read round trip.
            case 2:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 92680L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 4294934528L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            case 3:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 4294874616L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 32768L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            // Stores entries 519 and 520 as twice 517 and 518 on 32 bits. For example, 3000 gives
            // 6000, and 2147483649 doubled is 4294967298, which masks to 2.
            case 4:
                props.addEntry(new ColorEntry(512, 1L));
                props.addEntry(new ColorEntry(514, 275121139L));
                props.addEntry(new ColorEntry(519, (cast(props.getEntry(517), ColorEntry.class).getValue() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL));
                props.addEntry(new ColorEntry(520, (cast(props.getEntry(518), ColorEntry.class).getValue() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL));
                break;

            case 6:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 92680L));
                props.addEntry(new ColorEntry(524, 4294901760L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 4294934528L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            case 7:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 4294874616L));
                props.addEntry(new ColorEntry(524, 4294901760L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 32768L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            // Presets 8 and 9 write the same entries. On read, matchesPreset9 tells them apart
            // only by whether the offsets 517 and 518 equal its fixed value.
            case 8:
            case 9:
                props.addEntry(new ColorEntry(512, 5L));
                props.addEntry(new ColorEntry(514, 275121139L));
                if (props.getEntry(517) != null)
                    props.addEntry(new ColorEntry(519, -(cast(props.getEntry(517), ColorEntry.class).getValue() & 0xFFFFFFFFL) & 0xFFFFFFFFL));
                if (props.getEntry(518) != null)
                    props.addEntry(new ColorEntry(520, -(cast(props.getEntry(518), ColorEntry.class).getValue() & 0xFFFFFFFFL) & 0xFFFFFFFFL));
                props.addEntry(new ColorEntry(268, 271778803L));
                {
                    // Reuses the flags record under key 703 when one is present and adds a new one
                    // otherwise; flag A is set in both cases.
                    ShapeFlagsRecord2 shapeFlags = cast(props.getEntry(703), ShapeFlagsRecord2.class);
                    if (shapeFlags == null) {
                        shapeFlags = new ShapeFlagsRecord2();
                        props.addEntry(shapeFlags);
                    }
                    shapeFlags.setFlagA(true);
                }
                break;
        }
    }

    /**
     * Writes a preset shadow to the shape properties.
     */
    static void writePresetShadow(IPresetShadow shadow, ShapeWrapper shape) {
        // Mirrors writePresetShadowData but takes the shadow directly and does not refresh the
        // text style.
        if (shadow == null) return;
        ColorSchemeRecord scheme = shape.getFormatSource().getProperties();
        ColorMap2 props = scheme.getColorMap();
        PolarConverter.applyPolar(new PolarPoint(shadow.getDistance(), shadow.getDirection()), scheme);

        ColorSerializer.writeColor(shadow.getShadowColor(), props, 513, 516, shape.getDocumentContext().getTheme().getDefaultColor());

        // The cases match writePresetShadowData exactly, so a change to either switch must be made
        // in both for the two writers to keep producing the same entries.
        switch (shadow.getPreset()) {

            case 2:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 92680L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 4294934528L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            case 3:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 4294874616L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 32768L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            case 4:
                props.addEntry(new ColorEntry(512, 1L));
                props.addEntry(new ColorEntry(514, 275121139L));
                props.addEntry(new ColorEntry(519, (cast(props.getEntry(517), ColorEntry.class).getValue() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL));
                props.addEntry(new ColorEntry(520, (cast(props.getEntry(518), ColorEntry.class).getValue() & 0xFFFFFFFFL) * 2L & 0xFFFFFFFFL));
                break;

            case 6:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 92680L));
                props.addEntry(new ColorEntry(524, 4294901760L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 4294934528L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            case 7:
                props.addEntry(new ColorEntry(512, 2L));
                props.addEntry(new ColorEntry(522, 4294874616L));
                props.addEntry(new ColorEntry(524, 4294901760L));
                props.addEntry(new ColorEntry(526, 4294967280L));
                props.addEntry(new ColorEntry(528, 32768L));
                props.addEntry(new ColorEntry(529, 32768L));
                break;

            case 8:
            case 9:
                props.addEntry(new ColorEntry(512, 5L));
                props.addEntry(new ColorEntry(514, 275121139L));
                if (props.getEntry(517) != null)
                    props.addEntry(new ColorEntry(519, -(cast(props.getEntry(517), ColorEntry.class).getValue() & 0xFFFFFFFFL) & 0xFFFFFFFFL));
                if (props.getEntry(518) != null)
                    props.addEntry(new ColorEntry(520, -(cast(props.getEntry(518), ColorEntry.class).getValue() & 0xFFFFFFFFL) & 0xFFFFFFFFL));
                props.addEntry(new ColorEntry(268, 271778803L));
                {
                    ShapeFlagsRecord2 shapeFlags = cast(props.getEntry(703), ShapeFlagsRecord2.class);
                    if (shapeFlags == null) {
                        shapeFlags = new ShapeFlagsRecord2();
                        props.addEntry(shapeFlags);
                    }
                    shapeFlags.setFlagA(true);
                }
                break;
        }
    }

    /**
     * Snapshot of shadow-related shape properties for preset matching.
     */
    static class ShadowEffectSnapshot
    {
        /**
         * Each field holds the entry under its key, or null when the cast yields no ColorEntry.
         * Every matcher null-checks a field before reading its value.
         */
        ColorEntry modeProp;

        ColorEntry distanceProp;

        ColorEntry directionProp;

        ColorEntry colorProp;

        ColorEntry blurProp;

        ColorEntry opacityProp;

        ColorEntry offsetXProp;

        ColorEntry offsetYProp;

        /**
         * Reads all eight keys once, so the seven preset tests never look entries up again.
         */
        ShadowEffectSnapshot(ColorSchemeRecord scheme)
        {
            ColorMap2 props = scheme.getColorMap();
            modeProp = cast(props.getEntry(512), ColorEntry.class);
            distanceProp = cast(props.getEntry(522), ColorEntry.class);
            directionProp = cast(props.getEntry(524), ColorEntry.class);
            colorProp = cast(props.getEntry(526), ColorEntry.class);
            blurProp = cast(props.getEntry(528), ColorEntry.class);
            opacityProp = cast(props.getEntry(529), ColorEntry.class);
            offsetXProp = cast(props.getEntry(517), ColorEntry.class);
            offsetYProp = cast(props.getEntry(518), ColorEntry.class);
        }
    }
    
    
}
