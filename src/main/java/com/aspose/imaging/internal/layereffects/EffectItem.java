/*
 * Event argument carrying one ResourceBlock, fixed at construction and read through getItem.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.psd.ResourceBlock;

public class EffectItem extends EmptyArgs {
    private final ResourceBlock item;

    public EffectItem(ResourceBlock item) {
        this.item = item;
    }

    public final ResourceBlock getItem() {
        return item;
    }
}
