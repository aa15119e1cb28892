/*
 * Hands out unique keys to registry items and keeps one stored item per group of equivalent items.
 * register gives a keyless item a key made of its prefix plus the next counter value. It then
 * looks for an already stored item that the stored item's isEquivalent accepts. It stores the new
 * item only when none matches, and otherwise returns the existing one.
 */
package com.aspose.slides.internal.actions;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class ActionRegistry {
    private int idCounter = 0;

    private Dictionary<String, RegistryItem> registry = new Dictionary<String, RegistryItem>();

    public final String createKey(RegistryItem action) {
        // The counter rises before the prefix is checked, so a failed call still uses up a number.
        // For prefix P, the first two successful calls yield P1 and P2.
        idCounter += 1;
        String key = action.getKeyPrefix();
        if (key == null) {
            throw new com.aspose.slides.exceptions.Exception("Action class is not compatible");
        }

        return StringUtil.concat(key, IntegerHelper.toString(idCounter));
    }

    public final RegistryItem register(RegistryItem action) {
        if (!action.hasKey()) {
            action.setKey(createKey(action));
        }

        // Even when an equivalent item is found, the caller's item keeps its new key, but the
        // registry is not changed.
        RegistryItem result = findCompatible(action);
        // Reference equality holds only when findCompatible found no match and handed the argument
        // back.
        if (result == action) {
            registry.set_Item(action.getKey(), action);
        }
        return result;
    }

    private RegistryItem findCompatible(RegistryItem action) {
        // The search is linear over all stored values and returns the first item whose
        // isEquivalent accepts the candidate.
        Iterator iterator = registry.getValues().iterator();
        try {
            while (iterator.hasNext())
            {
                RegistryItem item = (RegistryItem) iterator.next();
                if (item.isEquivalent(action))
                {
                    return item;
                }
            }

            return action;
        } finally {
            // The iterator is disposed whether a match was returned or not.
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }
}
