/*
 * Transforms rows held in a byte array using two RenderSettings and returns nothing.
 */
package com.aspose.imaging.internal.codec4;

import com.aspose.imaging.internal.bytes.RenderSettings;

public interface RowTransformer {
    void transformRows(byte[] src, RenderSettings renderSettings, RenderSettings renderSettings1);
}
