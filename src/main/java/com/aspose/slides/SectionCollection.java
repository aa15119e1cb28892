/*
 * Keeps the presentation's sections as an ordered list, where each section is either anchored at
 * its first slide or empty, with a null start slide. Adding a section keeps the list in slide
 * order and creates a "Default Section" at slide 0 when one is needed. Reordering moves the
 * section's slides within the presentation's slide collection and then shifts the list entries.
 * Slide removal has to be reported through onSlideRemoved so that section starts stay valid.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

final public class SectionCollection extends DomObject<Presentation> implements ISectionCollection
{
	final List<ISection> sections = new List<ISection>();
	SectionCollection(Presentation parentImmediate)
	{
		super(parentImmediate);
	}

	public final ISection get_Item(int index)
	{
		return sections.get_Item((int)index);
	}

	public final ISection addSection(String name, ISlide startedFromSlide)
	{
		if (startedFromSlide == null)
		{
			throw new ArgumentNullException("startedFromSlide");
		}
		// When this is the first section and it does not start at slide 0, a default section is
		// created to own the slides before it; a slide index of 0 or -1 skips this step.
		int indexOfSlide = parentImmediate.getSlides().indexOf(startedFromSlide);
		if ((int)sections.size() == 0 && indexOfSlide > 0)
		{
			Section defaultSection = new Section("Default Section", this, parentImmediate.getSlides().get_Item(0));
			sections.addItem(defaultSection);
		}

		// Scans from the end, skipping empty sections, and inserts after the last section whose
		// first slide comes earlier. With sections at slides 0 and 4 and a new start at 2, the
		// loop lands on i=0 and inserts at 1; a repeated start slide throws.
		int indexForInsert = 0;
		for (int i = (int)sections.size() - 1; i >= 0; i--)
		{
			if (sections.get_Item(i).getStartedFromSlide() != null)
			{
				if (sections.get_Item(i).getStartedFromSlide() == startedFromSlide)
				{
					throw new PptxEditException("Section with the same first slide already exists.");
				}
				if (parentImmediate.getSlides().indexOf(sections.get_Item(i).getStartedFromSlide()) < indexOfSlide)
				{
					indexForInsert = i + 1;
					break;
				}
			}
		}

		Section res = new Section(name, this, startedFromSlide);
		sections.insertItem(indexForInsert, res);
		return res;
	}

	public final ISection appendEmptySection(String name)
	{
		// An empty collection first gets the default section at slide 0, so the appended empty
		// section always follows it.
		if ((int)sections.size() == 0)
		{
			Section defaultSection = new Section("Default Section", this, parentImmediate.getSlides().get_Item(0));
			sections.addItem(defaultSection);
		}

		Section res = new Section(name, this, null);
		sections.addItem(res);
		return res;
	}

	public final ISection addEmptySection(String name, int index)
	{
		// Index 0 is always accepted, even when the collection is empty. Because the range check
		// runs before the default section is created, inserting at 0 into an empty collection puts
		// the new section before the default one.
		if (index < 0 || index > 0 && index >= (int)size())
		{
			throw new PptxEditException("Index must lay within [0..Count-1] range.");
		}

		if ((int)sections.size() == 0)
		{
			Section defaultSection = new Section("Default Section", this, parentImmediate.getSlides().get_Item(0));
			sections.addItem(defaultSection);
		}

		Section res = new Section(name, this, null);
		sections.insertItem((int)index, res);
		return res;
	}

	/**
	 * Appends without ordering or duplicate checks and copies the given Guid into the section id.
	 */
	final ISection addRestoredSection(String name, ISlide startedFromSlide, com.aspose.slides.ms.System.Guid color)
	{
		Section section = new Section(name, this, startedFromSlide);
		section.setSectionId(color.copy());
		sections.addItem(section);
		return section;
	}

	/**
	 * Returns the first section whose slide list contains the slide, or null. The finally block
	 * disposes the iterator on both exits.
	 */
	final ISection getSectionOfSlide(ISlide slide)
	{
		Iterator iterator = sections.iterator();
		try
		{
			while (iterator.hasNext())
			{
				ISection section = (ISection)iterator.next();
				if (((SectionSlideCollection)section.getSlidesListOfSection()).containsSlide(slide))
				{
					return section;
				}
			}
		}
		finally
		{
			if (com.aspose.slides.internal.types.TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		return null;
	}

	public final int size()
	{
		return (int)sections.size();
	}

	public final int indexOf(ISection section)
	{
		return (int)sections.indexOf(section);
	}

	public final void removeSectionWithSlides(ISection section)
	{
		Iterator iterator = section.getSlidesListOfSection().iterator();
		try
		{
			while (iterator.hasNext())
			{
				ISlide slide = (ISlide)iterator.next();
				parentImmediate.getSlides().remove(slide);
			}
		}
		finally
		{
			if (com.aspose.slides.internal.types.TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		sections.removeItem(section);
	}

	/**
	 * Removes the section but not its slides. An empty section just before it takes over its first
	 * slide so that those slides stay owned by a section; the first section is protected while
	 * others remain.
	 */
	public final void removeSection(ISection section)
	{
		int index = (int)sections.indexOf(section);
		if (index == 0 && sections.size() > 1)
		{
			throw new PptxEditException("First section cannot be removed if sections count in the collection more than 1.");
		}

		if (index > 0 && sections.get_Item(index - 1).getStartedFromSlide() == null)
		{
			((Section)sections.get_Item(index - 1)).setFirstSlide(section.getStartedFromSlide());
		}

		sections.removeItem(section);
	}


	public final void reorderSectionWithSlides(ISection section, int newIndex)
	{
		if (newIndex < 0 || newIndex >= (int)size())
		{
			throw new PptxEditException("Index must lay within [0..Count-1] range.");
		}

		int index = (int)sections.indexOf(section);
		if (index < 0)
		{
			throw new PptxEditException("Trying to move removed section.");
		}
		if (index == newIndex)
		{
			return;
		}

		// When moving toward the front, start is the slide position just after the last slide of
		// the nearest non-empty section before newIndex. When no such section exists, start is 0.
		int start = 0;
		if (newIndex < index)
		{
			// find target start position
			if (newIndex > 0)
			{
				for (int i = newIndex - 1; i >= 0; i--)
				{
					if (sections.get_Item(i).getStartedFromSlide() != null)
					{
						ISectionSlideCollection previousSectionSlideList = sections.get_Item(i).getSlidesListOfSection();
						start = parentImmediate.getSlides().indexOf(previousSectionSlideList.get_Item((int)(previousSectionSlideList.size() - 1))) + 1;
						break;
					}
				}

			}
			// move the section's slides
			if (section.getStartedFromSlide() != null)
			{
				ISectionSlideCollection sectionSlideList = section.getSlidesListOfSection();
				// Each slide goes to start+i, which keeps the section's slide order at its new
				// place.
				for (int i = 0; i < sectionSlideList.size(); i++)
				{
					((SlideCollection)parentImmediate.getSlides()).moveSlide(start + i, sectionSlideList.get_Item((int)i));
				}
			}
			for (int i = index; i > newIndex; i--)
			{
				sections.set_Item(i, sections.get_Item(i - 1));
			}
		}
		else //newIndex > index
		{
			// find target start position
			if (newIndex == (int)sections.size() - 1)
			{
				// Moving to the last position puts the slides at the end of the presentation;
				// otherwise the loop below sets start to just before a later section's first slide.
				start = parentImmediate.getSlides().size() - 1;
			}
			// When moving toward the end, start is the position just before the next non-empty
			// section's first slide. Every slide is moved to that same position, because each move
			// removes an earlier slide and shifts the rest left. For example, with sections
			// A(0-1), B(2-3) and C(4-5), moving A to index 1 gives start 3 and the order
			// 2,3,0,1,4,5.
			for (int i = newIndex + 1; i < (int)sections.size(); i++)
			{
				if (sections.get_Item(i).getStartedFromSlide() != null)
				{
					start = parentImmediate.getSlides().indexOf(sections.get_Item(i).getStartedFromSlide()) - 1;
					break;
				}

			}

			if (section.getStartedFromSlide() != null)
			{
				ISectionSlideCollection sectionSlideList = section.getSlidesListOfSection();
				for (int i = 0; i < sectionSlideList.size(); i++)
				{
					((SlideCollection)parentImmediate.getSlides()).moveSlide(start, sectionSlideList.get_Item((int)i));
				}
			}

			for (int i = index; i < newIndex; i++)
			{
				sections.set_Item(i, sections.get_Item(i + 1));
			}
		}

		sections.set_Item(newIndex, section);
	}

	final void onSlideRemoved(ISlide slide)
	{
		if ((int)sections.size() == 0)
		{
			return;
		}
		Iterator iterator = sections.iterator();
		try
		{
			while (iterator.hasNext())
			{
				Section section = (Section)iterator.next();
				if (section.getStartedFromSlide() == slide)
				{
					ISectionSlideCollection sectionSlideList = section.getSlidesListOfSection();
					// Item 1 is taken as the new first slide, which relies on the removed slide
					// still being listed first. A single-slide section becomes empty, and only the
					// first matching section is updated.
					section.setFirstSlide(sectionSlideList.size() == 1 ? null : sectionSlideList.get_Item(1));
					return;
				}

			}
		}
		finally
		{
			if (com.aspose.slides.internal.types.TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
	}

	public final void clear()
	{
		sections.clear();
	}

	public final void copyTo(com.aspose.slides.ms.System.Array array, int index)
	{
		sections.copyTo(array, index);
	}

	public final boolean isSynchronized()
	{
		return false;
	}

	/**
	 * The collection reports itself as unsynchronized and uses itself as the lock object.
	 */
	public final Object getSyncRoot()
	{
		return this;
	}

	public final IGenericEnumerator<ISection> iterator()
	{
		return sections.iterator();
	}

	public final IGenericEnumerator<ISection> iteratorJava()
	{
		return sections.iteratorJava();
	}

}
