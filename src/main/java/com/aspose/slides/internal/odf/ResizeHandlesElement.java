/*
 * Reads and writes an element whose only data is the "val" attribute, which ResizeHandlesType
 * parses into the int relId. readAttributes scans the attributes, and readContent skips every
 * child element. writeXml writes val only when relId differs from RELATIONSHIP_TYPE, the parsed
 * form of "rel" that setDefaults assigns.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ResizeHandlesElement  extends ElementBase {
	private int relId;
	/**
	 * This is the default value. Because writeXml omits val when relId equals it, both val="rel"
	 * and a missing val read back as this value.
	 */
	public final static int RELATIONSHIP_TYPE = ResizeHandlesType.parse("rel");
	public final int getRelId() {
		return relId;
	}
	@Override
	protected void readContent(XmlReader xr) {
		String tag = xr.getName();
		readAttributes(xr);
		if (xr.skipEmptyNode()) {
		    return;
		}

		boolean needRead = false;
		while (needRead && !xr.isEof() || xr.read()) {
		     needRead = false;

		     // 15: end element
		     if (xr.getNodeType() == 15 && StringUtil.sameOrEqual(xr.getName(), tag)) {
		          break;
		     }

		     // 1: start element
		     if (xr.getNodeType() == 1) {
		          // nameTable holds only attribute names, and the switch has only a default
		          // branch, so every child element is skipped whole.
		          switch (nameTable.indexOf(xr.getName())) {
		          default:
		               xr.skipMarkupElement();
		               needRead = true;
		               break;
		          }
		     }
		}
	}
	public static abstract class RelAppendBase extends ConversionBase {
	}
	public static abstract class RelAddBase  extends ConversionBase {
	}
	    
	    
	private void readAttributes(XmlReader xr) {
         while (xr.QAMoveToNextAttribute())
         { 
          String prefix = xr.getPrefix();
          // Attributes with the xmlns prefix are namespace declarations and are ignored.
          if ("xmlns".equals(prefix)) {
              continue;
          }
          boolean readAttribute = true;
          switch (nameTable.indexOf(xr.getLocalName()))
          {
              case 0: //val
                  relId = ResizeHandlesType.parse(xr.getValue());
                  break;
              default:
                  readAttribute = false;
                  break;
          }
          if (!readAttribute)
          {
               // If the local name is not "val", the name returned by resolveName is tried as
               // well; a match there also sets relId.
               switch (nameTable.indexOf(resolveName(xr)))
               {
                   case 0: //val
                       relId = ResizeHandlesType.parse(xr.getValue());
                       break;
                   default:
                       break;
               }
          }
         }
         // Called once per readAttributes call, after the attribute loop ends.
         xr.ReleaseQAReader();
	}
	
	/**
	 Initializes a new instance of the {@link ResizeHandlesElement} class.
	
	 @param xr The xr.
	*/
	public ResizeHandlesElement(XmlReader xr) {
		readFrom(xr);
	}
	
	/**
	 Initializes a new instance of the {@link ResizeHandlesElement} class.
	*/
	public ResizeHandlesElement() {
		initialize();
	}
	
	/**
	 Sets the default values.
	*/
	@Override
	protected void setDefaults() {
		relId= RELATIONSHIP_TYPE;
	}
	
	
	@Override
	protected void initDelegates() {
	    
	}
	
	
	@Override
	protected void createChildren() {
	    
	}
	
	
	/**
	 Writes to writer
	
	 @param xw Xml stream writer.
	
	*/
	@Override
	public void writeXml(String ns, RelationshipUriResolver xw, String tag) {
	    xw.addRelationship(ns, tag, null);
	    // Example: a relId parsed from "rel" equals the default, so no val attribute is written;
	    // any other value is formatted back to text.
	    if (relId != RELATIONSHIP_TYPE)
	    {
	    	xw.setAttributeValue("val", ResizeHandlesType.format(relId));
	    }
	    xw.endElement();
	}
	    
	private static final NameIndex nameTable = new NameIndex("val");


	   
}
