/*
 * Parses and writes an object element that may hold an Id attribute and at most one each of
 * Manifest, SignatureProperties and QualifyingProperties. readContent builds each child through
 * its reader constructor, chosen by index in OBJECT_NAMES, and skips anything else; readAttributes
 * uses the same lookup for Id. For code-built objects, each child has a factory delegate whose
 * create() routes to an add method that throws once that child exists, so a parsed child blocks a
 * later add. writeXml emits Id, then the children in a fixed order, leaving out null ones.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Object element of XmlDSig.
 */
public class ObjectElement extends ElementBase
{
	/**
	 * An ID of this element.
	 */
	private String id;

	/**
	 * Delegate type creating an Object element.
	 */
	public static abstract class ObjectFactory extends ConversionBase
	{
		public abstract ObjectElement create();
	}

	/**
	 * Delegate type for setting an Object element.
	 */
	public static abstract class ObjectSetter extends ConversionBase
	{
	}

	/**
	 * An instance of the Manifest XmlDSig element.
	 */
	private ManifestElement manifest;

	/**
	 * An instance of the SignatureProperties XmlDSig element.
	 */
	private SignatureProperties signatureProperties;

	/**
	 * An instance of the QualifyingProperties XmlDSig element.
	 */
	private QualifyingPropertiesElement qualifyingProperties;

	/**
	 * Delegate for adding Manifest element.
	 */
	private ManifestElement.ManifestFactory addManifestDelegate;

	/**
	 * Delegate for setting Manifest element.
	 */
	private ManifestElement.ManifestSetter setManifestDelegate;

	/**
	 * Delegate for adding SignatureProperties element.
	 */
	private SignatureProperties.SignaturePropertiesFactory addSignaturePropertiesDelegate;

	/**
	 * Delegate for setting SignatureProperties element.
	 */
	private SignatureProperties.SignaturePropertiesAdder setSignaturePropertiesDelegate;

	/**
	 * Delegate for adding QualifyingProperties element.
	 */
	private QualifyingPropertiesElement.QualifyingPropertiesFactory addQualifyingPropertiesDelegate;

	/**
	 * Delegate for setting QualifyingProperties element.
	 */
	private QualifyingPropertiesElement.QualifyingPropertiesAppender setQualifyingPropertiesDelegate;

	/**
	 * Content parser
	 * 
	 * @param reader Current xml reader.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		String nodeName = reader.getLocalName();
		readAttributes(reader);
		// An empty element has no children to read, so parsing stops after its attributes.
		if (reader.isEmptyElement()) return;
		boolean isEol = false;
		// node type 15 is an end element, 1 is an element
		while ((isEol && !reader.isEof()) || (reader.read()))
		{
			// Only the end tag named like this element ends the loop; any other node keeps it
			// going.
			if (reader.getNodeType() != 15 || !StringUtil.equals(reader.getLocalName(), nodeName))
			{
				isEol = false;
				if (reader.getNodeType() == 1)
				{
					// Indexes 0 to 2 are child names and 3 is "Id". An element named "Id" lands on
					// index 3, which has no case, and is skipped.
					int index = OBJECT_NAMES.indexOf(reader.getLocalName());
					switch(index)
					{
						case 0:
							// These are assignments, not additions: if the input repeats a
							// Manifest child, the later one replaces the earlier, and the same
							// holds for the other two children.
							this.manifest = new ManifestElement(reader);
							break;
						case 1:
							this.signatureProperties = new SignatureProperties(reader);
							break;
						case 2:
							this.qualifyingProperties = new QualifyingPropertiesElement(reader);
							break;
						default:
							// skip() already advances past the unknown subtree, so isEol makes the
							// loop examine the current node without reading again.
							reader.skip();
							isEol = true;
							break;
					}
				}
			}
			else
			{
				break;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are passed over.
			if ("xmlns".equals(reader.getPrefix())) continue;
			int index = OBJECT_NAMES.indexOf(reader.getName());
			boolean processed = true;
			switch (index)
			{
				// Index 3 is the only attribute case; names that match the child entries 0 to 2
				// fall to default.
				case 3:
				{
					this.id = reader.getValue();
				}
				break;
				default:
					processed = false;
					break;
			}
			if (!processed)
			{
				// Second attempt, using the name from resolveName, when the raw name did not map
				// to Id.
				index = OBJECT_NAMES.indexOf(resolveName(reader));
				switch (index)
				{
					case 3:
					{
						this.id = reader.getValue();
					}
					break;
					default:
						break;
				}
			}
		}
		// Puts the reader back on the element, so isEmptyElement in readContent tests the element
		// and not an attribute.
		reader.moveToElement();
	}

	/** Object names lookup. */
	private final static NameIndex OBJECT_NAMES;
	static
	{
		OBJECT_NAMES = new NameIndex
		(
			"Manifest",
			"SignatureProperties",
			"QualifyingProperties",
			"Id"
		);
	}
	
	/**
	 * Constructor that reads the element.
	 * 
	 * @param reader Current xml reader.
	 */
	public ObjectElement(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Creates an empty element.
	 */
	public ObjectElement()
	{
		initialize();
	}

	/**
	 * Setup default values.
	 */
	@Override
	protected void setDefaults()
	{
	}    

	/**
	 * Init delegates.
	 */
	@Override
	protected void initDelegates()
	{
		// Each child gets a factory delegate that calls the matching add method on this instance.
		// The setter delegates only supply an id string.
		addManifestDelegate = new ManifestElement.ManifestFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData.AddManifestInternal()";
			}

			@Override
			public ManifestElement create()
			{
				return ObjectElement.this.addManifest();
			}
		};;
		setManifestDelegate = new ManifestElement.ManifestSetter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData.SetManifestInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ManifestElementData)";
			}
		};;
		addSignaturePropertiesDelegate = new SignatureProperties.SignaturePropertiesFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData.AddSignaturePropertiesInternal()";
			}

			@Override
			public SignatureProperties create()
			{
				return ObjectElement.this.addSignatureProperties();
			}
		};;
		setSignaturePropertiesDelegate = new SignatureProperties.SignaturePropertiesAdder()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData.SetSignaturePropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_SignaturePropertiesElementData)";
			}
		};;
		addQualifyingPropertiesDelegate = new QualifyingPropertiesElement.QualifyingPropertiesFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData.AddQualifyingPropertiesInternal()";
			}

			@Override
			public QualifyingPropertiesElement create()
			{
				return ObjectElement.this.addQualifyingProperties();
			}
		};;
		setQualifyingPropertiesDelegate = new QualifyingPropertiesElement.QualifyingPropertiesAppender()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dsig_CT_ObjectElementData.SetQualifyingPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.xd_CT_QualifyingPropertiesElementData)";
			}
		};;
	}   

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationships, String nodeName)
	{
		relationships.addRelationship(prefix, nodeName, null);
		// Id is written only when set. Children follow in Manifest, SignatureProperties,
		// QualifyingProperties order with empty prefixes, and a null child writes nothing.
		if (this.id != null)
			relationships.setAttributeValue("Id", this.id);
		if (manifest != null)
			this.manifest.writeXml("", relationships, "Manifest");
		if (signatureProperties != null)
			this.signatureProperties.writeXml("", relationships, "SignatureProperties");
		if (qualifyingProperties != null)
			this.qualifyingProperties.writeXml("", relationships, "QualifyingProperties");
		relationships.writeEndElement();
	}

	/**
	 * This delegate is the only route by which outside code reaches the private addManifest.
	 */
	public final ManifestElement.ManifestFactory getAddManifestDelegate()
	{
		return addManifestDelegate;
	}

	private ManifestElement addManifest()
	{
		// Enforces a single Manifest. For example, after readContent has stored a parsed Manifest,
		// calling create() on the manifest factory throws instead of replacing it.
		if (this.manifest != null) throw new com.aspose.slides.exceptions.Exception("Only one <manifest> element can be added.");
		this.manifest = new ManifestElement();
		return this.manifest;
	}

	public final SignatureProperties.SignaturePropertiesFactory getAddSignaturePropertiesDelegate()
	{
		return addSignaturePropertiesDelegate;
	}

	private SignatureProperties addSignatureProperties()
	{
		// Same single-instance rule as addManifest, applied to SignatureProperties.
		if (this.signatureProperties != null) throw new com.aspose.slides.exceptions.Exception("Only one <signatureProperties> element can be added.");
		this.signatureProperties = new SignatureProperties();
		return this.signatureProperties;
	}

	public final QualifyingPropertiesElement.QualifyingPropertiesFactory getAddQualifyingPropertiesDelegate()
	{
		return addQualifyingPropertiesDelegate;
	}

	private QualifyingPropertiesElement addQualifyingProperties()
	{
		// Same single-instance rule, applied to QualifyingProperties.
		if (this.qualifyingProperties != null) throw new com.aspose.slides.exceptions.Exception("Only one <qualifyingProperties> element can be added.");
		this.qualifyingProperties = new QualifyingPropertiesElement();
		return this.qualifyingProperties;
	}

	public final String getId()
	{
		return id;
	}
	/**
	 * Sets the Id that writeXml writes; null leaves the attribute out.
	 */
	public final void setId(String value)
	{
		id = value;
	}

	public final ManifestElement getManifest()
	{
		return manifest;
	}

	public final SignatureProperties getSignatureProperties()
	{
		return signatureProperties;
	}
}
