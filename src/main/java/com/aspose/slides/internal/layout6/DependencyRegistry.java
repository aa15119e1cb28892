/*
 * Links named dependency nodes with listeners that wait for them. Each key maps to a list of nodes
 * and to a list of listeners, while the plain string lists resolvedKeys and pendingKeys control
 * when listeners are told. Registering the first node under a key calls notifyListeners unless
 * markResolved has put the key into resolvedKeys; for such keys, resolve delivers the list and
 * then drops the listeners. isResolved reports membership in pendingKeys, which both resolve and
 * notifyListeners fill.
 */
package com.aspose.slides.internal.layout6;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.layout3.DependencyNode;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class DependencyRegistry {
    private Dictionary<String, List<DependencyNode>> dependents;
    private Dictionary<String, List<DependencyListener>> listeners;
    private List<String> resolvedKeys;
    private List<String> pendingKeys;

    public DependencyRegistry() {
        this.dependents = new Dictionary<String, List<DependencyNode>>();
        this.listeners = new Dictionary<String, List<DependencyListener>>();
        this.resolvedKeys = new List<String>();
        this.pendingKeys = new List<String>();
    }

    public final void addDependency(String paramString, DependencyNode paramDependencyNode) {
        List[] arrayOflist = new List[1];
        // tryGetValue writes the found list into the one-element array, and i is 1 when the key
        // has no entry yet.
        int i = this.dependents.tryGetValue(paramString, arrayOflist) == false ? 1 : 0;
        List localList = arrayOflist[0];

        // Only the first node under a key gets its registered name set and can trigger
        // notification; a later node is appended only if it is not already in the list.
        if (i != 0) {
            localList = new List<DependencyNode>();
            this.dependents.addItem(paramString, localList);
            localList.addItem(paramDependencyNode);
            paramDependencyNode.setRegisteredName(paramString);
            // Keys marked through markResolved skip notification here and leave their listeners
            // for resolve.
            if (!this.resolvedKeys.containsItem(paramString))
                notifyListeners(paramString, localList);
        } else if (!localList.containsItem(paramDependencyNode)) {
            localList.addItem(paramDependencyNode);
        }
    }

    public final void markResolved(String paramString) {
        // Putting the key here postpones delivery: addDependency then skips notifying, and resolve
        // becomes the call that hands listeners the list.
        this.resolvedKeys.addItem(paramString);
    }

    public final void resolve(String paramString) {
        // The key goes into pendingKeys before any check, so isResolved returns true even when
        // this call delivers nothing.
        this.pendingKeys.addItem(paramString);

        if (this.resolvedKeys.containsItem(paramString) == false)
            return;
        this.resolvedKeys.removeItem(paramString);
        // Listeners receive the dependents list for the key; if no node was ever added, they are
        // kept and notified when the first node is added.
        List localList1 = TypeChecks.tryCast(this.dependents.get_Item(paramString), List.class);
        if (localList1 == null)
            return;
        List localList2 = TypeChecks.tryCast(this.listeners.get_Item(paramString), List.class);
        if (localList2 != null) {
            Iterator localIterator1 = localList2.iterator();
            try {
                while (localIterator1.hasNext()) {
                    DependencyListener localDependencyListener = (DependencyListener) localIterator1.next();
                    localDependencyListener.setResolvedNode(paramString, localList1);
                }
            } finally {
                if (TypeChecks.isInstance(localIterator1, IDisposable.class))
                    ((IDisposable) localIterator1).dispose();
            }

            // Delivered listeners are removed, so a later delivery for this key finds none unless
            // new ones are added.
            this.listeners.removeItemByKey(paramString);
        }
    }

    public final boolean isResolved(String paramString) {
        // Returns true once resolve or a notification has run for the key, not when the key sits
        // in resolvedKeys.
        return this.pendingKeys.containsItem(paramString);
    }

    /**
     * Each listener that is told adds the key to pendingKeys and removes the key's listener entry,
     * while the loop keeps walking the list it already fetched.
     */
    private void notifyListeners(String paramString, List<DependencyNode> paramList) {
        List[] arrayOflist = new List[1];
        boolean bool = this.listeners.tryGetValue(paramString, arrayOflist);
        List localList = arrayOflist[0];
        if (bool) {
            Iterator localIterator1 = localList.iterator();
            try {
                while (localIterator1.hasNext()) {
                    DependencyListener localDependencyListener = (DependencyListener) localIterator1.next();

                    if (this.resolvedKeys.containsItem(paramString)) {
                        // Returning here still runs the finally block, so the iterator is
                        // disposed.
                        return;
                    }

                    localDependencyListener.setResolvedNode(paramString, paramList);
                    this.pendingKeys.addItem(paramString);

                    this.listeners.removeItemByKey(paramString);
                }
            } finally {
                if (TypeChecks.isInstance(localIterator1, IDisposable.class))
                    ((IDisposable) localIterator1).dispose();
            }
        }
    }

    public final void unresolveNode(DependencyNode paramDependencyNode) {
        // re-notifies the listeners of every name of the node that already has dependents
        String[] names = paramDependencyNode.getNames();
        if (names != null) {
            for (String str : names) {
                List[] arrayOflist = new List[1];
                // i is 1 only when the name has a dependents list holding at least one node.
                int i = (this.dependents.tryGetValue(str, arrayOflist)) && (arrayOflist[0].size() != 0) ? 1 : 0;
                List localList = arrayOflist[0];

                if (i != 0) {
                    notifyListeners(str, localList);
                }
            }
        }
    }

    public final List<DependencyNode> getDependents(String paramString) {
        // A missing key yields a new empty list that is not stored, so adding to it registers
        // nothing.
        if ((this.dependents != null) && (this.dependents.size() != 0)) {
            List[] arrayOflist = new List[1];
            boolean bool = this.dependents.tryGetValue(paramString, arrayOflist);
            List localList = arrayOflist[0];
            if (bool)
                return localList;
        }
        return new List<DependencyNode>();
    }

    /**
     * Listeners pile up per key, duplicates included, and wait until a first node or resolve
     * delivers the list.
     */
    public final void addListener(String paramString, DependencyListener paramDependencyListener) {
        List[] arrayOflist = new List[1];
        int i = this.listeners.tryGetValue(paramString, arrayOflist) == false ? 1 : 0;
        List localList = arrayOflist[0];

        if (i != 0) {
            localList = new List<DependencyListener>();
            this.listeners.addItem(paramString, localList);
        }
        localList.addItem(paramDependencyListener);
    }
}
