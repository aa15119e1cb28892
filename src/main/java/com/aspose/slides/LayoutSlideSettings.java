/*
 * Holds per-layout flags, a name, header-footer data and an extension list that LayoutSlideWriter
 * copies into the layout XML element.
 */
package com.aspose.slides;

/**
 Contains mutable settings for layout slide generation.
 */
class LayoutSlideSettings extends ShapeDataBase {
    /**
     * This flag starts true, while the boolean flags below start false.
     */
    private boolean visible = true;

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Empty by default, so a layout that never gets a name writes an empty matching name.
     */
    private String layoutName = "";

    public final String getLayoutName() {
        return layoutName;
    }

    public final void setLayoutName(String value) {
        layoutName = value;
    }

    private boolean showMasterShapes;

    public final boolean isShowMasterShapes() {
        return showMasterShapes;
    }

    public final void setShowMasterShapes(boolean value) {
        showMasterShapes = value;
    }

    /**
     * Created eagerly and has no setter, so callers change the returned instance in place.
     */
    private HeaderFooterInfo background = new HeaderFooterInfo();

    public final HeaderFooterInfo getBackground() {
        return background;
    }

    private boolean preserved;

    public final boolean isPreserved() {
        return preserved;
    }

    public final void setPreserved(boolean value) {
        preserved = value;
    }

    private com.aspose.slides.internal.odf.ExtensionListBase transition;

    public final com.aspose.slides.internal.odf.ExtensionListBase getTransition() {
        return transition;
    }

    public final void setTransition(com.aspose.slides.internal.odf.ExtensionListBase value) {
        transition = value;
    }
}
