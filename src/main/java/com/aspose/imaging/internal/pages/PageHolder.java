package com.aspose.imaging.internal.pages;

import com.aspose.imaging.fileformats.djvu.DjvuPage;

/**
 * The type Page source.
 */
public abstract class PageHolder {
    /**
     * Fixed at construction; every holder stays tied to a single page.
     */
    private final DjvuPage page;

    /**
     * Instantiates a new Page source.
     *
     * @param page the page
     */
    public PageHolder(final DjvuPage page) {
        this.page = page;
    }

    /**
     * Gets the page.
     *
     * @return the page
     */
    public DjvuPage getPage() {
        return this.page;
    }

}
