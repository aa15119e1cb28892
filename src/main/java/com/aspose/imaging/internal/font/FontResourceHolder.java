/*
 * Base for objects that keep a font registry in the protected cache field, which subclasses
 * assign. getEntries returns the registry's families while holding the registry's lock. dispose
 * and finalize both go through releaseResources: dispose passes true and finalize passes false.
 * The default releaseResources does nothing.
 */
package com.aspose.imaging.internal.font;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.GarbageCollector;
import com.aspose.imaging.internal.font3.FontRegistry;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.system.IDisposable;

public abstract class FontResourceHolder implements IDisposable {

    protected FontRegistry cache;

    public FontFamily2[] getEntries() {
        // If a subclass never assigns the registry, this throws an argument exception rather than
        // a null pointer error.
        if (cache == null)
            throw new ArgumentException("Parameter is not valid");
        synchronized (cache) {
            return cache.getFamilies();
        }
    }

    @Override
    public void dispose() {
        releaseResources(true);
        GarbageCollector.keepAlive(this);
    }

    protected void releaseResources(boolean disposing) {
    }

    /*
    * Releases resources when the object is collected
    */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        releaseResources(false);
    }

    public FontRegistry getCache() {
        return cache;
    }
}
