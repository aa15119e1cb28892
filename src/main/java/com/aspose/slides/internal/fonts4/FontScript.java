/*
 * Base for font registries: it keeps the shared font collection, which subclasses fill and
 * release. Families are read under a lock on that collection. dispose calls the releaseResources
 * hook with true and then suppresses finalization.
 */
package com.aspose.slides.internal.fonts4;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontfamily.FontCollectionCore;
import com.aspose.slides.ms.System.GC;
import com.aspose.slides.ms.System.IDisposable;

public abstract class FontScript implements IDisposable {
    protected FontCollectionCore fontCollection;


    public FontFamily2[] getFontFaces()
    {
        // The collection is null after a subclass releases it, so this reports misuse after
        // dispose.
        if (fontCollection == null)
            throw new ArgumentException("Parameter is not valid");
        synchronized (fontCollection)
        {
            return fontCollection.getFamilies();
        }
    }

    @Override
    public void dispose() {
        releaseResources(true);
        GC.suppressFinalize(this);
    }

    /**
     * Empty by default; FontRegistry overrides it to release and null its collection.
     */
    protected void releaseResources(boolean disposing) {
    }

    public FontCollectionCore getFontCollection() {
        return fontCollection;
    }
}
