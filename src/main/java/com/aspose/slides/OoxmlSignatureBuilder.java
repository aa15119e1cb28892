/*
 * Reads and writes the XML digital signature stored in a presentation package part. readSignature
 * copies the certificate, signing time and comments from a parsed Signature element into a
 * DigitalSignature, then checks each manifest reference digest against the package parts, then
 * verifies the signature XML with the certificate. writeSignature fills a fresh Signature element
 * in a fixed order: objects first (time plus part manifest, fixed details, signed properties);
 * then buildSignedInfo signs a serialized copy; then its digests and signature value are copied
 * back as references. On both sides, relationship parts are hashed as a rebuilt, id-sorted
 * Relationships document rather than as raw bytes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.globalization.CultureInfo;
import com.aspose.slides.internal.crypto.CryptoProvider;
import com.aspose.slides.internal.crypto.DigestBase;
import com.aspose.slides.internal.hashing.HashAlgorithm;
import com.aspose.slides.internal.hashing.Sha384Digest;
import com.aspose.slides.internal.hashing.Sha512Digest;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.CertIdElement;
import com.aspose.slides.internal.odf.CommitmentTypeElement;
import com.aspose.slides.internal.odf.QualifyingPropertiesElement;
import com.aspose.slides.internal.odf.SignedPropertiesElement;
import com.aspose.slides.internal.odf.SignedSignatureProperties;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNamespaceManager;
import com.aspose.slides.ms.System.Xml.XmlNode;

import java.util.Iterator;

class OoxmlSignatureBuilder {
	/**
	 * Digest method URI used for every reference and for the certificate digest written here;
	 * reading instead follows each reference's own digest method.
	 */
	private static String sha1Uri = "http://www.w3.org/2000/09/xmldsig#sha1";

	// Supported digest algorithm URIs; the index selects the hash implementation in getHashAlgorithm.
	private static final NameIndex digestAlgorithms = new NameIndex(
			"http://www.w3.org/2000/09/xmldsig#sha1",
			"http://www.w3.org/2001/04/xmlenc#sha256",
			"http://www.w3.org/2001/04/xmldsig-more#sha384",
			"http://www.w3.org/2001/04/xmlenc#sha512"
	);

	/**
	 * part is the signature part: its stream is reparsed for cryptographic verification, and its
	 * package supplies the parts the manifest names. valid ends true only when every manifest
	 * reference matches and SignedXml.verify succeeds. An unknown digest URI throws from
	 * getHashAlgorithm instead of returning.
	 */
	public static void readSignature(DigitalSignature signature, com.aspose.slides.internal.odf.Signature signatureElement, com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry resources) {
		signature.setCertificateData(new com.aspose.slides.internal.x509.CertificateEntry(NumericUtil.decodeBase64(signatureElement.getKeyInfo().getX509Data().getCertificateText())));
		// Cleared first so that every early return below reports an invalid signature.
		signature.setValid(false);

		for (com.aspose.slides.internal.odf.ObjectElement objectElement : signatureElement.getObjects()) {
			if ("idPackageObject".equals(objectElement.getId())) {
				for (com.aspose.slides.internal.odf.SignatureProperty property : objectElement.getProperties().getItems()) {
					if ("idSignatureTime".equals(property.getId())) {
						DoubleHolder dateHolder = new DoubleHolder();
						DoubleHolder[] dateHolders = new DoubleHolder[]{dateHolder};

						// The fixed pattern matches the value written by addSignatureTime; the
						// format declared in the element is only tried when this parse fails.
						boolean is8601Format = DoubleHolder.tryParseExact(property.getSignatureTime().getValue(),
								"yyyy-MM-ddTHH:mm:ssZ",
								CultureInfo.getInvariantCulture(),
								64,
								dateHolders);

						dateHolders[0].assign(dateHolder);
						if (is8601Format) {
							signature.copySignTimeTo(dateHolder.getDateTime());
							break;
						}

						// Fall back to the format declared in the signature itself.
						dateHolders[0] = dateHolder;
						boolean isSpecifiedFormat = DoubleHolder.tryParseExact(property.getSignatureTime().getValue(),
								property.getSignatureTime().getFormat(),
								CultureInfo.getInvariantCulture(),
								64,
								dateHolders);

						dateHolders[0].assign(dateHolder);
						if (isSpecifiedFormat) {
							signature.copySignTimeTo(dateHolder.getDateTime());
						}

						// Only the first idSignatureTime property is used; a value that neither
						// pattern parses leaves the sign time unchanged.
						break;
					}
				}

				// References are checked only inside the idPackageObject object. A missing part or
				// a digest mismatch ends reading with valid still false, so office comments are
				// read only if that object appears first.
				if (!verifyReferences(objectElement.getManifest().getReferences(), TypeChecks.cast(part.getPackage(), com.aspose.slides.internal.opc.PresentationPackage.class))) {
					return;
				}
			} else if ("idOfficeObject".equals(objectElement.getId())) {
				for (com.aspose.slides.internal.odf.SignatureProperty property : objectElement.getProperties().getItems()) {
					if ("idOfficeV1Details".equals(property.getId())) {
						signature.setComments(property.getSignatureInfoV1().getSignatureComments());
						break;
					}
				}
			}
		}

		// The part is parsed again as a DOM because SignedXml works on the raw XML of the first
		// Signature element rather than on the object model used above.
		XmlDocument document = new XmlDocument();
		document.load(part.getStream());

		com.aspose.slides.internal.xmldsig.SignedXml signedXml = new com.aspose.slides.internal.xmldsig.SignedXml();
		signedXml.loadSignature((XmlElement) document.getElementsByTagName("Signature").item(0));

		// Verification uses the certificate decoded from KeyInfo at the top of this method.
		if (!signedXml.verify(signature.getCertificateData(), true)) {
			return;
		}

		signature.setValid(true);
	}

	public static void writeSignature(DigitalSignature signature, com.aspose.slides.internal.odf.Signature signatureElement, ConnectorWriteArgs writeArgs) {
		// Stamps the current time first; addSignatureTime and addSignedProperties both format this
		// same value, so the two recorded times agree.
		signature.copySignTimeTo(DoubleHolder.now().getDateTime());

		// This id is the #idPackageSignature target set on the signature properties added below.
		signatureElement.setElementId("idPackageSignature");
		signatureElement.getSignedInfo().getCanonicalizationMethod().setAlgorithm("http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
		signatureElement.getSignedInfo().getSignatureMethod().setAlgorithm("http://www.w3.org/2000/09/xmldsig#rsa-sha1");

		// The objects must exist before buildSignedInfo runs, since its digests are computed over
		// the serialized objects; SignedInfo references are added only afterwards.
		addSignatureTime(signature, writeArgs.getPresentationPackage(), signatureElement);
		addOfficeObject(signature, writeArgs.getPresentationPackage(), signatureElement);
		addSignedProperties(signature, writeArgs.getPresentationPackage(), signatureElement);

		XmlElement signatureXml = buildSignedInfo(signature, signatureElement).getElement();
		XmlNamespaceManager namespaceManager = new XmlNamespaceManager(signatureXml.getOwnerDocument().getNameTable());
		// The dsig prefix maps to the XML-DSig namespace, so the lookups below match the elements
		// SignedXml produced in the signed copy.
		namespaceManager.addNamespace("dsig", "http://www.w3.org/2000/09/xmldsig#");

		String packageDigest = signatureXml.selectSingleNode("dsig:SignedInfo//dsig:Reference[@URI='#idPackageObject']//dsig:DigestValue", namespaceManager).getInnerText();
		String officeDigest = signatureXml.selectSingleNode("dsig:SignedInfo//dsig:Reference[@URI='#idOfficeObject']//dsig:DigestValue", namespaceManager).getInnerText();
		String signedPropertiesDigest = signatureXml.selectSingleNode("dsig:SignedInfo//dsig:Reference[@URI='#idSignedProperties']//dsig:DigestValue", namespaceManager).getInnerText();
		String signatureValue = signatureXml.selectSingleNode("dsig:SignatureValue", namespaceManager).getInnerText();

		// References are written in the same order buildSignedInfo added them: package, office,
		// signed properties.
		addPackageReference(signature, writeArgs.getPresentationPackage(), signatureElement, packageDigest);
		addOfficeReference(signature, writeArgs.getPresentationPackage(), signatureElement, officeDigest);
		addSignedPropertiesReference(signature, writeArgs.getPresentationPackage(), signatureElement, signedPropertiesDigest);

		signatureElement.getSignatureValue().setValue(signatureValue);
		// The certificate is stored as base64 of its bytes, the form readSignature decodes from
		// X509Data.
		signatureElement.getKeyInfoAdder().add().getX509DataAdder().add().setValue(NumericUtil.encodeBase64(signature.getCertificateData().toBytes()));
	}

	/**
	 * Returns true only when every reference resolves to an existing part whose digest, recomputed
	 * with that reference's own algorithm, equals the stored base64 value; an empty array returns
	 * true.
	 */
	private static boolean verifyReferences(com.aspose.slides.internal.odf.Reference[] references, com.aspose.slides.internal.opc.PresentationPackage presentation) {
		for (com.aspose.slides.internal.odf.Reference reference : references) {
			HashAlgorithm hashAlgorithm = getHashAlgorithm(reference.getDigestMethod().getAlgorithm());

			// The URI carries the content type after '?': '/ppt/slides/slide1.xml?ContentType=...'
			// gives the part name '/ppt/slides/slide1.xml', as written by addManifestReferences.
			com.aspose.slides.internal.opc.PackagePart2 part = presentation.getPart(StringUtil.substring(reference.getUri(), 0, StringUtil.indexOfString(reference.getUri(), "?")));
			if (part == null) {
				return false;
			}

			byte[] partBytes;

			partBytes = part.getData();

			// Without transforms, the raw part bytes are hashed.
			if (reference.getTransforms() != null) {
				// A c14n transform anywhere in the list decides whether the rebuilt relationships
				// carry TargetMode. addManifestReferences always writes both that attribute and
				// that transform.
				boolean sortElements = false;
				String relationshipsBody = "";

				for (com.aspose.slides.internal.odf.TransformElement transform : reference.getTransforms().getTransformArray()) {
					if ("http://www.w3.org/TR/2001/REC-xml-c14n-20010315".equals(transform.getAlgorithm())) {
						sortElements = true;
						break;
					}
				}

				for (com.aspose.slides.internal.odf.TransformElement transform : reference.getTransforms().getTransformArray()) {
					if ("http://schemas.openxmlformats.org/package/2006/RelationshipTransform".equals(transform.getAlgorithm())) {
						// Ids are sorted so that the rebuilt text has the writer's order, whatever
						// order the transform listed them in; ids with no matching relationship
						// are skipped.
						List sortedIds = new List();
						for (com.aspose.slides.internal.odf.SignatureSourceElement source : transform.getRelationshipReferenceArray()) {
							sortedIds.addItem(source.getSourceId());
						}

						sortedIds.sort();
						Iterator iterator = sortedIds.iterator();
						try {
							while (iterator.hasNext()) {
								String sourceId = (String) iterator.next();
								com.aspose.slides.internal.opc.PackageRelationship2 relationship = part.getTarget().getById(sourceId);
								if (relationship != null) {
									// Relationships with target mode 1 keep the formatted target
									// URI; any other target is made relative by
									// resolveRelativePath against this relationships part's name.
									String target = relationship.getTargetMode() == 1
											? com.aspose.slides.internal.uri.UriFormatter.format(relationship.getTarget())
											: resolveRelativePath(relationship.getTarget(), part.getName());

									relationshipsBody = StringUtil.concat2(relationshipsBody, StringUtil.concatAll(
											"<Relationship Id=\"", relationship.getId(), "\" ",
											"Target=\"", target, "\" ",
											((sortElements)? (StringUtil.concatAll("TargetMode=\"", (relationship.getTargetMode() != -1)? Enums.toEnumString(com.aspose.slides.internal.opc.TargetMode.class, relationship.getTargetMode()) : "Internal", "\" ")) : ("")),
											"Type=\"", relationship.getType(), "\"></Relationship>"
									));
								}
							}
						} finally {
							if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
								((IDisposable) iterator).dispose();
							}
						}

						String relationshipsXml = StringUtil.concatAll("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">",
								relationshipsBody, "</Relationships>");

						// The digest is taken over this rebuilt text instead of the stored part
						// bytes; only the first RelationshipTransform is applied.
						partBytes = com.aspose.slides.internal.text3.Encoding.getDefault().getBytes(relationshipsXml);
						break;
					}
				}
			}

			if (part == null || !StringUtil.sameOrEqual(NumericUtil.encodeBase64(hashAlgorithm.computeHash(partBytes)), reference.getDigestValue())) {
				return false;
			}
		}

		return true;
	}

	// Builds the path of fromPath relative to the folder owning the relationships part toPath.
	private static String resolveRelativePath(String fromPath, String toPath) {

		// Example: fromPath '/ppt/slideLayouts/slideLayout1.xml' and toPath
		// '/ppt/slides/_rels/slide1.xml.rels' share '/ppt/slide' (10 chars). Cutting both at the
		// last '/' in that prefix gives toDirectory 'slides/slide1.xml.rels' once '_rels/' is
		// dropped, and relativePath 'slideLayouts/slideLayout1.xml'.
		int sameCharsCount = 0;

		while (sameCharsCount < fromPath.length() && sameCharsCount < toPath.length() && fromPath.charAt(sameCharsCount) == toPath.charAt(sameCharsCount)) {
			sameCharsCount++;
		}

		String toDirectory = StringUtil.replaceString(StringUtil.removeRange(toPath, 0, StringUtil.lastIndexOfString(StringUtil.substring(fromPath, 0, sameCharsCount), "/") + 1), "_rels/", "");
		String relativePath = StringUtil.removeRange(fromPath, 0, StringUtil.lastIndexOfString(StringUtil.substring(fromPath, 0, sameCharsCount), "/") + 1);


		// One '../' is prepended per '/' left in toDirectory, so the example becomes
		// '../slideLayouts/slideLayout1.xml'; a target in the same folder as the source part gets
		// none.
		for (int pos = StringUtil.indexOfString(toDirectory, "/"); pos != -1; pos = StringUtil.indexOfFrom(toDirectory, "/", pos + 1))
		{
			relativePath = StringUtil.concatAll("../", relativePath);
		}


		return relativePath;
	}

	/**
	 * Produces a signed copy of signatureElement. The element is serialized and its SignedInfo,
	 * SignatureValue and KeyInfo children are removed, so only the objects remain. SignedXml then
	 * computes digests for three same-document references and signs them with the certificate key;
	 * writeSignature reads the results from getElement().
	 */
	private static com.aspose.slides.internal.xmldsig.SignedXml buildSignedInfo(DigitalSignature signature, com.aspose.slides.internal.odf.Signature signatureElement) {
		XmlDocument document = new XmlDocument();

		MemoryStream2 stream = new MemoryStream2();
		try {
			com.aspose.slides.internal.markup.RelationshipUriResolver resolver = new com.aspose.slides.internal.markup.RelationshipUriResolver(stream, com.aspose.slides.internal.text3.Encoding.getDefault());
			signatureElement.writeXml("", resolver, "Signature");

			// Flushing and then rewinding to position 0 lets load read the whole serialized
			// element from its start.
			resolver.flush();
			stream.setPosition(0L);

			document.load(stream);
		} finally { if (stream != null) stream.dispose(); }

		XmlNode signedInfoNode = document.getDocumentElement().getElementsByTagName("SignedInfo").item(0);
		XmlNode signatureValueNode = document.getDocumentElement().getElementsByTagName("SignatureValue").item(0);
		XmlNode keyInfoNode = document.getDocumentElement().getElementsByTagName("KeyInfo").item(0);

		// Each removal is guarded because the child may be absent; removing them leaves only the
		// Object children that the references below point to by id.
		if (signedInfoNode != null) {
			document.getDocumentElement().removeChild(signedInfoNode);
		}

		if (signatureValueNode != null) {
			document.getDocumentElement().removeChild(signatureValueNode);
		}

		if (keyInfoNode != null) {
			document.getDocumentElement().removeChild(keyInfoNode);
		}

		com.aspose.slides.internal.xmldsig.SignedXml signedXml = new com.aspose.slides.internal.xmldsig.SignedXml(document);
		signedXml.setKey(signature.getCertificateData().getKey());

		com.aspose.slides.internal.xmldsig.SignedReference packageReference = new com.aspose.slides.internal.xmldsig.SignedReference();
		// These URIs point at the ids set by addSignatureTime, addOfficeObject and
		// addSignedProperties, which is why those must run before this method.
		packageReference.setUri("#idPackageObject");
		packageReference.setType("http://www.w3.org/2000/09/xmldsig#Object");
		packageReference.setDigestMethod(sha1Uri);
		signedXml.addReference(packageReference);

		com.aspose.slides.internal.xmldsig.SignedReference officeReference = new com.aspose.slides.internal.xmldsig.SignedReference();
		officeReference.setUri("#idOfficeObject");
		officeReference.setType("http://www.w3.org/2000/09/xmldsig#Object");
		officeReference.setDigestMethod(sha1Uri);
		signedXml.addReference(officeReference);

		com.aspose.slides.internal.xmldsig.SignedReference signedPropertiesReference = new com.aspose.slides.internal.xmldsig.SignedReference();
		signedPropertiesReference.setUri("#idSignedProperties");
		signedPropertiesReference.setType("http://uri.etsi.org/01903#SignedProperties");
		signedPropertiesReference.setDigestMethod(sha1Uri);
		// Only this reference gets a transform; in the written element,
		// addSignedPropertiesReference likewise gives a transform to its reference alone.
		signedPropertiesReference.getTransforms().add(new com.aspose.slides.internal.xmldsig.DefaultTransform());
		signedXml.addReference(signedPropertiesReference);

		signedXml.computeSignature();

		return signedXml;
	}

	/**
	 * Adds the idPackageObject object holding the signing time and the manifest of part digests.
	 * The sign time must already be set on the signature. readSignature parses the value with the
	 * same 'yyyy-MM-ddTHH:mm:ssZ' pattern used here before trying the declared format.
	 */
	private static void addSignatureTime(IDigitalSignature signature, com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.odf.Signature signatureElement) {
		com.aspose.slides.internal.odf.ObjectElement objectElement = signatureElement.getObjectAdder().add();
		objectElement.setId("idPackageObject");

		com.aspose.slides.internal.odf.SignatureProperty signatureProperty = objectElement.getPropertiesAdder().add().getPropertyAdder().add();
		signatureProperty.setId("idSignatureTime");
		signatureProperty.setTarget("#idPackageSignature");
		signatureProperty.getSignatureTimeFactory().add();
		signatureProperty.getSignatureTime().setFormat("YYYY-MM-DDThh:mm:ssTZD");
		signatureProperty.getSignatureTime().setValue(((DigitalSignature)signature).getSignTimeHolder().getDateTimeFormatter().format("yyyy-MM-ddTHH:mm:ssZ"));
		addManifestReferences(presentation, objectElement.getManifestAdder().add());
	}

	/**
	 * Records the digest buildSignedInfo computed for #idPackageObject; the URI, type and digest
	 * method repeat those of that SignedReference.
	 */
	private static void addPackageReference(IDigitalSignature signature, com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.odf.Signature signatureElement, String packageDigest) {
		com.aspose.slides.internal.odf.Reference reference = signatureElement.getSignedInfo().getReferenceAdder().add();
		reference.setUri("#idPackageObject");
		reference.setType("http://www.w3.org/2000/09/xmldsig#Object");
		reference.getDigestMethod().setAlgorithm(sha1Uri);
		reference.setDigestValue(packageDigest);
	}

	/**
	 * Adds the idOfficeObject object. Every field gets a fixed value except the signature's
	 * comments, which are the only field readSignature reads back.
	 */
	private static void addOfficeObject(IDigitalSignature signature, com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.odf.Signature signatureElement) {
		com.aspose.slides.internal.odf.ObjectElement objectElement = signatureElement.getObjectAdder().add();
		objectElement.setId("idOfficeObject");

		com.aspose.slides.internal.odf.SignatureProperty officeProperty = objectElement.getPropertiesAdder().add().getPropertyAdder().add();
		officeProperty.setId("idOfficeV1Details");
		officeProperty.setTarget("#idPackageSignature");

		com.aspose.slides.internal.odf.SignatureInfo signatureInfo = officeProperty.getSignatureInfoV1Factory().add();
		signatureInfo.setNamespace("http://schemas.microsoft.com/office/2006/digsig");
		signatureInfo.setSignatureComments(signature.getComments());
		signatureInfo.setManifestHashAlgorithm(sha1Uri);
		signatureInfo.setSetupId("");
		signatureInfo.setSignatureText("");
		signatureInfo.setSignatureImage("");
		signatureInfo.setWindowsVersion("5.1");
		signatureInfo.setOfficeVersion("12.0");
		signatureInfo.setApplicationVersion("12.0");
		signatureInfo.setMonitors("1");
		signatureInfo.setHorizontalResolution("1280");
		signatureInfo.setVerticalResolution("800");
		signatureInfo.setColorDepth("32");
		signatureInfo.setSignatureProviderId("{00000000-0000-0000-0000-000000000000}");
		signatureInfo.setSignatureProviderUrl("");
		signatureInfo.setSignatureProviderDetails("9");
		signatureInfo.setSignatureType("1");
	}

	/**
	 * Same pattern as addPackageReference, using the digest computed for #idOfficeObject.
	 */
	private static void addOfficeReference(IDigitalSignature signature, com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.odf.Signature signatureElement, String officeDigest) {
		com.aspose.slides.internal.odf.Reference reference = signatureElement.getSignedInfo().getReferenceAdder().add();
		reference.setUri("#idOfficeObject");
		reference.setType("http://www.w3.org/2000/09/xmldsig#Object");
		reference.getDigestMethod().setAlgorithm(sha1Uri);
		reference.setDigestValue(officeDigest);
	}

	/**
	 * Adds the qualifying properties object, whose SignedProperties id idSignedProperties is the
	 * target of the third signed reference. The signing time comes from the same holder that
	 * writeSignature set.
	 */
	private static void addSignedProperties(IDigitalSignature signatureObject, com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.odf.Signature signatureElement) {
		DigitalSignature signature = (DigitalSignature)signatureObject;

		QualifyingPropertiesElement qualifyingProperties = signatureElement.getObjectAdder().add().getQualifyingPropertiesAdder().add();
		qualifyingProperties.setTarget("#idPackageSignature");
		SignedPropertiesElement signedProperties = qualifyingProperties.getSignedPropertiesFactory().add();
		signedProperties.setElementId("idSignedProperties");
		SignedSignatureProperties signedSignatureProperties = signedProperties.getSignedSignaturePropertiesGetter().add();
		signedSignatureProperties.setSigningTime(signature.getSignTimeHolder().getDateTimeFormatter().format("yyyy-MM-ddTHH:mm:ssZ"));
		CertIdElement certId = signedSignatureProperties.getSigningCertificateGetter().add().getCertIdAdder().add();

		certId.getCertDigest().getDigestMethod().setAlgorithm(sha1Uri);
		// The hash is chosen from the digest method just set on this CertDigest, so changing that
		// URI also changes the hash applied to the certificate bytes.
		certId.getCertDigest().setDigestValue(NumericUtil.encodeBase64(getHashAlgorithm(certId.getCertDigest().getDigestMethod().getAlgorithm()).computeHash(signature.getCertificateData().toBytes())));
		certId.getIssuerSerial().setIssuerName(signature.getCertificateData().getCertificate().getIssuerName());
		// The serial number text is converted from hexadecimal to decimal digits by
		// toDecimalString.
		certId.getIssuerSerial().setSerialNumber(toDecimalString(signature.getCertificateData().getSerialNumber()));
		signedSignatureProperties.getSignaturePolicyIdentifierGetter().add().setValue("");
		CommitmentTypeElement commitmentType = signedProperties.getSignedDataObjectPropertiesGetter().add().getCommitmentTypeIndicationAdder().add();
		commitmentType.getCommitmentType().setIdentifier("http://uri.etsi.org/01903/v1.2.2#ProofOfOrigin");
		commitmentType.getCommitmentType().setDescription("");
		commitmentType.setAllSignedDataObjects("");
	}

	private static void addSignedPropertiesReference(IDigitalSignature signature, com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.odf.Signature signatureElement, String signedPropertiesDigest) {
		com.aspose.slides.internal.odf.Reference reference = signatureElement.getSignedInfo().getReferenceAdder().add();
		reference.setUri("#idSignedProperties");
		reference.setType("http://uri.etsi.org/01903#SignedProperties");
		reference.getDigestMethod().setAlgorithm(sha1Uri);
		reference.setDigestValue(signedPropertiesDigest);
		reference.getTransformsAdder().add().getAddTransformDelegate().add().setAlgorithm("http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
	}

	/**
	 * Adds one reference per package part, with these exclusions: parts under /_xmlsignatures and
	 * /docProps; relationships parts under /ppt/_rels/ other than presentation.xml.rels; and
	 * EmptyRelationshipInfo-typed parts with no relationships. Each URI is the part name plus
	 * '?ContentType=' and its content type, which verifyReferences splits at '?'.
	 */
	private static void addManifestReferences(com.aspose.slides.internal.opc.PresentationPackage presentation, com.aspose.slides.internal.signatureelements.ManifestElement manifest) {
		for (com.aspose.slides.internal.opc.PackagePart2 part : presentation.getParts()) {
			if (!part.getName().startsWith("/_xmlsignatures")
					&& !part.getName().startsWith("/docProps")
					&& (!part.getName().startsWith("/ppt/_rels/")
					|| "/ppt/_rels/presentation.xml.rels".equals(part.getName()))
					&& (!TypeChecks.isOfType(part.getContentType(), com.aspose.slides.internal.opc.EmptyRelationshipInfo.class)
					|| part.getTarget().size() != 0)) {
				com.aspose.slides.internal.odf.Reference reference = manifest.getReferenceAdder().add();

				String partName = part.getName();
				String contentType = part.getContentType().getValue();
				reference.setUri(StringUtil.concatAll(partName, "?ContentType=", contentType));
				reference.getDigestMethod().setAlgorithm(sha1Uri);

				byte[] partBytes;
				partBytes = part.getData();

				// Relationship parts are hashed as a rebuilt Relationships document, not their
				// stored bytes, so that verifyReferences can rebuild the same text from the listed
				// ids.
				if (TypeChecks.isOfType(part.getContentType(), com.aspose.slides.internal.opc.EmptyRelationshipInfo.class)) {
					com.aspose.slides.internal.odf.TransformsElement transforms = reference.getTransformsAdder().add();
					com.aspose.slides.internal.odf.TransformElement transform = transforms.getAddTransformDelegate().add();
					transform.setAlgorithm("http://schemas.openxmlformats.org/package/2006/RelationshipTransform");

					String relationshipsBody = "";
					List sortedIds = new List();

					Iterator iterator = part.getTarget().iterator();
					try {
						while (iterator.hasNext()) {
							com.aspose.slides.internal.opc.PackageRelationship2 relationship = (com.aspose.slides.internal.opc.PackageRelationship2) iterator.next();

							// The package relationships part only signs the presentation relationship.
							if ("/_rels/.rels".equals(part.getName()) && !"/ppt/presentation.xml".equals(relationship.getTarget())) {
								continue;
							}

							// The transform lists ids in iteration order; the sorted copy below
							// fixes the order of the hashed text.
							transform.getAddRelationshipReferenceDelegate().add().setSourceId(relationship.getId());
							sortedIds.addItem(relationship.getId());
						}
					} finally {
						if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
							((IDisposable) iterator).dispose();
						}
					}

					sortedIds.sort();
					Iterator sortedIterator = sortedIds.iterator();
					try {
						while (sortedIterator.hasNext()) {
							String sourceId = (String) sortedIterator.next();
							com.aspose.slides.internal.opc.PackageRelationship2 relationship = part.getTarget().getById(sourceId);
							if (relationship != null) {
								// As in verifyReferences, target mode 1 keeps the formatted URI,
								// and other targets are made relative to this relationships part.
								String target = relationship.getTargetMode() == 1
										? com.aspose.slides.internal.uri.UriFormatter.format(relationship.getTarget())
										: resolveRelativePath(relationship.getTarget(), part.getName());

								// TargetMode is always written, and a mode of -1 becomes Internal.
								// verifyReferences includes it only when it finds the c14n
								// transform added below.
								relationshipsBody = StringUtil.concat2(relationshipsBody, StringUtil.concatAll(
										"<Relationship Id=\"", relationship.getId(), "\" ",
										"Target=\"", target, "\" ",
										"TargetMode=\"", (relationship.getTargetMode() != -1)? Enums.toEnumString(com.aspose.slides.internal.opc.TargetMode.class, relationship.getTargetMode()) : "Internal", "\" ",
										"Type=\"", relationship.getType(), "\"></Relationship>"
								));
							}
						}
					} finally {
						if (TypeChecks.isAssignable(sortedIterator, IDisposable.class)) {
							((IDisposable) sortedIterator).dispose();
						}
					}

					String relationshipsXml = StringUtil.concatAll("<Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">",
							relationshipsBody, "</Relationships>");

					partBytes = com.aspose.slides.internal.text3.Encoding.getDefault().getBytes(relationshipsXml);

					// This second transform is what makes verifyReferences include TargetMode when
					// it rebuilds the same text.
					transforms.getAddTransformDelegate().add().setAlgorithm("http://www.w3.org/TR/2001/REC-xml-c14n-20010315");
				}

				// Parts that are not relationship parts are hashed from their raw data.
				reference.setDigestValue(NumericUtil.encodeBase64(getHashAlgorithm(reference.getDigestMethod().getAlgorithm()).computeHash(partBytes)));
			}
		}
	}

	private static HashAlgorithm getHashAlgorithm(String algorithm) {
		// Index into digestAlgorithms; a URI outside the four listed throws
		// NotImplementedException, which propagates out of readSignature rather than marking the
		// signature invalid.
		switch (digestAlgorithms.indexOf(algorithm)) {
			case 0:
				return CryptoProvider.getInstance();
			case 1:
				return DigestBase.getInstance();
			case 2:
				return Sha384Digest.getInstance();
			case 3:
				return Sha512Digest.getInstance();

			default:
				throw new NotImplementedException("Unknown hashing algorithm");
		}
	}

	// Converts a hexadecimal string to its decimal representation.
	private static String toDecimalString(String hex) {
		// Digits are kept least significant first, and each hex digit performs digits = digits*16
		// + value. Example '1F': after '1' the list is [1]; for 'F', 1*16+15=31 stores 1 with
		// carry 3. The carry is appended, giving [1,3], which is reversed to '31'. An empty string
		// yields '0'.
		List result = new List();
		result.addItem(0);

		for (int i = 0; i < hex.length(); i++) {
			int carry = NumericUtil.int32FromBaseString(com.aspose.slides.ms.System.CharUtil.charToString(hex.charAt(i)), 16);
			for (int j = 0; j < result.size(); j++) {
				int temp = ((Integer) result.get_Item(j)).intValue() * 16 + carry;
				result.set_Item(j, temp % 10);
				carry = temp / 10;
			}

			// A carry left after the last digit extends the number with new high-order digits.
			while (carry > 0) {
				result.addItem(carry % 10);
				carry /= 10;
			}
		}

		// Reversal puts the most significant digit first before the digits are joined into text.
		result.reverse();
		String temp = "";
		Iterator iterator = result.iterator();
		try {
			while (iterator.hasNext()) {
				temp = StringUtil.concat2(temp, IntegerHelper.toString(TypeChecks.unbox(iterator.next(), int.class).intValue()));
			}
		} finally {
			if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return temp;
	}
}
