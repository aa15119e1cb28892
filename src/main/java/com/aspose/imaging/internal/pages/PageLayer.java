package com.aspose.imaging.internal.pages;

import com.aspose.imaging.fileformats.djvu.DjvuPage;
import com.aspose.imaging.internal.djvutext.DjvuTextZone;

/**
 * The Page image.
 */
public class PageLayer extends PageHolder {

    private final PageLayers owner;

    private final DjvuTextZone image;

    /**
     * Instantiates a new Page image.
     *
     * @param page  the page
     * @param owner the layers
     * @param image the image
     */
    public PageLayer(final DjvuPage page, final PageLayers owner, final DjvuTextZone image) {
        super(page);
        this.image = image;
        // The owner is the PageLayers that built this layer, letting a layer reach its siblings.
        this.owner = owner;
    }

    /**
     * Gets the layers.
     *
     * @return the layers
     */
    public PageLayers getOwner() {
        return this.owner;
    }

    /**
     * Gets the image.
     *
     * @return the image
     */
    public DjvuTextZone getImage() {
        return this.image;
    }

}
