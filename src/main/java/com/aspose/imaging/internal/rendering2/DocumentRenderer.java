/*
 * Renders a document by deriving page settings from the options, building a DocumentBuilder over
 * them and passing each token of the document, in order, to a PostScript interpreter that drives
 * the builder.
 */
package com.aspose.imaging.internal.rendering2;

import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.postscript4.PostScriptInterpreter;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.postscript.Document2;
import com.aspose.imaging.internal.rasterization.RasterizedPageInfo;
import com.aspose.imaging.internal.rasterization.VectorRasterizationFactory;

public final class  DocumentRenderer
{
    private DocumentRenderer(){};



    public static PageSegment renderDocument(Document2 document, ImageOptionsBase options)
    {
        if (document == null)
            throw new ArgumentNullException("document");
        final DocumentBuilder builder;
        // Retrieve page info
        RasterizedPageInfo info = VectorRasterizationFactory.create(document, options);
        // initialize builder
        builder = new DocumentBuilder(info);
        final PostScriptInterpreter interpreter = new PostScriptInterpreter(builder);
        // evaluate a document
        // Pass tokens sequentially
        document.forEachToken(new Action<String>() {
            @Override
            public void invoke( String k) {
                interpreter.execute(k);
            }
        });
        // The canvas holds every node the interpreter added through the builder, so it is read
        // only after all tokens have run.
        return builder.getCanvas();
    }

}
