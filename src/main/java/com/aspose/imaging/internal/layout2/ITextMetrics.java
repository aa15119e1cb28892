/*
 * Font metrics for a layout: name, size, kerning and advance between character pairs, and scaled
 * copies.
 */
package com.aspose.imaging.internal.layout2;

public interface ITextMetrics {
    String getName();

    ITextMetrics scaled(float scale);

    float getSize();

    float getKerning(int ch0, int ch1);

    float getAdvance(int ch0, int ch1);
}
