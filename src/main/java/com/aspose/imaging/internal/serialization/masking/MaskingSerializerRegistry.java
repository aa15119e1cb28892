/*
 * Registers masking serializers with SerializerFactory, guarded by a synchronized static flag so
 * the work happens at most once. Three options classes share one MaskingOptionsSerializer
 * instance, and the args and assumed-object classes each get their own serializer.
 */
package com.aspose.imaging.internal.serialization.masking;

import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.masking.options.AssumedObjectData;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.masking.options.GraphCutMaskingOptions;
import com.aspose.imaging.masking.options.ManualMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;

/**
 * Registers serializers for masking options and related arguments.
 */
public final class MaskingSerializerRegistry {
    /**
     * The flag is zero until registerAll has run. Once set to one, later calls return without
     * registering again.
     */
    private static int registered;

    static {
        registered = 0;
    }

    public static synchronized void registerAll() {
        if (registered == 0) {
            registered = 1;

            // One instance serves all three options classes because it tells them apart through
            // the flags it writes.
            MaskingOptionsSerializer maskingOptionsSerializer = new MaskingOptionsSerializer();
            SerializerFactory.register(MaskingOptions.class, maskingOptionsSerializer);
            SerializerFactory.register(GraphCutMaskingOptions.class, maskingOptionsSerializer);
            SerializerFactory.register(AutoMaskingGraphCutOptions.class, maskingOptionsSerializer);

            SerializerFactory.register(AutoMaskingArgs.class, new AutoMaskingArgsSerializer());
            SerializerFactory.register(ManualMaskingArgs.class, new ManualMaskingArgsSerializer());
            SerializerFactory.register(AssumedObjectData.class, new AssumedObjectDataSerializer());
        }
    }

    /**
     * The private constructor means the class is used only through its static method.
     */
    private MaskingSerializerRegistry() {
    }
}
