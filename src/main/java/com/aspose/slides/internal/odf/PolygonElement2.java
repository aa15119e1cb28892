/*
 * Reads and writes a polygon drawing element with its attributes and child elements. readContent
 * records the element's own name, hands the attributes to readAttributes, then walks the child
 * nodes. Title and desc text become strings, event-listeners and glue-point children become nested
 * element objects, p and list children go into one ordered list of named entries, and any other
 * child is skipped. writeXml writes the attributes back, then title, desc, event listeners, glue
 * points and the p/list entries in stored order. ATTRIBUTE_NAMES indices are shared by
 * readContent, readAttributes, writeXml and findOrCreateChild.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PolygonElement2 extends BaseElement
{
    private String points;
    private String x;
    private String y;
    private String width;
    private String height;
    private String viewBox;
    private long zIndex;
    private String id;
    private String layer;
    private String styleName;
    private String classNames;
    private String presentationStyleName;
    private String presentationClassNames;
    private String transform;
    private String name;
    private String endCellAddress;
    private String endX;
    private String endY;
    /**
     * -1 means unset. Otherwise writeXml prints "true" for 1 and "false" for any other value.
     */
    private byte tableBackground;
    /**
     * 0 means unset, and writeXml then omits text:anchor-type.
     */
    private int textAnchorType;
    /**
     * Holds an unsigned 32-bit page number, where 0xFFFFFFFF means unset.
     */
    private long anchorPageNumber;
    private String textStyleName;
    private String captionId;
    private String title;
    private String desc;
    private EventListenersElement eventListeners;
    /**
     * Glue points in document order, each written back as a draw:glue-point element.
     */
    private List<GluePointElement> gluePoints;
    /**
     * Text paragraphs and lists interleaved in document order. Each entry is tagged "p" or "list"
     * so that writeXml can pick the right cast when writing it.
     */
    private List<NamedElement2> children;
    
    /**
     * Built by initDelegates, and each reports a fixed identifier through getDelegateId. Only
     * elementFactory also creates children.
     */
    private EventListenersElement.AddListenerDelegate addListenerDelegate;
    private EventListenersElement.AppendListenerDelegate appendListenerDelegate;
    private GluePointElement.AddGluePointHandler addGluePointHandler;
    private GluePointElement.AppendGluePointHandler appendGluePointHandler;
    private NamedElement2.ElementFactory elementFactory;
    
    /**
     * Indices 0–5 are child element local names, matched in readContent and writeXml. Indices 6–28
     * are qualified attribute names, matched in readAttributes: "svg:viewBox" is 11 and is stored
     * in viewBox.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("title",
	    "desc",
	    "event-listeners",
	    "glue-point",
	    "p",
	    "list",
	    "draw:points",
	    "svg:x",
	    "svg:y",
	    "svg:width",
	    "svg:height",
	    "svg:viewBox",
	    "draw:z-index",
	    "draw:id",
	    "draw:layer",
	    "draw:style-name",
	    "draw:class-names",
	    "presentation:style-name",
	    "presentation:class-names",
	    "draw:transform",
	    "draw:name",
	    "table:end-cell-address",
	    "table:end-x",
	    "table:end-y",
	    "table:table-background",
	    "text:anchor-type",
	    "text:anchor-page-number",
	    "draw:text-style-name",
	    "draw:caption-id");
    
    @Override
    protected void readContent(XmlReader reader)
    {
	// Kept so the loop can stop at the end tag with this same local name.
	String elementName = reader.getLocalName();
	readAttributes(reader);
	
	// readAttributes left the reader on the element, so this tests the element itself. A
	// self-closing polygon has no children to read.
	if (reader.isEmptyElement())
	{
	    return;
	}
	
	// The loop stops at the end of input or at an end tag (type 15) matching elementName. Children
	// that are skipped or parsed by their own constructors are consumed whole, so their end tags
	// never stop it.
	boolean skipRead = false;
	
	// After skip() the reader already stands on the next node, so no extra read is needed
	while (((skipRead && !reader.isEof()) || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
	{
	    skipRead = false;
	    
	    if (reader.getNodeType() == 1)
	    {
		// Children are matched by local name only and the prefix is not checked, so any child
		// named "p" lands in case 4.
		switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName()))
		{
		    case 0: 
			// readString collects the first run of title text. The loop below then reads on and
			// appends each further piece, so text split across nodes ends up as one string.
			title = reader.readString();
			if (reader.isEmptyElement())
			{
			    continue;
			}
			
			// Stops on the first end-element node (type 15). The outer loop's next read() then
			// moves past it, because skipRead is false.
			while (reader.getNodeType() != 15)
			{
			    reader.read();
			    title = StringUtil.append(title, reader.readString());
			}
			break;
		    
		    case 1: 
			desc = reader.readString();
			if (reader.isEmptyElement())
			{
			    continue;
			}
			
			while (reader.getNodeType() != 15)
			{
			    reader.read();
			    desc = StringUtil.append(desc, reader.readString());
			}
			break;
		    
		    case 2: 
			// A later event-listeners child replaces an earlier one, so only the last one is kept.
			this.eventListeners = new EventListenersElement(reader);
			break;
		    
		    case 3: 
			// Each glue point is appended, so repeated children are all kept in order.
			GluePointElement gluePoint = new GluePointElement(reader);
			gluePoints.addItem(gluePoint);
			break;
		    
		    case 4: 
			// The entry name "p" given here is what writeXml later switches on.
			TextElementContent textContent = new TextElementContent(reader);
			children.addItem(new NamedElement2("p", textContent));
			break;
		    
		    case 5: 
			ListElement list = new ListElement(reader);
			children.addItem(new NamedElement2("list", list));
			break;
		    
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
	while (reader.moveToNextAttribute())
	{
	    if ("xmlns".equals(reader.getPrefix()))
	    {
		continue;
	    }
	    
	    boolean specialNs = true;
	    
	    // Only indices 6–28 have cases here. An attribute named like a child element, such as
	    // "title", falls to default and gets the resolveName retry.
	    switch (ATTRIBUTE_NAMES.indexOf(reader.getName()))
	    {
		case 6: 
		    this.points = reader.getValue();
		    break;
		
		case 7: 
		    this.x = reader.getValue();
		    break;
		
		case 8: 
		    this.y = reader.getValue();
		    break;
		
		case 9: 
		    this.width = reader.getValue();
		    break;
		
		case 10: 
		    this.height = reader.getValue();
		    break;
		
		case 11: 
		    this.viewBox = reader.getValue();
		    break;
		
		case 12: 
		    this.zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffFFffFFL;
		    break;
		
		case 13: 
		    this.id = reader.getValue();
		    break;
		
		case 14: 
		    this.layer = reader.getValue();
		    break;
		
		case 15: 
		    this.styleName = reader.getValue();
		    break;
		
		case 16: 
		    this.classNames = reader.getValue();
		    break;
		
		case 17: 
		    this.presentationStyleName = reader.getValue();
		    break;
		
		case 18: 
		    this.presentationClassNames = reader.getValue();
		    break;
		
		case 19: 
		    this.transform = reader.getValue();
		    break;
		
		case 20: 
		    this.name = reader.getValue();
		    break;
		
		case 21: 
		    this.endCellAddress = reader.getValue();
		    break;
		
		case 22: 
		    this.endX = reader.getValue();
		    break;
		
		case 23: 
		    this.endY = reader.getValue();
		    break;
		
		case 24: 
		    // Stored as the byte flag that writeXml compares against -1 and 1.
		    this.tableBackground = toBooleanExpression(reader.getValue());
		    break;
		
		case 25: 
		    // AnchorTypeConverter.parse yields an int code, and writeXml turns it back into text
		    // with AnchorTypeConverter.format unless the code is 0.
		    this.textAnchorType = AnchorTypeConverter.parse(reader.getValue());
		    break;
		
		case 26: 
		    this.anchorPageNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffFFffFFL;
		    break;
		
		case 27: 
		    this.textStyleName = reader.getValue();
		    break;
		
		case 28: 
		    this.captionId = reader.getValue();
		    break;
		
		default: 
		    specialNs = false;
		    break;
	    }
	    
	    if (!specialNs)
	    {
		// Second lookup with the name from resolveName. Because there is no default, a name
		// unknown under both lookups changes nothing.
		switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader)))
		{
		    case 6: 
			this.points = reader.getValue();
			break;
		    
		    case 7: 
			this.x = reader.getValue();
			break;
		    
		    case 8: 
			this.y = reader.getValue();
			break;
		    
		    case 9: 
			this.width = reader.getValue();
			break;
		    
		    case 10: 
			this.height = reader.getValue();
			break;
		    
		    case 11: 
			this.viewBox = reader.getValue();
			break;
		    
		    case 12: 
			this.zIndex = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffFFffFFL;
			break;
		    
		    case 13: 
			this.id = reader.getValue();
			break;
		    
		    case 14: 
			this.layer = reader.getValue();
			break;
		    
		    case 15: 
			this.styleName = reader.getValue();
			break;
		    
		    case 16: 
			this.classNames = reader.getValue();
			break;
		    
		    case 17: 
			this.presentationStyleName = reader.getValue();
			break;
		    
		    case 18: 
			this.presentationClassNames = reader.getValue();
			break;
		    
		    case 19: 
			this.transform = reader.getValue();
			break;
		    
		    case 20: 
			this.name = reader.getValue();
			break;
		    
		    case 21: 
			this.endCellAddress = reader.getValue();
			break;
		    
		    case 22: 
			this.endX = reader.getValue();
			break;
		    
		    case 23: 
			this.endY = reader.getValue();
			break;
		    
		    case 24: 
			this.tableBackground = toBooleanExpression(reader.getValue());
			break;
		    
		    case 25: 
			this.textAnchorType = AnchorTypeConverter.parse(reader.getValue());
			break;
		    
		    case 26: 
			this.anchorPageNumber = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffFFffFFL;
			break;
		    
		    case 27: 
			this.textStyleName = reader.getValue();
			break;
		    
		    case 28: 
			this.captionId = reader.getValue();
			break;
		    
		}
	    }
	}
	// Puts the reader back on the element so readContent can check isEmptyElement and continue
	// with the child nodes.
	reader.moveToElement();
    }
    
    public PolygonElement2(XmlReader reader)
    {
	readFrom(reader);
    }
    
    public PolygonElement2()
    {
	initialize();
    }
    
    @Override
    protected void setDefaults()
    {
	// 0xFFFFFFFF and -1 mark unset values
	this.zIndex = 0xffFFffFFL;
	// Unset markers that writeXml tests before writing: -1 for tableBackground, 0 for
	// textAnchorType and 0xFFFFFFFF for the page number.
	this.tableBackground = -1;
	this.textAnchorType = 0;
	this.anchorPageNumber = 0xffFFffFFL;
	// readContent and findOrCreateChild add to these lists, so they must exist before either one
	// runs.
	this.gluePoints = new List<>();
	this.children = new List<>();
    }
    
    @Override
    protected void initDelegates()
    {
	this.addListenerDelegate = new EventListenersElement.AddListenerDelegate()
	{
	    @Override
	    public String getDelegateId()
	    {
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolygonElementData.AddEventListenersInternal()";
	    }
	};
	this.appendListenerDelegate = new EventListenersElement.AppendListenerDelegate()
	{
	    @Override
	    public String getDelegateId()
	    {
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolygonElementData.SetEventListenersInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_EventListenersElementData)";
	    }
	};
	this.addGluePointHandler = new GluePointElement.AddGluePointHandler()
	{
	    @Override
	    public String getDelegateId()
	    {
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolygonElementData.AddGluePointInternal()";
	    }
	};
	this.appendGluePointHandler = new GluePointElement.AppendGluePointHandler()
	{
	    @Override
	    public String getDelegateId()
	    {
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolygonElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
	    }
	};
	this.elementFactory = new NamedElement2.ElementFactory()
	{
	    @Override
	    public String getDelegateId()
	    {
		return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_PolygonElementData.AddTextElementsInternal(System.String)";
	    }
	    
	    @Override
	    public NamedElement2 createElement(String name)
	    {
		// Routes creation to findOrCreateChild, so every child made through the factory is also
		// appended to children.
		return PolygonElement2.this.findOrCreateChild(name);
	    }
	};
    }
    
    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String uri, RelationshipUriResolver output, String currentElementName)
    {
	output.addRelationship(uri, currentElementName, null);
	
	// draw:points and svg:viewBox are set on every call whatever their value, while the other
	// string attributes are set only when non-null.
	output.setAttributeValue("draw:points", points);
	
	if (x != null)
	{
	    output.setAttributeValue("svg:x", x);
	}
	
	if (y != null)
	{
	    output.setAttributeValue("svg:y", y);
	}
	
	if (width != null)
	{
	    output.setAttributeValue("svg:width", width);
	}
	
	if (height != null)
	{
	    output.setAttributeValue("svg:height", height);
	}
	
	output.setAttributeValue("svg:viewBox", viewBox);
	
	// Compares the low 32 bits with the unset marker. Any stored value other than 4294967295 is
	// written as an unsigned decimal.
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
	    output.setAttributeValue("draw:transform", transform);
	}
	
	if (name != null)
	{
	    output.setAttributeValue("draw:name", name);
	}
	
	if (endCellAddress != null)
	{
	    output.setAttributeValue("table:end-cell-address", endCellAddress);
	}
	
	if (endX != null)
	{
	    output.setAttributeValue("table:end-x", endX);
	}
	
	if (endY != null)
	{
	    output.setAttributeValue("table:end-y", endY);
	}
	
	if (tableBackground != -1)
	{
	    // Any value other than -1 and 1 is written as "false".
	    output.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
	}
	
	if (textAnchorType != 0)
	{
	    output.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(textAnchorType));
	}
	
	if ((anchorPageNumber & 0xffFFffFFL) != 0xffFFffFFL)
	{
	    output.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUInt32(anchorPageNumber));
	}
	
	if (textStyleName != null)
	{
	    output.setAttributeValue("draw:text-style-name", textStyleName);
	}
	
	if (captionId != null)
	{
	    output.setAttributeValue("draw:caption-id", captionId);
	}
	
	// Child content follows all the attributes: title and desc as svg elements, then event
	// listeners under the office prefix, glue points under draw, and the p/list entries under
	// text.
	if (title != null)
	{
	    writeStringElement("svg", output, "title", title, false);
	}
	
	if (desc != null)
	{
	    writeStringElement("svg", output, "desc", desc, false);
	}
	
	if (eventListeners != null)
	{
	    this.eventListeners.writeXml("office", output, "event-listeners");
	}
	Iterator gluePointIterator = null;
	
	try
	{
	    for (gluePointIterator = gluePoints.iterator(); gluePointIterator.hasNext();) 
	    {
		GluePointElement current = ((GluePointElement)gluePointIterator.next());
		((GluePointElement)current).writeXml("draw", output, "glue-point");
	    }
	}
	finally
	{
	    // The finally block disposes the iterator only when it implements IDisposable. This
	    // cleanup also runs if a glue point's writeXml throws.
	    if (TypeChecks.isInstanceOf(gluePointIterator, IDisposable.class))
	    {
		((IDisposable)gluePointIterator).dispose();
	    }
	}
	Iterator entryIterator = null;
	
	try
	{
	    for (entryIterator = children.iterator(); entryIterator.hasNext();) 
	    {
		NamedElement2 entry = (NamedElement2)entryIterator.next();
		
		// Dispatches by entry name: 4 ("p") is cast to TextElementContent and 5 ("list") to
		// ListElement. An entry with any other name produces no output.
		switch (ATTRIBUTE_NAMES.indexOf(entry.getName()))
		{
		    case 4: 
			((TextElementContent)entry.getElement()).writeXml("text", output, entry.getName());
			break;
		    
		    case 5: 
			((ListElement)entry.getElement()).writeXml("text", output, entry.getName());
			break;
		    
		}
	    }
	}
	finally
	{
	    if (TypeChecks.isInstanceOf(entryIterator, IDisposable.class))
	    {
		((IDisposable)entryIterator).dispose();
	    }
	}
	// Called last, after every attribute and child has been written.
	output.endElement();
    }
    
    /**
     * Always builds a fresh, empty entry and appends it, without looking for an existing one:
     * "list" gives index 5 and a new ListElement. Any name other than "p" or "list", including
     * "title", throws an Exception with the name in its message.
     */
    private NamedElement2 findOrCreateChild(String name)
    {
	NamedElement2 entry;

	switch (ATTRIBUTE_NAMES.indexOf(name))
	{
	    case 4: 
		entry = new NamedElement2("p", new TextElementContent());
		break;
	    
	    case 5: 
		entry = new NamedElement2("list", new ListElement());
		break;
	    
	    default: 
		throw new Exception(StringUtil.concat("Wrong element: ", name));
	}
	
	children.addItem(entry);
	
	return entry;
    }
    
    /**
     * These getters return the attribute text as it was read, or null when the attribute was
     * absent.
     */
    public final String getPoints()
    {
	return points;
    }
    
    public final String getX()
    {
	return x;
    }
    
    public final String getY()
    {
	return y;
    }
    
    public final String getWidth()
    {
	return width;
    }
    
    public final String getHeight()
    {
	return height;
    }
    
    public final String getViewBox()
    {
	return viewBox;
    }
    
    public final String getId()
    {
	return id;
    }
    
    public final String getLayer()
    {
	return layer;
    }
    
    public final String getStyleName()
    {
	return styleName;
    }
    
    public final String getPresentationStyleName()
    {
	return presentationStyleName;
    }
    
    public final String getTransform()
    {
	return transform;
    }
}
