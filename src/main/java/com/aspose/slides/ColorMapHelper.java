/*
 * Moves color mappings between the parsed ClrMap and ColorMapOverrideElement markup objects and
 * the ColorMap2 used at runtime. The load methods turn markup into a ColorMap2: the override flag
 * is cleared first and then set again only when a mapping is present. The export methods go the
 * other way. loadMapping and exportMapping walk the same twelve slots in the same order
 * (background1, text1, background2, text2, six accents, hyperlink, followed hyperlink), so a load
 * followed by an export gives back the same values. The *Ref methods export only when the map
 * overrides, and otherwise they leave the target untouched.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.odf.ClrMap;
import com.aspose.slides.internal.odf.ClrMap.ClrMapProvider;
import com.aspose.slides.internal.drawingml.ColorMapOverrideElement;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

class ColorMapHelper {
    /**
     * The positions in this index are the case labels used below: 0 for masterClrMapping and 1 for
     * overrideClrMapping.
     */
    private static final NameIndex clrMappingNames = new NameIndex("masterClrMapping", "overrideClrMapping");

    /**
     * The chart's getFontManager() result is the ColorMap2 that receives the mapping.
     */
    public static void applyChartMapping(Chart chart, ClrMap clrMapping) {
        loadMapping(chart.getFontManager(), clrMapping);
    }

    public static void applyThemeMapping(IThemeManager themeManager, ClrMap clrMapping) {
        ColorMap2 colorMap = ((BaseThemeManager)themeManager).getColorMapping();

        loadMapping(colorMap, clrMapping);
    }

    /**
     * The flag is cleared first, so an override element that is null or a masterClrMapping choice
     * leaves the theme inheriting its master mapping.
     */
    public static void applyThemeOverride(IThemeManager themeManager, ColorMapOverrideElement clrMapOvr) {
        ColorMap2 colorMap = ((BaseThemeManager)themeManager).getColorMapping();

        colorMap.setOverride(false);

        applyMappingOverride(colorMap, clrMapOvr);
    }

    /**
     * A null element or a missing choice leaves the map unchanged. A masterClrMapping choice also
     * changes nothing, an overrideClrMapping choice loads its ClrMap, and any other element name
     * throws.
     */
    static void applyMappingOverride(ColorMap2 colorMap, ColorMapOverrideElement clrMapOvr) {
        if (clrMapOvr == null) {
            return;
        }

        if (clrMapOvr.getChoice() != null) {
            switch (clrMappingNames.indexOf(clrMapOvr.getChoice().getName())) {
                case 1:		
                    loadMapping(colorMap, (ClrMap) clrMapOvr.getChoice().getValue());
                    break;
                case 0:		
                    break;
                default:
                    throw new Exception(StringExtensions.concat("Unknown element \"", clrMapOvr.getChoice().getName(), "\""));
            }
        }
    }

    /**
     * Clearing the flag first means a null clrMap leaves a non-overriding map and keeps its
     * existing slot values. A non-null one turns the override on, remembers its extension list as
     * the parent and overwrites all twelve slots.
     */
    static void loadMapping(ColorMap2 colorMap, ClrMap clrMap) {
        colorMap.setOverride(false);

        if (clrMap == null) {
            return;
        }

        colorMap.setOverride(true);

        colorMap.setParent(clrMap.getExtensionList());

        colorMap.setByIndex(0, clrMap.getBackground1());
        colorMap.setByIndex(1, clrMap.getText1());
        colorMap.setByIndex(2, clrMap.getBackground2());
        colorMap.setByIndex(3, clrMap.getText2());
        colorMap.setByIndex(4, clrMap.getAccent1());
        colorMap.setByIndex(5, clrMap.getAccent2());
        colorMap.setByIndex(6, clrMap.getAccent3());
        colorMap.setByIndex(7, clrMap.getAccent4());
        colorMap.setByIndex(8, clrMap.getAccent5());
        colorMap.setByIndex(9, clrMap.getAccent6());
        colorMap.setByIndex(10, clrMap.getHyperlink());
        colorMap.setByIndex(11, clrMap.getFollowedHyperlink());
    }

    public static void exportThemeMapping(IThemeManager themeManager, ClrMap clrMap) {
        ColorMap2 colorMap = ((BaseThemeManager)themeManager).getColorMapping();

        exportMapping(colorMap, clrMap);
    }

    /**
     * A null or non-overriding map is written as the masterClrMapping choice. Otherwise the
     * overrideClrMapping choice is created and its ClrMap is filled from the map.
     */
    static void exportOverride(ColorMap2 colorMap, ColorMapOverrideElement clrMapOvr) {
        if (colorMap == null || !colorMap.isOverride()) {
            clrMapOvr.getChoiceFactory().create("masterClrMapping");
        } else {
            exportMapping(colorMap, (ClrMap) clrMapOvr.getChoiceFactory().create("overrideClrMapping").getValue());
        }
    }

    /**
     * When the map does not override, the provider is never called, so no ClrMap is created.
     */
    public static void loadChartMappingRef(Chart chart, ClrMapProvider chartProvider) {
        if (!chart.getFontManager().isOverride()) {
            return;
        }

        ClrMap clrMapping = chartProvider.get();

        exportMapping(chart.getFontManager(), clrMapping);
    }

    static void loadMappingRef(ColorMap2 colorMap, ClrMapProvider provider) {
        if (!colorMap.isOverride()) {
            return;
        }

        exportMapping(colorMap, provider.get());
    }

    /**
     * The target's extension list is replaced by the map's parent, which may be null, and every
     * one of the twelve slots is written, including any that were never loaded.
     */
    static void exportMapping(ColorMap2 colorMap, ClrMap clrMap) {
        clrMap.getExtensionListHolder().setValue(colorMap.getParent());

        clrMap.setBackground1(colorMap.getByIndex(0));
        clrMap.setText1(colorMap.getByIndex(1));
        clrMap.setBackground2(colorMap.getByIndex(2));
        clrMap.setText2(colorMap.getByIndex(3));
        clrMap.setAccent1(colorMap.getByIndex(4));
        clrMap.setAccent2(colorMap.getByIndex(5));
        clrMap.setAccent3(colorMap.getByIndex(6));
        clrMap.setAccent4(colorMap.getByIndex(7));
        clrMap.setAccent5(colorMap.getByIndex(8));
        clrMap.setAccent6(colorMap.getByIndex(9));
        clrMap.setHyperlink(colorMap.getByIndex(10));
        clrMap.setFollowedHyperlink(colorMap.getByIndex(11));
    }
}
