/*
 * Holds a workbook's three lock flags and two password values, reading them from an element's
 * attributes and writing back only those that differ from their defaults. readContent captures the
 * element name and lets readAttributes fill the fields through the protectionNames index. It then
 * skips every child up to the matching end tag. writeXml emits the attributes between
 * addRelationship and endElement, with the passwords as four hexadecimal digits.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.NumberParser;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class WorkbookProtection extends ElementBase
{
	private int workbookPassword;
	private int revisionsPassword;
	private boolean lockStructure;
	private boolean lockWindows;
	private boolean lockRevision;

	@Override
	protected void readContent(XmlReader reader)
	{
		 // Taken before the attribute walk so this element's end tag can be recognized later.
		 String ln = reader.getLocalName();
		 readAttributes(reader);
		
			if (reader.isEmptyElement())
			{
			  return;
			}
			
			boolean flag = false;
			// after skip() the reader already stands on the next node, so read() is not called then
			while (flag && !reader.isEof() || reader.read())
			{
			  flag = false;
			  
			  // 15: end element
			  if (reader.getNodeType() == 15 && com.aspose.slides.ms.System.StringHelper.areEqual(reader.getLocalName(), ln))
			  {
				break;
			  }
			  
			  // 1: element
			  if (reader.getNodeType() == 1)
			  {
				// No name has a case, so every child element is skipped along with its contents.
				switch (protectionNames.indexOf(reader.getLocalName()))
				{
				default:
				  // unknown node
				  flag = true;
				  reader.skip();
				  break;
				}
			  }
			}
	}
	
	private void readAttributes(XmlReader reader)
	{
	  // Tries the raw attribute name first and falls back to the name from resolveName when that
	  // misses.
	  while (reader.moveToNextAttribute())
	  {
		if ("xmlns".equals(reader.getPrefix()))
		{
			continue;
		}

		boolean flag = true;
		
		// 515: hexadecimal number style
		switch (protectionNames.indexOf(reader.getName()))
		{
		case 0: // workbookPassword
			// Example: the attribute text "CC3D" parses to 52285, which writeXml turns back into
			// "CC3D".
			workbookPassword = NumberParser.parse(reader.getValue(), 515);
			break;
		case 1: // revisionsPassword
			revisionsPassword = NumberParser.parse(reader.getValue(), 515);
			break;
		case 2: // lockStructure
		  lockStructure = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 3: // lockWindows
		  lockWindows = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		case 4: // lockRevision
		  lockRevision = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
		  break;
		default:
		  flag = false;
		  break;
		}
		
		if (!flag)
		{
		  switch (protectionNames.indexOf(resolveName(reader)))
		  {
		  case 0: // workbookPassword
			workbookPassword = NumberParser.parse(reader.getValue(), 515);
			break;
			case 1: // revisionsPassword
				  revisionsPassword = NumberParser.parse(reader.getValue(), 515);
				break;
		  case 2: // lockStructure
			lockStructure = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 3: // lockWindows
			lockWindows = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  case 4: // lockRevision
			lockRevision = (com.aspose.slides.ms.System.Xml.XmlNumberConverter.toBoolean(reader.getValue()));
			break;
		  }
		}
	  }
	  
	  // Puts the reader back on the element, so readContent's isEmptyElement check applies to the
	  // element and not to the last attribute.
	  reader.moveToElement();
	 }
	
	public WorkbookProtection(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public WorkbookProtection() { initialize(); }
	@Override
	protected void setDefaults()
	{
			// writeXml treats 65535 as no password, so by default neither password attribute is
			// written.
			workbookPassword = 65535;
			revisionsPassword = 65535;
		lockStructure = false;
		lockWindows = false;
		lockRevision = false;
	}
	@Override
	protected void initDelegates() {}
	@Override
	protected void createChildren() { }
	@Override 
	public void writeXml(String ln, RelationshipUriResolver uriResolver, String uri)
	{
	  uriResolver.addRelationship(ln, uri, null);

			// Only the low 16 bits are compared and written: 0x1ABCD is emitted as "ABCD" through
			// X4, and 0x1FFFF counts as the default and is left out.
			if ((workbookPassword & 65535) != 65535) 
			{
				uriResolver.setAttributeValue("workbookPassword", IntegerHelper.format((workbookPassword & 65535 & 65535), "X4"));
			}
			
			if ((revisionsPassword & 65535) != 65535) 
			{
				uriResolver.setAttributeValue("revisionsPassword", IntegerHelper.format((revisionsPassword & 65535 & 65535), "X4"));
			}
	  
	  // Each lock flag is written only when true, so its value is always "1".
	  if (lockStructure) 
	  {
	   uriResolver.setAttributeValue("lockStructure", (lockStructure) ? "1" : "0");
	  }
	  
	  if (lockWindows) 
	  {
	   uriResolver.setAttributeValue("lockWindows", (lockWindows) ? "1" : "0");
	  }
	  
	  if (lockRevision) 
	  {
	   uriResolver.setAttributeValue("lockRevision", (lockRevision) ? "1" : "0");
	  }
	  
	  uriResolver.endElement();
	}
	
	/**
	 * Position gives the case index in readAttributes: workbookPassword is 0 and lockRevision is
	 * 4.
	 */
	private static final NameIndex protectionNames = new NameIndex
		(
		"workbookPassword",
		 "revisionsPassword", 
		"lockStructure",
		"lockWindows",
		"lockRevision");

	public abstract static class Base extends com.aspose.slides.ms.System.ConversionBase
	{
	}
	
	
	public abstract static class Reader2 extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract void read(WorkbookProtection newElement);
	}
}
