/*
 * A callback told of a node change's operation, key, value, source and destination.
 */
package com.aspose.imaging.internal.xmldom;

/**
 * The DOMChangeListener.
 */
public interface DomNodeChangeListener
{
	void onNodeChanged(byte operation, String key, Object value, DomNode source, DomNode destination);
}
