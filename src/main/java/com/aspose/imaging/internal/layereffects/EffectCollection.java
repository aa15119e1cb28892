/*
 * Turns the layer effects of a ResourceSource into an array of Effect wrappers. update rebuilds
 * only when the source or context reference changes. buildEffects then picks a wrapper for each
 * resource by its effect id and drops any resource that fails to wrap. The new array replaces the
 * old one whole, so an array taken earlier from getEffects keeps its old contents.
 */
package com.aspose.imaging.internal.layereffects;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.effects2.LayerEffect;
import com.aspose.imaging.internal.effects2.LayerEffectType;
import com.aspose.imaging.internal.events.Event;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psdresources.EffectContext;
import com.aspose.imaging.internal.psdresources.ResourceSource;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class EffectCollection {
    public final Event<EffectItem> effectItems = new Event<EffectItem>();
    private ResourceSource source;
    /**
     * Starts empty, so getEffects never returns null, even when the first source is null and
     * nothing is built.
     */
    private Effect[] effects = new Effect[0];
    private EffectContext context;

    EffectCollection(ResourceSource source, EffectContext context)

    {
        update(source, context);
    }

    public static EffectCollection create(ResourceSource source, EffectContext context) {
        return new EffectCollection(source, context);
    }

    public final Effect[] getEffects() {
        return effects;
    }

    public final void update(ResourceSource source, EffectContext context) {
        // Compares by reference. Passing the same source and context again is a no-op, so the
        // wrappers are not rebuilt even if the source's effect list has changed since.
        if ((source != this.source) || (context != this.context)) {
            this.source = source;
            this.context = context;
            buildEffects(source);
        }
    }

    private static ColorEffect wrapColorEffect(LayerEffect resource) {
        return new ColorEffect(resource);
    }

    private static NoiseEffect wrapNoiseEffect(LayerEffect resource) {
        return new NoiseEffect(resource);
    }

    private static Effect wrapTextureEffect(LayerEffect resource) {
        return new TextureEffect(resource);
    }

    private static PatternEffect wrapPatternEffect(LayerEffect resource) {
        return new PatternEffect(resource);
    }

    private static GradientEffect wrapGradientEffect(LayerEffect resource) {
        return new GradientEffect(resource);
    }

    /**
     * Dispatches on effect id: 5 gives a color wrapper, 0 noise, 6 pattern, 7 gradient and 8
     * texture, and each wrapper constructor checks its id again. Any other id throws
     * NotSupportedException, with the message naming the LayerEffectType constant.
     */
    private static Effect wrapEffect(LayerEffect resource) {
        switch (resource.getEffectId()) {
            case 5:
                return wrapColorEffect(resource);
            case 0:
                return wrapNoiseEffect(resource);
            case 6:
                return wrapPatternEffect(resource);
            case 7:
                return wrapGradientEffect(resource);
            case 8:
                return wrapTextureEffect(resource);
            default:
                throw new NotSupportedException(StringUtils2.concat(new String[]{"Creating of ", EnumExtensions.toString(LayerEffectType.class, resource.getEffectId()), " is not supported"}));
        }
    }

    private void buildEffects(ResourceSource source) {
        // A null source leaves the current array in place, so updating to a null source keeps the
        // effects built from the previous source.
        if (source == null) {
            return;
        }

        List resources = source.getLayerEffects();
        List<Effect> effectList = new List<Effect>();
        Iterator iterator = resources.iterator();
        try {
            while (iterator.hasNext()) {
                // The cast sits outside the inner try, so an item that is not a LayerEffect ends
                // the build with an exception and leaves effects unchanged.
                LayerEffect resource = (LayerEffect) iterator.next();
                // A RuntimeException from wrapping drops just that resource; for example, ids 5,
                // 3, 7 yield two wrappers, because id 3 hits NotSupportedException.
                try {
                    effectList.addItem(wrapEffect(resource));
                }
                catch (RuntimeException ignored) {
                    // resources that cannot be wrapped are skipped
                }
            }
        } finally {
            // Runs even when the loop throws, disposing the iterator if it is IDisposable.
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Assigned only after the loop finishes, keeping the resources' order.
        effects = effectList.toArray(new Effect[0]);
    }
}
