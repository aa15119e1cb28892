/*
 * Base for metafile images: readMetafile picks an EMF or WMF reader for a stream, subclasses
 * report size and bounds, and rendering to a bitmap goes through a metafile renderer. Equality and
 * hash codes depend only on the attached state list and the exact runtime type.
 */
package com.aspose.slides.internal.thumbnails;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.metafiles.EmfReader;
import com.aspose.slides.internal.metafiles.WmfReader;
import com.aspose.slides.internal.metafilerenderer.MetafileRenderer;
import com.aspose.slides.ms.System.ObjectHelper;

public abstract class MetafileImage extends ImageBase {
    private IntList state = new IntList();

    protected MetafileImage() {
    }

    public MetafileImage(int width, int height) {
        super();
    }

    /**
     * Tries EMF first, then WMF, each reader on the same stream; if neither can read it,
     * ArgumentException is thrown rather than returning null.
     */
    public static MetafileImage readMetafile(Stream2 stream) {
        EmfReader emfReader = new EmfReader(stream);
        if (emfReader.canRead()) {
            return emfReader.read();
        }
        WmfReader wmfReader = new WmfReader(stream);
        if (wmfReader.canRead()) {
            return wmfReader.read();
        }
        throw new ArgumentException("Unable to read Metafile.");
    }

    public final IntList getState() {
        return this.state;
    }

    public abstract int getSize();

    public abstract IntRectangle getBounds();

    protected final boolean equalsState(MetafileImage other) {
        return ObjectHelper.areEqual(this.state, other.state);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) {
            return false;
        }

        return equalsState((MetafileImage) obj);
    }

    @Override
    public int hashCode() {
        return this.state != null ? this.state.hashCode() : 0;
    }

    @Override
    public Bitmap toNativeImage() {
        return MetafileRenderer.create(this).getDefaultBounds();
    }

    @Override
    public void dispose() {
        this.state = null;
    }
}
