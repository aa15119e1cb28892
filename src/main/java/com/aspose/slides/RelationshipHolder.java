package com.aspose.slides;

/// <summary>
/// Holds the extras and/or the part
/// </summary>
class RelationshipHolder extends AnimationBase {
    /**
     * Null until set; the extras list is never null.
     */
    private com.aspose.slides.internal.odf.ExtensionListBase part;
    private String uri;
    private com.aspose.slides.ms.System.ObjectList extras = new com.aspose.slides.ms.System.ObjectList();

    /// <summary>
    /// Returns the extras.
    /// </summary>
    public final com.aspose.slides.ms.System.ObjectList getExtras() {
        return extras;
    }

    /// <summary>
    /// Lets the specified sink copy from the extras.
    /// </summary>
    public final void copyExtrasTo(com.aspose.slides.ms.System.ObjectList sink) {
        // Copies into the given sink, so later changes to the sink do not touch this holder's
        // list.
        sink.copyFrom(extras);
    }

    /// <summary>
    /// Returns the uri.
    /// </summary>
    public final String getUri() {
        return uri;
    }
    public final void setUri(String value) {
        uri = value;
    }

    /// <summary>
    /// Returns the part.
    /// </summary>
    public final com.aspose.slides.internal.odf.ExtensionListBase getPart() {
        return part;
    }
    public final void setPart(com.aspose.slides.internal.odf.ExtensionListBase value) {
        part = value;
    }
}
