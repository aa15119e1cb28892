/*
 * Owns a multi-frame image object that callers can set a default frame on, and which
 * GraphicsRenderer.drawImage hands to the graphics context. It also carries a size and a color
 * value, each exposed through a getter only.
 */
package com.aspose.slides.internal.drawing;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.imaging.FrameInfo;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.ms.System.DeepCloneable;
import com.aspose.slides.ms.System.IDisposable;

public class ImageContext implements IDisposable, DeepCloneable {
    private MultiFrameImage nativeObject;
    private int size;
    private ArgbColor layers = new ArgbColor();

    public ImageContext() {
        nativeObject = new MultiFrameImage();
    }

    @Override
    public final void dispose() {
        nativeObject.dispose();
    }

    @Override
    public final Object deepClone() {
        // Only the native image is cloned. In the copy, size stays 0 and layers is a fresh
        // ArgbColor, whatever this instance holds.
        ImageContext copy = new ImageContext();
        copy.nativeObject = (MultiFrameImage) nativeObject.deepClone();
        return copy;
    }

    public final void addStep(FrameInfo frameInfo) {
        nativeObject.setDefaultFrame(frameInfo);
    }

    public final int getSize() {
        return size;
    }

    public final ArgbColor getLayers() {
        return layers;
    }

    public final MultiFrameImage getNativeObject() {
        return nativeObject;
    }
}
