package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.drawing.SizeF;
import com.aspose.slides.internal.io.FileStream;
import com.aspose.slides.internal.io.Stream;
import com.aspose.slides.internal.io.TextStreamReader;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.pdfpages.PdfDocument;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Contains references to slides associated with this presentation.
 * 
 */
public final class SlideCollection extends com.aspose.slides.DomObject<com.aspose.slides.Presentation> implements com.aspose.slides.ISlideCollection {
    final List<ISlide> slides = new List<ISlide>();
    
    SlideCollection(Presentation parentImmediate) {
        super(parentImmediate);
    }
    
    /** Gets number of slides in current presentation.
     * 
     * @return Number of slides in current presentation.*/
    @Override
    public final int size() {
        return slides.size();
    }
    
    /** Gets a slide at the specified index.
     * 
     * @param index  Slide index.
     * @return A  object which stands for the slide at the specified index.*/
    @Override
    public final ISlide get_Item(int index) {
        return slides.get_Item(index);
    }

    /** Adds new clone of the selected slide to the presentation. To copy slides between presentations use SlideCollection.addClone method.
     * 
     * @param sourceSlide Slide object that will be cloned added to the presentation.
     * @return The new cloned .
     * @exception com.aspose.slides.PptxEditException */
    @Override
    public final ISlide addClone(ISlide sourceSlide)
    {
        // Within the same presentation the source's own layout is reused. From another
        // presentation, its master is cloned into this one first, and a differing slide size only
        // produces a warning.
        Slide slide = (Slide)sourceSlide;
        // This lock is held across clone and master cloning, so concurrent addClone calls on one
        // presentation run one at a time.
        synchronized (presentation)
        {
	        if (slide.getPresentation() == presentation)
	            return (Slide)SlideImpl.cloneSlide(presentation, slide.getLayoutSlide(), slide);
	        else
	        {
	            SizeF size1 = ((SlideSize)presentation.getSlideSize()).__getSizeInfo().ToSizeF();
	            SizeF size2 = ((SlideSize)slide.getPresentation().getSlideSize()).__getSizeInfo().ToSizeF();
	            if (size1.getWidth() != size2.getWidth() || size1.getHeight() != size2.getHeight())
	            	presentation.__getDiagnostics().warn("The slide-size of source and of target presentation is different!", 0x63);
	            
	            return addClone(slide, ((MasterSlideCollection)this.presentation.getMasters()).cloneMaster(slide.getLayout().getMasterSlide(), true), false);
	        }
        }
    }

    /**  Adds new clone of the source slide to the section of the presentation. Added slide will be located after section slides, i.e. at the beginning of next normal section or at the end of presentation. To copy slides between presentations use SlideCollection.addClone method.
     * 
     * @param sourceSlide Slide object that will be cloned added to the presentation.
     * @param section Section of the new slide.
     * @return The new cloned .
     * @exception ArgumentNullException
     * @exception PptxEditException */
    @Override
    public final ISlide addClone(ISlide sourceSlide, ISection section)
    {
	    if (sourceSlide == null)
	        throw new ArgumentNullException("sourceSlide");
	    if (section == null)
	        throw new ArgumentNullException("section");
	
	    // A section not in this presentation is rejected before any slide is cloned.
	    int secNumber = presentation.getSections().indexOf(section);
	    if (secNumber == -1)
	        throw new PptxEditException("The presentation doesn't contain the specified section.");
	
	    // This is captured before cloning: a section with no slides yet takes the new slide as its
	    // start.
	    boolean isNeedtoSetSectionStartSlide = (section.getStartedFromSlide() == null);
	    if (secNumber == presentation.getSections().size() - 1)
	    {
	        ISlide addedSlide = addClone(sourceSlide);
	        if (isNeedtoSetSectionStartSlide)
	            ((Section)section).setStartedFromSlide(addedSlide);
	        return addedSlide;
	    }
	    else
	    {
	        // The clone goes right before the start slide of the next section that has slides. If
	        // no later section has slides, it is appended at the end.
	        ISection nextSection = null;
	        for (int i = secNumber + 1; i < presentation.getSections().size(); i++)
	        {
	            if (presentation.getSections().get_Item(i).getStartedFromSlide() != null)
	            {
	                nextSection = presentation.getSections().get_Item(i);
	                break;
	            }
	        }
	        if (nextSection == null)
	        {
	            ISlide addedSlide = addClone(sourceSlide);
	            if (isNeedtoSetSectionStartSlide)
	                ((Section)section).setStartedFromSlide(addedSlide);
	            return addedSlide;
	        }
	        else
	        {
	            ISlide addedSlide = insertClone(slides.indexOf(nextSection.getStartedFromSlide()), sourceSlide);
	            if (isNeedtoSetSectionStartSlide)
	                ((Section)section).setStartedFromSlide(addedSlide);
	            return addedSlide;
	        }
	    }
    }

    /**  Makes clone of the source slide and inserts it on the particular position in the presentation. To copy slides between presentations use SlideCollection.insertClone method.
     * 
     * @param index The index of the insertion slides in the presentation.
     * @param sourceSlide Slide object that will be cloned and inserted in the presentation.
     * @return The new cloned .
     * @exception PptxEditException */
    @Override
    public final ISlide insertClone(int index, ISlide sourceSlide)
    {
	    // The clone is appended and then moved, so index is checked against the size after
	    // appending, and index == old size is allowed.
	    ISlide slide = addClone(sourceSlide);
	    reorder(index, slide);
	    return slide;
    }

    /**  Adds the empty slide to the end of presentation.
     * 
     * @param layout The layout of added slide.
     * @return Added slide.
     * @exception ArgumentNullException
     * @exception PptxEditException */
    @Override
    public final ISlide addEmptySlide(ILayoutSlide layout)
    {
	    Slide slide = newSlide(layout);
	    appendSlide(slide);
	    return slide;
    }

    /**  Inserts the empty slide on the particular position in the presentation.
     * 
     * @param index The index of the insertion slides in the presentation.
     * @param layout The layout of added slide.
     * @return Inserted slide.
     * @exception ArgumentNullException
     * @exception PptxEditException */
    @Override
    public final ISlide insertEmptySlide(int index, ILayoutSlide layout)
    {
	    Slide slide = newSlide(layout);
	    insertSlide(index, slide);
	    return slide;
    }

    /**
     * The layout must belong to this presentation, and null is refused before any slide is
     * created.
     */
    private Slide newSlide(ILayoutSlide layout)
    {
	    if (layout == null)
	        throw new ArgumentNullException("layout");
	    if (layout.getPresentation() != presentation)
	        throw new PptxEditException("Layout from other presentation specified.");

	    Slide slide = presentation.createSlide();
	    slide.setLayoutSlide(layout);

	    return slide;
    }

    final Slide newSlide() {
        return presentation.createSlide();
    }

    /**  Adds a clone of the source slide to the end of the presentation and assigns a different layout to the added slide. To copy slides between presentations use SlideCollection.addClone method.
     * 
     * @param sourceSlide Source slide.
     * @param destLayout Layout type of the destination slide.
     * @return Added slide.
     * @exception PptxEditException */
    @Override
    public final ISlide addClone(ISlide sourceSlide, ILayoutSlide destLayout)
    {
        if (destLayout.getPresentation() != this.presentation)
            throw new PptxEditException("Layout must belong to the target presentation.");
        Slide result;
        // Both branches clone the same way. Only a foreign source additionally gets its default
        // text style, refreshed autoshapes and a rescale.
        if (sourceSlide.getPresentation() == this.presentation)
            result = (Slide)SlideImpl.cloneSlide(this.presentation, destLayout, sourceSlide);
        else
        {
            result = (Slide)SlideImpl.cloneSlide(this.presentation, destLayout, sourceSlide);
            result.setDefaultTextStyle(sourceSlide.getPresentation().getDefaultTextStyle());
            resetAutoShapes(result.getShapes());
            // Scale factors are target size divided by source size per axis. For example, width
            // 960 over 720 gives 1.333 horizontally.
            result.rescale(((SlideSize)this.presentation.getSlideSize()).__getSizeInfo().getWidth() / ((SlideSize)sourceSlide.getPresentation().getSlideSize()).__getSizeInfo().getWidth(), ((SlideSize)this.presentation.getSlideSize()).__getSizeInfo().getHeight() / ((SlideSize)sourceSlide.getPresentation().getSlideSize()).__getSizeInfo().getHeight());
        }

        return result;
    }

    /**
     * Group shapes are walked recursively so nested autoshapes are refreshed too.
     */
    final void resetAutoShapes(IShapeCollection shapes)
    {
	    Iterator iterator = shapes.iterator();
	    try
	    {
	        while (iterator.hasNext())
	        {
	            IShape shape = (IShape)iterator.next();
	            if (shape instanceof IAutoShape)
	            {
	                ((AutoShape)shape).refresh();
	            }
	            if (shape instanceof IGroupShape)
	            	resetAutoShapes(((IGroupShape)shape).getShapes());
	        }
	    }
	    finally
	    {
	        if (iterator instanceof IDisposable)
	            ((IDisposable)iterator).dispose();
	    }
    }

    /**  Inserts a clone of the source slide at the specified position in the presentation and assigns a different layout to the inserted slide. To copy slides between presentations use SlideCollection.insertClone method.
     * 
     * @param index The index at which the clone is inserted.
     * @param sourceSlide Source slide.
     * @param destLayout Layout type of the destination slide.
     * @return Added slide.
     * @exception PptxEditException */
    @Override
    public final ISlide insertClone(int index, ISlide sourceSlide, ILayoutSlide destLayout)
    {
	    ISlide slide = addClone(sourceSlide, destLayout);
	    reorder(index, slide);
	    return slide;
    }

    /**
     * 
     * Adds a clone of the source slide to the end of the presentation and assigns a different master slide to the
     * added slide. To copy slides between presentations use SlideCollection.AddClone
     *  method.
     * 
     * @param sourceSlide Source slide.
     * @param destMaster Master of the destination slide.
     * @param allowCloneMissingLayout the allow clone missing layout.
     * @return Added slide.
     * @exception PptxEditException Thrown if master slide doesn't belong to current presentation, or no
     * matching layout slide is found and cloning of missing layouts is not allowed.
    */
    @Override
	public final ISlide addClone(ISlide sourceSlide, IMasterSlide destMaster, boolean allowCloneMissingLayout)
    {
        Slide slide = (Slide)sourceSlide;
        MasterSlide master = (MasterSlide)destMaster;
        if (master.getPresentation() != this.presentation)
            throw new PptxEditException("Master must belong to target presentation.");

        // Find corresponding or similar layout slide
        LayoutSlide layoutToClone = null;
        MasterSlide oldSlide = (MasterSlide)slide.getLayout().getMasterSlide();
        // (1) Find the corresponding layout
        int i = 0;
        // The loop finds the source layout's position within its own master. If it is not found, i
        // ends equal to the layout count.
        for (; i < oldSlide.__layoutSlides.size() && slide.getLayout() != oldSlide.__layoutSlides.get_Item(i); i++);

        // The layout at the same position is preferred, but only if its layout type matches.
        if (i < oldSlide.__layoutSlides.size() && i < master.__layoutSlides.size() &&
            master.__layoutSlides.get_Item(i).getLayoutType() == slide.getLayout().getLayoutType())
        {
            layoutToClone = (LayoutSlide)master.__layoutSlides.get_Item(i);
        }
        // (2) Find similar
        else
        {
            // The fallback takes the first layout whose type or name matches. The order of the
            // master's layouts decides ties.
            for (int j = 0; j < master.__layoutSlides.size(); j++)
            {
                if (slide.getLayout().getLayoutType() == master.__layoutSlides.get_Item(j).getLayoutType() ||
                    StringUtil.areEqual(slide.getLayout().getName(), master.__layoutSlides.get_Item(j).getName()))
                {
                    layoutToClone = (LayoutSlide)master.__layoutSlides.get_Item(j);
                    break;
                }
            }
        }

        // When nothing matches, the layout is cloned into destMaster only if allowed. Otherwise an
        // exception is thrown naming the type and name looked for.
        if (layoutToClone == null)
        {
            if (allowCloneMissingLayout)
                layoutToClone = (LayoutSlide)this.presentation.getLayoutSlides().addClone(slide.getLayout(), master);
            else
                throw new PptxEditException(StringUtil.format("Layout slide with \"{0}\" layout type or name \"{1}\" not found for specified Master slide. ", Enums.toEnumString(SlideLayoutType.class, slide.getLayout().getLayoutType()), slide.getLayout().getName()));
        }

        return addClone(slide, layoutToClone);
    }

    /**
     * Inserts a clone of the source slide at the specified position in the presentation and assigns a different
     * master slide to the inserted slide. To copy slides between presentations use SlideCollection.InsertClone method.
     * 
     * @param index The index at which the clone is inserted.
     * @param sourceSlide Source slide.
     * @param destMaster Master of the destination slide.
     * @param allowCloneMissingLayout the allow clone missing layout.
     * 
     * @return Added slide.
     * @exception PptxEditException Thrown if master slide doesn't belong to current presentation, or no
     *  matching layout slide is found and cloning of missing layouts is not allowed.
    */
    @Override
    public final ISlide insertClone(int index, ISlide sourceSlide, IMasterSlide destMaster, boolean allowCloneMissingLayout)
    {
        ISlide slide = addClone(sourceSlide, destMaster, allowCloneMissingLayout);
        reorder(index, slide);
        return slide;
    }

    final void appendSlide(ISlide slide)
    {
	    slides.addItem(slide);
	    updateHeaderFooter();
    }

    final void insertSlide(int index, ISlide slide)
    {
	    slides.insertItem(index, slide);
	    updateHeaderFooter();
    }

    /**
     * This only empties the list. It does no footer refresh, section update or hyperlink update.
     */
    final void clearSlides()
    {
	    slides.clear();
    }

    /**
     * Nested groups are handled before the group's own children are checked. Child removals step i
     * back, as in remove.
     */
    private void processGroupShape(GroupShape gr, ISlide currentSlide, ISlide slide)
    {
	    for (int i = 0; i < gr.getShapes().size(); i++)
	    {
	        if (gr.getShapes().get_Item(i) instanceof GroupShape)
	            processGroupShape((GroupShape)gr.getShapes().get_Item(i), currentSlide, slide);

	        boolean isRemoved = processZoomShape(gr.getShapes().get_Item(i), currentSlide, slide);

	        if (isRemoved)
	            i--;
	    }
    }

    /**
     * Returns true only when zoomShape itself was removed from currentSlide, so the caller can
     * adjust its loop index.
     */
    private boolean processZoomShape(IShape zoomShape, ISlide currentSlide, ISlide slide)
    {
	    if (zoomShape instanceof SummaryZoomFrame)
	    {
	        ISection removedSection = ((SectionCollection)presentation.getSections()).getSectionOfSlide(slide);
	        if (removedSection != null)
	        {
	            ISummaryZoomSectionCollection szCollection = ((SummaryZoomFrame)zoomShape).getSummaryZoomCollection();
	            for (int i = 0; i < szCollection.size(); i++)
	            {
	                if (ObjectHelper.objectsEqual(((Section)szCollection.get_Item(i).getTargetSection()).getSectionId(), ((Section)removedSection).getSectionId()))
	                {
	                	// More then 1 slide in section
	                    ISectionSlideCollection slides = removedSection.getSlidesListOfSection();
	                    // Only the section's start slide matters here. If it is the section's only
	                    // slide, the section leaves the summary zoom, and an emptied summary zoom
	                    // frame is deleted. Otherwise the next slide becomes the start and the
	                    // zoom target.
	                    if (removedSection.getStartedFromSlide() == slide)
	                    {
	                        if (slides.size() == 1)
	                        {
	                            szCollection.removeSummaryZoomSection(removedSection);
	                            if (szCollection.size() == 0)
	                            {
	                                currentSlide.getShapes().remove(zoomShape);
	                                return true;
	                            }
	                        }
	                        else
	                        {
	                        	((Section)removedSection).setStartedFromSlide(this.slides.get_Item(indexOf(slide) + 1));
	                            szCollection.get_Item(i).setTargetSection(removedSection);
	                            ((SummaryZoomSection)szCollection.get_Item(i)).setTargetSlide(((Section)removedSection).getStartedFromSlide());
	                        }
	                    }
	                }
	            }
	        }
	    }
	    else if (zoomShape instanceof SectionZoomFrame)
	    {
	        ISection removedSection = ((SectionCollection)presentation.getSections()).getSectionOfSlide(slide);
	        if (removedSection != null)
	        {
	            if (ObjectHelper.objectsEqual(((SectionZoomFrame)zoomShape).getState(), ((Section)removedSection).getSectionId()))
	            {
	            	// More then 1 slide in section
	                ISectionSlideCollection slides = removedSection.getSlidesListOfSection();

	                // A section zoom that targets a section losing its only slide is deleted.
	                // Otherwise it follows the new start slide, which is the slide after the
	                // removed one.
	                if (removedSection.getStartedFromSlide() == slide)
	                {
	                    if (slides.size() == 1)
	                    {
	                        currentSlide.getShapes().remove(zoomShape);
	                        return true;
	                    }
	                    else
	                    {
	                        ((Section)removedSection).setStartedFromSlide(this.slides.get_Item(indexOf(slide) + 1));
	                        ((SectionZoomFrame)zoomShape).setTargetSlide(removedSection.getStartedFromSlide());
	                    }
	                }
	            }
	        }
	    }
	    else if (zoomShape instanceof ZoomFrame)
	    {
	        // A plain zoom frame pointing at the removed slide is deleted outright.
	        long id = ((ZoomFrame)zoomShape).getTargetSlideId();
	        long id2 = ((Slide)slide).getSlideId();
	        if (id == id2)
	        {
	            currentSlide.getShapes().remove(zoomShape);
	            return true;
	        }
	    }
	    return false;
    }

    /** Removes the slide with the specified instance from the slide collection.
     * 
     * @param value The slide to remove from the collection.
     * @see SlideCollection#removeAt(int) */
    @Override
    public final void remove(ISlide value)
    {
	    // A slide not in this collection is ignored silently, with no exception.
	    if (slides.containsItem(value))
	    {
	        // Zoom frames on every slide are updated while the removed slide is still in the list.
	        // processZoomShape relies on getSectionOfSlide and on indexOf(slide) + 1 to pick the
	        // section's next start slide.
	        Iterator iterator = slides.iterator();
	        try
	        {
	            while (iterator.hasNext())
	            {
	                ISlide currentSlide = (ISlide)iterator.next();

	                for (int i = 0; i < currentSlide.getShapes().size(); i++)
	                {
	                    if (currentSlide.getShapes().get_Item(i) instanceof GroupShape)
	                        processGroupShape((GroupShape)currentSlide.getShapes().get_Item(i), currentSlide, value);

	                    boolean isRemoved = processZoomShape(currentSlide.getShapes().get_Item(i), currentSlide, value);

	                    // A zoom frame removed from the shape list shifts the next shape into
	                    // position i, so i is stepped back to avoid skipping it.
	                    if (isRemoved)
	                        i--;
	                }
	            }
	        }
	        finally
	        {
	            if (iterator instanceof IDisposable)
	                ((IDisposable)iterator).dispose();
	        }

	        ((SectionCollection)presentation.getSections()).onSlideRemoved(value);

	        // The index is taken before removal. After removal, the slide that followed the
	        // removed one occupies this index, and hyperlinks are redirected to it.
	        int removedSlideIndex = slides.indexOf(value);

	        synchronized (slides.getSyncRoot())
	        {
	            // Removal, footer refresh and detaching the slide from the presentation run under
	            // the list's lock so they happen together.
	            slides.removeItem(value);
	            updateHeaderFooter();

	            ((Slide)value).setParentPresentation(null);
	        }
	        updateHyperlinks(value, removedSlideIndex);
	    }
    }

    /**  Removes the slide at the specified index of a slide collection.
     * 
     * @param index Index of the slide within the slide collection.
     * @see SlideCollection#remove(ISlide) */
    @Override
    public final void removeAt(int index)
    {
	    // The index must be in 0 to size - 1, so an empty collection always throws.
	    if (index < 0 || index > slides.size() - 1)
	        throw new ArgumentOutOfRangeException("index");

	    remove(slides.get_Item(index));
    }

    /**
     * Slide-jump hyperlinks can sit on slides, masters, layouts and notes, so all of them are
     * gathered before retargeting.
     */
    private void updateHyperlinks(ISlide removedSlide, int index)
    {
	    List<IHyperlinkContainer> hyperlinks = (List)presentation.getHyperlinkQueries().getAnyHyperlinks();

	    Iterator masters = presentation.getMasters().iterator();
	    try
	    {
	        while (masters.hasNext())
	        {
	            IMasterSlide master = (IMasterSlide)masters.next();
	            hyperlinks.addRange(master.getHyperlinkQueries().getAnyHyperlinks());

	            Iterator layoutSlides = master.getLayoutSlides().iterator();
	            try
	            {
	                while (layoutSlides.hasNext())
	                    hyperlinks.addRange((((ILayoutSlide)layoutSlides.next()).getHyperlinkQueries().getAnyHyperlinks()));
	            }
	            finally
	            {
	                if (layoutSlides instanceof IDisposable)
	                    ((IDisposable)layoutSlides).dispose();
	            }
	        }
	    }
	    finally
	    {
	        if (masters instanceof IDisposable)
	            ((IDisposable)masters).dispose();
	    }
	    
	    Iterator presentationSlides = presentation.getSlides().iterator();
	    try
	    {
	        while (presentationSlides.hasNext())
	        {
	            ISlide currentSlide = (ISlide)presentationSlides.next();
	            if (currentSlide.getNotesSlideManager().getNotesSlide() != null)
	                hyperlinks.addRange(currentSlide.getNotesSlideManager().getNotesSlide().getHyperlinkQueries().getAnyHyperlinks());
	        }
	    }
	    finally
	    {
	        if (presentationSlides instanceof IDisposable)
	            ((IDisposable)presentationSlides).dispose();
	    }

	    Iterator containers = hyperlinks.iterator();
	    try
	    {
	        while (containers.hasNext())
	        {
	            IHyperlinkContainer hyperlinkContainer = (IHyperlinkContainer)containers.next();

	            // action type 8: jump to a slide
	            Hyperlink hyperlink = (Hyperlink)hyperlinkContainer.getHyperlinkClick();
	            if (hyperlink != null && hyperlink.getActionType() == 8)
	            {
	                if (hyperlink.getTargetSlide() == removedSlide)
	                {
	                    // A link to the removed slide moves to the slide that took its place. If
	                    // the removed slide was last, there is no such slide and the link is
	                    // dropped.
	                    if (index < presentation.getSlides().size())
	                    {
	                    	hyperlink.getSlideLink().setSlide(get_Item(index));
	                    }
	                    else
	                        hyperlinkContainer.getHyperlinkManager().removeHyperlinkClick();
	                }
	            }

	            hyperlink = (Hyperlink)hyperlinkContainer.getHyperlinkMouseOver();
	            if (hyperlink != null && hyperlink.getActionType() == 8)
	            {
	                if (hyperlink.getTargetSlide() == removedSlide)
	                {
	                    if (index < presentation.getSlides().size())
	                    	hyperlink.getSlideLink().setSlide(get_Item(index));
	                    else
	                        hyperlinkContainer.getHyperlinkManager().removeHyperlinkMouseOver();
	                }
	            }
	        }
	    }
	    finally
	    {
	        if (containers instanceof IDisposable)
	            ((IDisposable)containers).dispose();
	    }
    }

    /**  Returns an enumerator that can iterate through the slide collection.
     * 
     */
    @Override
    public final IGenericEnumerator<ISlide> iterator()
    {
    	return slides.iterator();
    }

    @Override
    public final IGenericEnumerator<ISlide> iteratorJava()
    {
    	return slides.iteratorJava();
    }

    /**  Copies all slides from the slide collection to newly created array of slides.
     * 
     * @return An array of slides.
     * @see SlideCollection#toArray(int, int) */
    @Override
    public final ISlide[] toArray()
    {
        return slides.toArray(new ISlide[0]);
    }

    /**  Copies all specified range of slides from the slide collection to newly created array of slides.
     * 
     * @param startIndex The index of the first slide to copy to a newly created Slide array.
     * @param count Number of slides to copy.
     * @return An array of slides.
     * @exception ArgumentOutOfRangeException Thrown if <paramref name="startIndex">startIndex</paramref> and/or <paramref name="count">count</paramref> is out of the
     * slides.Count range.
     * @see SlideCollection#toArray() */
    @Override
    public final ISlide[] toArray(int startIndex, int count)
    {
	    // The range must lie inside the collection. With 5 slides, startIndex 3 and count 2 is
	    // accepted, while count 3 throws. A count of 0 gives an empty array.
	    if (startIndex < 0 || count < 0 || startIndex + count > size())
	        throw new ArgumentOutOfRangeException("startIndex", "Wrong index or slides count.");

	    Slide[] result = new Slide[count];
	    for (int i = 0; i < count; i++)
	    {
	        result[i] = (Slide)slides.get_Item(i + startIndex);
	    }
	    return result;
    }

    /**  Changes the index of the slide.
     * 
     * @param index Index of the slide's new location.
     * @param slide The slide to move. */
    @Override
    public final void reorder(int index, ISlide slide)
    {
	    // The target must be an existing position. When insertClone appends first and then calls
	    // this, the pre-append count is a valid index.
	    if ((index < 0) || (index >= this.size()))
	        throw new PptxEditException("Index must lay within [0..Count-1] range.");

	    if (slide.getPresentation() != this.presentation)
	        throw new PptxEditException("Trying to move slide from other presentation.");
	    int indexOf = slides.indexOf(slide);
	    if (indexOf < 0)
	        throw new PptxEditException("Trying to move removed slide.");
	    if (index == indexOf)
	        return;
	    
	    ((SectionCollection)slide.getPresentation().getSections()).onSlideRemoved(slide);
	    // The slide is detached from its section first. Moved to the front, it becomes the start
	    // of the first section so that no slide comes before the first section.
	    if (index == 0 && slide.getPresentation().getSections().size() > 0)
	    {
	        ((Section)slide.getPresentation().getSections().get_Item(0)).setStartedFromSlide(slide);
	    }
	    moveSlide(index, slide);
    }

    final void moveSlide(int index, ISlide slide)
    {
	    int indexOf = slides.indexOf(slide);
	    if (index == indexOf)
	        return;

	    synchronized (slides.getSyncRoot())
	    {
	        if (index < indexOf)
	        {
	            // Moving toward the front shifts the slides between the two positions one step
	            // back. For example, moving from 5 to 2 copies 4→5, 3→4 and 2→3, then writes the
	            // slide at 2, and the count never changes.
	            for (int i = indexOf; i > index; i--)
	            {
	                this.slides.set_Item(i, this.slides.get_Item(i - 1));
	            }
	        }
	        else
	        {
	            // Moving toward the back shifts the slides between the two positions one step
	            // forward, overwriting the old position first.
	            for (int i = indexOf; i < index; i++)
	            {
	                this.slides.set_Item(i, this.slides.get_Item(i + 1));
	            }
	        }
	        this.slides.set_Item(index, slide);
	    }
	    updateHeaderFooter();
    }

    /**
     * Header/footer state is refreshed after every add, insert, move or removal, unless there is
     * no presentation or refresh is suppressed.
     */
    final void updateHeaderFooter()
    {
        if (this.presentation != null)
	    {
    		if (!this.presentation.isHeaderFooterSuppressed())
    		{
	    	    PresentationHeaderFooterManager headerFooterManager = (PresentationHeaderFooterManager)this.presentation.getHeaderFooterManager();
	    	    headerFooterManager.refresh();
    		}
	    }
    }

    /**  Moves an array of specified slides to the particular position in the presentation.
     * 
     * @param index The new index of the first slide in the given array.
     * @param slides An array of slides to move.
     * @see SlideCollection#reorder(int, ISlide) */
    @Override
    public final void reorder(int index, ISlide... slides)
    {
	    // The whole block has to fit: with 10 slides and 3 to move, index may be 0 to 7. This
	    // range check runs before the empty-array check, so an empty array is accepted for any
	    // index from 0 to size.
	    if ((index < 0) || (index > this.size() - slides.length))
	        throw new PptxEditException("Index must lay within [0..Count - slides.Length] range.");
	    if (slides.length == 0)
	        return;
	    // The dictionary rejects a slide passed twice. Its keys are also used below to find each
	    // selected slide's current position in one scan.
	    Dictionary<ISlide, ISlide> slidesDictionary = new Dictionary<ISlide, ISlide>(slides.length);
	    for (int i = 0; i < slides.length; i++)
	    {
	        if (slides[i].getPresentation() != this.presentation)
	            throw new PptxEditException("Trying to move slide from other presentation.");
	        if (slidesDictionary.containsKey(slides[i]))
	            throw new PptxEditException(StringUtil.concat("Trying to move the same slide twice. Slide number: ", IntegerHelper.toString(slides[i].getSlideNumber())));
	        slidesDictionary.set_Item(slides[i], slides[i]);
	    }
	    // index - new index of the first slide in sortedSlides
	    // indexes of sorted slides in the presentation
	    int count = this.slides.size();
	    int k = 0;
	    int[] orderedSlidesIndeces = new int[slides.length];
	    // The positions are collected in presentation order, not argument order. If fewer than
	    // slides.length are found, at least one slide is no longer in this collection.
	    for (int i = 0; i < count; i++)
	        if (slidesDictionary.containsKey(this.slides.get_Item(i)))
	            orderedSlidesIndeces[k++] = i;
	    // check if all slides are still in presentation
	    if (k < slides.length)
	        throw new PptxEditException("Trying to move removed slide.");
	    synchronized (this.slides.getSyncRoot())
	    {
	        for (int i = 0; i < orderedSlidesIndeces.length; i++)
	        {
	            int from = orderedSlidesIndeces[i] - i;
	            int to = (i < orderedSlidesIndeces.length - 1 ? orderedSlidesIndeces[i + 1] : count) - i - 2;
	            // The first pass can never write at or beyond the target index; when it reaches
	            // index - 1 it stops early below.
	            if (to >= index)
	                to = index - 1;
	
	            for (int index2 = from; index2 <= to; index2++)
	                this.slides.set_Item(index2, this.slides.get_Item(i + index2 + 1));
	
	            if (to == index - 1)
	                break;
	        }
	        // This pass works from the last selected slide toward the front. It does the mirror
	        // job of the first pass for positions after the target block, never going below index
	        // + slides.length.
	        for (int i = 0, j = orderedSlidesIndeces.length - 1; i < orderedSlidesIndeces.length; i++, j--)
	        {
	            int from = orderedSlidesIndeces[j] + i;
	            int to = (j > 0 ? orderedSlidesIndeces[j - 1] : -1) + i + 2;
	
	            if (to <= index + slides.length - 1)
	                to = index + slides.length;
	            for (int index2 = from; index2 >= to; index2--)
	                this.slides.set_Item(index2, this.slides.get_Item(index2 - i - 1));
	
	            if (to == index + slides.length)
	                break;
	        }
	        // The selected slides are written as a block starting at index, in argument order
	        // rather than their old presentation order. For example, reorder(1, s7, s3) leaves s7
	        // at 1 and s3 at 2.
	        for (int i = 0; i < slides.length; i++)
	            this.slides.set_Item(index + i, slides[i]);
	    }
	    updateHeaderFooter();
    }

    /**  Returns the zero-based index of specified slide.
     * 
     * @param slide The slide to get the index of.
     * @return Returns the zero-based index of specified slide. */
    @Override
    public final int indexOf(ISlide slide)
    {
	    return this.slides.indexOf(slide);
    }

    /**  Appends a range of slides from a PDF file to the end of the presentation.
     * 
     * @param path The filename of the PDF file.
     * @return An array of new slides.
     * @see SlideCollection#addFromPdf(InputStream) */
    @Override
    public final ISlide[] addFromPdf(String path)
    {
        // The file is opened, read and disposed within this call, so the returned slides hold no
        // handle on it.
        FileStream fs = new FileStream(path, 3, 1, 1);
        try
        {
            return importPdfStream(fs);
    	}
        finally
        {
    		if (fs != null)
    			fs.dispose();
        }
    }

    /**  Appends a range of slides from a PDF file to the end of presentation.
     * 
     * @param pdfStream Stream containing the PDF file.
     * @return An array of new slides.
     * @see SlideCollection#addFromPdf(String) */
    @Override
    public final ISlide[] addFromPdf(InputStream pdfStream)
    {
    	return importPdfStream(Stream.fromJava(pdfStream));
    }

    ISlide[] importPdfStream(Stream pdfStream)
    {
        // The parsed PDF document is disposed even if the import throws.
        PdfDocument pdfDoc  = PdfDocument.open(pdfStream);
        try
        {
    	    return SlideImporter.importSlides(this.presentation, pdfDoc);
    	}
        finally
        {
    		if (pdfDoc != null)
    			pdfDoc.dispose();
        }
    }

    /**  Appends slides from HTML text to the end of presentation.
     * 
     * @param htmlText HTML text to import slides from.
     * @param resolver An object that resolves external resources for conversion.
     * @param uri Base URI, using which relative URLs can be resolved to absolute URLs.
     * @return An array of new slides.
     * @see SlideCollection#addFromHtml(InputStream) */
    @Override
    public final ISlide[] addFromHtml(String htmlText, IExternalResourceResolver resolver, String uri)
    {
        return importHtmlText(size(), htmlText, resolver, uri);
    }
    
    /**  Appends slides from HTML text to the end of presentation.
    * 
    * @param htmlText HTML text to import slides from.
    * @return An array of new slides.
    * @see SlideCollection#addFromHtml(InputStream) */
    @Override
    public final ISlide[] addFromHtml(String htmlText)
    {
    	return importHtmlText(size(), htmlText, null, "");
    }


    /**  Appends a range of slides from an HTML file to the end of presentation.
     * 
     * @param htmlStream Stream containing HTML text.
     * @param resolver An object that resolves external resources for conversion.
     * @param uri Base URI, using which relative URLs can be resolved to absolute URLs.
     * @return An array of new slides.
     * @see SlideCollection#addFromHtml(String, IExternalResourceResolver, String) */
    @Override
    public final ISlide[] addFromHtml(InputStream htmlStream, IExternalResourceResolver resolver, String uri)
    {
    	return importHtmlStream(Stream.fromJava(htmlStream), resolver, uri);
    }

    ISlide[] importHtmlStream(Stream htmlStream, IExternalResourceResolver resourceResolver, String baseUri)
    {
    	// The whole stream is read into text before the import starts. The stream is not disposed
    	// here.
    	return importHtmlText(size(), new TextStreamReader(htmlStream).readText(), resourceResolver, baseUri);
    }
    
    
    /**  Appends a range of slides from an HTML file to the end of presentation.
    * 
    * @param htmlStream Stream containing HTML text.
    * @return An array of new slides.
    * @see SlideCollection#addFromHtml(InputStream, IExternalResourceResolver, String) */
    @Override
    public final ISlide[] addFromHtml(InputStream htmlStream)
    {
        return importHtmlStreamDefault(Stream.fromJava(htmlStream));
    }

    ISlide[] importHtmlStreamDefault(Stream htmlStream)
    {
	    return importHtmlText(size(), (new TextStreamReader(htmlStream)).readText(), null, "");
    }

    /**  Inserts a range of slides from HTML text to the presentation.
     * 
     * @param index Index of the first inserted slide.
     * @param htmlText HTML text to import slides from.
     * @param resolver An object that resolves external resources for conversion.
     * @param uri Base URI, using which relative URLs can be resolved to absolute URLs.
     * @return An array of new slides.
     * @see SlideCollection#insertFromHtml(int, InputStream, IExternalResourceResolver, String) */
    @Override
    public final ISlide[] insertFromHtml(int index, String htmlText, IExternalResourceResolver resolver, String uri)
    {
    	return importHtmlText(index, htmlText, resolver, uri);
    }
    
    /**  Inserts a range of slides from HTML text to the presentation.
     * 
     * @param index Index of the first inserted slide.
     * @param htmlText HTML text to import slides from.
     * @return An array of new slides.
     * @see SlideCollection#insertFromHtml(int, InputStream, IExternalResourceResolver, String) */
    @Override
    public final ISlide[] insertFromHtml(int index, String htmlText)
    {
    	return importHtmlText(index, htmlText, null, "");
    }

    /**  Inserts a range of slides from an HTML file to the presentation.
     * 
     * @param index Index of the first inserted slide.
     * @param htmlStream Stream containing the HTML file.
     * @param resolver An object that resolves external resources for conversion.
     * @param uri Base URI, using which relative URLs can be resolved to absolute URLs.
     * @return An array of new slides.
     * @see SlideCollection#insertFromHtml(int, String, IExternalResourceResolver, String) */
    @Override
    public final ISlide[] insertFromHtml(int index, InputStream htmlStream, IExternalResourceResolver resolver, String uri)
    {
    	return insertHtmlStream(index, Stream.fromJava(htmlStream), resolver, uri);
    }

    ISlide[] insertHtmlStream(int index, Stream htmlStream, IExternalResourceResolver resourceResolver, String baseUri)
    {
    	return importHtmlText(index, new TextStreamReader(htmlStream).readText(), resourceResolver, baseUri);
    }
    
    /**  Inserts a range of slides from an HTML file to the presentation.
    * 
    * @param index Index of the first inserted slide.
    * @param htmlStream Stream containing the HTML file.
    * @return An array of new slides.
    * @see SlideCollection#insertFromHtml(int, String, IExternalResourceResolver, String) */
    @Override
    public final ISlide[] insertFromHtml(int index, InputStream htmlStream)
    {
    	return insertHtmlStreamDefault(index, Stream.fromJava(htmlStream));
    }

    ISlide[] insertHtmlStreamDefault(int index, Stream htmlStream)
    {
	    return importHtmlText(index, new TextStreamReader(htmlStream).readText(), null, "");
    }
    
    private ISlide[] importHtmlText(int index, String htmlText, IExternalResourceResolver resourceResolver, String baseUri)
    {
	    // index == size() appends at the end. Larger values are rejected before any parsing.
	    if (index < 0 || index > size())
	        throw new ArgumentOutOfRangeException("index");	
	    try
	    {
	    	return HtmlSlideImporter.importText(this.presentation, index, new ResourceResolverWrapper(resourceResolver), htmlText, baseUri);
	    }
	    catch(RuntimeException e)
	    {
	    	CommonUtils.ignoreException(e);
	    	return null;
	    }
    }

    /**  Copies all the elements of the collection to the specified array, starting at the specified destination array index. The index is specified as a 32-bit integer.
     * 
     * @param array The one-dimensional zero-based array that is the destination of the elements copied from this collection.
     * @param index The zero-based index in array at which copying begins. */
    @Override
    public final void copyTo(ArrayHolder array, int index)
    {
        slides.copyTo(array, index);
    }

    /**  Gets a value indicating whether access to the collection is synchronized (thread-safe).
     * 
     * @return true if access to the collection is synchronized (thread-safe); otherwise, false. */
    @Override
    public final boolean isSynchronized()
    {
	    // This always reports false, whatever locking is done internally.
	    return false;
    }

    /**  Gets an object that can be used to synchronize access to the collection.
     * 
     * @return The object that can be used to synchronize access to the collection. */
    @Override
    public final Object getSyncRoot()
    {
        // The collection itself is returned, not the lock object of the inner list.
        return this;
    }

    /**
     * This is a shared zero-length array, so it holds no elements that could change.
     */
    final static Slide[] emptySlides = new Slide[0];
}
