/*
 * Keeps a process-wide registry that binds a raster region to a dispatcher built over the region's
 * image from a LUT source, and records which of those sources are disposable. A non-null value
 * goes through attachResource, which installs a new DirectDispatcher and records the value if it
 * implements IDisposable. A null value detaches the region, drops its bookkeeping and disposes its
 * image. Both static dictionaries are read and written only while the shared lock is held, but the
 * disposables collected for release are disposed after the lock is let go.
 */
package com.aspose.slides.internal.colorcache;

import com.aspose.slides.internal.colorlut.LutSource;
import com.aspose.slides.internal.imaging3.DirectDispatcher;
import com.aspose.slides.internal.imaging3.RasterImage2;
import com.aspose.slides.internal.imaging3.RasterRegion;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class DisposableRegistry
{
    // registered targets
    private static final com.aspose.slides.Collections.Generic.Dictionary<Object, Object> targets = new com.aspose.slides.Collections.Generic.Dictionary<Object, Object>();
    // disposable resources attached to each target
    private static final com.aspose.slides.Collections.Generic.Dictionary<Object, com.aspose.slides.Collections.Generic.List<Object>> disposablesByTarget = new com.aspose.slides.Collections.Generic.Dictionary<Object, com.aspose.slides.Collections.Generic.List<Object>>();

    /**
     * Single monitor for both dictionaries; setResource is the only place that takes it, so
     * attachResource depends on being called from inside that block.
     */
    private static final Object lock = new Object();

    /**
     * The target is dereferenced on both paths, so it must be non-null; a non-null value must be a
     * LutSource or the cast in attachResource throws ClassCastException.
     */
    public static void setResource(RasterRegion target, Object value)
    {
        // Filled inside the lock and drained outside it; it holds at most one element, the
        // target's whole list, which is why the disposal loop below is two levels deep.
        com.aspose.slides.Collections.Generic.List<Object> disposables = new com.aspose.slides.Collections.Generic.List<Object>();
        synchronized (lock)
        {
            if (value == null)
            {
                if (disposablesByTarget.containsKey(target))
                {
                    // The target's list is added as one element, not flattened, and then unlinked
                    // from the dictionary so a later attach starts a fresh list.
                    disposables.addItem(disposablesByTarget.get_Item(target));
                    disposablesByTarget.removeItemByKey(target);
                }
                targets.removeItemByKey(target);

                // detach the dispatcher from the target
                target.setDispatcher(null);
                // The image is disposed while the lock is still held, unlike the collected
                // resources.
                target.getImage().dispose();
            }
            else
            {
                attachResource(target, value);
            }
        }

        // dispose the collected resources outside the lock
        Iterator listIterator = disposables.iterator();
        try
        {
            // An exception thrown by one dispose call ends the loop and propagates, so the
            // remaining resources in the list are not disposed.
            while (listIterator.hasNext())
            {
                Iterator itemIterator = ((com.aspose.slides.Collections.Generic.List) listIterator.next()).iterator();
                try
                {
                    while (itemIterator.hasNext())
                    {
                        ((IDisposable) itemIterator.next()).dispose();
                    }
                }
                finally
                {
                    if (TypeChecks.isInstance(itemIterator, IDisposable.class))
                    {
                        ((IDisposable) itemIterator).dispose();
                    }
                }
            }
        }
        finally
        {
            if (TypeChecks.isInstance(listIterator, IDisposable.class))
            {
                ((IDisposable) listIterator).dispose();
            }
        }
    }

    /**
     * Each call builds and installs a new dispatcher, replacing whatever the region held before.
     */
    private static void attachResource(RasterRegion target, Object value)
    {
        // attach a dispatcher over the target's image
        RasterImage2 img = target.getImage();
        DirectDispatcher dispatcher = new DirectDispatcher(img, (LutSource) value);

        // The region is mapped to itself, so this dictionary works as a set of attached regions;
        // the null path removes the entry.
        targets.set_Item(target, target);
        target.setDispatcher(dispatcher);

        // tryCast yields null for a non-disposable source, so such a source is attached but never
        // tracked for release.
        IDisposable disposableResource = TypeChecks.tryCast(value, IDisposable.class);
        if (disposableResource != null)
        {
            com.aspose.slides.Collections.Generic.List<Object> disposables;
            if (disposablesByTarget.containsKey(target))
            {
                disposables = disposablesByTarget.get_Item(target);
            }
            else
            {
                disposables = new com.aspose.slides.Collections.Generic.List<Object>();
                disposablesByTarget.set_Item(target, disposables);
            }
            // register each disposable only once
            if (!disposables.containsItem(disposableResource))
            {
                disposables.addItem(disposableResource);
            }
        }
    }
}
