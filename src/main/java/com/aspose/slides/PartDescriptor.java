/*
 * Keeps a part's id, path, content type, kind and validity. Every field is set only by a
 * constructor and has no setter.
 */
package com.aspose.slides;

class PartDescriptor
{
	private String id;
	final String getId()
	{
		return id;
	}

	private String path;
	final String getPath()
	{
		return path;
	}

	private String contentType;
	final String getContentType()
	{
		return contentType;
	}

	private byte kind;
	final byte getKind()
	{
		return kind;
	}

	private boolean valid;
	final boolean isValid()
	{
		return valid;
	}

	/**
	 * The four-argument form leaves the part marked invalid; the five-argument form takes validity
	 * explicitly.
	 */
	PartDescriptor(String id, String path, String contentType, byte kind)
	{
		this.id = id;
		this.path = path;
		this.contentType = contentType;
		this.kind = kind;
		this.valid = false;
	}

	PartDescriptor(String id, String path, String contentType, byte kind, boolean valid)
	{
		this.id = id;
		this.path = path;
		this.contentType = contentType;
		this.kind = kind;
		this.valid = valid;
	}
}
