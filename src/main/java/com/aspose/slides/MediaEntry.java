/*
 * Holds one media item: name, raw bytes, content type, path and packaging source, all set by the
 * constructor; only the path can be changed afterwards.
 */
package com.aspose.slides;

final class MediaEntry
{
    private String name;
    /**
     * The array passed in is stored and returned as the same reference, so changes made through it
     * are seen by every holder.
     */
    private byte[] data;
    private String contentType;
    private String path;

    public final String getName()
    {
        return this.name;
    }

    public final byte[] getData()
    {
        return this.data;
    }

    public final String getContentType()
    {
        return this.contentType;
    }

    public final String getPath()
    {
        return this.path;
    }

    public final void setPath(String value)
    {
        this.path = value;
    }

    private com.aspose.slides.internal.packaging.MediaSource source;
	
    public final com.aspose.slides.internal.packaging.MediaSource getSource() {
		return source;
	}    

    public MediaEntry(String name, byte[] data, String contentType, String path, com.aspose.slides.internal.packaging.MediaSource source)
    {
        this.name = name;
        this.data = data;
        this.contentType = contentType;
        this.path = path;
        this.source = source;
    }
}
