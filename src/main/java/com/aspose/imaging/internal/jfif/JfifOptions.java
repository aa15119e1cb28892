/*
 * Extends JpegOptions with an array of frame components and a restart interval (default 0), both
 * exposed as plain getter/setter pairs. The copy constructor hands an existing JpegOptions to the
 * parent, and memberwiseClone builds its copy through that constructor before copying the two
 * extra fields.
 */
package com.aspose.imaging.internal.jfif;

import com.aspose.imaging.imageoptions.JpegOptions;
import com.aspose.imaging.internal.jpeg.FrameComponent;

/**
 * JFIF options
 */
public class JfifOptions extends JpegOptions {
    private FrameComponent[] layers;

    private int restartInterval = 0;

    public JfifOptions() {
    }

    public JfifOptions(JpegOptions jpegOptions) {
        super(jpegOptions);
    }

    public FrameComponent[] getLayers() {
        return layers;
    }

    public void setLayers(FrameComponent[] layers) {
        this.layers = layers;
    }

    public int getRestartInterval() {
        return restartInterval;
    }

    public void setRestartInterval(int restartInterval) {
        this.restartInterval = restartInterval;
    }

    @Override
    protected Object memberwiseClone() {
        JfifOptions clone = new JfifOptions(this);
        // Only the array reference is assigned, so the clone and this instance share the same
        // FrameComponent array.
        clone.layers = this.layers;
        clone.restartInterval = this.restartInterval;
        return clone;
    }
}
