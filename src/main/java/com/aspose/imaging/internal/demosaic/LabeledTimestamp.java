/*
 * Pairs a text label with a long timestamp; they start as null and 0 until their setters run.
 */
package com.aspose.imaging.internal.demosaic;

public class LabeledTimestamp {
    private String label;
    private long timestamp;

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long value) {
        timestamp = value;
    }
}
