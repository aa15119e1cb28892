/*
 * Holds one handout master reference: a relationship id carried by the r:id attribute, plus an
 * optional extension list child. readContent first calls readAttributes to take r:id. It then
 * walks child nodes until it reaches a node of type 15 with the element's own local name, building
 * an ExtLstElement for an extLst child and skipping any other child. writeXml emits r:id and then
 * the extension list if present, declaring the r prefix on the resolver when it is not yet mapped.
 * The extension list can also be made through the factory built in initDelegates, which refuses to
 * make a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 A handout master reference.
*/
public class HandoutMasterIdEntry extends ElementBase
{
	/**
	 * Abstract hook whose create yields a HandoutMasterIdEntry; HandoutMasterIdList uses this type
	 * for the factory that makes its entry.
	 */
	public static abstract class ExtensionListFactory extends ConversionBase
	{
		public abstract HandoutMasterIdEntry create();
	}

	public static abstract class ExtensionListSetter extends ConversionBase
	{
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		final String current = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
		{
			return;
		}

		// Set after skipElement, which already leaves the reader on the following node; the next
		// loop test then checks isEOF instead of calling read, so that node is not passed over.
		boolean skipRead = false;

		// The loop ends when read returns false or the reader sits on a node of type 15 whose
		// local name equals the saved current name.
		while ((skipRead && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), current)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (HandoutMasterIdEntry.childNameTable.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// A later extLst child replaces one read earlier, so only the last is
						// kept.
						extensionList = new ExtLstElement(reader);
						break;
					}

					default:
					{
						reader.skipElement();
						skipRead = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations are not data attributes and are passed over.
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}

			boolean isKnown = true;
			// Attribute and child names share childNameTable, and attributes use only index 1; an
			// attribute named extLst lands at 0, falls to default, and is dropped after the second
			// lookup as well.
			switch (HandoutMasterIdEntry.childNameTable.indexOf(reader.getAttributeLocalName()))
			{
				case 1:
				{
					relationshipId = reader.getAttributeValue();
					break;
				}

				default:
				{
					isKnown = false;
					break;
				}

			}

			if (isKnown == false)
			{
				// Second lookup using the name from resolveName; the table stores the attribute
				// with its r: prefix, while the first lookup used only the local name.
				switch (HandoutMasterIdEntry.childNameTable.indexOf(resolveName(reader)))
				{
					case 1:
					{
						relationshipId = reader.getAttributeValue();
						break;
					}

				}

			}
		}

		// Returns the reader from the last attribute to the element node, so the isEmptyElement
		// test in readContent applies to the element itself.
		reader.moveToElement();
	}

	public HandoutMasterIdEntry(XmlReader reader)
	{
		readFrom(reader);
	}

	public HandoutMasterIdEntry()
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
		extensionListFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HandoutMasterIdListEntryElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return HandoutMasterIdEntry.this.addExtensionList();
			}
		};

		extensionListSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HandoutMasterIdListEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				HandoutMasterIdEntry.this.setExtensionList(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);

		// Declares the r prefix for the relationships namespace only when the resolver has no
		// mapping for it, so the r:id attribute written next has a bound prefix.
		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}

		resolver.setAttributeValue("r:id", relationshipId);
		if (extensionList != null)
		{
			extensionList.writeXml("p", resolver, "extLst");
		}

		resolver.endElement();
	}

	private ExtensionListBase.ExtLstFactory extensionListFactory;
	private ExtensionListBase.ExtLstSetter2 extensionListSetter;

	public final ExtensionListBase.ExtLstSetter2 getExtensionListSetter()
	{
		return extensionListSetter;
	}

	private ExtensionListBase addExtensionList()
	{
		if (extensionList != null)
		{
			// An entry holds at most one extension list; a second create through the factory
			// throws here.
			throw new Exception("Only one <extLst> element can be added.");
		}

		extensionList = new ExtLstElement();
		return extensionList;
	}

	private void setExtensionList(ExtensionListBase obj)
	{
		// Replaces any existing list without the one-only check; a value that is not an
		// ExtLstElement fails the cast with ClassCastException.
		extensionList = (ExtLstElement)obj;
	}

	private String relationshipId;

	public final String getRelationshipId()
	{
		return relationshipId;
	}

	public final void setRelationshipId(String value)
	{
		relationshipId = value;
	}

	private ExtLstElement extensionList;

	public final ExtensionListBase getExtensionList()
	{
		return extensionList;
	}

	private static final NameIndex childNameTable = new NameIndex("extLst", "r:id");
}
