package com.aspose.slides.internal.cms;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.crypto.ObjectIdentifier;
import com.aspose.slides.internal.util.NameIndex;

/**
 * Represents the data and its content type.
 */
public final class ContentInfo {

	/**
	 * Creates an instance of the {@link ContentInfo} class.
	 * 
	 * @param content
	 *            The bytes that make up the content.
	 */
	public ContentInfo(byte[] content) {
		// The default content type is PKCS#7 "data".
		this(new ObjectIdentifier("1.2.840.113549.1.7.1"), content);
	}

	/**
	 * Creates an instance of the {@link ContentInfo} class.
	 * 
	 * @param oid
	 *            The {@link ObjectIdentifier} object that identifies the content
	 *            type.
	 * @param content
	 *            The bytes that make up the content.
	 */
	public ContentInfo(ObjectIdentifier oid, byte[] content) {
		if (oid == null) {
			throw new ArgumentNullException("oid");
		}
		if (content == null) {
			throw new ArgumentNullException("content");
		}
		this.oid = oid;
		this.content = content;
	}

	/**
	 * Gets the content data of the current {@link ContentInfo} object.
	 * 
	 * @return The bytes that make up the content.
	 */
	public byte[] getContent() {
		// A copy is returned so callers cannot change the stored bytes. The constructor, however,
		// keeps the caller's array without copying it.
		return content.clone();
	}

	// ~ Feld-Variablen
	// ------------------------------------------------------------------------------------

	private ObjectIdentifier oid;
	private byte[] content;

	private static final NameIndex knownContentTypes = new NameIndex(
			"1.2.840.113549.1.7.1", "1.2.840.113549.1.7.2", "1.2.840.113549.1.7.3", "1.2.840.113549.1.7.5",
			"1.2.840.113549.1.7.6");
}
