package com.aspose.imaging.internal.pages;

import com.aspose.imaging.fileformats.djvu.DjvuPage;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.delegates.Delegates;
import com.aspose.imaging.internal.linq.EnumerableFactory;
import com.aspose.imaging.internal.djvutext.DjvuTextZone;

/**
 * The Page image source.
 */
public class PageLayers extends PageHolder {
    /**
     * Instantiates a new Page image source.
     *
     * @param backgrounds the backgrounds
     * @param page        the page
     */
    public PageLayers(final DjvuPage page, final DjvuTextZone[] backgrounds) {
        super(page);
        // Each background becomes one layer in input order, all sharing this page and pointing
        // back to this object as owner.
        this.layers = (PageLayer[]) EnumerableFactory.create(PageLayer.class, ArrayFactory.asIterable(backgrounds)).select(new Delegates.OperatorNamesProvider<DjvuTextZone, PageLayer>() {
            @Override
            public PageLayer convert(final DjvuTextZone background) {
                return new PageLayer(page, PageLayers.this, background);
            }
        }).toArray();
    }

    /**
     * Instantiates a new Page image source.
     *
     * @param layers the layers
     * @param page   the page
     */
    public PageLayers(final DjvuPage page, final PageLayer[] layers) {
        super(page);
        // The given array is stored as is, and the layers keep whatever owner they were built
        // with.
        this.layers = layers;
    }

    private PageLayer[] layers;

    /**
     * Gets the layers.
     *
     * @return The layers
     */
    public PageLayer[] getLayers() {
        return this.layers;
    }

    /**
     * Sets the layers.
     *
     * @param value The layers.
     */
    private void setLayers(final PageLayer[] value) {
        if (this.getLayers() != value) {
            this.layers = value;
        }
    }

}
