/*
 * Parses an EncryptedData element into the fields inherited from EncryptedTypeBase. The Id, Type,
 * MimeType and Encoding attributes are copied first. EncryptionMethod and KeyInfo are then each
 * replaced by a new holder that is filled only when its element exists. Next comes the required
 * CipherData, then any EncryptionProperty entries, which are appended to the inherited list. The
 * element is cached last.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;

import java.util.Iterator;

public final class EncryptedDataLoader extends EncryptedTypeBase
{
	public void loadXml(XmlElement value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Both "enc" and "ds" are bound here because KeyInfo lives in the signature namespace and
		// the other children live in the encryption namespace.
		XmlNamespaceManager ns = new XmlNamespaceManager(value.getOwnerDocument().getNameTable());
		ns.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");
		ns.addNamespace("ds", "http://www.w3.org/2000/09/xmldsig#");

		setId(XmlHelper.getAttribute(value, "Id", "http://www.w3.org/2001/04/xmlenc#"));
		setType(XmlHelper.getAttribute(value, "Type", "http://www.w3.org/2001/04/xmlenc#"));
		setMimeType(XmlHelper.getAttribute(value, "MimeType", "http://www.w3.org/2001/04/xmlenc#"));
		setEncoding(XmlHelper.getAttribute(value, "Encoding", "http://www.w3.org/2001/04/xmlenc#"));

		XmlNode encryptionMethodNode = value.selectSingleNode("enc:EncryptionMethod", ns);
		// A fresh holder is installed even when the element is absent, so a value from an earlier
		// load does not survive.
		setEncryptionMethod(new EncryptionMethodHolder());
		if (encryptionMethodNode != null)
		{
			getEncryptionMethod().loadXml(TypeChecks.safeCast(encryptionMethodNode, XmlElement.class));
		}

		setKeyInfo(new KeyInfoHolder());
		XmlNode keyInfoNode = value.selectSingleNode("ds:KeyInfo", ns);
		if (keyInfoNode != null)
		{
			getKeyInfo().loadXml(TypeChecks.safeCast(keyInfoNode, XmlElement.class));
		}

		// CipherData is the only mandatory child. By the time it is found missing, the method and
		// key info have already been replaced.
		XmlNode cipherDataNode = value.selectSingleNode("enc:CipherData", ns);
		if (cipherDataNode == null)
		{
			throw new CryptographicException("Cipher data is not specified.");
		}
		setCipherData(new CipherDataHolder());
		getCipherData().fromXml(TypeChecks.safeCast(cipherDataNode, XmlElement.class));

		XmlNode properties = value.selectSingleNode("enc:EncryptionProperties", ns);
		if (properties != null)
		{
			XmlNodeList propertyNodes = properties.selectNodes("enc:EncryptionProperty", ns);
			if (propertyNodes != null)
			{
				Iterator iterator = propertyNodes.iterator();
				try
				{
					while (iterator.hasNext())
					{
						XmlNode propertyNode = (XmlNode) iterator.next();
						EncryptionProperty ep = new EncryptionProperty();
						ep.loadXml(TypeChecks.safeCast(propertyNode, XmlElement.class));
						// Each property is appended; the list is not cleared anywhere in this
						// method.
						getEncryptionProperties().add(ep);
					}
				}
				finally
				{
					if (TypeChecks.isInstance(iterator, IDisposable.class))
					{
						((IDisposable) iterator).dispose();
					}
				}
			}
		}

		// The element is cached only after every child has parsed.
		this.cachedXml = value;
	}
}
