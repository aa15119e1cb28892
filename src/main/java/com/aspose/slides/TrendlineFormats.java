package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.ManualLayoutContainer;
import com.aspose.slides.internal.odf.NumberFormat2;
import com.aspose.slides.internal.odf.ShapePropertiesElementData;

/**
 * Keeps imported label and extension elements so export can write them back. The text format holds
 * the label's manual layout, the fill format its number format and the effect format its shape
 * properties. Null means the element was absent.
 */
class TrendlineFormats extends AnimationBase {
    private ManualLayoutContainer textFormat = null;
    private NumberFormat2 fillFormat = null;
    private ShapePropertiesElementData effectFormat = null;
    private ExtensionListBase equationFormat;
    private ExtensionListBase rSquaredFormat;


    /**
     * Gets the text format of label.
     */
    public ManualLayoutContainer getTextFormat() {
        return textFormat;
    }

    /**
     * Sets the text format of label.
     */
    public void setTextFormat(ManualLayoutContainer value) {
        textFormat = value;
    }

    /**
     * Gets the fill style of label.
     */
    public NumberFormat2 getFillFormat() {
        return fillFormat;
    }

    /**
     * Sets the fill style of label.
     */
    public void setFillFormat(NumberFormat2 value) {
        fillFormat = value;
    }

    /**
     * Gets the effect format of label.
     */
    public ShapePropertiesElementData getEffectFormat() {
        return effectFormat;
    }

    /**
     * Sets the effect format of label.
     */
    public void setEffectFormat(ShapePropertiesElementData value) {
        effectFormat = value;
    }

    /**
     * The extension list of the trendline element itself.
     */
    public ExtensionListBase getRSquaredFormat() {
        return rSquaredFormat;
    }

    public void setRSquaredFormat(ExtensionListBase value) {
        rSquaredFormat = value;
    }

    /**
     * The extension list of the trendline's label element.
     */
    public ExtensionListBase getEquationFormat() {
        return equationFormat;
    }

    public void setEquationFormat(ExtensionListBase value) {
        equationFormat = value;
    }

}
