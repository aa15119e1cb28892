/*
 * Extends a base NodeFilter with attribute tests chosen by a node's local name. create passes the
 * dictionary keys and the axis string to the base initializer and keeps the dictionary itself.
 * Each dictionary value lists attribute-name and expected-value pairs. evaluate runs the base test
 * first and only then checks those pairs, with the mode selecting any-pair (0) or every-pair (1)
 * logic. Within these files, 1 is a match and 3 a rejection.
 */
package com.aspose.slides.internal.xpath;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.xml.NodeWrapper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class AttributeMatchFilter extends NodeFilter
{
    protected AttributeMatchFilter()
    {
    }

    /**
     * The keys of matches are the local names the base filter is initialized with. Each value
     * lists the pairs that a node with that local name must satisfy.
     */
    public static AttributeMatchFilter create(IGenericDictionary < String,
            IGenericEnumerable < KeyValuePair < String,
            String >> > matches, int mode, String descendentAxis)
    {
        AttributeMatchFilter f = (AttributeMatchFilter)initialize(new
                AttributeMatchFilter(), matches.getKeys(), descendentAxis);
        // pairMap stays null here, so evaluate finds its pairs through nameMap alone.
        f.pairMap = null;
        f.nameMap = new Dictionary < String,
        IGenericEnumerable <
        KeyValuePair <
        String,
        String >> >(matches);
        f.mode = mode;
        return f;
    }

    /**
     * A base result other than 1 is returned unchanged. For example, take the pairs (a,"x") and
     * (b,"") on a node with a="y" and an attribute b. In mode 0, a fails and is skipped, then b is
     * present with an empty expected value, giving 1. In mode 1, the a mismatch returns 3 at once.
     */
    public short evaluate(NodeWrapper n)
    {
        short res = super.evaluate(n);
        if (res != 1)
            return res;
        IGenericEnumerable <
        KeyValuePair < String,
        String >> subnamematches = null;
        if (nameMap != null && nameMap.containsKey(n.getLocalName()))
            subnamematches = nameMap.get_Item(n.getLocalName());
        else if (pairMap != null)
        {
            KeyValuePair < String,
            String > nm = new KeyValuePair < String,
                          String > (n.getNamespaceUri(), n.getValue());
            if (pairMap.containsKey(nm.Clone()))
                subnamematches = pairMap.get_Item(nm.Clone());
        }
        // A node whose local name has no entry is accepted once the base test has passed.
        if (subnamematches == null)
            return (short)1;
        Iterator it = subnamematches.iterator();
        try
        {
            while (it.hasNext())
            {
                KeyValuePair < String,
                             String > kvp = (KeyValuePair < String,
                                             String >) it.next();
                // An expected value that is null or empty only requires the attribute to exist. A
                // non-empty one must equal the actual value under StringUtil.compare with option
                // 5. A missing attribute counts as a failed pair.
                if (n.getAttributes().contains(kvp.getKey()))
                    if (!StringUtil.isNullOrEmpty(kvp.getValue()))
                    {
                        String attvalue = n.getAttributes().getAttribute(kvp.getKey()).getValue();
                        if (attvalue != null && StringUtil.compare(attvalue, kvp.getValue(), (short)5))
                        {
                            if (mode == 0)
                                return (short)1;
                        }
                        else
                        if (mode == 1)
                            return (short)3;
                    }
                    else
                    {
                        if (mode == 0)
                            return (short)1;
                    }
                else
                if (mode == 1)
                    return (short)3;
            }
        }
        finally
        {
            // release the iterator if it holds resources
            if (TypeChecks.isInstanceOf(it, IDisposable.class))
                ((IDisposable)it).dispose();
        }

        // Reached only when no pair decided the result. In mode 0 no pair held, so it returns 3.
        // In mode 1 every pair held, so it returns 1. Any other mode also gives 3.
        return mode != 1 ? (short)3 : (short)1;
    }

    private IGenericDictionary <
    String,
    IGenericEnumerable <
    KeyValuePair <
    String,
    String >> > nameMap;
    private IGenericDictionary <
    KeyValuePair <
    String,
    String >,
    IGenericEnumerable <
    KeyValuePair <
    String,
    String >> > pairMap;
    private int mode;
}
