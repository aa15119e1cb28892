/*
 * Keeps an ordered list of color operations that applyAll runs in sequence on one Color2, so list
 * order is order of effect. Every change to the list goes through notifyChanged. That method bumps
 * a version counter and, when handlers are subscribed to changeNotifier, calls the single
 * changeListener that fans out to them. copyFrom and cloneT rebuild the list from another
 * collection, either with fresh operations or by sharing the same instances.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public final class ColorOperationCollection implements IColorOperationCollection
{
    private ChangeHandler changeListener;

    /**
     * The anonymous Event's instance initializer assigns changeListener while this field is being
     * initialized. This works because changeListener is declared earlier with no initializer of
     * its own, so nothing resets it afterward.
     */
    final com.aspose.slides.internal.runtime.Event<ChangeHandler> changeNotifier =
        new com.aspose.slides.internal.runtime.Event<ChangeHandler>()
        {
            {
                ColorOperationCollection.this.changeListener = new ChangeHandler()
                {
                    @Override
                    public void execute()
                    {
                        // Each registered handler runs in invocation-list order, and null entries
                        // are skipped.
                        for (ChangeHandler h : invocationList)
                        {
                            if (h != null)
                            {
                                h.execute();
                            }
                        }
                    }
                };
            }
        };

    private final List<IColorOperation> operations = new List<IColorOperation>();
    /**
     * Incremented on every notifyChanged call, even with no subscribers, so changes can be
     * detected by comparing versions.
     */
    private long version;

    ColorOperationCollection() { }

    @Override
    public final int size()
    {
        return operations.size();
    }

    @Override
    public final IColorOperation get_Item(int i)
    {
        return operations.get_Item(i);
    }

    @Override
    public final void set_Item(int i, IColorOperation value)
    {
        // Replacing an item by index raises the change notification and bumps the version,
        // like add, insert, removeAt and clear.
        operations.set_Item(i, value);
        notifyChanged();
    }

    @Override
    public final IColorOperation add(int operationType, float parameter)
    {
        // The constructor clamps the parameter, so the returned item may hold a different value
        // from the one passed.
        ColorOperation result = new ColorOperation(operationType, parameter);
        operations.addItem(result);
        notifyChanged();
        return result;
    }

    @Override
    public final IColorOperation add(int operationType)
    {
        return add(operationType, 0);
    }

    @Override
    public final IColorOperation insert(int index, int operationType, float parameter)
    {
        ColorOperation result = new ColorOperation(operationType, parameter);
        operations.insertItem(index, result);
        notifyChanged();
        return result;
    }

    @Override
    public final IColorOperation insert(int index, int operationType)
    {
        return insert(index, operationType, 0);
    }

    @Override
    public final void removeAt(int index)
    {
        operations.removeAt(index);
        notifyChanged();
    }

    @Override
    public final void clear()
    {
        // Clearing an already empty list neither fires the notification nor bumps the version.
        if (operations.size() == 0)
        {
            return;
        }

        operations.clear();
        notifyChanged();
    }

    final void applyAll(com.aspose.slides.Color2 color)
    {
        for (int i = 0; i < operations.size(); i++)
        {
            // The cast requires each element to be a ColorOperation; set_Item accepts any
            // IColorOperation, and another implementation raises ClassCastException here.
            ColorOperation operation = (ColorOperation)operations.get_Item(i);
            operation.applyTo(color);
        }
    }

    @Override
    public final IGenericEnumerator<IColorOperation> iterator()
    {
        return operations.iterator();
    }

    @Override
    public final IGenericEnumerator<IColorOperation> iteratorJava()
    {
        return operations.iteratorJava();
    }

    @Override
    public final void copyTo(com.aspose.slides.ms.System.Array array, int index)
    {
        operations.copyTo(array, index);
    }

    @Override
    public final boolean isSynchronized()
    {
        return false;
    }

    @Override
    public final Object getSyncRoot()
    {
        return this;
    }

    public final Object deepClone()
    {
        return cloneT();
    }

    @Override
    public final IColorOperationCollection cloneT()
    {
        // The new collection starts with its own empty notifier and version 0; copyFrom raises the
        // version to 1 when the source is non-empty.
        ColorOperationCollection result = new ColorOperationCollection();
        result.copyFrom(this, true);
        return result;
    }

    final void copyFrom(ColorOperationCollection other, boolean clone)
    {
        // When both lists are empty nothing changes, so the notification and the version bump are
        // skipped.
        if (operations.size() == 0 && other.operations.size() == 0)
        {
            return;
        }

        operations.clear();
        if (clone)
        {
            Iterator iterator = other.operations.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    ColorOperation operation = (ColorOperation)iterator.next();
                    // With clone true, new operations are built from type and parameter, so later
                    // edits to either list's items stay separate. With clone false, both lists
                    // share the same instances.
                    ColorOperation newOperation = new ColorOperation(operation.getOperationType(), operation.getParameter());
                    operations.addItem(newOperation);
                }
            }
            finally
            {
                // Disposes the iterator when it implements IDisposable, even if copying throws.
                if (com.aspose.slides.internal.runtime.Operators.is(iterator, IDisposable.class))
                {
                    ((IDisposable)iterator).dispose();
                }
            }
        }
        else
        {
            operations.addRange(other.operations);
        }

        notifyChanged();
    }

    private void notifyChanged()
    {
        version += 1;
        // The listener fires only when at least one handler is subscribed, but the version has
        // already been bumped either way.
        ChangeHandler listener = changeListener;
        if (listener != null && !changeNotifier.isEmpty())
        {
            listener.execute();
        }
    }

    final long getVersion()
    {
        return version;
    }

}
