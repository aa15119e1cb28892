/*
 * Groups three markers (document, slide and shape) read from docMk, sldMk and spMk children and
 * written back under the "ac" prefix. readContent replaces each marker with one parsed from the
 * reader, and no attributes are read. createChildren gives a new instance three empty markers.
 * writeXml writes all three in fixed order whether or not they were read.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlsupport.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

/** 
 Element data with document, slide and shape markers.
*/
public class MarkerElementData extends ElementBase {
    /** 
 Target for docMk
 Represents the following element: docMk
*/
    private CommandElement docMarker;
    /** 
 Target for sldMk
 Represents the following element: sldMk
*/
    private SlideRefElement slideMarker;
    /** 
 Target for spMk
 Represents the following element: spMk
*/
    private ShapeMarkerData shapeMarker;
    
    @Override
    protected void readContent(XmlReader reader) {
        final String elementName = reader.getName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean skipRead = false;
        while (skipRead || reader.read()) {
            skipRead = false;
            
            // node type 15 is an end element, 1 a start element
            if (reader.getNodeType() == 15 && StringUtil.sameName(reader.getName(), elementName)) {
                break;
            }
            else if (reader.getNodeType() == 1) {
                // Each known child replaces the current marker of its kind; any other child is
                // skipped whole, and skipRead stops the next pass calling read() because skip
                // already advanced.
                switch (childNames.indexOf(reader.getName())) {
                case 0:
                    //ac:docMk
                    {
                        docMarker = new CommandElement(reader);
                        break;
                    }
                case 1:
                    //ac:sldMk
                    {
                        slideMarker = new SlideRefElement(reader);
                        break;
                    }
                case 2:
                    //ac:spMk
                    {
                        shapeMarker = new ShapeMarkerData(reader);
                        break;
                    }
                default:
                    reader.skip();
                    skipRead = true;
                    break;
                }
            }
        }
    }
    
    private static final NameIndex childNames = new NameIndex("docMk", "sldMk", "spMk");
    
    private void readAttributes(XmlReader reader) {
    }
    
    public MarkerElementData(XmlReader reader) {
        readFrom(reader);
    }
    
    public MarkerElementData() {
        initialize();
    }
    
    @Override
    protected void setDefaults() {
    }
    
    @Override
    protected void initDelegates() {
    }
    
    @Override
    protected void createChildren() {
        // Each marker starts empty so writeXml, which has no null tests, always has three objects
        // to write.
        docMarker = new CommandElement();
        slideMarker = new SlideRefElement();
        shapeMarker = new ShapeMarkerData();
    }
    
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String elementName) {
        // The prefix argument is ignored; the element is always written with "ac" bound to the
        // drawing command namespace.
        resolver.addRelationship("ac", elementName, "http://schemas.microsoft.com/office/drawing/2013/main/command");

        // The "pc" mapping for the PowerPoint command namespace is added only when the resolver
        // cannot already resolve that namespace.
        if (resolver.resolveUri("http://schemas.microsoft.com/office/powerpoint/2013/main/command") == null) {
            resolver.addMappedRelationship("xmlns", "pc", null, "http://schemas.microsoft.com/office/powerpoint/2013/main/command");
        }
                        // The order is fixed as docMk, sldMk, spMk, and all three are written
                        // without a null check.
                        docMarker.writeXml("ac", resolver, "docMk");
                        slideMarker.writeXml("ac", resolver, "sldMk");
                        shapeMarker.writeXml("ac", resolver, "spMk");
        resolver.finishElement();
    }
    
    public final SlideRefElement getSlideMarker() {
        return slideMarker;
    }
    
    public final ShapeMarkerData getShapeMarker() {
        return shapeMarker;
    }
    
    /**
     * Empty abstract delegate type with no members.
     */
    public static abstract class ElementDelegate extends ConversionBase {    
    }
    
    /**
     * Factory type whose create yields a MarkerElementData.
     */
    public static abstract class ElementFactory extends ConversionBase {    
        public abstract MarkerElementData create();
    }
}
