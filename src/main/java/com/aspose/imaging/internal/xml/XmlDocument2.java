package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.file.StreamState;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents a XML document. 
 * 
 * @see XmlProvider#getDocument()
 */
public interface XmlDocument2 extends IDisposable
{
    // <summary>
    // Returns the enclosed stream state.
    // </summary>
    StreamState getStorage();

    // <summary>
    // Gets the encapsulated stream.
    // </summary>
    Stream getStream();
    
    // <summary>
    // Sets the encapsulated stream.
    // </summary>
    void setStream(Stream stream);

    // <summary>
    // Contains the namespace.
    // </summary>
    String getNamespace();
	
    // <summary>
    // Contains the namespace.
    // </summary>
    void setNamespace(String namespace);

    // <summary>
    // Contains the encapsulated prefix.
    // </summary>
    String getPrefix();

    // <summary>
    // Contains the encapsulated prefix.
    // </summary>
    void setPrefix(String prefix);

    // <summary>
    // Contains the encapsulated name.
    // </summary>
    String getLocalName();

    // <summary>
    // Contains the encapsulated name.
    // </summary>
    void setLocalName(String localName);

    // <summary>
    // Contains the encapsulated value.
    // </summary>
    String getValue();

    // <summary>
    // Contains the encapsulated value.
    // </summary>
    void setValue(String value);

	// <summary>
    // A copy of the attributed base URI.
    // </summary>
    String getBaseUri();

	// <summary>
    // A copy of the attributed base URI.
    // </summary>
    void setBaseUri(String value);
	
    // <summary>
    // Tells if this document is dirty.
    // </summary>
    boolean isDirty();

    // <summary>
    // Sets the state of the document.
    // </summary>
    void setDirty(boolean value);
}
