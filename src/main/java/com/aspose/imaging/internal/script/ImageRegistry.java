/*
 * Stores image data as data-URI strings, keeping each distinct string once, and returns a script
 * expression indexing the images array that HtmlScriptBuilder emits from this list.
 */
package com.aspose.imaging.internal.script;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.render2.ImageBytes;
import com.aspose.imaging.internal.scriptmodel.ArrayElementReference;
import com.aspose.imaging.internal.scriptmodel.Expression;
import com.aspose.imaging.system.collections.Generic.IGenericCollection;
import com.aspose.imaging.system.collections.Generic.List;

public class ImageRegistry
{
    private final List<String> images = new List<String>();

    public final IGenericCollection<String> getImages()
    {
        return images;
    }

    public final Expression createImageReference(byte[] bytes)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException("bytes");
        }

        final String image = ImageBytes.toDataUri(bytes);
        final int imageIndex = getOrAddImageIndex(image);

        return new ArrayElementReference("images", imageIndex);
    }

    private int getOrAddImageIndex(final String image)
    {
        // Equal strings share one slot: registering the same bytes twice returns index 0 both
        // times, and a new image gets the next index, which matches its position in the emitted
        // array.
        final int currentIndex = this.images.indexOf(image);
        if (currentIndex != -1)
        {
            return currentIndex;
        }
        this.images.addItem(image);
        return this.images.size() - 1;
    }
}
