/*
 * Creates the FileStorage behind a paged array, sized as count times elementSize bytes, and
 * chooses how pages are kept in it. Primitive, boxed primitive, enum and MappedStruct-annotated
 * element types get a memory-mapped store unless serialization is forced; every other type gets a
 * serialized store built from the options' serialization settings or the defaults.
 */
package com.aspose.imaging.internal.paging;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.options.PagedArrayOptions;
import com.aspose.imaging.internal.options.SerializationOptions;
import com.aspose.imaging.internal.structs.MappedStruct;

/**
 * Represents an array that stored data to external file.
 */
public final class PagedArray
{
    private final Class elementType;
    private final PagedArrayOptions options;
    private final int count;
    private final int elementSize;
    private PageStore pageStore;
    private FileStorage storage;

    /**
     * Initializes new instance of the PagedArray class.
     */
    public PagedArray(Class elementType, PagedArrayOptions options, int count, int elementSize)
    {
        this.elementType = elementType;
        this.options = options;
        this.count = count;
        this.elementSize = elementSize;
        this.initialize();
    }

    public PageStore getPageStore()
    {
        return pageStore;
    }

    public FileStorage getStorage()
    {
        return storage;
    }

    /**
     * The cast to long keeps the size from overflowing int, e.g. 100,000,000 elements of 32 bytes
     * give 3,200,000,000 bytes. Because && binds tighter than ||, a forced serialization option
     * selects the serialized store for any element type.
     */
    private void initialize()
    {
        this.storage = new FileStorage(options.getTempPath(), count * (long)elementSize);
        if (!elementType.isPrimitive() &&
                !isBoxedPrimitive(elementType) &&
                !ValueConverter.getTypeInfo(elementType).isEnum() &&
                elementType.getAnnotation(MappedStruct.class) == null ||
                options.isSerializationForced())
        {
            SerializationOptions serializationOptions = options.getSerializationOptions();
            if (serializationOptions == null)
            {
                // if input serialization options is null than default values are used.
                serializationOptions = SerializationOptions.getDefault();
            }

            // Padding is given in megabytes and converted to bytes, e.g. 16 becomes 16,777,216.
            this.pageStore = storage.createSerializedStore(this.elementType, serializationOptions, options.getGrowthPaddingMegabytes() * 1024L * 1024L);
        }
        else
        {
            this.pageStore = storage.createMappedStore(this.elementType, count);
        }
    }

    /**
     * Any Number subclass counts here, not only the boxed numeric types, together with Boolean and
     * Character.
     */
    private static boolean isBoxedPrimitive(Class<?> type) {
        return Number.class.isAssignableFrom(type) ||
            type == Boolean.class ||
            type == Character.class;
    }
}
