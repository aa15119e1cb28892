/*
 * Serializes ImageAttributes2 without writing its contents: a deep clone is placed in a static
 * in-process cache under a new GUID key, and only that key is recorded. On deserialization, the
 * key is looked up and its entry is removed, so a stored copy can be restored only through the
 * same cache it was put in. The constructor registers the handler for ImageAttributes2.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.internal.allocation.SynchronizedMap;
import com.aspose.imaging.internal.codec.AbstractSerializer;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.serialization.SerializationInfo;
import com.aspose.imaging.internal.serialization.SerializationSurrogate;
import com.aspose.imaging.internal.serialization.StreamingContext;
import com.aspose.imaging.internal.serialization.SurrogateSelector;

public class ImageAttributes2Serializer extends AbstractSerializer {

    public ImageAttributes2Serializer() {
        register(ImageAttributes2.class, new ImageAttributes2Handler());
    }

    private static class ImageAttributes2Handler implements SerializationSurrogate {
        // Holds deep copies between serialization and deserialization, keyed by a generated storage key
        static final SynchronizedMap<String, ImageAttributes2> cache = new SynchronizedMap<>();

        @Override
        public final void getObjectData(Object obj, SerializationInfo info, StreamingContext
                streamingContext) {
            // Any other object type is ignored and no key is added, so setObjectData later sees no
            // StorageKey for it.
            ImageAttributes2 imageAttributes2 = ValueConverter.tryCast(obj, ImageAttributes2.class);
            if (imageAttributes2 == null) {
                return;
            }

            String storageKey = Guid.newGuid().toString();
            // The clone is stored, not the original, so later changes to the source do not reach
            // the restored object. If tryPut returns false, no StorageKey is added.
            if (cache.tryPut(storageKey, (ImageAttributes2) imageAttributes2.deepClone())) {
                info.addValue("StorageKey", storageKey);
            }
        }

        @Override
        public final Object setObjectData(Object obj, SerializationInfo info, StreamingContext
                streamingContext, SurrogateSelector selector) {
            String storageKey = info.getString("StorageKey");
            // A null or empty key means nothing was cached, so the result is null.
            if (StringUtils.isNullOrEmpty(storageKey)) {
                return null;
            }

            ImageAttributes2 imageAttributes2 = cache.get(storageKey);
            // The entry is removed once it has been read, so the cache does not keep the clone,
            // and a second restore with the same key no longer finds it there.
            cache.remove(storageKey);
            return imageAttributes2;
        }
    }
}
