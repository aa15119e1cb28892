package com.aspose.imaging.internal.xmpnodes;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.EqualityComparerProvider;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * The composite XMP data with options and namespace, contains simple XMP properties.
 */
public class XmpStructNode extends XmpNode
{
    /**
     * The dictionary with name- XMP node element pairs.
     */
    private final Dictionary<String, XmpSimpleNode> elements = new Dictionary<String, XmpSimpleNode>(EqualityComparerProvider.getStringComparer());
    /**
     * The namespace.
     */
    private String namespace;
    /**
     * The options.
     */
    private int options;

    /**
     * Constructor.
     */
    public XmpStructNode()
    {
        // Kind 1 matches XmpArrayForm.STRUCTURED.
        super(1);
    }

    /**
     * Gets the namespace.
     *
     * @return Current value of the namespace.
     */
    public String getNamespace()
    {
        return this.namespace;
    }

    /**
     * Sets the namespace.
     *
     * @param value New value for the namespace.
     */
    public void setNamespace(String value)
    {
        this.namespace = value;
    }

    /**
     * Gets the structure options (common options).
     *
     * @return Current value of options.
     */
    public int getOptions()
    {
        return this.options;
    }

    /**
     * Sets the structure options.
     *
     * @param value New value of options.
     */
    public void setOptions(int value)
    {
        this.options = value;
    }

    /**
     * Gets the simple properties collection.
     *
     * @return Simple properties collection.
     */
    public XmpSimpleNode[] getElements()
    {
        // Capacity is taken from the key count, which matches the number of values.
        List list = new List(getElementCount());
        {
            Iterator enumerator = elements.getValues().iterator();
            try
            {
                while (enumerator.hasNext())
                {
                    XmpSimpleNode attribute = (XmpSimpleNode)enumerator.next();
                    list.addItem(attribute);
                }
            }
            finally
            {
                // Disposes the iterator only when it supports disposal; plain Java iterators are
                // simply left alone.
                if (ValueConverter.isDisposable(enumerator, IDisposable.class)) ((IDisposable) enumerator).dispose();
            }
        }
        return (XmpSimpleNode[]) list.toArray(new XmpSimpleNode[0]);
    }

    /**
     * Gets the elements' count.
     *
     * @return The elements count.
     */
    public int getElementCount()
    {
        return elements.getKeys().size();
    }

    /**
     * Adds the simple attribute to the structure.
     *
     * @param element The simple attribute to add.
     */
    public void addElement(XmpSimpleNode element)
    {
        if (element == null) throw new ArgumentNullException("element");

        // The name is the dictionary key, so it must be set before the element is added.
        if (StringUtils2.isNullOrEmpty(element.getName()))
        {
            throw new ArgumentException("Element name could not be null or empty", "element");
        }

        // Names must be unique; a second element with the same name is rejected rather than
        // replacing the first.
        if (elements.containsKey(element.getName()))
        {
            throw new ArgumentException(StringUtils2.concatAll(new String[] {"Element with the same name already exists: ", element.getName() }), "element");
        }

        elements.addItem(element.getName(), element);
    }

    /**
     * Removes the simple sub-node from this node.
     *
     * @param elementName The simple node name.
     * @return True if specified element successfully removed, false in other case.
     */
    public boolean removeElement(String elementName)
    {
        if (StringUtils2.isNullOrEmpty(elementName))
        {
            throw new ArgumentException("Element name could not be null or empty", "elementName");
        }

        // A missing name returns false, while a null or empty name throws.
        if (elements.containsKey(elementName)) return elements.removeItemByKey(elementName);

        return false;
    }
}
