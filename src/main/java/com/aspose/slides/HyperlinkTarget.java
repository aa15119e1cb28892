/*
 * Holds a hyperlink's target state: the slide it jumps to (null until set), the raw extension list
 * that carries its hlinkClr color settings, and an action URI. The accessors store and return
 * values with no checks. HyperlinkConverter reads and changes colorXml while loading and saving.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;

class HyperlinkTarget extends AnimationBase {
    private ISlide targetSlide = null;

    private ExtensionListBase colorXml;

    private String actionUri;

    public final ISlide getTargetSlide() {
        return targetSlide;
    }

    public final void setTargetSlide(ISlide value) {
        targetSlide = value;
    }

    public final ExtensionListBase getColorXml() {
        return colorXml;
    }

    public final void setColorXml(ExtensionListBase value) {
        colorXml = value;
    }

    public final String getActionUri() {
        return actionUri;
    }

    public final void setActionUri(String value) {
        actionUri = value;
    }
}
