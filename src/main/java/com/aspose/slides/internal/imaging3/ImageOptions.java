/*
 * Holds the settings shared by image option types: palette, origin point, JPEG filter and quality,
 * and a resource key. Assigning a resource key that is a SharedStreamReference attaches a
 * reference-counted shared stream to it. Replacing the key releases the stream held through the
 * old key, and disposing releases the stream held through the current one. The metadata accessors
 * throw NotImplementedException.
 */
package com.aspose.slides.internal.imaging3;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.exceptions.ObjectDisposedException;
import com.aspose.slides.internal.jpeg4.JpegFilter;
import com.aspose.slides.internal.jpeg4.JpegQuality;
import com.aspose.slides.internal.sharing.SharedStreamReference;
import com.aspose.slides.internal.interop.TypeChecks;
import com.aspose.slides.internal.render4.ColorPalette2;
import com.aspose.slides.internal.xmp.XmpMetadata;

/// <summary>
/// Base image options class
/// </summary>
public abstract class ImageOptions extends DisposableFilter implements Cloneable {
    private boolean flag;
    protected XmpMetadata metadata;
    private ColorPalette2 palette;
    private ResourceKey resourceKey;
    private DoublePoint origin;
    private JpegFilter filter;

    public XmpMetadata getMetadata() {
        throw new NotImplementedException();
    }

    public void setMetadata(XmpMetadata value) {
        throw new NotImplementedException();
    }

    public final ResourceKey getResourceKey() {
        return resourceKey;
    }

    public final void setResourceKey(ResourceKey value) {
        // The old key's stream is released before the new key is stored, so assigning the same key
        // again releases one reference and then takes a new one.
        releaseSharedStream(resourceKey);

        resourceKey = value;
        SharedStreamReference sharedStreamReference = TypeChecks.tryCast(value, SharedStreamReference.class);
        if (sharedStreamReference != null) {
            SharedStream[] stream = new SharedStream[]{null};
            boolean isHit = SharedStream.findSharedStream(sharedStreamReference.getKey(), stream);
            SharedStream sharedStream = stream[0];
            // A stream already registered under the key gains a reference; otherwise the cache
            // singleton acquires one. Either way the stream is stored back on the reference.
            if (isHit) {
                sharedStream.addRef();
            } else {
                sharedStream = SharedStreamCache.getInstance().acquire(sharedStreamReference.getKey());
            }
            sharedStreamReference.setStream(sharedStream);
        }
    }

    private JpegQuality quality;

    protected ImageOptions() {
    }

    /// <param name="source">Source to copy</param>
    protected ImageOptions(ImageOptions source) {
        if (source == null) {
            throw new ArgumentNullException("imageOptions");
        }

        // Only flag, palette and origin are copied; resource key, filter, quality and metadata
        // start unset, and the palette object is shared with the source rather than duplicated.
        this.flag = source.flag;
        this.palette = source.palette;
        this.origin = source.getOrigin();
    }

    /// <summary>
    /// Gets or sets color palette
    /// </summary>
    public ColorPalette2 getPalette() {
        return palette;
    }

    public void setPalette(ColorPalette2 value) {
        palette = value;
    }

    /// <summary>
    /// Gets or sets origin point
    /// </summary>
    public DoublePoint getOrigin() {
        return origin;
    }

    public void setOrigin(DoublePoint value) {
        origin = value;
    }

    /// <summary>
    /// Gets or sets filter options.
    /// </summary>
    public final JpegFilter getFilter() {
        return filter;
    }

    public final void setFilter(JpegFilter value) {
        filter = value;
    }

    public final JpegQuality getQuality() {
        return quality;
    }

    public final void setQuality(JpegQuality value) {
        quality = value;
    }

    @Override
    protected void dispose3() {
        // Releases the shared stream before the base disposal runs.
        releaseSharedStream(getResourceKey());
        super.dispose3();
    }

    private void releaseSharedStream(ResourceKey key) {
        SharedStreamReference sharedStreamReference = TypeChecks.tryCast(key, SharedStreamReference.class);
        try {
            if ((sharedStreamReference != null)) {
                SharedStream sharedStream = TypeChecks.tryCast(sharedStreamReference.getStream(), SharedStream.class);
                // Only a SharedStream that still has an underlying stream is released; an
                // ObjectDisposedException raised while checking or releasing is ignored.
                if ((sharedStream != null) && (sharedStream.getStream() != null))
                    SharedStreamCache.getInstance().releaseShared(sharedStream);
            }
        } catch (ObjectDisposedException e) {
        }
    }
}
