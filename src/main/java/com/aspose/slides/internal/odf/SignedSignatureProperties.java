/*
 * Reads and writes an element that holds an optional Id attribute, a SigningTime text and at most
 * one SigningCertificate and one SignaturePolicyIdentifier child. Parsing gathers the attributes
 * first, then walks the children: the text is collected piece by piece, the two complex children
 * read their own subtrees, and anything else is skipped. On an object built empty, the getter
 * delegates from initDelegates create each complex child once, and setSigningTime fills the text.
 * writeXml emits only the parts that are set, under the xd prefix and in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SignedSignatureProperties extends ElementBase 
{
	private String elementId;
	private String signingTime;
	private CertIdList signingCertificate;
	private SignaturePolicyImpliedElement signaturePolicyIdentifier;

	private CertIdList.CertIdListFactory signingCertificateGetter;
	private CertIdList.CertIdListAppender signingCertificateSetter;
	private SignaturePolicyImpliedElement.SignaturePolicyImpliedFactory signaturePolicyIdentifierGetter;
	private SignaturePolicyImpliedElement.SignaturePolicyImpliedAppender signaturePolicyIdentifierSetter;

	/**
	 * Positions 0 to 2 are child element names and 3 is the Id attribute; both switches depend on
	 * this order, so a child element named Id is skipped.
	 */
	private static final NameIndex childNames = new NameIndex("SigningTime", "SigningCertificate", "SignaturePolicyIdentifier", "Id");


	@Override
	protected void readContent(XmlReader reader)
	{
		String startName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// Marks that skip() already advanced the reader, so the loop condition examines the
		// current node rather than calling read() past it.
		boolean skipped = false;
		// node type 1 is an element start, 15 an element end
		while ((skipped && !reader.isEof()) || reader.read())
		{
			skipped = false;
			if (reader.getNodeType() == 1)
			{
				switch (childNames.lookup(reader.getLocalName()))
				{
					case 0:
						// Starts with the content text at the start tag and appends each following
						// node's content text until the SigningTime end tag, so split text is
						// joined.
						signingTime = reader.getContentText();
						if (!reader.isEmptyElement())
						{
							while (reader.getNodeType() != 15)
							{
								reader.read();
								signingTime = StringUtil.concat(signingTime, reader.getContentText());
							}
						}
						break;
					case 1:
						// Each complex child reads up to its own end tag, leaving the next read()
						// here to move past it.
						signingCertificate = new CertIdList(reader);
						break;
					case 2:
						signaturePolicyIdentifier = new SignaturePolicyImpliedElement(reader);
						break;
					default:
						reader.skip();
						skipped = true;
						break;
				}
			}
			else if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
			{
				// Ends only at the end tag that carries this element's starting name.
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			String prefix = reader.getPrefix();
			if ("xmlns".equals(prefix))
			{
				continue;
			}

			// Tries the raw attribute name, then the name from resolveName, so either form of Id
			// sets elementId; other attributes are dropped, and xmlns declarations were passed
			// over above.
			boolean matched = true;
			switch (childNames.lookup(reader.getName()))
			{
				case 3:
					elementId = reader.getValue();
					break;
				default:
					matched = false;
					break;
			}

			if (!matched)
			{
				switch (childNames.lookup(resolveName(reader)))
				{
					case 3:
						elementId = reader.getValue();
						break;
				}
			}
		}
		// Returns the reader to the element so that readContent's empty-element check applies to
		// the element, not to its last attribute.
		reader.moveToElement();
	}

	public SignedSignatureProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public SignedSignatureProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		// The getter delegates route creation through the add methods, which enforce one child of
		// each kind; the setter delegates provide only an id string.
		signingCertificateGetter = new CertIdList.CertIdListFactory() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedSignaturePropertiesElementData.AddSigningCertificateInternal()"; }

				@Override
				public CertIdList create()
				{
					return addSigningCertificate();
				}
			};

		signingCertificateSetter = new CertIdList.CertIdListAppender() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedSignaturePropertiesElementData.SetSigningCertificateInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_CertIDListElementData)"; }
			};

		signaturePolicyIdentifierGetter = new SignaturePolicyImpliedElement.SignaturePolicyImpliedFactory() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedSignaturePropertiesElementData.AddSignaturePolicyIdentifierInternal()"; }

				@Override
				public SignaturePolicyImpliedElement create()
				{
					return addSignaturePolicyIdentifier();
				}
			};

		signaturePolicyIdentifierSetter = new SignaturePolicyImpliedElement.SignaturePolicyImpliedAppender() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedSignaturePropertiesElementData.SetSignaturePolicyIdentifierInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignaturePolicyIdentifierElementData)"; }
			};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		// Writes under xd whatever prefix is passed in.
		String xdPrefix = "xd";
		resolver.addRelationship(xdPrefix, localName, null);
		if (elementId != null)
		{
			resolver.setAttributeValue("Id", elementId);
		}
		// Each part is written only when non-null, in the order SigningTime, SigningCertificate,
		// SignaturePolicyIdentifier, and endElement then closes the element.
		if (signingTime != null)
		{
			writeStringElement(xdPrefix, resolver, "SigningTime", signingTime, false);
		}
		if (signingCertificate != null) signingCertificate.writeXml(xdPrefix, resolver, "SigningCertificate");
		if (signaturePolicyIdentifier != null) signaturePolicyIdentifier.writeXml(xdPrefix, resolver, "SignaturePolicyIdentifier");
		resolver.endElement();
	}

	public final CertIdList.CertIdListFactory getSigningCertificateGetter()
	{
		return signingCertificateGetter;
	}
	private CertIdList addSigningCertificate()
	{
		// Throws if a SigningCertificate already exists, whether it was read from XML or added
		// before.
		if (signingCertificate != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <signingCertificate> element can be added.");
		}
		signingCertificate = new CertIdList();
		return signingCertificate;
	}
	public final SignaturePolicyImpliedElement.SignaturePolicyImpliedFactory getSignaturePolicyIdentifierGetter()
	{
		return signaturePolicyIdentifierGetter;
	}
	private SignaturePolicyImpliedElement addSignaturePolicyIdentifier()
	{
		// Same one-child rule for SignaturePolicyIdentifier.
		if (signaturePolicyIdentifier != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <signaturePolicyIdentifier> element can be added.");
		}
		signaturePolicyIdentifier = new SignaturePolicyImpliedElement();
		return signaturePolicyIdentifier;
	}
	/**
	 * The value is written back as the SigningTime text exactly as given; no format is checked
	 * here.
	 */
	public final void setSigningTime(String value)
	{
		signingTime = value;
	}

	/**
	 * Delegate shapes for producing this element: the getter form must return the element, while
	 * the setter form adds nothing to ConversionBase.
	 */
	public static abstract class SignedSignaturePropertiesSetter extends ConversionBase
	{
	}

	public static abstract class SignedSignaturePropertiesGetter extends ConversionBase
	{
		public abstract SignedSignatureProperties getElement();

	}
}
