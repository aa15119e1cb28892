package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Holds the X509IssuerName and X509SerialNumber child texts. Both stay null until read or set.
 */
public class IssuerSerialElement   extends ElementBase {
private String issuerName;
public final void setIssuerName(String value) {
	issuerName = value;
}
private String serialNumber;
public final void setSerialNumber(String value) {
	serialNumber = value;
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
		          switch (nameTable.indexOf(xr.getName())) {
		          case 0/*X509IssuerName*/:
		                  // readString takes the first text. The loop below adds the text of later
		                  // nodes, so text split across several nodes ends up as one string.
		                  issuerName = xr.readString();
		                  // For an empty element, the value from readString stays and continue
		                  // moves on with the next read.
		                  if (xr.skipEmptyNode())
		                      continue;

		                      // append the text of the following nodes up to the end element
		                      while (xr.getNodeType() != 15) {
		                          xr.read();
		                          issuerName = StringUtil.concat(issuerName, xr.readString());
		                      }
		              break;
		          case 1/*X509SerialNumber*/:
		        	  	// The serial number text is joined the same way as the issuer name.
		        	  	serialNumber = xr.readString();
		                  if (xr.skipEmptyNode())
		                      continue;

		                      // append the text of the following nodes up to the end element
		                      while (xr.getNodeType() != 15) {
		                          xr.read();
		                          serialNumber = StringUtil.concat(serialNumber, xr.readString());
		                      }
		                break;
		          default:
		               xr.skipMarkupElement();
		               needRead = true;
		               break;
		          }
		     }
		}
	}
	private void readAttributes(XmlReader xr) {
		
	}
	/**
	 Initializes a new instance of the {@link IssuerSerialElement} class.
	
	 @param xr The xr.
	*/
	public IssuerSerialElement(XmlReader xr) {
		readFrom(xr);
	}
	
	/**
	 Initializes a new instance of the {@link IssuerSerialElement} class.
	*/
	public IssuerSerialElement() {
		initialize();
	}
	
	/**
	 Sets the default values.
	*/
	@Override
	protected void setDefaults() {
		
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
	public void writeXml(String prefix, RelationshipUriResolver xw, String tag) {
	    xw.addRelationship(prefix, tag, null);
	    // Both children are written with an empty prefix, the issuer name before the serial
	    // number.
	    writeStringElement("", xw, "X509IssuerName", issuerName, false);
	    writeStringElement("", xw, "X509SerialNumber", serialNumber, false);
	    xw.endElement();
	}
	
	/**
	 * Index 0 is X509IssuerName and index 1 is X509SerialNumber, matching the case labels in
	 * readContent.
	 */
	private static final NameIndex nameTable = new NameIndex("X509IssuerName", "X509SerialNumber");

	public static  abstract class X509AddBase  extends ConversionBase {
		
	}

	public static abstract class X509AppendBase  extends ConversionBase{
		
	}

}
