/*
 * Reads and writes a drawing layer: its draw:name, draw:protected and draw:display attributes plus
 * optional title and desc child text. Reading takes the attributes first, then returns to the
 * element and walks its children until the matching end tag, skipping unknown ones. setDefaults
 * sets the protected flag to false and the display mode to DISPLAY_ALWAYS, and writeXml leaves out
 * any attribute still at those defaults. Only the name and the display mode have getters.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
Represents the Layer element.
*/
public class LayerElement extends ElementBase
{
    /** 
     Gets the name of the layer.
    */
    private String name;
    /** 
     Gets the protected status of the layer.
    */
    private boolean isProtected;
    /** 
     Gets displayed status of a shape.
    */
    private int displayMode;
    /** 
     Gets the title of the layer.
    */
    private String title;
    /** 
     Gets the description of the layer.
    */
    private String description;
    /** 
     Identifies that the shape is always displayed.
    */
    public static final int DISPLAY_ALWAYS = DisplayMode.parse("always");
    
    /**
     * Indices 0 and 1 are matched against child element local names and indices 2 to 4 against
     * attribute names; both readers switch on these positions.
     */
    private static final NameIndex attributeNames = new NameIndex("title", "desc", "draw:name", "draw:protected", "draw:display");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        // The local name is captured here because the loop below ends on the end tag that carries
        // this same name.
        String _elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        boolean unknownElementReaded = false;
        // After skipping an unknown element the reader already stands on the next node
        while ((unknownElementReaded && !reader.isEOF() || reader.read()) && !(reader.getNodeType() == 15 && StringUtil.areEqual(reader.getLocalName(), _elementName)))
        {
            unknownElementReaded = false;
            switch (reader.getNodeType())
            {
                case 1:
                    switch (attributeNames.indexOf(reader.getLocalName()))
                    {
                        case 0:
                        {
                            // Title text is built by reading the string content and then, until an
                            // end tag is reached, advancing and appending more string content, so
                            // text spread over several nodes ends up in one value.
                            title = reader.readString();
                            if (!reader.isEmptyElement())
                            {
                                while (!(reader.getNodeType() == 15))
                                {
                                    reader.read();
                                    title = StringUtil.concat(title, reader.readString());
                                }
                            }
                        }
                        
                        break;
                        case 1:
                        {
                            // Description uses the same joining loop as title.
                            description = reader.readString();
                            if (!reader.isEmptyElement())
                            {
                                while (!(reader.getNodeType() == 15))
                                {
                                    reader.read();
                                    description = StringUtil.concat(description, reader.readString());
                                }
                            }
                        }
                        
                        break;
                        default:
                            // Other children are skipped; the flag keeps the next loop test from
                            // reading past the node that skip left the reader on.
                            reader.skip();
                            unknownElementReaded = true;
                            break;
                    }
                    
                default:
                    break;
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not layer attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // done stays true only when the qualified name matched index 2, 3 or 4 directly.
            boolean done = true;
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 2:
                    this.name = reader.getValue();
                    break;
                case 3:
                    // XmlNumberConverter.toBoolean turns the text into the flag, so
                    // draw:protected="true" sets isProtected.
                    this.isProtected = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    // DisplayMode.parse maps the text to the int code that writeXml later compares
                    // with DISPLAY_ALWAYS.
                    this.displayMode = DisplayMode.parse(reader.getValue());
                    break;
                default:
                    done = false;
                    break;
            }
            
            if (done)
                continue;
            // Retry with the prefixed form of the attribute name
            switch (attributeNames.indexOf(getPrefixedName(reader)))
            {
                // A name that matches neither form is ignored, and the fields keep their defaults.
                case 2:
                    this.name = reader.getValue();
                    break;
                case 3:
                    this.isProtected = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    this.displayMode = DisplayMode.parse(reader.getValue());
                    break;
            }
        }
        // Moves the reader from the last attribute back to the element, so the isEmptyElement
        // check that follows in readContent sees the element itself.
        reader.moveToElement();    }
    
    /** 
     Constructor
     @param reader parent XmlReader
    */
    public LayerElement(XmlReader reader)
    {
        readFrom(reader);
    }
    
    /** 
     Constructor
    */
    public LayerElement()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        // These values are exactly the ones writeXml leaves out, so a layer still at its defaults
        // writes neither draw:protected nor draw:display.
        this.isProtected = false;
        this.displayMode = DISPLAY_ALWAYS;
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
    public void writeXml(String nsPrefix, RelationshipUriResolver writer, String value)
    {
        writer.addRelationship(nsPrefix, value, null);
        if (this.name != null)
        {
            writer.setAttributeValue("draw:name", this.name);
        }
        // Attributes are written only when they differ from the defaults: with isProtected false
        // and displayMode DISPLAY_ALWAYS, only draw:name is written, and only if it was set.
        if (this.isProtected != false)
        {
            writer.setAttributeValue("draw:protected", (this.isProtected) ? "true" : "false");
        }
        if (this.displayMode != DISPLAY_ALWAYS)
        {
            writer.setAttributeValue("draw:display", DisplayMode.format(displayMode));
        }
        // Title and desc children come after all attribute calls; each is written under the svg
        // prefix only when a value was read.
        if (this.title != null)
            writeStringElement("svg", writer, "title", title, false);
        if (this.description != null)
            writeStringElement("svg", writer, "desc", description, false);
        writer.endElement();
    }
    
    /** 
     Gets the name of the layer.
    */
    public final String getName()
    {
        return this.name;
    }
    
    /** 
     Gets displayed status of a shape.
    */
    public final int getDisplayMode()
    {
        return this.displayMode;
    }
    
    /** 
     Delegate that represents the AddLayer method.
    */
    public static abstract class AddLayerDelegate extends ConversionBase
    {
    }
    
    /** 
     Delegate that represents the AppendLayer method.
    */
    public static abstract class AppendLayerDelegate extends ConversionBase
    {
    }
}
