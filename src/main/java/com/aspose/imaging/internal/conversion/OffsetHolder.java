/*
 * Package-private Statistics subclass constructed from an integer offset.
 */
package com.aspose.imaging.internal.conversion;

class OffsetHolder extends Statistics {

    public OffsetHolder(int offset) {

    }
}
