/*
 * Presents the cells of one table row as a node collection. The constructor takes a snapshot of
 * the row's direct children that are TableCellElement instances, in document order. Length,
 * indexed access, iteration through a private enumerator, and lookup by ID and then by NAME all
 * work from that list.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.dom2.DomElement;
import com.aspose.slides.internal.nodes.Node;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.types.TypeChecks;

import java.util.Iterator;

public class TableCellCollection extends NodeCollection {
    public TableCellCollection(TableRowElement row) {
        // Only direct children are examined. Cells nested deeper, and nodes that are not cells,
        // such as text between cells, are skipped. Changes made to the row after construction do
        // not show up in this collection.
        Node child = row.getFirstChild();
        while (child != null) {
            TableCellElement element = TypeChecks.tryCast(child, TableCellElement.class);
            if (element != null)
                cells.addItem(element);

            child = child.getNextSibling();
        }
    }

    /**
     * This initializer runs before the constructor body, so the list already exists when the loop
     * above adds to it.
     */
    private List<TableCellElement> cells = new List<TableCellElement>();

    @Override
    public int getLength() {
        return cells.size();
    }


    @Override
    public IGenericEnumerator<NodeWrapper> iterator() {
        return new CellEnumerator(cells);
    }

    private static class CellEnumerator implements IGenericEnumerator {
        private IGenericEnumerator<TableCellElement> cells;

        public CellEnumerator(List<TableCellElement> cells) {
            this.cells = cells.iterator().Clone();
        }

        @Override
        public final void dispose() {
            cells.dispose();
        }

        @Override
        public final boolean hasNext() {
            return cells.hasNext();
        }

        @Override
        public final void reset() {
            cells.reset();
        }

        public final NodeWrapper nextCell() {
            return cells.next();
        }

        @Override
        public void remove() {
            // Removal is not supported, so iteration cannot change the collection.
            throw new UnsupportedOperationException();
        }

        @Override
        public Object next() {
            return nextCell();
        }
    }

    // Looks a cell up by its ID first, then by its NAME.
    @Override
    public DomElement namedItem(String name) {
        // Example: with cells A (NAME="x") and then B (ID="x"), namedItem("x") returns B, because
        // the ID pass checks every cell before the NAME pass starts.
        Iterator<TableCellElement> idIterator = cells.iterator();
        try {
            TableCellElement element;
            String value;
            while (idIterator.hasNext()) {
                element = idIterator.next();
                // A cell whose attribute value is null is skipped without being compared.
                if ((value = element.getAttributeValue("ID")) != null) {
                    if (StringUtil.equals(value, name, (short)5))
                        return element;
                }
            }
        }
        finally {
            // The iterator is disposed if it is IDisposable, including when a match returns early.
            if (TypeChecks.isInstance(idIterator, IDisposable.class))
                ((IDisposable)idIterator).dispose();
        }

        Iterator<TableCellElement> nameIterator = cells.iterator();
        try {
            TableCellElement element;
            String value;
            while (nameIterator.hasNext()) {
                element = nameIterator.next();
                if ((value = element.getAttributeValue("NAME")) != null) {
                    if (StringUtil.equals(value, name, (short)5))
                        return element;
                }
            }
        }
        finally {
            if (TypeChecks.isInstance(nameIterator, IDisposable.class))
                ((IDisposable)nameIterator).dispose();
        }

        // Returns null when no cell matches by either attribute.
        return null;
    }

    @Override
    public NodeWrapper item(int index) {
        // The index counts positions in the snapshot list, in the order the cells appeared in the
        // row.
        return cells.get_Item(index);
    }
}
