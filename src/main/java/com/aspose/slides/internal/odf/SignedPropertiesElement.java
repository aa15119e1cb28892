/*
 * Reads and writes an element that holds an optional Id attribute and at most one
 * SignedSignatureProperties child and one SignedDataObjectProperties child, the second held as a
 * CommitmentTypeIndicationListElement. The reader constructor parses the attributes, then hands
 * each known child's subtree to that child's own reader constructor and skips everything else. On
 * an object built empty, children are created through the getter delegates made in initDelegates,
 * whose add methods allow one child of each kind. writeXml emits the element under the xd prefix,
 * with its children in a fixed order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SignedPropertiesElement extends ElementBase 
{
	private String elementId;
	private SignedSignatureProperties signedSignatureProperties;
	private CommitmentTypeIndicationListElement signedDataObjectProperties;

	private SignedSignatureProperties.SignedSignaturePropertiesGetter signedSignaturePropertiesGetter;
	private SignedSignatureProperties.SignedSignaturePropertiesSetter signedSignaturePropertiesSetter;
	private CommitmentTypeIndicationListElement.CommitmentTypeIndicationFactory signedDataObjectPropertiesGetter;
	private CommitmentTypeIndicationListElement.CommitmentTypeIndicationAppender signedDataObjectPropertiesSetter;

	/**
	 * Shared by elements and attributes: positions 0 and 1 are child names and 2 is the Id
	 * attribute, so a child element named Id falls through to the skip branch.
	 */
	private static final NameIndex childNames = new NameIndex("SignedSignatureProperties", "SignedDataObjectProperties", "Id");


	@Override
	protected void readContent(XmlReader reader)
	{
		String startName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement()) return;

		// Set when skip() has already moved the reader forward, so the loop examines that node
		// instead of reading past it.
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
						// The child constructor consumes its own subtree up to its end tag; the
						// next read() here moves past that tag.
						signedSignatureProperties = new SignedSignatureProperties(reader);
						break;
					case 1:
						signedDataObjectProperties = new CommitmentTypeIndicationListElement(reader);
						break;
					default:
						reader.skip();
						skipped = true;
						break;
				}
			}
			else if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getLocalName(), startName))
			{
				// Only an end tag with the starting element's name ends the loop; end tags of
				// children were already consumed by their own readers or by skip().
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// Namespace declarations, whose prefix is xmlns, are passed over.
		while (reader.moveToNextAttribute())
		{
			String prefix = reader.getPrefix();
			if ("xmlns".equals(prefix))
			{
				continue;
			}

			// The raw name is tried first; only when it is not Id is the name from resolveName
			// tried, so a prefixed form that resolves to Id also sets elementId.
			boolean matched = true;
			switch (childNames.lookup(reader.getName()))
			{
				case 2:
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
					case 2:
						elementId = reader.getValue();
						break;
				}
			}
		}
		// Moves the reader from the last attribute back to the element, so readContent's
		// isEmptyElement check and its child loop start from the element node.
		reader.moveToElement();
	}

	public SignedPropertiesElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public SignedPropertiesElement()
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
		// The getter delegates wrap the private add methods so that children can be created on a
		// built object; the setter delegates carry only an id string.
		signedSignaturePropertiesGetter = new SignedSignatureProperties.SignedSignaturePropertiesGetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedPropertiesElementData.AddSignedSignaturePropertiesInternal()"; }

				@Override
				public SignedSignatureProperties getElement()
				{
					return addSignedSignatureProperties();
				}
			};

		signedSignaturePropertiesSetter = new SignedSignatureProperties.SignedSignaturePropertiesSetter() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedPropertiesElementData.SetSignedSignaturePropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedSignaturePropertiesElementData)"; }
			};

		signedDataObjectPropertiesGetter = new CommitmentTypeIndicationListElement.CommitmentTypeIndicationFactory() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedPropertiesElementData.AddSignedDataObjectPropertiesInternal()"; }

				@Override
				public CommitmentTypeIndicationListElement create()
				{
					return addSignedDataObjectProperties();
				}
			};

		signedDataObjectPropertiesSetter = new CommitmentTypeIndicationListElement.CommitmentTypeIndicationAppender() {
				@Override
				public String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedPropertiesElementData.SetSignedDataObjectPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_SignedDataObjectPropertiesElementData)"; }
			};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName)
	{
		String xdPrefix = "xd";
		// The prefix argument is ignored; this element and both children are always written under
		// xd.
		resolver.addRelationship(xdPrefix, localName, null);
		if (elementId != null)
		{
			resolver.setAttributeValue("Id", elementId);
		}
		// Children are written in this fixed order whatever order they were set in, and a null
		// child is left out.
		if (signedSignatureProperties != null) signedSignatureProperties.writeXml(xdPrefix, resolver, "SignedSignatureProperties");
		if (signedDataObjectProperties != null) signedDataObjectProperties.writeXml(xdPrefix, resolver, "SignedDataObjectProperties");
		resolver.endElement();
	}

	public final SignedSignatureProperties.SignedSignaturePropertiesGetter getSignedSignaturePropertiesGetter()
	{
		return signedSignaturePropertiesGetter;
	}
	private SignedSignatureProperties addSignedSignatureProperties()
	{
		// Allows at most one child, counting one already read from XML, so a second call through
		// the getter delegate throws.
		if (signedSignatureProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <signedSignatureProperties> element can be added.");
		}
		signedSignatureProperties = new SignedSignatureProperties();
		return signedSignatureProperties;
	}
	public final CommitmentTypeIndicationListElement.CommitmentTypeIndicationFactory getSignedDataObjectPropertiesGetter()
	{
		return signedDataObjectPropertiesGetter;
	}
	private CommitmentTypeIndicationListElement addSignedDataObjectProperties()
	{
		if (signedDataObjectProperties != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <signedDataObjectProperties> element can be added.");
		}
		signedDataObjectProperties = new CommitmentTypeIndicationListElement();
		return signedDataObjectProperties;
	}
	public final void setElementId(String value)
	{
		elementId = value;
	}

	/**
	 * Delegate shapes that match the getter and setter pair this class builds for its own
	 * children: the factory must supply getElement, while the appender adds nothing to
	 * ConversionBase.
	 */
	public static abstract class SignedPropertiesAppender extends ConversionBase
	{
	}

	public static abstract class SignedPropertiesFactory extends ConversionBase
	{
		public abstract SignedPropertiesElement getElement();

	}
}
