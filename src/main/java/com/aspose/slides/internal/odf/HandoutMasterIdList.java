/*
 * Wraps at most one handout master reference. readContent builds a HandoutMasterIdEntry from each
 * handoutMasterId child and skips every other child; the element has no attributes of its own, so
 * readAttributes does nothing. writeXml writes the stored entry as a p-prefixed handoutMasterId
 * child before endElement. The factory built in initDelegates creates the entry through
 * addHandoutMasterId, which rejects a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 The list of handout master ids.
*/
public class HandoutMasterIdList extends ElementBase
{
	public static abstract class HandoutMasterIdFactory extends ConversionBase
	{
		public abstract HandoutMasterIdList create();
	}

	public static abstract class HandoutMasterIdSetter extends ConversionBase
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

		// Set after skipElement, because skipElement has already moved to the next node and a
		// further read would pass over it.
		boolean skipRead = false;

		// Same walk as the other elements: it stops when read fails or at a node of type 15 whose
		// local name matches current.
		while ((skipRead && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.equals(reader.getLocalName(), current)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (HandoutMasterIdList.childNameTable.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// Several handoutMasterId children each replace the last, so only the
						// final one is kept; with two children the second survives.
						handoutMasterIdElement = new HandoutMasterIdEntry(reader);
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

	/**
	 * No attributes are read, so the reader is left on the element node for the isEmptyElement
	 * test.
	 */
	private void readAttributes(XmlReader reader)
	{
	}

	public HandoutMasterIdList(XmlReader reader)
	{
		readFrom(reader);
	}

	public HandoutMasterIdList()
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
		// create delegates to addHandoutMasterId, so the entry it returns is the same object
		// stored in handoutMasterIdElement.
		handoutMasterIdFactory = new HandoutMasterIdEntry.ExtensionListFactory()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HandoutMasterIdListElementData.AddHandoutMasterIdInternal()";
			}
			
			@Override
			public HandoutMasterIdEntry create()
			{
				return HandoutMasterIdList.this.addHandoutMasterId();
			}
		};

		handoutMasterIdSetter = new HandoutMasterIdEntry.ExtensionListSetter()
		{
			@Override
			public String getDelegateId()
			{				
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HandoutMasterIdListElementData.SetHandoutMasterIdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_HandoutMasterIdListEntryElementData)";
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
		if (handoutMasterIdElement != null)
		{
			// The entry writes itself under the p prefix; with no entry the list element is
			// written with no children.
			handoutMasterIdElement.writeXml("p", resolver, "handoutMasterId");
		}

		resolver.endElement();
	}

	private HandoutMasterIdEntry.ExtensionListFactory handoutMasterIdFactory;

	public final HandoutMasterIdEntry.ExtensionListFactory getHandoutMasterIdFactory()
	{
		return handoutMasterIdFactory;
	}

	private HandoutMasterIdEntry.ExtensionListSetter handoutMasterIdSetter;

	private HandoutMasterIdEntry addHandoutMasterId()
	{
		// Enforces one entry per list; calling the factory's create twice throws on the second
		// call.
		if (handoutMasterIdElement != null)
		{
			throw new Exception("Only one <handoutMasterId> element can be added.");
		}

		handoutMasterIdElement = new HandoutMasterIdEntry();
		return handoutMasterIdElement;
	}

	private HandoutMasterIdEntry handoutMasterIdElement;

	public final HandoutMasterIdEntry getHandoutMasterId()
	{
		return handoutMasterIdElement;
	}

	private static final NameIndex childNameTable = new NameIndex("handoutMasterId");
}
