/*
 * Holds an ordered list of effective effect data and replays it on images. Entries are added
 * either directly or from an operation's effective data. Their order drives serialize, which joins
 * the entry names, and applyTo, which passes an image through every entry in turn. Equality
 * compares the lists element by element, and the collection accessors delegate to the inner list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ImageTransformOCollectionEffectiveData implements IImageTransformOCollectionEffectiveData, EffectData2
{
    /**
     * Insertion order matters: it is the order effects run in applyTo and are named in serialize.
     */
    private List<IEffectEffectiveData> effects = new List<IEffectEffectiveData>();


    @Override
    public final int size()
    {
        return effects.size();
    }

    @Override
    public final IEffectEffectiveData get_Item(int index)
    {
        return effects.get_Item(index);
    }

    final IEffectEffectiveData addEffectFromOperation(ImageTransformOperation operation)
    {
        // The operation must also implement IEffectOperation, otherwise this cast throws
        // ClassCastException; the value it returns is both stored and handed back.
        IEffectEffectiveData effective = ((IEffectOperation) operation).getEffective();
        effects.addItem(effective);
        return effective;
    }

    final IEffectEffectiveData addEffect(IEffectEffectiveData effect)
    {
        effects.addItem(effect);
        return effect;
    }

    final void clear()
    {
        effects.clear();
    }

    final String serialize()
    {
        StringAccumulator sb = new StringAccumulator();
        Iterator iterator = iterator();
        try
        {
            while (iterator.hasNext())
            {
                IEffectEffectiveData e = (IEffectEffectiveData) iterator.next();
                // Every entry must also be a SlideTransformer, since both its name here and its
                // transform in applyTo come from that type.
                sb.appendString(((SlideTransformer) e).getName());
                // Each name gets a trailing semicolon, so entries named X and Y give "X;Y;" and an
                // empty collection gives an empty string.
                sb.appendChar(';');
            }
        }
        finally
        {
            // The enumerator is disposed in finally when it supports IDisposable, so it is
            // released even if a cast or getName throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        return sb.toString();
    }

    final ImageTypes applyTo(Bitmap bitmap, boolean create)
    {
        // With no entries and create false the bitmap comes back untouched; create forces the
        // round trip through ImageData even for an empty list.
        if (size() > 0 || create)
        {
            ImageData imageData = ImageData.fromBitmap(bitmap);
            // The input bitmap is disposed once ImageData has been built from it, so callers must
            // not use it after this branch runs.
            bitmap.dispose();
            Iterator iterator = iterator();
            try
            {
                while (iterator.hasNext())
                {
                    IEffectEffectiveData e = (IEffectEffectiveData) iterator.next();
                    // Each transform takes the previous result, so entries A then B yield
                    // B(A(image)).
                    imageData = ((SlideTransformer) e).transform(imageData);
                }
            }
            finally
            {
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }

            bitmap = imageData.toBitmap();
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object obj)
    {
        ImageTransformOCollectionEffectiveData d = (ImageTransformOCollectionEffectiveData)TypeChecks.tryCast(obj, ImageTransformOCollectionEffectiveData.class);

        if (d == null)
            return false;
        else
            return isEqualTo(d);
    }

    final boolean isEqualTo(ImageTransformOCollectionEffectiveData data)
    {
        if (data == null)
            return false;

        // Sizes are compared first so the indexed loop never reads past the shorter list; order
        // counts, so the same effects in another order are not equal.
        if (effects.size() != data.effects.size())
            return false;

        for (int i = 0; i < effects.size(); i++) {
            if (!effects.get_Item(i).equals(data.effects.get_Item(i)))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // same hash for every instance; equality is checked element by element
        return 23454;
    }

    @Override
    public final IGenericEnumerator<IEffectEffectiveData> iterator()
    {
        return effects.iterator();
    }

    @Override
    public final IGenericEnumerator<IEffectEffectiveData> iteratorJava()
    {
        return effects.iteratorJava();
    }

    @Override
    public final void copyTo(ArrayHolder array, int index)
    {
        effects.copyTo(array, index);
    }

    @Override
    public final boolean isSynchronized()
    {
        return false;
    }

    @Override
    public final Object getSyncRoot()
    {
        return this;
    }
}
