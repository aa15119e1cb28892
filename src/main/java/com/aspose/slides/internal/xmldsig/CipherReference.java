/*
 * Holds a reference to cipher data stored elsewhere: the element name, the URI and an optional
 * transform chain, all kept in ReferenceBase. loadXml fills these from an element and caches that
 * element, and toXml writes them back out. getReferenceData exposes the fetched bytes only while
 * the base class reports its cache as valid.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;

public final class CipherReference extends ReferenceBase
{
	private byte[] referenceData;

	public CipherReference()
	{
		setReferenceType("CipherReference");
	}

	public final byte[] getReferenceData()
	{
		// Returns null rather than possibly stale bytes when the cache is not valid.
		if (!isCacheValid())
		{
			return null;
		}

		return referenceData;
	}
	public final void setReferenceData(byte[] value)
	{
		referenceData = value;
	}

	public final XmlElement toXml(XmlDocument document)
	{
		if (getReferenceType() == null)
		{
			throw new CryptographicException("The Reference type must be set in an EncryptedReference object.");
		}

		XmlElement referenceElement = document.createElement(getReferenceType(), "http://www.w3.org/2001/04/xmlenc#");

		// An empty URI is loaded without complaint by loadXml, but it is left out when writing, so
		// it does not round-trip.
		if (!StringUtil.isNullOrEmpty(getUri()))
		{
			referenceElement.setAttribute("URI", getUri());
		}
		// A Transforms child is written only when the chain has at least one transform.
		if (getTransformChain().getCount() > 0)
		{
			referenceElement.appendChild(getTransformChain().getXml(document, "http://www.w3.org/2001/04/xmlenc#"));
		}
		return referenceElement;
	}

	@Override
	public void loadXml(XmlElement value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// The reference type comes from the element's local name, so toXml recreates the same
		// element name.
		setReferenceType(value.getLocalName());

		String uri = XmlHelper.getAttribute(value, "URI", "http://www.w3.org/2001/04/xmlenc#");
		if (uri == null)
		{
			// Only a missing URI attribute is rejected here; an empty value passes.
			throw new CryptographicException("A Uri attribute is required for a CipherReference element.");
		}

		setUri(uri);

		XmlNamespaceManager ns = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
		ns.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");
		XmlNode transformsNode = value.selectSingleNode("enc:Transforms", ns);

		if (transformsNode != null)
		{
			getTransformChain().loadXml(TypeChecks.safeCast(transformsNode, XmlElement.class));
		}

		// The element is cached only after the URI and transforms have loaded without error.
		cachedXml = value;
	}
}
