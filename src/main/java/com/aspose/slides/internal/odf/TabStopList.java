/*
 * Keeps an ordered list of TabStop2 entries for a tab-stop list element. Reading parses each tab
 * child into a TabStop2 in document order and skips other children. Writing emits the list element
 * and then each stop as a:tab, in the same order. A factory delegate built in initDelegates lets
 * callers append an empty stop, which goes into the same list that reading fills and writing
 * walks.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.Conversions;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TabStopList extends BaseElement {
    public TabStopList(XmlReader reader) {
        readFrom(reader);
    }

    public TabStopList() {
        initialize();
    }

    @Override
    protected void createChildren() {
    }

    /**
     * Created in setDefaults; addTabStop, readContent and writeXml all use it without a null
     * check.
     */
    private List<TabStop2> tabStops;
    private TabStop2.TabStopFactory tabStopFactory;
    public final TabStop2.TabStopFactory getTabStopFactory() {
        return this.tabStopFactory;
    }

    private TabStop2.TabStopBase tabStopAppender;

    /**
     * Appends the new stop at the end and returns it, so the caller can then set its position and
     * alignment.
     */
    private TabStop2 addTabStop() {
        TabStop2 res = new TabStop2();
        tabStops.addItem(res);
        return res;
    }

    /**
     * Returns the stops in list order as a TabStop2 array.
     */
    public final TabStop2[] getTabStopArray() {
        return tabStops.toArray(new TabStop2[0]);
    }

    @Override
    protected void setDefaults() {
        tabStops = new List<TabStop2>();
    }

    @Override
    protected void initDelegates() {
        // tabStopFactory.create calls addTabStop, so any stop created through it joins this list
        // and is written out. tabStopAppender carries only its identifier string.
        tabStopFactory = new TabStop2.TabStopFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextTabStopListElementData.AddTabInternal()";
            }

            @Override
            public TabStop2 create() {
                return addTabStop();
            }
        };
        tabStopAppender = new TabStop2.TabStopBase() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextTabStopListElementData.AppendTabInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_TextTabStopElementData)";
            }
        };
    }

    private void readAttributes(XmlReader reader) {
    }

    private static final NameIndex tabKey = new NameIndex("tab");
    @Override
    protected void readContent(XmlReader reader) {
        String nodeQName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        boolean skip = false;
        // After skipElement the reader is already on the next node, so readNext is skipped for
        // that pass unless the children are exhausted.
        while ((skip && !reader.isEndOfChildren()) || reader.readNext()) {
            skip = false;
            if ((reader.getNodeType() == 15) && StringUtil.isSameName(reader.getName(), nodeQName))
                break;
            switch (reader.getNodeType()) {
                case 1:
                    switch (tabKey.indexOf(reader.getName())) {
                        case 0:
                            // TabStop2's constructor consumes the whole tab element, so skip stays
                            // false and the loop advances with readNext.
                            TabStop2 tab = new TabStop2(reader);
                            tabStops.addItem(tab);
                            break;
                        default:
                            reader.skipElement();
                            skip = true;
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver writer, String parentQName) {
        writer.addRelationship(tag, parentQName, null);
        // Writes each stop as a:tab in list order. The finally block disposes the iterator when it
        // implements IDisposable, even if a write throws.
        Iterator<TabStop2> iterator = tabStops.iterator();
        try {
            while (iterator.hasNext()) {
                iterator.next().writeXml("a", writer, "tab");
            }
        } finally {
            if (Conversions.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        writer.endElement();
    }

    /**
     * Abstract delegate bases for code that creates or receives a TabStopList, matching the
     * pattern TabStop2 uses.
     */
    public static abstract class TabStopListBase extends ConversionBase {
    }

    public static abstract class TabStopListFactory extends ConversionBase {
        public abstract TabStopList create();
    }

}
