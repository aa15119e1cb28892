/*
 * Translates normal-view settings to and from an internal DocumentViewSettings record, storing
 * them in that record's hidden, read-only, enabled, zoom and scale slots. The two restored sizes
 * travel as fractions, and the sign of the numerator carries the auto-adjust flag. applyViewState
 * reads the record and toViewState writes it; their conversions are built to round-trip.
 */
package com.aspose.slides;

class NormalViewPropertyMapper {
    static void applyViewState(com.aspose.slides.internal.records5.DocumentViewSettings viewSettings, INormalViewProperties properties) {
        // A null record leaves properties untouched rather than resetting them.
        if (viewSettings == null) return;
        // Outline-icon visibility is stored inverted in the hidden flag, and toViewState negates
        // it again, so the pair round-trips.
        properties.setShowOutlineIcons(!viewSettings.isHidden());
        properties.setSnapVerticalSplitter(viewSettings.isReadOnly());
        properties.setVerticalBarState(BarStateConverter.normalViewSetBarState(viewSettings.getZoomNumerator()));
        properties.setHorizontalBarState(BarStateConverter.normalViewSetBarState(viewSettings.getZoomDenominator()));
        properties.setPreferSingleView(viewSettings.isEnabled());
        applyRestoredSize(viewSettings.getScaleX(), properties.getRestoredLeft());
        applyRestoredSize(viewSettings.getScaleY(), properties.getRestoredTop());
    }

    private static void applyRestoredSize(com.aspose.slides.internal.records5.Fraction fraction, INormalViewRestoredProperties properties) {
        // Numerator 755000000 over 1000000000 gives 75.5. A negative result sets auto-adjust, and
        // its absolute value becomes the size. Because the division is floating-point, a zero
        // denominator yields infinity or NaN instead of throwing.
        double d1 = fraction.getNumerator() * 100.0F / fraction.getDenominator();
        properties.setAutoAdjust(d1 < 0);
        properties.setDimensionSize((float) (properties.getAutoAdjust() ? -d1 : d1));
    }

    public static void toViewState(INormalViewProperties properties, com.aspose.slides.internal.records5.DocumentViewSettings viewSettings) {
        viewSettings.setHidden(!properties.getShowOutlineIcons());
        viewSettings.setReadOnly(properties.getSnapVerticalSplitter());
        viewSettings.setZoomNumerator(BarStateConverter.splitterBarState(properties.getVerticalBarState()));
        viewSettings.setZoomDenominator(BarStateConverter.splitterBarState(properties.getHorizontalBarState()));
        viewSettings.setEnabled(properties.getPreferSingleView());
        toRestoredSize(properties.getRestoredLeft(), viewSettings.getScaleX());
        toRestoredSize(properties.getRestoredTop(), viewSettings.getScaleY());
    }

    private static void toRestoredSize(INormalViewRestoredProperties properties, com.aspose.slides.internal.records5.Fraction fraction) {
        // Scales the size by 1e7 against a fixed denominator of 1e9, so applyRestoredSize recovers
        // it: 75.5 becomes 755000000, and 755000000 * 100 / 1000000000 is 75.5. The sign is
        // flipped afterwards for auto-adjust, which matches the d1 < 0 test on read.
        fraction.setNumerator(com.aspose.slides.internal.events2.TypeChecks.roundToDigits(properties.getDimensionSize() * 1e7f, 13));
        if (properties.getAutoAdjust()) fraction.setNumerator(-fraction.getNumerator());
        fraction.setDenominator(1000000000);
    }
}
