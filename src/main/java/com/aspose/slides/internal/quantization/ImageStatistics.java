/*
 * Holds one BlockStatistics per color component, each created on the first samples for that
 * component. It also carries two counters that the builder sets before building tables:
 * pixelIndex, which buildRates compares against each bucket total, and quantLevel, which divides
 * every distortion. Each addSamples call feeds one block of samples, one value per block position.
 */
package com.aspose.slides.internal.quantization;

import com.aspose.slides.exceptions.IndexOutOfRangeException;
import com.aspose.slides.ms.System.StringExtensions;

class ImageStatistics {
    private final int componentCount;
    private int pixelIndex;
    private int quantLevel;
    private int blockSize;
    private final BlockStatistics[] components;

    public ImageStatistics(int blockSize, int componentCount) {
        components = new BlockStatistics[componentCount];
        setBlockSize(blockSize);
        this.componentCount = componentCount;
    }

    public final int getPixelIndex() {
        return pixelIndex;
    }

    public final void setPixelIndex(int value) {
        pixelIndex = value;
    }

    public final int getQuantLevel() {
        return quantLevel;
    }

    public final void setQuantLevel(int value) {
        quantLevel = value;
    }

    public final int getBlockSize() {
        return blockSize;
    }

    private void setBlockSize(int value) {
        blockSize = value;
    }

    public final BlockStatistics getComponent(int component) {
        if (component >= components.length) {
            throw new IndexOutOfRangeException(
                    StringExtensions.format("Component index {0} exceeeds range", component));
        }

        return components[component];
    }

    /**
     * Only the first getBlockSize() entries of samples are read, and entry i goes to the histogram
     * of position i; the component index is not range-checked here as it is in getComponent.
     */
    public final void addSamples(int component, double[] samples) {
        if (components[component] == null) {
            components[component] = new BlockStatistics(getBlockSize(), component);
        }

        for (int you = 0; you < getBlockSize(); you++) {
            components[component].addValue(samples[you], you);
        }
    }
}
