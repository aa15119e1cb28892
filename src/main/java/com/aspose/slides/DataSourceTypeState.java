/*
 * Stores seven ExtensionListBase values on top of StyleEntryBase. Each is set through its own
 * setter, which replaces the previous reference with the one passed, null included.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;

/**
 * Only setters appear here. Each assigns the caller's object directly, so that same object is held
 * rather than a copy.
 */
class DataSourceTypeState extends StyleEntryBase {
    private ExtensionListBase styleReference;

    /**
     * Every setter below follows this pattern and overwrites any earlier value.
     */
    public void setStyleReference(ExtensionListBase value) {
        styleReference = value;
    }

    private ExtensionListBase shapeProperties;

    public void setShapeProperties(ExtensionListBase value) {
        shapeProperties = value;
    }

    private ExtensionListBase fontReference;

    public void setFontReference(ExtensionListBase value) {
        fontReference = value;
    }

    private ExtensionListBase lineColorReference;

    public void setLineColorReference(ExtensionListBase value) {
        lineColorReference = value;
    }

    private ExtensionListBase fillColorReference;

    public void setFillColorReference(ExtensionListBase value) {
        fillColorReference = value;
    }

    private ExtensionListBase effectColorReference;

    public void setEffectColorReference(ExtensionListBase value) {
        effectColorReference = value;
    }

    private ExtensionListBase textColorReference;

    public void setTextColorReference(ExtensionListBase value) {
        textColorReference = value;
    }
}
