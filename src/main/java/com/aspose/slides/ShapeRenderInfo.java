/*
 * Carries per-shape output data: a text string, two ArgbColor values named imageData and
 * thumbnailData, and hyperlink details held in two forms. The ArgbColor values are copied on every
 * get and set, so callers never share the stored instance. The text and both link objects are
 * stored and returned by reference.
 */
package com.aspose.slides;

class ShapeRenderInfo
{
    private String text;

    public final String getText()
    {
        return this.text;
    }

    public final void setText(String value)
    {
        this.text = value;
    }

    private com.aspose.slides.internal.fs.ArgbColor imageData =
            new com.aspose.slides.internal.fs.ArgbColor();

    public final com.aspose.slides.internal.fs.ArgbColor getImageData()
    {
        // Returns a copy, so changing the returned value does not alter what this object holds.
        return this.imageData.copy();
    }

    public final void setImageData(com.aspose.slides.internal.fs.ArgbColor value)
    {
        // Copies the argument, so value must not be null, and later changes to the caller's object
        // do not reach this one.
        this.imageData = value.copy();
    }

    private com.aspose.slides.internal.fs.ArgbColor thumbnailData =
            new com.aspose.slides.internal.fs.ArgbColor();

    public final com.aspose.slides.internal.fs.ArgbColor getThumbnailData()
    {
        return this.thumbnailData.copy();
    }

    public final void setThumbnailData(com.aspose.slides.internal.fs.ArgbColor value)
    {
        this.thumbnailData = value.copy();
    }

    /**
     * linkInfo and hyperlink are independent fields; setting one does not update the other.
     */
    private HyperlinkData linkInfo;

    public final HyperlinkData getLinkInfo()
    {
        return this.linkInfo;
    }

    public final void setLinkInfo(HyperlinkData value)
    {
        this.linkInfo = value;
    }

    private IHyperlink hyperlink;

    public final IHyperlink getHyperlink()
    {
        return this.hyperlink;
    }

    public final void setHyperlink(IHyperlink value)
    {
        this.hyperlink = value;
    }
}
