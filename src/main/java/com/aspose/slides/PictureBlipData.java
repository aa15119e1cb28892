/*
 * Holds the per-picture blip state that the binary and XML serializers share. The loaded flag
 * records that an embedded image was resolved on load, and the writers embed image data again only
 * when it is set. The kept extension list, the extra image bytes and the relationship target are
 * read on load and written back on save.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;

class PictureBlipData extends AnimationBase {
    private ISlidesPicture picture;

    public PictureBlipData(ISlidesPicture value) {
        this.picture = value;
    }

    private ExtensionListBase blip;

    public final ExtensionListBase getBlip() {
        return blip;
    }

    public final void setBlip(ExtensionListBase value) {
        blip = value;
    }

    private byte[] imageHash;

    public final void setImageHash(byte[] value) {
        imageHash = value;
    }


    private String linkPath;

    public final String getLinkPath() {
        return linkPath;
    }

    public final void setLinkPath(String value) {
        linkPath = value;
    }

    private byte[] imageData;

    public final byte[] getImageData() {
        return imageData;
    }

    public final void setImageData(byte[] value) {
        imageData = value;
    }

    private String relId;

    public final String getRelId() {
        return relId;
    }

    public final void setRelId(String value) {
        relId = value;
    }

    private boolean loaded;

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean value) {
        loaded = value;
    }

}
