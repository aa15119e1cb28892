package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.file.StreamWriterState;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.io.Stream;

/**
 * This interface delegates the stored value, state and stream. 
 * 
 * @see XmlProvider#getStreamSource()
 */
public interface XmlStreamSource extends IDisposable
{
    // <summary>
    // Contains the underlying stream state.
    // </summary>
    StreamWriterState getState();

    // <summary>
    // Contains the underlying stream state.
    // </summary>
    void setState(StreamWriterState state);

    // <summary>
    // Contains the encapsulated stream.
    // </summary>
    Stream getStream();

    // <summary>
    // Contains the encapsulated stream.
    // </summary>
    void setStream(Stream stream);

    // <summary>
    // Contains the encoding of the printing.
    // </summary>
    String getEncoding();

    // <summary>
    // Contains the encoding of the printing.
    // </summary>
    void setEncoding(String value);

	// <summary>
    // A copy of the attributed base URI.
    // </summary>
	String getBaseUri();
	
	// <summary>
    // A copy of the attributed base URI.
    // </summary>
	void setBaseUri(String value);
}
