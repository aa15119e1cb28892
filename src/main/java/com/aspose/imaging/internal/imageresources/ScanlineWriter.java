/*
 * Writes one scanline of pixels for a resource id and region.
 */
package com.aspose.imaging.internal.imageresources;

public interface ScanlineWriter {

    void writeScanline(int standardResourceId, int[] pixels, int offset, int x, byte[] data, int region, int startRow);
}
