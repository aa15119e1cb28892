/*
 * Reads and writes a 3D-shape element. readContent stores ten attributes in fields and skips every
 * child element, and writeXml writes the fields that are set back out as attributes.
 * ATTRIBUTE_NAMES maps each qualified attribute name to an index, and readAttributes switches on
 * those positions. A null string means the attribute is absent, and a zIndex of 0xFFFFFFFF, set by
 * setDefaults, means no z-index.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class Dr3dShapeElement extends BaseElement
{
    private String center;
    private String size;
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    /**
     * Index order matters because readAttributes switches on these positions: "draw:z-index" is
     * index 2, so its value goes to zIndex.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("dr3d:center",
	    "dr3d:size",
	    "draw:z-index",
	    "draw:id",
	    "draw:layer",
	    "draw:style-name",
	    "draw:class-names",
	    "presentation:style-name",
	    "presentation:class-names",
	    "dr3d:transform");
    
    @Override
    protected void readContent(XmlReader reader)
    {
	// The name is captured before the attributes are read so the loop below can recognise this
	// element's own end tag by its local name.
	String elementName = reader.getLocalName();
	readAttributes(reader);
	
	// readAttributes returned the reader to the element node, so this test sees the element
	// itself. A self-closing element has no children and no end tag to wait for.
	if (reader.isEmptyElement())
	{
	    return;
	}
	
	// The loop stops at the end of input or at an end tag (node type 15) whose local name matches
	// the start element. Nested children never reach that test because skip() consumes each of
	// them whole.
	boolean skipRead = false;
	
	// After skip() the reader already stands on the next node, so no extra read is needed
	while (((skipRead && !reader.isEof()) || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
	{
	    skipRead = false;
	    
	    if (reader.getNodeType() == 1)
	    {
		// No name has a case here, so every child element falls to default and is skipped with all
		// its content.
		switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
		{
		    default: 
			reader.skip();
			skipRead = true;
			break;
		}
	    }
	}
    }
    
    private void readAttributes(XmlReader reader)
    {
	// Visits each attribute once, and namespace declarations with the xmlns prefix are ignored.
	while (reader.moveToNextAttribute())
	{
	    if ("xmlns".equals(reader.getPrefix()))
	    {
		continue;
	    }
	    
	    boolean specialNs = true;
	    
	    // The first switch matches the name as written. Only if that misses does the second switch
	    // retry with resolveName(reader), so each visit stores at most one field.
	    switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
	    {
		case 0: 
		    this.center = reader.getValue();
		    break;
		
		case 1: 
		    this.size = reader.getValue();
		    break;
		
		case 2: 
		    // Masking with 0xFFFFFFFF keeps the low 32 bits, so the stored value lies in
		    // 0..4294967295. An input of 4294967295 equals the unset marker and is not written
		    // back by writeXml.
		    this.zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffFFffFFL;
		    break;				
		
		case 3: 
		    this.id = reader.getValue();
		    break;
		
		case 4: 
		    this.layer = reader.getValue();
		    break;
		
		case 5: 
		    this.styleName = reader.getValue();
		    break;
		
		case 6: 
		    this.classNames = reader.getValue();
		    break;
		
		case 7: 
		    this.presentationStyleName = reader.getValue();
		    break;
		
		case 8: 
		    this.presentationClassNames = reader.getValue();
		    break;
		
		case 9: 
		    this.transform = reader.getValue();
		    break;
		
		default: 
		    specialNs = false;
		    break;
	    }
	    
	    if (!specialNs)
	    {
		// This switch has no default, so an attribute that is unknown under both names changes
		// nothing.
		switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
		{
		    case 0: 
			this.center = reader.getValue();
			break;
		    
		    case 1: 
			this.size = reader.getValue();
			break;
		    
		    case 2: 
			this.zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffFFffFFL;
			break;				
		    
		    case 3: 
			this.id = reader.getValue();
			break;
		    
		    case 4: 
			this.layer = reader.getValue();
			break;
		    
		    case 5: 
			this.styleName = reader.getValue();
			break;
		    
		    case 6: 
			this.classNames = reader.getValue();
			break;
		    
		    case 7: 
			this.presentationStyleName = reader.getValue();
			break;
		    
		    case 8: 
			this.presentationClassNames = reader.getValue();
			break;
		    
		    case 9: 
			this.transform = reader.getValue();
			break;
		    
		}
	    }
	}
	// Moves the reader from the last attribute back to the element, so readContent can test
	// isEmptyElement and read onward from there.
	reader.moveToElement();
    }
    
    public Dr3dShapeElement(XmlReader reader)
    {
	// Builds the element from the reader's current node via readFrom, while the no-argument
	// constructor calls initialize instead.
	readFrom(reader);
    }
    
    public Dr3dShapeElement()
    {
	initialize();
    }
    
    @Override
    protected void setDefaults()
    {
	// 0xFFFFFFFF marks an unset z-index
	this.zIndex = 0xffFFffFFL;
    }
    
    @Override
    protected void initDelegates()
    {
    }
    
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String uri, RelationshipUriResolver output, String currentElementName)
    {
	// addRelationship is called before any attribute is set, and endElement comes after all of
	// them. Each attribute is written only when its field is non-null or, for zIndex, when it is
	// not the 0xFFFFFFFF marker.
	output.addRelationship(uri, currentElementName, null);
	
	if (center != null)
	{
	    output.setAttributeValue("dr3d:center", center);
	}
	
	if (size != null)
	{
	    output.setAttributeValue("dr3d:size", size);
	}
	
	if ((zIndex & 0xffFFffFFL) != 0xffFFffFFL)
	{
	    output.setAttributeValue("draw:z-index", XmlNumberConverter.formatUInt32(zIndex));
	}
	
	if (id != null)
	{
	    output.setAttributeValue("draw:id", id);
	}
	
	if (layer != null)
	{
	    output.setAttributeValue("draw:layer", layer);
	}
	
	if (styleName != null)
	{
	    output.setAttributeValue("draw:style-name", styleName);
	}
	
	if (classNames != null)
	{
	    output.setAttributeValue("draw:class-names", classNames);
	}
	
	if (presentationStyleName != null)
	{
	    output.setAttributeValue("presentation:style-name", presentationStyleName);
	}
	
	if (presentationClassNames != null)
	{
	    output.setAttributeValue("presentation:class-names", presentationClassNames);
	}
	
	if (transform != null)
	{
	    output.setAttributeValue("dr3d:transform", transform);
	}
	
	output.endElement();
    }
}
