/*
 * Keeps an ordered list of font fall-back rules and tells an optional ChangeListener when the list
 * changes. add rejects null and rules already present, then appends. Only while a listener is set
 * does add also attach the rule to this collection and fire onChanged. remove detaches the rule
 * and fires a notification, which does nothing without a listener. Setting the listener to null
 * detaches every held rule through detachAll.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * <p>The collection of fall-back rules for substituting missing fonts.</p>
 *
 */
public class FontFallBackRulesCollection  implements IFontFallBackRulesCollection
{
    /**
     * Callback the owner installs through setListener; notifyChanged calls onChanged after each
     * add made while it is set and after each successful remove.
     */
    static abstract class ChangeListener extends ConversionBase
    {
        /**
         * Notifies parent about changes
         */
        public abstract void onChanged();
    }

    private ChangeListener listener = null;
    private List<IFontFallBackRule> rules;

    /**
     * Initializes a new instance of the FontFallBackRulesCollection class.
     */
    public FontFallBackRulesCollection()
    {
        rules = new List<IFontFallBackRule>();
    }

    /**
     * Gets the number of elements actually contained in the FontFallBackRulesCollection.
     *
     */
    public final int size()
    {
        return rules.size();
    }

    /**
     * Adds the specified fall-back rule.
     *
     * @param sourceRule Source rule.
     */
    public final void add(IFontFallBackRule sourceRule)
    {
        if (sourceRule == null)
            throw new ArgumentNullException("sourceRule", "The FallBack rule for addition wasn't specified!");

        // Duplicates are found with containsItem, so adding the same rule a second time throws
        // ArgumentException instead of storing it twice.
        if (rules.containsItem(sourceRule))
            throw new ArgumentException("sourceRule", "Same rule can't be added twise!");

        rules.addItem(sourceRule);

        // Rules added while no listener is set are stored but not attached, and setting a listener
        // later does not attach them either.
        if (listener != null)
        {
            ((FontFallBackRule) sourceRule).attachTo(this);
            notifyChanged();
        }
    }

    /**
     * Removes the specified fall-back rule.
     *
     * @param targetRule Target rule.
     */
    public final void remove(IFontFallBackRule targetRule)
    {
        // Removing a rule that is not in the list returns quietly, without detaching or notifying.
        if (!rules.containsItem(targetRule))
            return;

        // The rule is detached before it leaves the list, and the cast requires a
        // FontFallBackRule.
        FontFallBackRule rule = (FontFallBackRule)targetRule;
        rule.detachFrom(this);
        rules.removeItem(targetRule);
        notifyChanged();
    }
    /**
        * Gets the IFontFallBackRule at the specified index.
        *
        * @param index Zero-based index of the element.
        */
    public final IFontFallBackRule get_Item(int index)
    {
        return rules.get_Item(index);
    }

    public final IGenericEnumerator<IFontFallBackRule> iterator()
    {
        return rules.iterator();
    }

    @Override
    public final IGenericEnumerator<IFontFallBackRule> iteratorJava() {
        return rules.iteratorJava();
    }

    public final void copyTo(ArrayHolder array, int index)
    {
        rules.copyTo(array, index);
    }

    public final boolean isSynchronized()
    {
        return false;
    }

    public final Object getSyncRoot()
    {
        return this;
    }

    final void notifyChanged()
    {
        if (listener != null)
            listener.onChanged();
    }

    final void setListener(ChangeListener listener)
    {
        this.listener = listener;

        // A non-null listener is only stored; the detaching below runs only when the listener is
        // cleared.
        if (listener != null)
            return;

        Iterator iterator = rules.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ((FontFallBackRule) iterator.next()).detachAll();
            }
        }
        finally
        {
            // The dispose call sits in finally, so it runs even if detachAll throws partway
            // through the rules.
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }
}
