/*
 * Implements a license transform that starts from the context node. It finds the enclosing issuer
 * and license, removes the first signature under that issuer and the license's other issuer
 * elements, decrypts any encrypted grants, and copies the resulting license into a new document.
 * loadInput does all the work, ignores its argument and relies on getContext, while getOutput and
 * getOutputAs return the document it built, or null before loadInput has run. One namespace
 * manager binds the dsig, enc and r prefixes for every XPath query, and decryptGrants uses it, so
 * it must be set up first. The removals and decryption edit the context's own tree before it is
 * copied.
 */
package com.aspose.slides.internal.xmldsig;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamTextReader;
import com.aspose.slides.ms.System.ClrType;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlNodeList;

public class LicenseTransform extends SignatureTransform {
	public LicenseTransform() {
		setAlgorithm("urn:mpeg:mpeg21:2003:01-REL-R-NS:licenseTransform");
	}

	private ClrType[] inputTypes = new ClrType[] { TypeChecks.typeOf(XmlDocument.class) };
	private ClrType[] outputTypes = new ClrType[] { TypeChecks.typeOf(XmlDocument.class) };

	@Override
	public ClrType[] getInputTypes() {
		return this.inputTypes;
	}

	@Override
	public void validateNodes(XmlNodeList nodeList) {
		// The transform takes no inner child elements, so a non-empty list is rejected.
		if (nodeList != null && (nodeList.getLength() > 0)) {
			throw new CryptographicException("Unknown transform has been encountered."); 
		}
	}

	/**
	 * Created in loadInput against the result document's name table and reused by decryptGrants.
	 */
	private XmlNamespaceManager namespaceManager = null;
	private XmlDocument resultDocument = null;
	/**
	 * Must be non-null whenever the license contains encrypted grants, or loadInput fails.
	 */
	private GrantDecryptor decryptor = null;

	private void decryptGrants(XmlNodeList grants, GrantDecryptor decryptor1) {
		int count = grants.getLength();
		EncryptionMethodHolder encMethod = null;
		KeyInfoHolder keyInfo = null;
		CipherDataHolder cipherData = null;

		XmlElement tempEncryptionMethodElement = null;
		XmlElement tempKeyInfoElement = null;
		XmlElement tempCipherDataElement = null;

		// For each grant, the encryption method, key info and cipher data are looked up; a grant
		// missing any of the three is skipped and left as it is.
		for (int i = 0; i < count; ++i) {
			tempEncryptionMethodElement = TypeChecks.castTo(
                    (grants.item(i)).selectSingleNode("//r:encryptedGrant/enc:EncryptionMethod", namespaceManager),
                    XmlElement.class); 
			tempKeyInfoElement = TypeChecks.castTo(
                    (grants.item(i)).selectSingleNode("//r:encryptedGrant/dsig:KeyInfo", namespaceManager),
                    XmlElement.class); 
			tempCipherDataElement = TypeChecks.castTo(
                    (grants.item(i)).selectSingleNode("//r:encryptedGrant/enc:CipherData", namespaceManager),
                    XmlElement.class); 

            if (tempEncryptionMethodElement != null && tempKeyInfoElement != null && tempCipherDataElement != null)
            {
                // collect the encrypted objects data for the decryptgrant method
                encMethod = new EncryptionMethodHolder();
                keyInfo = new KeyInfoHolder();
                cipherData = new CipherDataHolder();

                encMethod.loadFrom(tempEncryptionMethodElement);
                keyInfo.loadFrom(tempKeyInfoElement);
                cipherData.loadFrom(tempCipherDataElement);

                MemoryStream2 tempMemoryStreamCipherValue = null;
                Stream2 tempUnencryptedGrantStream = null;
                StreamTextReader reader = null;

                try
                {
                    // The cipher value bytes are wrapped in a stream and passed to the decryptor
                    // together with the encryption method and key info.
                    tempMemoryStreamCipherValue = new MemoryStream2(cipherData.getCipherValue());
                    tempUnencryptedGrantStream = decryptor.decrypt(encMethod, keyInfo, tempMemoryStreamCipherValue);

                    String unencrypedGrant;

                    // A null or empty result counts as a failed decryption and aborts the whole
                    // transform.
                    if (tempUnencryptedGrantStream == null || tempUnencryptedGrantStream.getLength() == 0)
                        throw new CryptographicException("Unable to decrypt grant content."); 

                    reader = new StreamTextReader(tempUnencryptedGrantStream);
                    unencrypedGrant = reader.readToEnd();

                    // set the unencrypted grant
                    grants.item(i).getParentNode().setInnerXml(unencrypedGrant);
                }
                finally
                {
                    // All three streams are closed whether decryption succeeds or throws.
                    if (tempMemoryStreamCipherValue != null)
                    {
                        tempMemoryStreamCipherValue.close();
                    }

                    if (tempUnencryptedGrantStream != null)
                    {
                        tempUnencryptedGrantStream.close();
                    }

                    if (reader != null)
                    {
                        reader.close();
                    }
                }

                encMethod = null;
                keyInfo = null;
                cipherData = null;
            }
		}
	}

	/**
	 * Returns the internal inner nodes of this transform, if any.
	 * 
	 */
	@Override
	protected XmlNodeList createChildNodes() {
		return null;
	}

	/**
	 * Return the output of this transform
	 * 
	 */
	@Override
	public Object getOutput() {
		// Null until loadInput has built the result.
		return (XmlDocument)resultDocument;
	}

	@Override
	public Object getOutputAs(ClrType type) {
		// Only document output is offered, and any other requested type is rejected.
		if (type == TypeChecks.typeOf(XmlDocument.class) || type.isAssignableFrom(TypeChecks.typeOf(XmlDocument.class))) {
			return (XmlDocument)getOutput();
		}

		throw new ArgumentException("The input type was invalid for this transform.", "type");
	}

	/**
	 * Loads the input for this transform
	 * 
	 * @param input
	 *            java.lang.Object to transform
	 */
	@Override
	public void loadInput(Object input) {
		XmlNode issuerNode = null;
		XmlNode signatureNode = null;

		XmlElement issuerElement = null;
		XmlElement signatureElement = null;
		XmlElement licenseElement = null;

		XmlNodeList grants = null;
		XmlNodeList licenseGrants = null;
		int licenseGrantsCount = 0;
		// The context node anchors every lookup, so it must be set before loading.
		if (getContext() == null) {
			throw new CryptographicException("Null Context property encountered.");
		}

		// A new result document and namespace manager are created on each call, replacing any
		// earlier output.
		resultDocument = new XmlDocument();
		resultDocument.setPreserveWhitespace(true);
		namespaceManager = new XmlNamespaceManager(resultDocument.getNameTable());
		namespaceManager.addNamespace("dsig", "http://www.w3.org/2000/09/xmldsig#");
		namespaceManager.addNamespace("enc", "http://www.w3.org/2001/04/xmlenc#");
		namespaceManager.addNamespace("r", "urn:mpeg:mpeg21:2003:01-REL-R-NS");

		issuerNode = null;
		signatureNode = null;

		// get the issuer for this transform node
		issuerElement = TypeChecks.castTo(
                getContext().selectSingleNode("ancestor-or-self::r:issuer[1]", namespaceManager), XmlElement.class); 

        // The nearest r:issuer at or above the context node is required, and the license and
        // signature are then found relative to it.
        if (issuerElement == null)
        {
            throw new CryptographicException("Issuer node is required."); 
        }

        // remove any signatures from the sub-tree
        signatureNode = TypeChecks.castTo(
                issuerElement.selectSingleNode("descendant-or-self::dsig:Signature[1]", namespaceManager),
                XmlElement.class); 

        // Only the first Signature at or below the issuer is removed, and any further signatures
        // remain.
        if (signatureNode != null)
        {
                signatureNode.getParentNode().removeChild(signatureNode);
            }
        signatureElement = null;

            // remove any issuer elements from the sub-tree that don't match the
            // first issuer found.
            licenseElement = TypeChecks.castTo(
                    issuerElement.selectSingleNode("ancestor-or-self::r:license[1]", namespaceManager),
                    XmlElement.class); 

        // The license is the nearest r:license at or above that issuer.
        if (licenseElement == null)
        {
            throw new CryptographicException("License node is required."); 
        }

        // Collects the license's r:issuer children; with issuers I1 and I2 and the context under
        // I2, the loop below removes I1 and keeps I2.
        licenseGrants = licenseElement.selectNodes("descendant-or-self::r:license[1]/r:issuer", namespaceManager);
        licenseGrantsCount = licenseGrants.getLength();

        // iterate over the list and remove all of them except for the one that
        // matches the issuer element
        for ( int i = 0; i < licenseGrantsCount; ++i )
        {
            // The local-name and namespace checks limit the removal to REL issuer elements other
            // than the chosen one.
            if ((licenseGrants.item(i) != issuerElement) && ("issuer".equals(licenseGrants.item(i).getLocalName()) &&
                    "urn:mpeg:mpeg21:2003:01-REL-R-NS".equals(licenseGrants.item(i).getNamespaceURI())))
            {
                licenseGrants.item(i).getParentNode().removeChild(licenseGrants.item(i));
            }
        }
        licenseGrants = null;

            // now grab any encryptedGrants so they can be decrypted and inserted into
            // the result document's inner xml
            grants = licenseElement.selectNodes("/r:license/r:grant/r:encryptedGrant", namespaceManager);

        // Decryption is attempted only when encrypted grants exist, so a decryptor is needed only
        // in that case.
        if (grants.getLength() > 0)
        {
            if (this.decryptor == null)
            {
                throw new CryptographicException("IRelDecryptor is required.");
            }
            decryptGrants(grants, this.decryptor);
        }
        grants = null;

            // The result document receives a copy of the license element as edited above, not the
            // whole context document.
            resultDocument.setInnerXml(licenseElement.getOuterXml());
	}
}
