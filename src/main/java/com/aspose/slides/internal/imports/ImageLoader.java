/*
 * Loads images through an ImageReader and caches the resulting entries by case-folded name for the
 * life of the loader. On a miss, getImage opens the image, decodes it as a Bitmap, records its
 * pixel size, resolution and the reader's dpi, and stores the entry; a missing image is replaced
 * by an embedded placeholder. Decoding failures return null and cache nothing. dispose releases
 * every cached bitmap and drops the map.
 */
package com.aspose.slides.internal.imports;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.settings.LoaderSettings;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/** 
 Loads images.
*/
public class ImageLoader implements IDisposable
{
    public ImageLoader(LoaderSettings settings)
    {
    }
    
    /** 
     Gets specified image.
    
     @return image with specified name or null on error.
    */
    public final ImageEntry getImage(String name, ImageReader reader)
    {
        // Names are folded invariantly, so requests differing only in case share one cached entry.
        String ciName = StringUtil.foldCaseInvariant(name);
        if (imagesByName.containsKey(ciName))
        {
            return TypeChecks.asType(imagesByName.get_Item(ciName), ImageEntry.class);
        }
        else
        {
            ImageEntry _imageInfo = null;
            Stream2 _imageStream = reader.openImage(name);
            try
            {
                Bitmap bitmap;
                if (_imageStream == null)
                {
                    // 1x1 PNG used as a placeholder when the image is missing
                    String defaultDataUri = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNgYAAAAAMAASsJTYQAAAAASUVORK5CYII=";
                    String dataUri = StringUtil.concat("data:image/png;base64,", defaultDataUri);
                    byte[] content = NumericUtil.fromBase64String(defaultDataUri);
                    MemoryStream2 rdr = new MemoryStream2(content);
                    try
                    {
                        bitmap = new Bitmap(rdr);
                    }
                    finally
                    {
                        if (rdr != null)
                        {
                            rdr.dispose();
                        }
                    }
                    // The entry is named by the data URI built from the embedded placeholder,
                    // while the map key is still the folded requested name, so later requests for
                    // that name get the placeholder without asking the reader again.
                    _imageInfo = new ImageEntry(dataUri, "image/png");
                }
                else
                {
                    bitmap = new Bitmap(_imageStream);
                    _imageInfo = new ImageEntry(name, "image/png");
                }
                
                // ImageSize derives its per-pixel scale from 72000 divided by the reader's dpi
                // passed last, so 96 dpi gives 750 per pixel.
                _imageInfo.setSize(new ImageSize(bitmap.getWidth(), bitmap.getHeight(), bitmap.getHorizontalResolution(), bitmap.getVerticalResolution(), reader.getDpi()));
                _imageInfo.setStream(bitmap);
                
                imagesByName.addItem(ciName, _imageInfo);
                
                return _imageInfo;
            }
            catch (RuntimeException ex)
            {
            }
            
        }
        // Reached only when opening, decoding or caching throws a RuntimeException; since nothing
        // was stored, a later call with the same name asks the reader again.
        return null;
    }
    
    private Dictionary<String, ImageEntry> imagesByName = new Dictionary<String, ImageEntry>();
    
    public final ImageTypes getImageStream(ImageEntry image, ImageReader source)
    {
        
        return image.getStream();
    }
    
    @Override
    public final void dispose()
    {
        // The null check lets dispose run more than once; each cached bitmap is disposed before
        // the map is emptied and dropped.
        if (imagesByName != null)
        {
            Iterator iterator = imagesByName.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ImageEntry info = TypeChecks.asType(((KeyValuePair) iterator.next()).getValue(), ImageEntry.class);
                    if (info != null)
                    {
                        info.getStream().dispose();
                    }
                }
            }
            finally
            {
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }
            imagesByName.clear();
            imagesByName = null;
        }
        
    }
}
