/*
 * Builds a layer effect from a descriptor item by matching the item's key name against five names
 * and constructing the matching effect from that item. For a match, the effect context is marked
 * present, checked with isValid, and only then given the new effect in its effect list. A failed
 * check throws, and the effect is not added. A null item or an unknown key returns null, and the
 * context is not touched.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.psdresources.EffectContext;
import com.aspose.imaging.internal.psdresources.DescriptorItem;
import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Factory class for creating different Layer effects.
 */
public final class EffectFactory
{
    /**
     * Initializes a new instance of the EffectFactory class.
     */
    private EffectFactory()
    {
    }

    /**
     * Creates a Layer effect from the specified descriptor.
     *
     * @param descriptorItem   The descriptor item.
     * @param effectsResource  The effect context the effect is registered in.
     * @return A LayerEffect instance based on descriptor
     * @throws PsdImageException Invalid effect.
     */
    public static LayerEffect createEffect(DescriptorItem descriptorItem, EffectContext effectsResource)
    {
        // A null descriptor returns before effectsResource is used, so callers must handle a null
        // result here as well as for an unrecognised key.
        if (descriptorItem == null)
        {
            return null;
        }

        // The following effects are implemented:
        // patternFill, DrSh, SoFi, GrFl, FrFX

        LayerEffect result = null;
        // Every branch repeats the same steps in order: construct, mark present, validate,
        // register. A new effect type should keep that order so that nothing is registered before
        // validation passes.
        if (StringUtils2.equals(descriptorItem.getKey().getName(), "patternFill"))
        {
            result = new PatternOverlayEffect(descriptorItem);
            effectsResource.setPresent(true);
            // setPresent has already run, so when this check fails the context stays flagged
            // present even though the effect is never added.
            if (!effectsResource.isValid())
            {
                throw new PsdImageException("Pattern overlay resource has not valid fields");
            }

            effectsResource.getEffects().addItem(result);
        }
        else if (StringUtils2.equals(descriptorItem.getKey().getName(), "DrSh"))
        {
            // The constructor casts the item to StructuredValue and reads its fields, so a DrSh
            // item of another type fails here, before the context is changed.
            result = new DropShadowEffect(descriptorItem);
            effectsResource.setPresent(true);
            if (!effectsResource.isValid())
            {
                throw new PsdImageException("Drop shadow resource has not valid fields");
            }

            effectsResource.getEffects().addItem(result);
        }
        else if (StringUtils2.equals(descriptorItem.getKey().getName(), "SoFi"))
        {
            result = new ColorOverlayEffect(descriptorItem);
            effectsResource.setPresent(true);
            if (!effectsResource.isValid())
            {
                throw new PsdImageException("Solid Fill(Color Overlay) resource has not valid fields");
            }

            effectsResource.getEffects().addItem(result);
        }
        else if (StringUtils2.equals(descriptorItem.getKey().getName(), "GrFl"))
        {
            result = new GradientOverlayEffect(descriptorItem);
            effectsResource.setPresent(true);
            if (!effectsResource.isValid())
            {
                throw new PsdImageException("Gradient Fill(Gradient Overlay) resource has not valid fields");
            }

            effectsResource.getEffects().addItem(result);
        }
        else if (StringUtils2.equals(descriptorItem.getKey().getName(), "FrFX"))
        {
            result = new StrokeEffect(descriptorItem);
            effectsResource.setPresent(true);
            if (!effectsResource.isValid())
            {
                throw new PsdImageException("Stroke resource has not valid fields");
            }

            effectsResource.getEffects().addItem(result);
        }

        // Null here means the key matched none of the five names, and nothing was added to the
        // context.
        return result;
    }
}
