/*
 * Supplies pixel format header information to loader factories through one getter.
 */
package com.aspose.imaging.internal.imageresources;

interface HeaderProvider {
    PixelFormatSpec getHeaderInfo();
}
