/*
 * Holds mutable ink metadata: a label, a timestamp, a category, a weight that starts at zero, and
 * a double holder created together with the object.
 */
package com.aspose.slides;

class InkMetadata {
    private String label;
    private long timestamp;
    private String category;
    private com.aspose.slides.ms.System.DoubleHolder buffer = new com.aspose.slides.ms.System.DoubleHolder();
    private double weight = 0;

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long value) {
        timestamp = value;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String value) {
        category = value;
    }

    /**
     * Returns the held object itself, so changes made through it change this metadata;
     * copyBufferTo instead copies its contents into a holder the caller owns.
     */
    public final com.aspose.slides.ms.System.DoubleHolder getBuffer() {
        return buffer;
    }

    public final void copyBufferTo(com.aspose.slides.ms.System.DoubleHolder target) {
        target.copyFrom(buffer);
    }

    public final double getWeight() {
        return weight;
    }

    public final void setWeight(double value) {
        weight = value;
    }
}
