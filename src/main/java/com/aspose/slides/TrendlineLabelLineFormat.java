/*
 * Renders a trendline's line symbol with markers turned off, using the trendline's line format and
 * the color held by its SeriesLayoutContext.
 */
package com.aspose.slides;

class TrendlineLabelLineFormat extends LineSymbolRenderer {
    private SeriesLayoutContext label;

    public TrendlineLabelLineFormat(SeriesLayoutContext label) {
        this.label = label;
    }

    @Override
    protected LineFormat getLineFormat() {
        return (LineFormat) label.getTrendline().getFormat().getLine();
    }

    @Override
    protected boolean supportsMarkers() {
        return false;
    }

    @Override
    public int getGroupIndex() {
        // Dashed lines go in group 2 and solid ones in group 1.
        return hasDashStyle() ? 2 : 1;
    }

    @Override
    protected void drawContent(com.aspose.slides.internal.drawing6.Geometry path) {
        // Visibility is switched off around the style call and then set to true, so the series is
        // shown afterwards even if it was hidden before.
        label.setVisible(false);
        applyLineStyle((LineFormat) label.getTrendline().getFormat().getLine(), label.getContext().getRenderContext(),
                label.getLabelOffset().copy(),
                getSymbolSize());
        label.setVisible(true);
    }
}
