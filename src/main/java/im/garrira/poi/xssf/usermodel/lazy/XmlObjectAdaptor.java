/*
 * Supplies a concrete XmlObjectBase for SimpleCTRow and ReadonlyCTRst, whose values live in
 * ordinary Java fields instead of an XML store.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.NamespaceManager;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public class XmlObjectAdaptor extends XmlObjectBase {
    public XmlObjectAdaptor() {
        super();
    }

    @Override
    public SchemaType schemaType() {
        // No SchemaType is attached, so callers asking these objects for their schema type receive
        // null.
        return null;
    }

    @Override
    protected void set_text(String s) {
        throw new RuntimeException("Not yet implemented");

    }

    @Override
    protected void set_nil() {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    protected String compute_text(NamespaceManager nsm) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    protected boolean equal_to(XmlObject other) {
        throw new RuntimeException("Not yet implemented");
    }

    @Override
    protected int value_hash_code() {
        throw new RuntimeException("Not yet implemented");
    }
}
