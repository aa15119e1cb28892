package im.garrira.poi.xssf.xml;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;

/**
 * dom4j element of a written cell ("c", "v", "f", ...) whose children are CellElements too.
 */
public class CellElement extends DefaultElement {

    public CellElement(String name) {
        super(name);
    }

    @Override
    public CellElement element(String name) {
        // The cast holds while children come from addElement below. A child of another element
        // type added through add would fail here.
        return (CellElement) super.element(name);
    }

    @Override
    public CellElement addElement(String name) {
        // The child is built here instead of by dom4j's factory, so every child is a CellElement
        // and element(name) can cast. It has no namespace.
        CellElement child = new CellElement(name);
        add(child);
        return child;
    }

    /**
     * Removes the first child element of that name; false when there is none.
     */
    public boolean remove(String name) {
        Element child = super.element(name);
        // This is dom4j's remove(Element). Only the first match goes; later children of the same
        // name stay.
        return child != null && remove(child);
    }

    /**
     * Removes the content (children and text); attributes stay.
     */
    public void removeAll() {
        clearContent();
    }
}
