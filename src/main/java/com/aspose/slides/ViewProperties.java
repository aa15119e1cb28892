/*
 * Keeps a presentation's view and document-level state: display flags with their defaults, a
 * server zoom limited to [0,100], optional settings objects that stay null until set, the
 * PresentationProperties that PresentationPrSerializer creates on demand, and two ID counters.
 * nextSlideId and nextShapeId hand out the current counter value and then advance it;
 * setSlideIdCounter and setShapeIdCounter only ever move a counter forward, past a given ID,
 * comparing the low 32 bits of each side. Most other members store and return references
 * unchanged.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.ooxml.T6AxisConverter;
import com.aspose.slides.internal.ooxml.T8AxisConverter;
import com.aspose.slides.internal.ooxml.T9AxisConverter;

class ViewProperties extends AnimationBase
{
    private PasswordVerifier viewOptions = new PasswordVerifier();
    /**
     * Written only through setViewType in this class; no range is enforced.
     */
    private int viewType = 0;
    private T9AxisConverter presenterView;
    private CommentAuthorList commentAuthors;
    private T6AxisConverter slideSettings;
    private T8AxisConverter notesSettings;
    private ExtensionListBase outlineSettings;
    /**
     * The default 0.5 lies inside the range setServerZoom enforces.
     */
    private float serverZoom = 0.5f;
    private boolean showComments = true;
    private boolean showOutline = false;
    private boolean showGrid = false;
    private boolean showRuler = false;
    private boolean autoUpdate = true;
    private boolean autoSave = false;
    private boolean showSlideNumbers = true;
    /**
     * Starts at 1; setLastViewIndex stores any int without checks.
     */
    private int lastViewIndex = 1;
    private SelectedSlideRef selectedSlide;
    /**
     * Null until set; PresentationPrSerializer creates one when it is still null at read or write.
     */
    private PresentationProperties presentationProperties;
    /**
     * printSettings and customShows are created eagerly and have only getters, so callers always
     * get a non-null object and change its contents in place.
     */
    private NamedEntryCollection printSettings = new NamedEntryCollection();
    private List<PartDescriptor> customShows = new List<PartDescriptor>();
    private LineRunCollection printOptions;
    /**
     * The first nextSlideId call returns 256, the next 257.
     */
    private long slideIdCounter = 256;
    /**
     * The L suffix keeps this positive as a long, 2147483648, so the first nextShapeId call
     * returns that value.
     */
    private long shapeIdCounter = 0x80000000L;
    private byte[] thumbnail;
    private byte[] previewData;
    private VbaProject vbaProject;

    public final PasswordVerifier getViewOptions()
    {
        return viewOptions;
    }

    public final void setViewType(final int value)
    {
        viewType = value;
    }

    public final T9AxisConverter getPresenterView()
    {
        return presenterView;
    }

    public final void setPresenterView(final T9AxisConverter value)
    {
        presenterView = value;
    }

    public final CommentAuthorList getCommentAuthors()
    {
        return commentAuthors;
    }

    public final void setCommentAuthors(final CommentAuthorList value)
    {
        commentAuthors = value;
    }

    public final T6AxisConverter getSlideSettings()
    {
        return slideSettings;
    }

    public final void setSlideSettings(final T6AxisConverter value)
    {
        slideSettings = value;
    }

    public final T8AxisConverter getNotesSettings()
    {
        return notesSettings;
    }

    public final void setNotesSettings(final T8AxisConverter value)
    {
        notesSettings = value;
    }

    public final ExtensionListBase getOutlineSettings()
    {
        return outlineSettings;
    }

    public final void setOutlineSettings(final ExtensionListBase value)
    {
        outlineSettings = value;
    }

    public final float getServerZoom()
    {
        return serverZoom;
    }

    public final void setServerZoom(final float value)
    {
        // Both bounds are inclusive: 0 and 100 are accepted, while -0.1 or 100.5 throw and leave
        // the old zoom in place.
        if ((value < 0) || (value > 100))
        {
            throw new ArgumentOutOfRangeException("ServerZoom must be in range [0;100]");
        }

        serverZoom = value;
    }

    public final boolean getShowComments()
    {
        return showComments;
    }

    public final void setShowComments(final boolean value)
    {
        showComments = value;
    }

    public final boolean getShowOutline()
    {
        return showOutline;
    }

    public final void setShowOutline(final boolean value)
    {
        showOutline = value;
    }

    public final boolean getShowGrid()
    {
        return showGrid;
    }

    public final void setShowGrid(final boolean value)
    {
        showGrid = value;
    }

    public final boolean getShowRuler()
    {
        return showRuler;
    }

    public final void setShowRuler(final boolean value)
    {
        showRuler = value;
    }

    public final boolean getAutoUpdate()
    {
        return autoUpdate;
    }

    public final void setAutoUpdate(final boolean value)
    {
        autoUpdate = value;
    }

    public final boolean getAutoSave()
    {
        return autoSave;
    }

    public final void setAutoSave(final boolean value)
    {
        autoSave = value;
    }

    public final boolean getShowSlideNumbers()
    {
        return showSlideNumbers;
    }

    public final void setShowSlideNumbers(final boolean value)
    {
        showSlideNumbers = value;
    }

    public final int getLastViewIndex()
    {
        return lastViewIndex;
    }

    public final void setLastViewIndex(final int value)
    {
        lastViewIndex = value;
    }

    public final SelectedSlideRef getSelectedSlide()
    {
        return selectedSlide;
    }

    public final void setSelectedSlide(final SelectedSlideRef value)
    {
        selectedSlide = value;
    }

    public final PresentationProperties getPresentationProperties()
    {
        return presentationProperties;
    }

    public final void setPresentationProperties(final PresentationProperties value)
    {
        presentationProperties = value;
    }

    public final NamedEntryCollection getPrintSettings()
    {
        return printSettings;
    }

    public final List<PartDescriptor> getCustomShows()
    {
        return customShows;
    }

    public final LineRunCollection getPrintOptions()
    {
        return printOptions;
    }

    public final void setPrintOptions(final LineRunCollection value)
    {
        printOptions = value;
    }

    /**
     * Returns the stored array itself; the same holds for getPreviewData.
     */
    public final byte[] getThumbnail()
    {
        return thumbnail;
    }

    public final void setThumbnail(final byte[] value)
    {
        thumbnail = value;
    }

    public final VbaProject getVbaProject()
    {
        return vbaProject;
    }

    public final void setVbaProject(final VbaProject value)
    {
        vbaProject = value;
    }

    public final byte[] getPreviewData()
    {
        return previewData;
    }

    public final void setPreviewData(final byte[] value)
    {
        previewData = value;
    }

    /**
     * Post-increment: returns the current value, then advances it, with no 32-bit masking here,
     * unlike setSlideIdCounter.
     */
    public final long nextSlideId()
    {
        return slideIdCounter++;
    }

    public final void setSlideIdCounter(final long value)
    {
        // Only moves the counter forward: with the counter at 256, value 300 sets it to 301, value
        // 256 sets it to 257, and value 100 changes nothing.
        if ((slideIdCounter & 0xFFFFFFFFL) <= (value & 0xFFFFFFFFL))
        {
            // Masking wraps at 32 bits: value 0xFFFFFFFF gives 0x100000000, which masks to 0. A
            // negative value such as -1 is first reduced to its low 32 bits, 0xFFFFFFFF.
            slideIdCounter = ((value & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL;
        }
    }

    public final long nextShapeId()
    {
        // Same post-increment as nextSlideId.
        return shapeIdCounter++;
    }

    public final void setShapeIdCounter(final long value)
    {
        // Unlike the slide counter, a value of 0xFFFFFFFF is ignored, so this counter cannot wrap
        // to 0; otherwise, with the counter at 0x80000000, value 0x80000005 sets it to 0x80000006
        // and value 5 leaves it unchanged.
        if (((value & 0xFFFFFFFFL) != 0xFFFFFFFFL) && ((shapeIdCounter & 0xFFFFFFFFL) <= (value & 0xFFFFFFFFL)))
        {
            shapeIdCounter = ((value & 0xFFFFFFFFL) + 1) & 0xFFFFFFFFL;
        }
    }
}
