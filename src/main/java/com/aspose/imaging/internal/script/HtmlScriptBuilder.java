/*
 * Produces the page's JavaScript from an ImageRegistry and a render FunctionDeclaration. With
 * images, it emits an images array of their strings, then a loader that turns each entry into an
 * Image and calls Render once all have loaded, then the render function. Without images it emits
 * only the render function and a Render hookup.
 */
package com.aspose.imaging.internal.script;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.scriptmodel.FunctionDeclaration;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.IGenericCollection;

import java.util.Iterator;

public final class HtmlScriptBuilder
{
    public static String buildPageScript(final ImageRegistry imageCache, FunctionDeclaration renderFunction)
    {
        if (imageCache == null)
        {
            throw new ArgumentNullException("imageCache");
        }
        if (renderFunction == null)
        {
            throw new ArgumentNullException("renderFunction");
        }

        final TextBuilder builder = new TextBuilder();
        // The loader and array are emitted only when there are images, because the loader counts
        // onload events against images.length and would never reach Render for an empty array.
        if (imageCache.getImages().size() > 0)
        {
            builder.append(buildImagesArray(imageCache.getImages()));
            builder.append(buildLoaderScript());
            builder.append(renderFunction);
            builder.append("window.addEventListener('onload',LoadImagesAndRender());");
        }
        else
        {
            builder.append(renderFunction);
            builder.append("window.addEventListener('onload',Render());");
        }

        return builder.toString();
    }

    private static String buildImagesArray(final IGenericCollection<String> images)
    {
        final TextBuilder builder = new TextBuilder();
        builder.append("var images=[");
        int index = 0;
        final Iterator<String> iterator = images.iterator();
        try
        {
            while (iterator.hasNext())
            {
                final String image = iterator.next();
                // Puts a comma after every entry but the last, so three images give 'a','b','c'
                // with no trailing comma.
                final boolean hasNext = index < images.size() - 1;
                builder.append(StringUtils2.format("'{0}'{1}", new Object[] { image, hasNext ? "," : StringUtils2.EMPTY }));
                ++index;
            }
        }
        finally
        {
            // Release the iterator when it holds resources
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        builder.append("];");
        return builder.toString();
    }

    private static String buildLoaderScript()
    {
        final TextBuilder builder = new TextBuilder();
        // Replaces each entry in images with an Image whose src is the stored string; the shared
        // loadedImages counter calls Render only when it equals images.length.
        builder.append(StringUtils2.concat(new String[] { "function LoadImagesAndRender(){", "var loadedImages=0;",
                "for(var i=0;i<images.length;i++)", "{", "var source=images[i];", "images[i]=new Image();",
                "images[i].src=source;", "images[i].onload=function(){", "loadedImages++;",
                "if (loadedImages==images.length)", "{", "Render();", "}", "};", "}", "}" }));
        return builder.toString();
    }

    private HtmlScriptBuilder()
    {
    }
}
