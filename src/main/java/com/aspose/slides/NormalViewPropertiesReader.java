/*
 * Copies normal-view settings between the public INormalViewProperties object and the internal odf
 * NormalViewProperties, one static method for each direction. Both methods move the same nine
 * values in the same order. The two splitter bar states are translated through a pair of private
 * code maps, and the restored-left and restored-top sizes and auto-adjust flags pass through
 * unchanged.
 */
package com.aspose.slides;

class NormalViewPropertiesReader {
    /**
     * Values are set on the restored-left and restored-top objects that each side already returns;
     * they are never replaced, so those getters must return non-null objects on both sides.
     */
    public static void readNormalView(INormalViewProperties properties, com.aspose.slides.internal.odf.NormalViewProperties viewProperties) {
        properties.setShowOutlineIcons(viewProperties.getShowOutlineIcons());
        properties.setSnapVerticalSplitter(viewProperties.getSnapVertSplitter());
        properties.setVerticalBarState(mapBarStateFromCode(viewProperties.getVertBarState()));
        properties.setHorizontalBarState(mapBarStateFromCode(viewProperties.getHorzBarState()));
        properties.setPreferSingleView(viewProperties.getPreferSingleView());
        properties.getRestoredLeft().setDimensionSize(viewProperties.getRestoredLeft().getDimensionSize());
        properties.getRestoredLeft().setAutoAdjust(viewProperties.getRestoredLeft().getAutoAdjust());
        properties.getRestoredTop().setDimensionSize(viewProperties.getRestoredTop().getDimensionSize());
        properties.getRestoredTop().setAutoAdjust(viewProperties.getRestoredTop().getAutoAdjust());
    }

    /**
     * Mirrors readNormalView, writing each value from properties into the internal record, with
     * the bar states converted back to codes.
     */
    public static void writeNormalView(INormalViewProperties properties, com.aspose.slides.internal.odf.NormalViewProperties viewProperties) {
        viewProperties.setShowOutlineIcons(properties.getShowOutlineIcons());
        viewProperties.setSnapVertSplitter(properties.getSnapVerticalSplitter());
        viewProperties.setVertBarState(mapBarStateToCode(properties.getVerticalBarState()));
        viewProperties.setHorzBarState(mapBarStateToCode(properties.getHorizontalBarState()));
        viewProperties.setPreferSingleView(properties.getPreferSingleView());
        viewProperties.getRestoredLeft().setDimensionSize(properties.getRestoredLeft().getDimensionSize());
        viewProperties.getRestoredLeft().setAutoAdjust(properties.getRestoredLeft().getAutoAdjust());
        viewProperties.getRestoredTop().setDimensionSize(properties.getRestoredTop().getDimensionSize());
        viewProperties.getRestoredTop().setAutoAdjust(properties.getRestoredTop().getAutoAdjust());
    }

    /**
     * Shifts codes 1, 2 and 3 down to 0, 1 and 2. Any other code, including 0 or a negative
     * number, falls back to 2, so an unrecognized code reads as the last state.
     */
    private static int mapBarStateFromCode(int value) {
        switch (value) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 2;
        }
    }

    /**
     * Inverse of mapBarStateFromCode: 0, 1 and 2 become 1, 2 and 3, and anything else becomes 3.
     * Known codes round-trip (2 reads as 1 and writes back as 2), but an unknown code such as 7
     * reads as 2 and is written back as 3.
     */
    private static int mapBarStateToCode(int value) {
        switch (value) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            default:
                return 3;
        }
    }
}
