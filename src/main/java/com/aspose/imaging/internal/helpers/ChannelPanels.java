/*
 * Splits a packed ARGB32 array into four BytePlane panels of equal size, in the order alpha, red,
 * green, blue. The constructor derives the height from the array length and width, then fills each
 * panel pixel by pixel in one row-major pass. The getters expose the panels and the derived
 * dimensions.
 */
package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.planes.BytePlane;

/**
 * Splits a packed ARGB32 image into individual channel panels.
 */
class ChannelPanels {
    private final BytePlane[] panels;
    private int width;
    private int height;
    private int channelCount;

    public ChannelPanels(int[] packedImage, int width) {
        this.panels = new BytePlane[4];

        if (packedImage == null) {
            throw new ArgumentNullException("packedImage");
        }

        // The length must be a positive multiple of width. For example, 12 pixels with width 5 is
        // rejected, and 12 with width 4 gives height 3.
        if (width == 0 || packedImage.length == 0 || packedImage.length % width != 0) {
            throw new ImageException(StringUtils2.format("Either packedImage or width parameter is invalid", new Object[0]));
        }

        // Exact division, since the remainder was checked to be zero.
        int height = packedImage.length / width;
        this.width = width;
        this.height = height;
        this.channelCount = 4;

        for (int i = 0; i < 4; i++) {
            this.panels[i] = new BytePlane(width, height);
        }

        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are read in row-major order, so index equals y * width + x.
                int pixVal = packedImage[index];
                byte alpha = (byte) ((pixVal >> 24) & 0xFF);
                byte r = (byte) ((pixVal >> 16) & 0xFF);
                byte g = (byte) ((pixVal >> 8) & 0xFF);
                byte bb = (byte) (pixVal & 0xFF);
                // Panel slots are fixed: 0 is alpha, 1 red, 2 green, 3 blue. The getters below
                // rely on this order.
                this.panels[0].set(x, y, alpha);
                this.panels[1].set(x, y, r);
                this.panels[2].set(x, y, g);
                this.panels[3].set(x, y, bb);
                index++;
            }
        }
    }

    public BytePlane getAlpha() {
        return this.panels[0];
    }

    public BytePlane getRed() {
        return this.panels[1];
    }

    public BytePlane getGreen() {
        return this.panels[2];
    }

    public BytePlane getBlue() {
        return this.panels[3];
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Changes only the reported width. The panels keep the size they were created with.
     */
    protected void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    protected void setHeight(int value) {
        this.height = value;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    protected void setChannelCount(int value) {
        this.channelCount = value;
    }
}
