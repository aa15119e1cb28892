package com.aspose.imaging.internal.swap;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.pagedarray.Page;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.runtime.TypeResolver;
import com.aspose.imaging.internal.swapping.SwapSettings;
import com.aspose.imaging.internal.swapping.SwapStrategy;
import com.aspose.imaging.system.EnumExtensions;

/**
 * <p>Represents a factory for {@link BufferSwapper} class instances.</p>
 *
 */
public final class BufferSwapperFactory {
    /**
     * Creates a new {@link BufferSwapper} instance using the specified strategy.
     *
     * @param elementType The type of values in the buffers.
     * @param source      Swapping settings and limits.
     * @param buffers     An array of paging buffers for the page store.
     * @param valuesLimit The values limit in one buffer.
     * @return Returns a new {@link BufferSwapper} instance using the specified strategy.
     * @throws NotSupportedException Swapping strategy type is not supported.
     */
    public static BufferSwapper create(Class<?> elementType, SwapSettings source, Page[] buffers, int valuesLimit) {
        // The type is resolved before use, so the swapper and its array creator see the same
        // resolved class.
        elementType = new TypeResolver().resolve(elementType);
        // Strategy 0 is the only one supported and maps to least recently used swapping; any other
        // value throws.
        if (source.getStrategyType() == 0) {
            return new LruBufferSwapper(elementType, source, buffers, valuesLimit);
        }

        throw new NotSupportedException(
                StringUtils2.format("Specified swapping strategy type is not supported: {0}",
                        new Object[]{EnumExtensions.toString(SwapStrategy.class, source.getStrategyType())}));
    }

    /**
     * Prevent instance creation.
     */
    private BufferSwapperFactory() {
    }
}
