package com.aspose.slides.internal.imports;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/** 
 Represents entry in the images table.
*/
public class ImageEntry
{
    public ImageEntry(String name, String mimeType)
    {
        _name = name;
        _mimeType = mimeType;
    }
    
    /** 
     Gets name of the image.
    */
    public final String getName()
    {
        return _name;
    }
    private String _name;
    
    /** 
     Gets MIME type of the image.
    */
    public final String getMimeType()
    {
        return _mimeType;
    }
    private String _mimeType;
    
    /** 
     Gets image size.
    */
    public final ImageSize getSize()
    {
        return _size;
    }
    public final void setSize(ImageSize value)
    {
        _size = value;
    }
    private ImageSize _size;
    
    /** 
     Gets image stream.
    */
    public final ImageTypes getStream()
    {
        return _stream;
    }
    public final void setStream(ImageTypes value)
    {
        _stream = value;
    }
    private ImageTypes _stream;
    
    /**
     * Shared key object derived from the ImageTypes class.
     */
    public static Object imagesKey = TypeChecks.typeOf(ImageTypes.class);
    
    /** 
     Name or marker, identifying whether more images follow.
    */
    public static Object HAS_MORE_IMAGES = "HAS_MORE_IMAGES";
    
    /**
     * Created for each instance but not read or written by any code in this class.
     */
    private Dictionary<Object, ImageTypes> streamsByKey = new Dictionary<Object, ImageTypes>();
    
    // "imagename (image/type)"
    @Override
    public String toString()
    {
        // Prints "null" for a missing name or MIME type.
        return StringUtil.concat(this.getName(), " (", this.getMimeType(), ")");
    }
}
