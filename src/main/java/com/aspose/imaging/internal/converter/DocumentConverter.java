package com.aspose.imaging.internal.converter;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.postscript.Document2;
import com.aspose.imaging.internal.rasterizer.ImageFactory;
import com.aspose.imaging.internal.rendering2.DocumentRenderer;

/// <summary>
/// Provides methods for converting a document into a raster image.
/// </summary>
public final class DocumentConverter {
    public static final int DEFAULT_BIT_DEPTH = 24;

    /**
     * Creates a raster image from the document.
     *
     * @param document the document
     * @param options  the options
     * @return returns the new image representing the document
     */
    public static Image fromDocument(Document2 document, ImageOptionsBase options, Object dataLoader) {
        // Only the document is checked here. Null options or a null dataLoader are passed through
        // unchanged.
        if (document == null) {
            throw new ArgumentNullException("document");
        }
        // The document is rendered to a vector page first; ImageFactory then builds the raster
        // image from it using the same options.
        return ImageFactory.createImage(dataLoader, DocumentRenderer.renderDocument(document, options), options, true);
    }

    private DocumentConverter() {
    }
}
