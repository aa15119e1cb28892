/*
 * Holds an ordered list of ConnectionSite children. Reading builds one ConnectionSite per "cxn"
 * child element and appends it, and skips other children. Code that fills the list from outside
 * uses the delegate from getAddDelegate; its create call makes an empty site, appends it and
 * returns it for the caller to fill. Writing emits the list element and then every site as "a:cxn"
 * in list order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

// Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionSiteListElementData
public class ConnectionSiteList extends BaseElement {
    /**
     * Created empty in initFields; only readContent and addConnectionSite add to it, and nothing
     * here removes entries.
     */
    private List<ConnectionSite> connectionSites;
    /**
     * Handed out by getAddDelegate; each create call adds a new site to this list.
     */
    private ConnectionSite.PositionFactory addDelegate;
    /**
     * Carries only a delegate id; it declares no method that appends.
     */
    private ConnectionSite.PositionAppender appendDelegate;

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean flag = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((flag && !reader.isEof() || reader.read()) && ((15 != reader.getNodeType()) || !com.aspose.slides.ms.System.StringExtensions.equals(reader.getLocalName(), name))) {
            flag = false;
            if (1 == reader.getNodeType()) {
                switch (attributeTable.getIndex(reader.getLocalName())) {
                    // The ConnectionSite constructor is given the reader to consume the "cxn"
                    // child, so flag stays false and read() moves on; three cxn children yield
                    // three entries, one per child.
                    case 0:
                        ConnectionSite item = new ConnectionSite(reader);
                        connectionSites.addItem(item);
                        break;

                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
    }

    public ConnectionSiteList(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public ConnectionSiteList() {
        initialize();
    }

    @Override
    protected void initFields() {
        connectionSites = new List<ConnectionSite>();
    }

    @Override
    protected void initDelegates() {
        addDelegate = new ConnectionSite.PositionFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionSiteListElementData.AddCxnInternal()";
            }

            @Override
            public ConnectionSite create() {
                return addConnectionSite();
            }
        };

        appendDelegate = new ConnectionSite.PositionAppender() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionSiteListElementData.AppendCxnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionSiteElementData)";
            }
        };
    }

    @Override
    protected void resetChildren() {
    }

    @Override
    public void writeContent(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relXmlWriter, String elementName) {
        relXmlWriter.addRelationship(prefix, elementName, null);

        // The finally disposes the iterator when it implements IDisposable, so it is released even
        // if writing a site throws.
        Iterator<ConnectionSite> it = connectionSites.iterator();
        try {
            while (it.hasNext()) {
                ConnectionSite site = it.next();
                site.writeContent("a", relXmlWriter, "cxn");
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeCheck.isInstanceOf(it, IDisposable.class)) {
                ((IDisposable) it).dispose();
            }
        }
        relXmlWriter.endElement();
    }

    public abstract static class SetConnectionSiteListDelegate extends com.aspose.slides.ms.System.ConversionBase {
    }

    public abstract static class AddConnectionSiteListDelegate extends com.aspose.slides.ms.System.ConversionBase {
        public abstract ConnectionSiteList create();
    }

    public final ConnectionSite.PositionFactory getAddDelegate() {
        return addDelegate;
    }

    /**
     * The site comes from the default constructor and is appended to the list, so the object
     * returned to the caller is the same one writeContent later emits.
     */
    private ConnectionSite addConnectionSite() {
        ConnectionSite item = new ConnectionSite();
        connectionSites.addItem(item);
        return item;
    }

    public final ConnectionSite[] getConnectionSiteArray() {
        return connectionSites.toArray(new ConnectionSite[0]);
    }

    /**
     * Index 0 is "cxn", the only child name the readContent switch keeps.
     */
    private static final com.aspose.slides.internal.events2.NameIndex attributeTable = new com.aspose.slides.internal.events2.NameIndex("cxn");
}
