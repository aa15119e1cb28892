/*
 * Holds an ordered list of adjust handles, each either an ahXY position or an ahPolar point, and
 * moves it between XML and the object model. Reading walks the element's children and appends a
 * NamedElement2 that pairs each matched child's tag name with its parsed object. Building in code
 * goes through the factory delegate, which calls addAdjustHandleInternal to append an empty handle
 * for the caller to fill. Writing replays the list in order and uses each stored name both to pick
 * the cast and as the output tag, so the list order is the output order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeHelper;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class AdjustHandleListElement extends ElementBase
{
    /**
     * Handles in the order they were read or added; duplicates of either kind are kept as separate
     * entries, and every entry this class creates is named ahXY or ahPolar.
     */
    private List<NamedElement2> adjustHandles;
    private NamedElement2.ElementFactory addAdjustHandleDelegate;
    /**
     * Matched against child element tags, not attributes: index 0 is ahXY and index 1 is ahPolar,
     * and readContent, writeXml and addAdjustHandleInternal all switch on these positions, so
     * reordering the names changes which class each tag maps to.
     */
    private static final NameIndex attributeKeys = new NameIndex("ahXY", "ahPolar");

    @Override
    protected void readContent(XmlReader reader)
    {
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean isSkipped = false;
        // After a skipped child, if the reader reports it is no longer skipping, the short-circuit
        // keeps the loop going without calling readNext, so the current node after the skip is
        // examined; in every other case readNext advances first.
        while (isSkipped && !reader.isSkipping() || reader.readNext())
        {
            // node type 15 is an end element, 1 is an element
            if (reader.getNodeType() == 15 && StringExtensions.isEqual(reader.getLocalName(), elementName))
                break;

            isSkipped = false;
            if (reader.getNodeType() == 1)
            {
                switch (attributeKeys.indexOf(reader.getLocalName()))
                {
                    case 0:
                        GuidePositionData guidePosition= new GuidePositionData(reader);
                        // Each matched child is appended where it occurs, so a list with two ahXY
                        // children and one ahPolar between them yields three entries in that
                        // order.
                        adjustHandles.addItem(new NamedElement2("ahXY", guidePosition));
                        break;
                    case 1:
                        PolarAdjustPoint polarAdjust = new PolarAdjustPoint(reader);
                        adjustHandles.addItem(new NamedElement2("ahPolar", polarAdjust));
                        break;
                    default:
                        // Any other child is skipped with its content, and isSkipped tells the
                        // loop condition not to advance past the node the skip stopped on.
                        reader.skip();
                        isSkipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader)
    {
    }

    public AdjustHandleListElement(XmlReader reader)
    {
        readFrom(reader);
    }

    public AdjustHandleListElement()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        adjustHandles = new List<NamedElement2>();
    }

    @Override
    protected void initDelegates()
    {
        addAdjustHandleDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_AdjustHandleListElementData.AddAdjustHandleInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return com.aspose.slides.internal.odf.AdjustHandleListElement.this.addAdjustHandleInternal(name);
			}
		};
    }

    @Override
    protected void createChildren()
    {
    }

    /// <param name="uri">Namespace prefix</param>
    /// <param name="elName">Name of element</param>
    @Override
    public void writeXml(String uri, RelationshipUriResolver resolver, String elName)
    {
        resolver.addRelationship(uri, elName, null);
        Iterator iterator = adjustHandles.iterator();
        try
        {
            while (iterator.hasNext())
            {
                NamedElement2 adjustHandle = (NamedElement2)iterator.next();
                // The stored name chooses the cast, and both kinds are written with the a prefix
                // whatever uri this element was opened with; an entry with any other name would be
                // passed over silently.
                switch (attributeKeys.indexOf(adjustHandle.getName()))
                {
                    case 0:
                        ((GuidePositionData)adjustHandle.getElement()).writeXml("a", resolver, adjustHandle.getName());
                        break;
                    case 1:
                        ((PolarAdjustPoint)adjustHandle.getElement()).writeXml("a", resolver, adjustHandle.getName());
                        break;
                    default:
                        break;
                }
            }
        }
        finally
        {
            // The finally disposes the iterator only when it implements IDisposable, and it runs
            // even if a child write throws, in which case endElement is not reached.
            if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        resolver.endElement();
    }

    public abstract static class AddAdjustHandleDelegate extends ConversionBase
    {
        public abstract AdjustHandleListElement createAdjustHandleList();
    }

    public abstract static class SetAdjustHandleDelegate extends ConversionBase
    {
    }

    /**
     * Builds an empty handle for a name passed to the factory delegate, appends it and returns it
     * for the caller to fill; for example ahPolar appends a new PolarAdjustPoint, while any other
     * name throws before the list is touched.
     */
    private NamedElement2 addAdjustHandleInternal(String name)
    {
        NamedElement2 item;
        switch (attributeKeys.indexOf(name))
        {
            case 0:
                item = new NamedElement2("ahXY", new GuidePositionData());
                break;
            case 1:
                item = new NamedElement2("ahPolar", new PolarAdjustPoint());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
        }

        adjustHandles.addItem(item);
        return item;
    }

    public final NamedElement2[] getAdjustHandleArray()
    {
        // Returns the handles as an array in list order; an empty list gives a zero-length array.
        return adjustHandles.toArray(new NamedElement2[0]);
    }
}
