package com.aspose.slides.internal.font;

/** 
 Typeface source that reads the font from a file path.
 
*/
public class NamedStreamSource extends FontSource {
    private NamedStreamSource() {
    }

    /** 
     Font file path
     
    */
    private String privatePath;

    public final String getPath() {
        return privatePath;
    }

    /** 
     Creates new instance of the <see cref="NamedStreamSource"/>
     
     @param path Font file path
    */
    public NamedStreamSource(String path) {
        // The path is stored without validation; a bad path only fails when getStreamClass opens
        // it.
        privatePath = path;
    }

    /** 
     Creates new stream to fetch the font from.
     
     @return Created stream
    */
    @Override
    public com.aspose.slides.internal.io.Stream2 getStreamClass() {
        return com.aspose.slides.internal.io.FileStreamFactory.create(privatePath);
    }

    /**
     * Returns a new source with the same path, not an open stream; each getStreamClass call opens
     * a fresh file stream.
     */
    @Override
    public Object openStream() {
        return new NamedStreamSource(privatePath);
    }
}
