package com.aspose.imaging.internal.imageparams;

import com.aspose.imaging.internal.postscript2.PsArray;

/**
 * Contains parameters of PostScript image
 */
public class ImageParams {
    /**
     * Gets or sets the width of the image in pixels
     */
    private int width;

    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }
    /**
     * Gets or sets the height in pixels
     */
    private int height;

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }
    /**
     * Gets or sets the number of bits used to represent each color component.
     */
    private int bitsPerComponent;

    public final int getBitsPerComponent() {
        return this.bitsPerComponent;
    }

    public final void setBitsPerComponent(int value) {
        this.bitsPerComponent = value;
    }
    /**
     * Gets or sets the MultipleDataSources value
     */
    private boolean multipleDataSources;

    public final boolean getMultipleDataSources() {
        return this.multipleDataSources;
    }

    public final void setMultipleDataSources(boolean value) {
        this.multipleDataSources = value;
    }
    /**
     * Gets or sets the data source
     */
    private Object dataSource;

    public final Object getDataSource() {
        return this.dataSource;
    }

    public final void setDataSource(Object value) {
        this.dataSource = value;
    }

    /**
     * Gets or sets the image matrix.
     */
    private PsArray imageMatrix;

    /**
     * Gets or sets the image matrix.
     *
     * @return the image matrix.
     */
    public final PsArray getImageMatrix() {
        return this.imageMatrix;
    }

    /**
     * Sets the image matrix.
     *
     * @param value the image matrix.
     */
    public final void setImageMatrix(PsArray value) {
        this.imageMatrix = value;
    }
}
