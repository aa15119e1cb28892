/*
 * Collects the tab-stop children of a tab-stops element into an ordered list and writes them back
 * out. readContent builds a TabStopElement for each tab-stop child in document order and skips any
 * other child with its subtree. writeXml opens the element, writes every collected stop in list
 * order, and closes it. The append delegate created in initDelegates lets outside code add a stop
 * to the same list.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TabStopsElement extends ElementBase {
    /**
     * Tab stops in document order, or in the order appended through the delegate.
     */
    private List<TabStopElement> tabStops;
    private TabStopElement.AddTabStopDelegate addTabStopDelegate;
    private TabStopElement.AppendTabStopDelegate appendTabStopDelegate;

    @Override
    protected void readContent(XmlReader reader) {
        String elementName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // After skip() the reader already stands on the next node; the loop ends at this element's end tag (node type 15).
        boolean skipped = false;
        while ((skipped && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipped = false;
            // node type 1: element
            if (reader.getNodeType() == 1) {
                // Only the local name "tab-stop" matches, at index 0; its prefix is not checked.
                switch (tabStopName.indexOf(reader.getLocalName())) {
                    case 0:
                        // Parses the stop from the current child element, attributes included,
                        // before it is appended.
                        TabStopElement tabStop = new TabStopElement(reader);
                        this.tabStops.addItem(tabStop);
                        break;
                    default:
                        // Skips the unknown child with its subtree. Setting skipped stops the loop
                        // condition from reading past the node that follows it.
                        reader.skip();
                        skipped = true;
                }
            }
        }

    }

    /**
     * No attributes are read, so the reader never leaves the element before the empty-element
     * test.
     */
    private void readAttributes(XmlReader reader) {
    }

    public TabStopsElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TabStopsElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // Starts empty so readContent and the append delegate can add to it at once.
        this.tabStops = new List<>();
    }

    @Override
    protected void initDelegates() {
        // Carries only a fixed identifier string and adds nothing to the list.
        this.addTabStopDelegate = new TabStopElement.AddTabStopDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_TabStopsElementData.AddTabStopInternal()";
            }
        };
        this.appendTabStopDelegate = new TabStopElement.AppendTabStopDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_TabStopsElementData.AppendTabStopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_TabStopElementData)";
            }

            @Override
            public void appendTabStop(TabStopElement tabStop) {
                // Forwards to the private addTabStop, so a stop appended this way lands in the
                // same list that writeXml walks.
                TabStopsElement.this.addTabStop(tabStop);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        Iterator iterator = this.tabStops.iterator();

        try {
            while (iterator.hasNext()) {
                TabStopElement tabStop = (TabStopElement) iterator.next();
                // Each stop is written as style:tab-stop, whatever prefix it carried when read.
                tabStop.writeXml("style", writer, "tab-stop");
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }

        }

        writer.endElement();
    }

    /**
     * Exposes the delegate so code outside this class can append stops, since addTabStop itself is
     * private.
     */
    public final TabStopElement.AppendTabStopDelegate getAppendTabStopDelegate() {
        return this.appendTabStopDelegate;
    }

    private void addTabStop(TabStopElement tabStop) {
        this.tabStops.addItem(tabStop);
    }

    private static final NameIndex tabStopName = new NameIndex(new String[]{"tab-stop"});
}
