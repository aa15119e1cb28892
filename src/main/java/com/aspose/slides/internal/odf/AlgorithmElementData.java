/*
 * Models an XML element with an integer type, an unsigned 32-bit revision, an ordered list of
 * param children and an optional extLst child. The XmlReader constructor hands the reader to
 * readFrom. The readContent override first takes the attributes through readAttributes. It then
 * walks the child elements: each param becomes a DiagramAttributeElement, extLst becomes an
 * OfficeArtExtensionList, and anything else is skipped. writeXml emits the same shape. The
 * delegates built in initDelegates send creation of the extension list to ensureExtLst and its
 * replacement to setExtLst.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AlgorithmElementData extends ElementBase
{
	/**
	 * Integer code of the type attribute, parsed and formatted by ValueConverter4; setDefaults
	 * resets it to 0.
	 */
	private int type;
	/**
	 * Held in a long so the full unsigned 32-bit range stays non-negative; writeXml leaves it out
	 * when it is 0.
	 */
	private long rev;
	/**
	 * Param children in document order; readContent appends to the list and writeXml emits the
	 * entries in that same order.
	 */
	private List<DiagramAttributeElement> params;
	private OfficeArtExtensionList extLst;
	
	@Override
	protected void readContent(XmlReader reader)
	{
		// Taken before readAttributes, because moving onto attributes changes what getLocalName
		// reports; the loop below stops at the end element with this name.
		String elementName = reader.getLocalName();
		
		readAttributes(reader); 
		if (reader.isEmptyElement())
			return;
		boolean skipReading = false;
		// after skip() the reader already stands on the next node; 15 is an end element
		while ((skipReading && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipReading = false;
			// 1 is an element node
			if (reader.getNodeType() == 1)
			{
				// Children share ATTRIBUTE_NAMES with the attributes, where 0 is param and 1 is
				// extLst; a child named type or rev gets 2 or 3, has no case here and is skipped.
				switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
				{
					case 0:
						DiagramAttributeElement param = new DiagramAttributeElement(reader);
						params.addItem(param);
						break;
					case 1:
						// A second extLst child replaces the first instead of adding to it.
						extLst = new OfficeArtExtensionList(reader); 
						break;
					default:
						reader.skip();
						skipReading = true;
						break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
			boolean found = true; 
			// The name as the reader reports it is tried first; on a miss, resolveName's result is
			// matched against the same table, and names found in neither are ignored.
			switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
			{
				case 2:
					type = ValueConverter4.parse(reader.getValue());
					break;
				case 3:
					// The mask keeps only the low 32 bits, so rev lies in 0 to 4294967295; a
					// converter result of int -1 would be stored as 4294967295.
					rev = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break;
				default:
					found = false;
					break;
			}
			if (!found) switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) 
			{ 
				case 2: 
					type = ValueConverter4.parse(reader.getValue()); 
					break; 
				case 3: 
					rev = com.aspose.slides.ms.System.Xml.XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
					break; 
				default: 
					break; 
			} 
		}
		// Puts the reader back from the last attribute onto the element node, so the
		// isEmptyElement check and the next read in readContent act on the element itself.
		reader.moveToElement(); 
	}
	
	public AlgorithmElementData(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public AlgorithmElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		type = 0;
		rev = 0;
		params = new com.aspose.slides.Collections.Generic.List<DiagramAttributeElement>();
	}
	
	@Override
	protected void initDelegates()
	{
		this.addParamDelegate = new DiagramAttributeElement.AttributeGetterBase() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AlgorithmElementData.AddParamInternal()";
			}
		};
		this.appendParamDelegate = new DiagramAttributeElement.AttributeSetterBase() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AlgorithmElementData.AppendParamInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_ParameterElementData)";
			}
		};
		// Creating the list goes through ensureExtLst, so this factory throws once an extension
		// list already exists.
		this.addExtLstDelegate = new ExtensionListBase.ExtLstFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AlgorithmElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return ensureExtLst();
			}
		};
		this.setExtLstDelegate = new ExtensionListBase.ExtLstSetter2() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.dgm_CT_AlgorithmElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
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
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver uriResolver, String tagName)
	{
		uriResolver.addRelationship(prefix, tagName, null);
		uriResolver.setAttributeValue("type", ValueConverter4.toXmlString(this.type));
		// type is always written, but rev only when it is nonzero.
		if ((this.rev & 0xffffffffL) != 0 ) 
			uriResolver.setAttributeValue("rev", com.aspose.slides.ms.System.Xml.XmlNumberConverter.formatUInt32((long) this.rev));
		Iterator<DiagramAttributeElement> iterator = params.iterator();
		// If the iterator implements IDisposable, the finally block disposes it even when writing
		// a param throws.
		try { 
			while (iterator.hasNext()) 
			{ 
				DiagramAttributeElement param = iterator.next();
				// Children always get the dgm prefix, whatever prefix this element itself was
				// given.
				param.writeXml("dgm", uriResolver, "param"); 
			} 
		}  
		finally  
		{ 
			if (TypeChecks.isOfType(iterator, IDisposable.class)) 
			{ 
				 ((IDisposable)iterator).dispose(); 
			} 
		} 
		if (this.extLst != null)
			this.extLst.writeXml("dgm", uriResolver, "extLst"); 
		uriResolver.endElement();
	}
	
	private DiagramAttributeElement.AttributeGetterBase addParamDelegate;
	
	private DiagramAttributeElement.AttributeSetterBase appendParamDelegate;
	
	private ExtensionListBase.ExtLstFactory addExtLstDelegate;
	
	/**
	 * Creates an empty extension list only when none exists; a second call throws rather than
	 * replacing the list, and setExtLst is the way to replace it.
	 */
	private ExtensionListBase ensureExtLst()
	{
		if (extLst != null)
		{ 
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added."); 
		} 
		extLst = new OfficeArtExtensionList(); 
		return extLst; 
	}
	
	private ExtensionListBase.ExtLstSetter2 setExtLstDelegate;
	
	private void setExtLst(ExtensionListBase value)
	{
		// The cast needs an OfficeArtExtensionList, so any other ExtensionListBase subtype throws
		// ClassCastException; passing null clears the list, and writeXml then leaves extLst out.
		extLst = (OfficeArtExtensionList) value; 
	}
	
	public final int getType()
	{
		return type;
	}
	
	public final DiagramAttributeElement[] getParams()
	{
		return params.toArray(new DiagramAttributeElement[0]);
	}
	
	/**
	 * One table serves both child elements (0 param, 1 extLst) and attributes (2 type, 3 rev); the
	 * switch cases in readContent and readAttributes rely on these positions.
	 */
	private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("param", "extLst", "type", "rev");
}
