package com.aspose.slides.internal.cache;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.memory.Weighable;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.GuidProvider;

/**
 * Represents image data provided to the image cache.
 */
public final class ImageData implements Weighable {
    /**
     * At least one of stream and bytes may be null depending on the constructor; the has methods
     * report which one is set.
     */
    private ImageTypes stream;
    private byte[] bytes;
    private final String signature;

    /**
     * Initializes new instance of the {@link ImageData} class.
     */
    public ImageData(ImageTypes stream, byte[] bytes) {
        this.stream = stream;
        this.bytes = bytes;
        // The signature is a fresh random GUID per instance, so two objects holding the same image
        // still get different signatures.
        this.signature = this.computeSignature();
    }

    /**
     * Initializes new instance of the {@link ImageData} class.
     */
    public ImageData(byte[] bytes) {
        this.bytes = bytes;
        this.signature = this.computeSignature();
    }

    /**
     * Initializes new instance of the {@link ImageData} class.
     */
    public ImageData(ImageTypes stream) {
        this.stream = stream;
        this.signature = this.computeSignature();
    }

    /**
     * Gets a value indicating whether this instance contains image stream.
     */
    public final boolean hasStream() {
        return this.stream != null;
    }

    /**
     * Gets image stream from this instance.
     */
    public final ImageTypes getStream() {
        // Throws instead of returning null, so callers check hasStream first.
        if (!this.hasStream()) {
            throw new InvalidOperationException();
        }
        return this.stream;
    }

    /**
     * Sets image stream in this instance.
     */
    public final void setStream(ImageTypes value) {
        this.stream = value;
    }

    /**
     * Gets a value indicating whether this instance contains image as byte array.
     */
    public final boolean hasBytes() {
        return this.bytes != null;
    }

    /**
     * Gets image from this instance as array of bytes.
     */
    public final byte[] getBytes() {
        if (!this.hasBytes()) {
            throw new InvalidOperationException();
        }
        return this.bytes;
    }

    /**
     * Gets unique signature of this instance.
     */
    public final String getSignature() {
        return this.signature;
    }

    private String computeSignature() {
        return GuidProvider.newGuid().toString("N");
    }

    /**
     * Weight is the byte count when bytes are present, otherwise the pixel count of the stream,
     * and 0 when neither is set.
     */
    @Override
    public final long getWeight() {
        if (this.hasBytes()) {
            return TypeChecks.toLong(this.bytes.length, 9);
        }
        if (this.hasStream()) {
            // Height times width is multiplied in int before widening, so the product could
            // overflow for very large images.
            return TypeChecks.toLong(this.stream.getHeight() * this.stream.getWidth(), 9);
        }
        return 0L;
    }
}
