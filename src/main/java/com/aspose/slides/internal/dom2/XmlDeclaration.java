/*
 * Represents an XML declaration node that holds version, encoding and standalone strings and
 * reports the fixed name "xml". The setters turn a null version or standalone into an empty string
 * and accept only an empty, "yes" or "no" standalone. Cloning rebuilds the node through the owner
 * document's factory.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.domapi.NodeWrapper;
import com.aspose.slides.ms.System.StringUtil;

public class XmlDeclaration extends Node2 {

	private String version;
	private String standalone;
	private String encoding;

	/**
	 * The setters run in the order version, standalone, encoding, so an invalid standalone throws
	 * ArgumentException before encoding is assigned.
	 */
	public XmlDeclaration(String encoding, String version, String standalone,
			XmlDocumentContext owner) {
		super(owner);
		setVersion(version);
		setStandalone(standalone);
		setEncoding(encoding);
	}

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String value) {
		String version = value;
		if (version == null) {
			version = StringUtil.EMPTY;
		}
		this.version = version;
	}

	@Override
	public NodeWrapper cloneNode(boolean deep) {
		return getOwnerDocument().createDeclaration(getEncoding(),
				getVersion(), getStandalone());
	}

	@Override
	public String getNamespaceUri() {
		return getNodeName();
	}

	@Override
	public String getNodeName() {
		return "xml";
	}

	@Override
	public byte getNodeType() {
		return 13;
	}

	public final String getStandalone() {
		return standalone;
	}

	public final void setStandalone(String standalone) {
		if (standalone == null) {
			this.standalone = StringUtil.EMPTY;
		} else {
			if (standalone.length() != 0 && !"yes".equals(standalone)
					&& !"no".equals(standalone)) {
				throw new ArgumentException();
			}
			this.standalone = standalone;
		}
	}

	public final String getEncoding() {
		return encoding;
	}

	public final void setEncoding(String encoding) {
		this.encoding = encoding;
	}
}
