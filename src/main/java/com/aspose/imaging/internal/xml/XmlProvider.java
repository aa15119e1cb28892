package com.aspose.imaging.internal.xml;

/**
 * A simple wrapper for most of the relevant attributes and methods.
 */
public interface XmlProvider
{
    /**
     * Builds a context for the given version and query string.
     */
    XPathContext createXPathContext(int version, String query);

	XmlAttributes getAttributes();
	
    /**
     * Document wrapped by this provider.
     */
    XmlDocument2 getDocument();
    
    XmlStreamSource getStreamSource();
}
