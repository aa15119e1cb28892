/*
 * Builds a fixed list of a table element's direct children whose node name equals a given name,
 * and exposes it as an ElementCollection. The constructor walks the children once, so later DOM
 * edits are not reflected in an existing instance. Index lookups go straight to the list,
 * iteration goes through the nested ElementEnumerator, and namedItem searches the same list first
 * by ID and then by NAME attribute.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.dom.NodeBase;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.internal.dom2.Node2;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class NamedElementCollection extends ElementCollection
{
	private List<HtmlTableColElement> items = new List<HtmlTableColElement>();
	public NamedElementCollection(TableElement parent, final String name)
	{
		NodeBase child = parent.getFirstChild();
		while (child != null)
		{
			if (com.aspose.slides.ms.System.StringUtil.equals(child.getNodeName(), name))
			{
				// Each matching child is cast to HtmlTableColElement, so a child with the
				// requested name but another class ends construction with a ClassCastException.
				items.addItem((HtmlTableColElement)child);
			}
			child = child.getNextSibling();
		}
	}

	@Override
	public int getLength()
	{
		return items.size();
	}

	@Override
	public com.aspose.slides.Collections.Generic.IGenericEnumerator<com.aspose.slides.internal.dom.NodeWrapper> iterator()
	{
        return new ElementEnumerator(items);
	}

        /**
         * Runs two full passes: the first returns the earliest item whose ID attribute matches,
         * the second the earliest whose NAME matches. For items A with NAME "n" and B with ID "n",
         * namedItem("n") returns B because the ID pass finishes before NAME is checked. Returns
         * null when neither pass matches.
         */
        @Override
        public Node2 namedItem(String name)
        {
            Iterator iterator = items.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    HtmlTableColElement item = (HtmlTableColElement)iterator.next();
                    String ID = item.getAttribute("ID");
                    if (ID != null)
                    {
                        if (com.aspose.slides.ms.System.StringUtil.matches(ID, name, (short) 5))
                        {
                            return item;
                        }
                    }
                }
            }
            finally
            {
                // Disposal sits in finally so the iterator is released both when a match returns
                // early and when the loop runs out.
                if (com.aspose.slides.internal.types.TypeChecks.isInstance(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }

            Iterator nameIterator = items.iterator();
            try
            {
                while (nameIterator.hasNext())
                {
                    HtmlTableColElement item = (HtmlTableColElement)nameIterator.next();
                    String NAME = item.getAttribute("NAME");
                    if (NAME != null)
                    {
                        if (com.aspose.slides.ms.System.StringUtil.matches(NAME, name, (short) 5))
                        {
                            return item;
                        }
                    }
                }
            }
            finally
            {
                if (com.aspose.slides.internal.types.TypeChecks.isInstance(nameIterator, IDisposable.class))
                {
                    ((IDisposable)nameIterator).dispose();
                }
            }
            return null;
        }

        @Override
        public NodeWrapper item(int index)
        {
            return items.get_Item(index);
        }

        /**
         * Adapts the list's typed enumerator to the untyped IGenericEnumerator that iterator()
         * returns; dispose, hasNext and reset are forwarded directly.
         */
        private static class ElementEnumerator implements com.aspose.slides.Collections.Generic.IGenericEnumerator
        {
            private com.aspose.slides.Collections.Generic.IGenericEnumerator<HtmlTableColElement> enumerator;

            public ElementEnumerator(com.aspose.slides.Collections.Generic.List<HtmlTableColElement> list)
            {
                enumerator = list.iterator();
            }

            @Override
            public final void dispose()
            {
                enumerator.dispose();
            }

            @Override
            public final boolean hasNext()
            {
                return enumerator.hasNext();
            }
            @Override
            public final void reset()
            {
                enumerator.reset();
            }
            public final com.aspose.slides.internal.dom.NodeWrapper nextItem()
            {
                return enumerator.next();
            }

            @Override
            public void remove()
            {
                // The collection is read-only through its enumerator, so removal always throws.
                throw new UnsupportedOperationException();
            }

            @Override
            public Object next()
            {
                return nextItem();
            }
    }
}
