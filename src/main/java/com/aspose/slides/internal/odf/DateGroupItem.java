/*
 * Reads and writes an element that carries a date or time grouping entirely in attributes: year,
 * month, day, hour, minute, second and a grouping kind. The XmlReader constructor goes through
 * readFrom to readContent, which calls readAttributes to fill the fields and then skips every
 * child element, so nothing below the element is kept. The no-argument constructor calls
 * initialize instead, and setDefaults zeroes every field except year. writeXml emits the element
 * again through the resolver, writing year and dateTimeGrouping every time and the other date
 * parts only when nonzero.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DateGroupItem extends ElementBase
{
    /**
     * Each date part is held in an int but parsed and formatted as an unsigned 16-bit number;
     * writeXml only looks at the low 16 bits when deciding whether to write it.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Grouping kind as returned by DateTimeGroupingConverter.parse; 0 is the value setDefaults
     * assigns.
     */
    private int dateTimeGrouping;
    
    @Override
    protected void readContent(XmlReader xmlReader)
    {
        // Local name of the opening element, kept so the loop below can stop at the end node
        // carrying the same name.
        String name = xmlReader.getLocalName();
        readAttributes(xmlReader);
        // An empty element has no end node, so the read loop must not start; the attributes read
        // above are all it holds.
        if (xmlReader.isEmptyElement()) return;
        
        // bFilter is true only right after skip(); the loop then tests isEof instead of calling
        // read, because skip has already moved the reader. The loop ends on a node of type 15
        // whose local name equals name, or when read returns false.
        boolean bFilter = false;
        // after a skipped element the reader already stands on the next node
        while ((bFilter && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringExtensions.areEqual(xmlReader.getLocalName(), name)))
        {
            bFilter = false;
            
            // The lookup table holds only attribute names and the switch has no case, so every
            // child node of type 1 is skipped whatever its name.
            if (xmlReader.getNodeType() == 1)
            {
                switch (dateGroupingNames.getIndex(xmlReader.getLocalName()))
                {
                    default:
                        xmlReader.skip();
                        bFilter = true;
                        break; //filter element                            
                }
            }
        }
    }
    
    /**
     * Two lookups per attribute: first the qualified name as written, and only if that misses, the
     * name returned by resolveName. An attribute matching neither is ignored, namespace
     * declarations with the xmlns prefix are passed over, and a repeated attribute keeps its last
     * value.
     */
    private void readAttributes(XmlReader xmlReader)
    {
        while (xmlReader.moveToNextAttribute())
        {
            boolean bAttrib = true;
            if ("xmlns".equals(xmlReader.getPrefix()))
                continue;
            switch (dateGroupingNames.getIndex(xmlReader.getName()))
            {
                case 0: // year
                    // parseUInt16 turns text such as "12" into 12; the same parse serves every
                    // date part in both switches.
                    this.year = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 1: // month
                    this.month = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 2: // day
                    this.day = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 3: // hour
                    this.hour = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 4: // minute
                    this.minute = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 5: // second
                    this.second = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 6: // dateTimeGrouping
                    this.dateTimeGrouping = DateTimeGroupingConverter.parse(xmlReader.getValue());
                    break;
                default:
                    bAttrib = false;
                    break;
            }
            // bAttrib stays true only when the first lookup matched, so the second lookup runs
            // just for names that missed.
            if (bAttrib) continue;
            
            switch (dateGroupingNames.getIndex(this.resolveName(xmlReader)))
            {
                case 0: // year
                    this.year = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 1: // month
                    this.month = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 2: // day
                    this.day = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 3: // hour
                    this.hour = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 4: // minute
                    this.minute = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 5: // second
                    this.second = XmlNumberConverter.parseUInt16(xmlReader.getValue());
                    break;
                case 6: // dateTimeGrouping
                    this.dateTimeGrouping = DateTimeGroupingConverter.parse(xmlReader.getValue());
                    break;
            }
        }
        // Returns the reader from its last attribute to the element, so the isEmptyElement check
        // and the read loop in readContent start from the element node.
        xmlReader.moveToElement();
    }
    
    public DateGroupItem(XmlReader xmlReader)
    {
        super();
        this.readFrom(xmlReader);
    }
    
    public DateGroupItem()
    {
        super();
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        this.month = 0;
        this.day = 0;
        this.hour = 0;
        this.minute = 0;
        this.second = 0;
        this.dateTimeGrouping = 0;
        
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
    public void writeXml(String startElemNamespace, RelationshipUriResolver resolver, String startElemLocalName)
    {
        resolver.addRelationship(startElemNamespace, startElemLocalName, null);
        // year is written even when zero, while the parts below are left out when their low 16
        // bits are zero; for example month 0 writes no month attribute and month 3 writes
        // month="3".
        resolver.setAttributeValue("year", XmlNumberConverter.formatUInt16(this.year));
        if ((this.month & 0xffff) != 0)
        {
            resolver.setAttributeValue("month", XmlNumberConverter.formatUInt16(this.month));
        }
        if ((this.day & 0xffff) != 0)
        {
            resolver.setAttributeValue("day", XmlNumberConverter.formatUInt16(this.day));
        }
        if ((this.hour & 0xffff) != 0)
        {
            resolver.setAttributeValue("hour", XmlNumberConverter.formatUInt16(this.hour));
        }
        if ((this.minute & 0xffff) != 0)
        {
            resolver.setAttributeValue("minute", XmlNumberConverter.formatUInt16(this.minute));
        }
        if ((this.second & 0xffff) != 0)
        {
            resolver.setAttributeValue("second", XmlNumberConverter.formatUInt16(this.second));
        }
        // dateTimeGrouping is always written, turned back into text by DateTimeGroupingConverter;
        // endElement then closes the element opened by addRelationship.
        resolver.setAttributeValue("dateTimeGrouping", DateTimeGroupingConverter.format(this.dateTimeGrouping));
        resolver.endElement();
    }
    
    /**
     * Position in this list is the case number used in readAttributes, so year is 0 and
     * dateTimeGrouping is 6; reordering the names would change which field each attribute fills.
     */
    private static final NameIndex dateGroupingNames =
            new NameIndex("year",
                          "month",
                          "day",
                          "hour",
                          "minute",
                          "second",
                          "dateTimeGrouping");
    
    
    public static abstract class DateGroupItemCallback extends ConversionBase
    {
    }
    
    public static abstract class DateGroupItemAction extends ConversionBase
    {
    }
    
}
