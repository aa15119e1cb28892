/*
 * Groups text runs with a geometry state and a render frame. Both setters and addRun store the
 * result of copy() rather than the argument. The private copy constructor does the same for every
 * field, so copy and cloneT fill a portion the way the setters would.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public final class TextPortion implements IGenericCloneable {

    public GeometryState getProperties()
    {
        return this.properties;
    }

    public void setProperties(GeometryState value)
    {
        // Passing the object already held returns early without copying. Null clears the field.
        if (value == this.properties)
            return;
        this.properties = value != null ? value.copy() : null;
    }

    public TextRunPart[] getRuns()
    {
        // Builds a new array on each call, so resizing it or replacing its slots leaves the
        // internal list unchanged.
        return this.runs.toArray(new TextRunPart[0]);
    }

    public void setFrame(RenderState value)
    {
        if (value == this.frame)
            return;
        this.frame = value != null ? value.copy() : null;
    }

    public TextPortion copy()
    {
        return new TextPortion(this);
    }

    private RenderState frame;

    private GeometryState properties;

    private final List<TextRunPart> runs = new List<>();

    /**
     * A new portion starts with a fresh GeometryState and a null frame.
     */
    public TextPortion()
    {
        this.properties = new GeometryState();
    }

    public void addRun(TextRunPart textRun)
    {
        if (null == textRun)
        {
            throw new ArgumentNullException("textRun");
        }

        this.runs.addItem(textRun.copy());
    }

    private TextPortion(TextPortion richTextInfo)
    {
        // properties is still null here, so setProperties copies the source's state unless that is
        // null too.
        this.setProperties(richTextInfo.properties);
        this.setFrame(richTextInfo.frame);
        Iterator iterator = richTextInfo.runs.iterator();
        try
        {
            while (iterator.hasNext())
            {
                TextRunPart r = (TextRunPart) iterator.next();
                this.runs.addItem(r.copy());
            }
        }
        finally
        {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public Object cloneT()
    {
        return this.copy();
    }
}
