/*
 * Carries the settings of an element predicate: naming strings, a buffer size and a maximum count,
 * depth, count and index, nillable, optional and boolean flags, four type slots, a wrapper, a base
 * collation, an optional catch expression and a sort-key list. The nillable and boolean setters
 * also record that they were called, and hasNillable and isAtomic report that record rather than
 * the values. Text reads and writes the local name. copyWithContext returns a clone whose type
 * slots are copies, whose catch may be copied against a context, and whose sort keys start over.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.Xml.SlideBackgroundSetter;

public class ElementPath2 extends Predicate implements Cloneable {

    public final boolean getBoolValue() {
        return boolValue;
    }

    public final void setBoolValue(boolean value) {
        boolValue = value;
        // Marks the value as given, even when it is false, so isAtomic can tell an explicit value
        // from the default.
        boolValueSet = true;
    }

    private boolean boolValue;
    private boolean boolValueSet;
    /**
     * Starts at 256, as maxCount does; neither setter checks the range.
     */
    private int bufferSize = 256;
    public final int getBufferSize()
    {
            return bufferSize;
    }

    public final void setBufferSize(int value)
    {
        bufferSize = value;
    }

    private int maxCount = 256;
    private String name;
    private String namespace;
    /**
     * A depth of 0 lets PathExpression.resolveFlagValue use the evaluation context's position
     * instead, and a resolved value of 1 makes PathExpression copy this element when simplifying.
     */
    private int depth = 0;
    private String localName;
    private boolean nillable;
    private boolean nillableSet;

    public final String getName()
    {
            return name;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final int getMaxCount()
    {
            return maxCount;
    }

    public final void setMaxCount(int value)
    {
        maxCount = value;
    }

    public final String getNamespace()
    {
            return namespace;
    }

    public final void setNamespace(String value)
    {
        namespace = value;
    }

    public final int getDepth()
    {
            return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    public final String getLocalName()
    {
            return localName;
    }

    public final void setLocalName(String value)
    {
        localName = value;
    }

    public final boolean isNillable()
    {
            return nillable;
    }

    public final void setNillable(boolean value)
    {
        nillable = value;
        // Like setBoolValue, this records that the property was set so hasNillable can tell an
        // explicit false from the default.
        nillableSet = true;
    }

    public final boolean hasNillable() {
        return nillableSet;
    }
    public final boolean isAtomic()
    {
        return boolValueSet;
    }

    private SlideBackgroundSetter schemaType = SlideBackgroundSetter.NONE;
    private SlideBackgroundSetter anyType = SlideBackgroundSetter.NONE;
    private SlideBackgroundSetter listType = SlideBackgroundSetter.NONE;
    private SlideBackgroundSetter valueType = SlideBackgroundSetter.NONE;
    private Expression catchExpression = null;
    private Expression wrapper;

    public final SlideBackgroundSetter getSchemaType()
    {
            return schemaType;
    }
    public final void setSchemaType(SlideBackgroundSetter value)
    {
        // Null falls back to NONE, so copyWithContext can call copy on this slot; the any-type and
        // list-type setters do the same.
        this.schemaType = value != null ? value : SlideBackgroundSetter.NONE;
    }

    public final SlideBackgroundSetter getAnyType()
    {
            return anyType;
    }
    public final void setAnyType(SlideBackgroundSetter value)
    {
        anyType = value != null ? value : SlideBackgroundSetter.NONE;
    }

    public final SlideBackgroundSetter getListType()
    {
            return listType;
    }
    public final void setListType(SlideBackgroundSetter value)
    {
        listType = value != null ? value : SlideBackgroundSetter.NONE;
    }

    public final Expression getCatch()
    {
        return catchExpression;
    }
    public final void setCatch(Expression value)
    {
        catchExpression = value;
    }

    public final SlideBackgroundSetter getValueType()
    {
            return valueType;
    }
    public final void setValueType(SlideBackgroundSetter value)
    {
        valueType = value;
    }

    private ExprList sortKeys;

    public final ExprList getSortKeys()
    {
            // Created on first read so callers can add keys directly; hasItems reads the field
            // instead and never allocates.
            if (sortKeys == null)
                    sortKeys = new ExprList();
            return sortKeys;
    }

    private int count;
    public final int getCount()
    {
            return count;
    }
    public final void setCount(int value)
    {
        count = value;
    }

    private int index;
    public final int getIndex()
    {
            return index;
    }
    public final void setIndex(int value)
    {
        index = value;
    }

    public final boolean hasItems()
    {
            return sortKeys != null && sortKeys.size() > 0;
    }

    private boolean optional;
    public final boolean isOptional()
    {
            return optional;
    }
    public final void setOptional(boolean value)
    {
        optional = value;
    }

    private Collation baseType;
    public final Collation getBaseType()
    {
            return baseType;
    }
    public final void setBaseType(Collation value)
    {
        baseType = value;
    }

    public final Expression getWrapper()
    {
            return wrapper;
    }
    public final void setWrapper(Expression value)
    {
        wrapper = value;
    }

    @Override
    public String getText()
    {
            return getLocalName();
    }
    @Override
    public void setText(String value)
    {
        setLocalName(value);
    }

    @Override
    public String getTypeName()
    {
            return valueType.toString();
    }

    @Override
    public PathItem copy()
    {
            return copyWithContext(null);
    }

    public final PathItem copyWithContext(EvalContext context)
    {
            // The clone comes from cloneSelf; the lines below give it its own copies of the four
            // type slots.
            ElementPath2 clone = (ElementPath2)cloneSelf();
            clone.schemaType = schemaType.copy();
            clone.anyType = anyType.copy();
            clone.listType = listType.copy();
            clone.valueType = valueType.copy();
            PathExpression pathExpression = TypeChecks.asType(catchExpression, PathExpression.class);
            // Only a PathExpression with empty settings is copied against the context; any other
            // catch expression stays shared with the original.
            if (pathExpression != null && pathExpression.getSettings().isEmpty())
            {
                    clone.catchExpression = (Expression)pathExpression.copyWithContext(context);
            }
            // With the field cleared, the clone builds its own empty list through getSortKeys
            // instead of sharing this one.
            clone.sortKeys = null;
            return clone;
    }

    @Override
    protected Object cloneSelf() {
        try {
            return clone();
        }
        catch (CloneNotSupportedException ex) {
            // Cloneable is implemented, so this branch is not expected; it turns the checked
            // exception into an unchecked one.
            throw new IllegalStateException(ex);
        }
    }
}
