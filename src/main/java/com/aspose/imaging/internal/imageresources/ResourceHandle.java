/*
 * Reports a data length and releases held resources.
 */
package com.aspose.imaging.internal.imageresources;

interface ResourceHandle {
    long getDataLength();

    void release();
}
