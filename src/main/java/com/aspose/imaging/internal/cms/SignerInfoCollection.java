/*
 * Keeps CmsSignerInfo entries in insertion order in an ArrayNodeList and exposes them through the
 * NodeCollection interface, with typed get and add. The collection is writable, and both copyTo
 * overloads check their target before handing it to the list.
 */
package com.aspose.imaging.internal.cms;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.collections.NodeCollection;
import com.aspose.imaging.internal.conversion.ArrayFactory;

public final class SignerInfoCollection implements NodeCollection
{
    /**
     * Backing list; get casts each element back to CmsSignerInfo.
     */
    private ArrayNodeList items = new ArrayNodeList();

    @Override
    public int size()
    {
        return items.size();
    }

    @Override
    public boolean isReadOnly()
    {
        return false;
    }

    public CmsSignerInfo get(int index)
    {
        return (CmsSignerInfo)items.get(index);
    }

    @Override
    public Object getSyncRoot()
    {
        return items.getSyncRoot();
    }

    public void add(CmsSignerInfo item)
    {
        items.add(item);
    }

    @Override
    public void copyTo(ArrayFactory array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        // The index must lie inside the target array, so an index equal to its length is rejected
        // even when there is nothing to copy; for example, an array of length 3 accepts 0 to 2.
        if (index < 0 || index >= array.getLength())
        {
            throw new ArgumentOutOfRangeException("index");
        }
        items.copyTo(array,index);
    }

    public void copyTo(CmsSignerInfo[] array, int index)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || index >= array.length)
        {
            throw new ArgumentOutOfRangeException("index");
        }
        // Wraps the typed array so the same list copy as the other overload is used.
        items.copyTo(ArrayFactory.wrap((Object) array),index);
    }

    @Override
    public SignerInfoEnumerator iterator()
    {
        // Each call returns a new enumerator over the backing list.
        return new SignerInfoEnumerator(items);
    }
}
