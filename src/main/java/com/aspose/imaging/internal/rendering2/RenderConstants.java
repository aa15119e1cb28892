/*
 * Holds one shared constant, a count of three channels.
 */
package com.aspose.imaging.internal.rendering2;

public final class RenderConstants {
    public final static int CHANNEL_COUNT = 3;

    private RenderConstants() {
    }

}
