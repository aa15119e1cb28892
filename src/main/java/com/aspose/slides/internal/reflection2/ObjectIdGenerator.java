/*
 * Hands out increasing numeric ids, starting at 1, and gives the same object the same id on every
 * later call. Strings are matched by value and all other objects by reference. allocateId draws
 * from the same counter, so an id it returns is never given to an object.
 */
package com.aspose.slides.internal.reflection2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IHashCodeProvider;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.NoRename;

import java.util.Comparator;

@NoRename
public class ObjectIdGenerator {
    private Hashtable ids = new Hashtable(comparer ,comparer);
    private long nextId = 1L;
    static IdentityComparer comparer = new IdentityComparer();
    /**
     * firstTime must have at least one element; slot 0 is set to false for an object already seen
     * and to true for a new object, which then takes nextId.
     */
    public long getOrAssignId(Object obj, boolean[] firstTime)
    {
        if (obj == null)
        {
            throw new ArgumentNullException("obj");
        }
        Object idKey = ids.get_Item(obj);
        if (idKey != null)
        {
            firstTime[0] = false;
            return ((Long)idKey).longValue();
        }
        firstTime[0] = true;
        ids.addItem(obj,nextId);
        return nextId++;

    }

    /**
     * Uses up an id without tying it to an object, so later getOrAssignId calls skip it.
     */
    public long allocateId()
    {
        return nextId++;
    }

    // strings compare by value, all other objects by reference
    private static class IdentityComparer implements IHashCodeProvider, Comparator {
        @Override
        public int compare(Object o1, Object o2) {

            if (o1 instanceof String) {
                return o1.equals(o2) ? 0 : 1;
            }
            return (o1 == o2) ? 0 : 1;

        }

        /**
         * Objects that share a hashCode still get separate ids, because compare returns 0 only for
         * identical references, or equal strings.
         */
        @Override
        public int hashCode(Object o) {
            return o.hashCode();
        }
    }

}
