package com.aspose.slides.internal.cache;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.crypto.Hasher;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Represents composite cache key, produced from image data and transformations.
 */
public final class CacheKey {
    /**
     * Content hash of the source image; derived keys inherit it unchanged from their parent key.
     */
    private String baseKey;
    /**
     * Null for a key built directly from image data; otherwise describes the transformation
     * applied to the base image.
     */
    private ImageCacheKey derivedKey;

    private CacheKey(byte[] bytes) {
        if (bytes == null)
            throw new ArgumentNullException("bytes");

        baseKey = hashBytes(bytes);
    }

    /**
     * The stream is hashed through an in-memory BMP encoding, so identical pixels give the same
     * key whatever the source format.
     */
    private CacheKey(ImageTypes stream) {
        baseKey = hashStream(stream);
    }

    private CacheKey(CacheKey parentKey, ImageCacheKey derivedKey) {
        baseKey = parentKey.baseKey;
        this.derivedKey = derivedKey;
    }

    private String hashBytes(byte[] bytes) {
        Hasher hash = new Hasher();
        try {
            byte[] hashBytes = hash.hash(bytes);
            return NumericUtil.toHexString(hashBytes);
        } finally {
            // The null checks are redundant because the objects were just created, but disposal
            // still runs if hashing throws.
            if (hash != null) {
                hash.dispose();
            }
        }
    }

    private String hashStream(ImageTypes stream) {
        MemoryStream2 memStream = new MemoryStream2();
        try {
            stream.save(memStream, ImageFormat.getMemoryBmp());
            return hashBytes(memStream.toArray());
        } finally {
            if (memStream != null) {
                memStream.dispose();
            }
        }
    }

    @Override
    public int hashCode() {
        // Combines the base hash with the derived key hash, using 0 when there is no derived key,
        // in line with equals.
        return (-324743029 + this.baseKey.hashCode()) * 486187739 +
            (this.derivedKey == null ? 0 : this.derivedKey.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CacheKey objCast = TypeChecks.tryCast(obj, CacheKey.class);
        if (objCast == null) {
            return false;
        }
        boolean derivedEquals;
        if (this.derivedKey == null && objCast.derivedKey == null)
            derivedEquals = true;
        else if (this.derivedKey == null | objCast.derivedKey == null)
            derivedEquals = false;
        else
            derivedEquals = this.derivedKey.equals(objCast.derivedKey);
        return StringUtil.areEqual(baseKey, objCast.baseKey) && derivedEquals;
    }

    @Override
    public String toString() {
        return derivedKey == null
            ? baseKey
            : StringUtil.format("base: {0} [derived: {1}]", baseKey, derivedKey);
    }

    /**
     * Creates instance of cache key for specified image data.
     *
     * @param bytes Image data.
     *
     * @return Instance of {@link CacheKey}.
     */
    public static CacheKey fromBytes(byte[] bytes) {
        return new CacheKey(bytes);
    }

    /**
     * Creates instance of cache key for specified image data.
     *
     * @param stream Image data.
     *
     * @return Instance of {@link CacheKey}.
     */
    public static CacheKey fromStream(ImageTypes stream) {
        return new CacheKey(stream);
    }

	/**
	 * Creates instance of derived cache key (e.g., for cropped image).
	 * 
	 * @param parentKey Parent key.
	 * @param derivative Definitions of how the image should be derived.
	 * 
	 * @return Instance of {@link CacheKey}.
	 */
	public static CacheKey derive(CacheKey parentKey, ImageCacheKey derivative) {
		return new CacheKey(parentKey, derivative);
	}
}
