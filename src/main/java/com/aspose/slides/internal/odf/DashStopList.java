/*
 * Holds an ordered list of DashStop entries, filled either by readContent from each ds child
 * element or through the add delegate, which appends an empty stop. writeXml writes the element,
 * then each stop as a ds element with prefix a in list order, then closes the element. The list is
 * created in setDefaults, and getDashStopArray hands the current stops out as an array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.support.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DashStopList extends BaseElement
{
    /**
     * There is no limit on the count; every ds element read and every add call appends one more
     * stop.
     */
    private List<DashStop> dashStops;
    
    private DashStop.AddDashStopDelegate addDashStopDelegate;
    
    private DashStop.AppendDashStopDelegate appendDashStopDelegate;
    
    /**
     * Only index 0, meaning ds, is handled; any other name goes to the skip branch.
     */
    private static final NameIndex dsNames = new NameIndex("ds");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        String rootElementName = reader.getName();
        readHeader(reader);
        // For an empty element no stops are read and the list stays empty.
        if (reader.isEmptyElement())
            return;
        
        int skip = 0;
        // After a skip the reader already stands on the next node, so no read is needed then.
        while ((skip != 0 && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), rootElementName)))
        {
			skip = 0;
            int eventType = reader.getNodeType();
            if ((eventType == 1))
            {
                final String elementName = reader.getName();
                switch (dsNames.indexOf(elementName))
                {
                    case 0:
                        
                        DashStop ds = new DashStop(reader);
                        dashStops.addItem(ds);
                        break;
                    
                    default:
                        // Marks that reader.skip() has already advanced, so the loop condition
                        // tests isEof instead of reading again.
                        skip = -1;
                        reader.skip();
                        break;
                }
            }
        }
    }
    
    private void readHeader(XmlReader reader)
    {
    }
    
    public DashStopList(XmlReader reader)
    {
        readFrom(reader);
    }
    
    public DashStopList()
    {
        initialize();
    }
    
    @Override
    protected void setDefaults()
    {
        dashStops = new List<DashStop>();
    }
    
    @Override
    protected void initDelegates()
    {
        // invoke goes to addDashStop, which has no one-only guard and may be called any number of
        // times.
        this.addDashStopDelegate = new DashStop.AddDashStopDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_DashStopListElementData.AddDsInternal()";
            }
            
            @Override
            public DashStop invoke()
            {
                return (DashStopList.this)
                    .addDashStop();
            }
        };
        // Overrides only the identifier; no invoke is defined for it here.
        this.appendDashStopDelegate = new DashStop.AppendDashStopDelegate()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_DashStopListElementData.AppendDsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_DashStopElementData)";
            }
        };
    }
    
    @Override
    protected void createChildren()
    {
    }
    
    @Override
    public void writeXml(String rootPrefix, RelationshipUriResolver resolver, String rootElementName)
    {
        resolver.addRelationship(rootPrefix, rootElementName, null);
        
        // This iterator shadows the field name; the finally block disposes it if it implements
        // IDisposable, even when writing a stop throws.
        Iterator<DashStop> dashStops = this.dashStops.iterator();
        try 
        {
            while (dashStops.hasNext())
            {
                DashStop ds = dashStops.next();
                // Each stop is written under the fixed name ds, whatever name it was read with.
                ds.writeXml("a", resolver, "ds");
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(dashStops, IDisposable.class))
                ((IDisposable)dashStops).dispose();
        }

        resolver.writeEndElement();
    }
    
    public final DashStop.AddDashStopDelegate getAddDashStopDelegate()
    {
        return addDashStopDelegate;
    }
    
    private DashStop addDashStop()
    {
        // The new stop is appended before it is returned, so the caller fills in the same object
        // the list holds.
        DashStop newDashStop = new DashStop();
        dashStops.addItem(newDashStop);
        return newDashStop;
    }
    
    public final DashStop[] getDashStopArray()
    {
		// The stops come out in list order.
		return dashStops.toArray(new DashStop[0]);
    }
}
