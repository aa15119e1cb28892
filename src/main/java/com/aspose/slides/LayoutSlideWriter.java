/*
 * Fills a layout XML element from a layout slide. Timing and timeline come first, then common
 * slide content, the color map override, transition, type and flags, and finally header-footer
 * data, the extension list and the attributes held in the settings.
 */
package com.aspose.slides;

/**
 Writes layout slide data.
 */
class LayoutSlideWriter {
    public static void applyLayout(ILayoutSlide layout, com.aspose.slides.internal.odf.SlideLayoutElementData data,
                                   ChartSerializationContext context) {
        LayoutSlideSettings settings = ((LayoutSlide) layout).getLayoutSettings();
        // The timing element is created when absent, so the following getTiming calls return it.
        if (data.getTiming() == null) {
            data.getTimingAdder().add();
        }

        final AudioLookup provider = new AudioLookup(context.getWriteContext(), context.getAudioCache());
        AnimationTimingUtil.writeTimeLine(layout.getTimeline(), layout.getShapes(), data.getTiming(),
                provider);

        data.getTiming().getFormatSetter().set(settings.getFormat());
        data.getTiming().getTailPartSetter().set(settings.getTailPart());

        SlideCopier.saveSlideContent(layout, data.getCommonSlideData(), context);
        // An override element is added on every call, whatever the theme manager holds.
        ColorMapHelper.exportOverride(((BaseThemeManager) layout.getThemeManager()).getColorMapOverride(),
                data.getColorMapOverrideAdder().add());

        SlideTransitionConverter.writeTransition(layout.getSlideShowTransition(),
                data.getTransitionAdder(), context.getWriteContext());

        data.setType(layout.getLayoutType());
        data.setShowMasterSp(layout.getShowMasterShapes());

        // Header-footer data comes from the settings object rather than from the layout itself.
        final HeaderFooterInfo background = settings.getBackground();

        PropertyCopier.copyHeaderFooter(background, data.getHfAdder());

        data.getExtLstSetter().set(settings.getTransition());

        data.setShowMasterPhAnim(settings.isVisible());
        data.setMatchingName(settings.getLayoutName());
        data.setPreserve(settings.isShowMasterShapes());
        data.setUserDrawn(settings.isPreserved());
    }
}
