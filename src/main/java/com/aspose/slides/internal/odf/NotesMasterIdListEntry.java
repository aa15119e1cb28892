/*
 * Holds one notes-master id list entry, made of the relationship id from the r:id attribute and an
 * optional extension list, and moves it between XML and memory. The reader constructor passes the
 * reader to the inherited readFrom. The readContent override reads attributes first and then child
 * elements up to the matching end tag. writeXml opens the element through the resolver, declares
 * the relationships namespace for prefix r when it is not yet mapped, sets r:id and emits extLst
 * under p. Both extension-list delegates act on the single extLst field, through addExtLst and
 * setExtLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NotesMasterIdListEntry extends ElementBase
{
	/**
	 * Relationship id from r:id. It stays null until it is read or set, and writeXml passes it to
	 * setAttributeValue whatever its value.
	 */
	private String relId;

	/**
	 * The single extension list. It is null when absent, and then writeXml emits no extLst.
	 */
	private ExtLstElement extLst;

	/**
	 * Factory delegate whose create calls addExtLst; initDelegates builds it.
	 */
	private ExtensionListBase.ExtLstFactory extLstProvider;

	/**
	 * Setter delegate whose set replaces extLst through setExtLst; getExtLstSetter exposes it.
	 */
	private ExtensionListBase.ExtLstSetter2 extLstSetter;

	// child element and attribute names, matched by index in the switches below
	private static final NameIndex childNames =
		new NameIndex(
					"extLst",
		"r:id");

	/**
	 * Reads the attributes, then walks the child nodes. Each extLst child is parsed into a new
	 * ExtLstElement, so a later one replaces an earlier one. Any other child element is skipped,
	 * and non-element nodes are passed over.
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		// Captured before the loop so that only this element's own end tag stops it.
		String name = reader.getLocalName();
		readAttributes(reader); 
		// An empty element has no children and no end tag, so reading ends after its attributes.
		if (reader.isEmptyElement())
			return;

		int childState = 0;
		// after a skipped child the reader already stands on the next node
		while (childState != 0 &&
					!reader.isEOF() || reader.read())
		{
			// node type 15 is an end element, 1 an element
			if (reader.getNodeType() == 15 &&
				StringUtil.areEqual(reader.getLocalName(), name))
				break;
			// Reset so that the next pass calls read() unless this child gets skipped.
			childState = 0;
			if (reader.getNodeType() == 1)
			{
				switch(childNames.indexOf(reader.getLocalName()))
				{
					case 0: 
						extLst = new ExtLstElement(reader);
						break;
					default: 
						reader.skip();
						// Tells the next pass to examine the current node instead of reading past
						// it.
						childState = 1;
						break;
				}
			}
		}
	}

	/**
	 * Walks every attribute and ignores namespace declarations. r:id is matched first by its
	 * qualified name, and if that fails, by the name resolveName returns, so either form sets
	 * relId. All other attributes are dropped.
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean known = true;
			switch (childNames.indexOf(reader.getName()))
			{
				case 1: 
					relId = reader.getValue();
					break;
				default: 
					known = false;
					break;
			}
			if (!known)
			{
				switch(childNames.indexOf(resolveName(reader)))
				{
					case 1: 
						relId = reader.getValue();
						break;
					default: 
						break;

				}
			}
		}
		// Moves the reader back from the last attribute to the element node, which the
		// isEmptyElement test in readContent depends on.
		reader.moveToElement();

	}

	public NotesMasterIdListEntry(XmlReader reader)
	{
		readFrom(reader);
	}

	/**
	 * Builds an empty entry through the inherited initialize.
	 */
	public NotesMasterIdListEntry()
	{
		initialize();
	}

	/**
	 * No defaults are needed: relId and extLst both start null.
	 */
	@Override
	protected void setDefaults()
	{
	}

	@Override
	protected void initDelegates()
	{
		extLstProvider = new ExtensionListBase.ExtLstFactory()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesMasterIdListEntryElementData.AddExtLstInternal()";
			}
			@Override
			public ExtensionListBase create()
			{
				return addExtLst();
			}
		};


		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{

			@Override
			public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_NotesMasterIdListEntryElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			@Override
			public void set(ExtensionListBase value)
			{
				setExtLst(value);
			}
		};

	}

	@Override
	protected void createChildren()
	{
	}

	/**
	 * Opens the element with the caller's prefix and name, and writes r:id every time. extLst
	 * follows, always under p, only when it is present, and then the element is closed.
	 */
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(prefix, name, null);
		// Maps r to the relationships namespace only when the resolver cannot yet resolve that
		// namespace, so the declaration is not repeated.
		if (resolver.resolveUri(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship("xmlns",
										"r", null,
										"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}
		

		resolver.setAttributeValue("r:id", relId);
		
		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");
		resolver.endElement();
	}

	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return this.extLstSetter;
	}


	/**
	 * Creates the extension list on demand. A call while one already exists throws, so at most one
	 * extLst is held.
	 */
	private ExtensionListBase addExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		extLst = new ExtLstElement();
		return extLst;

	}

	/**
	 * Replaces extLst without a duplicate check. Passing null clears it, and a value that is not
	 * an ExtLstElement makes the cast throw ClassCastException.
	 */
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}
	
	public final String getRelId()
	{
		return this.relId;
	}
	public final void setRelId(String value)
	{
		this.relId = value;
	}

	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}

	public abstract static class ExtLstSetter extends ConversionBase
	{
	}
	
	/**
	 * Abstract conversion type whose create yields a NotesMasterIdListEntry; nothing in this class
	 * implements it.
	 */
	public abstract static class ExtLstProvider extends ConversionBase
	{
		abstract public NotesMasterIdListEntry create();

	}


}
