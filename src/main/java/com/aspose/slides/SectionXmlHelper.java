/*
 * Reads and writes the presentation's section list, which is stored as XML inside an extension
 * entry of the presentation element's extension list and found by a fixed key string. loadSections
 * parses that XML into a SectionListElement and rebuilds each section from its name, id and first
 * slide. saveSections does the reverse: it builds a SectionListElement from the live sections and
 * their slides and replaces the extension's inner XML with the serialized list.
 * removeSectionsExtension empties that XML, which loadSections later treats the same as having no
 * sections.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.io.StringAccumulatorWriter;
import com.aspose.slides.internal.io.StringReader;
import com.aspose.slides.internal.odf.ExtLstElement;
import com.aspose.slides.internal.ooxml.ExtLstHelper;
import com.aspose.slides.internal.odf.PresentationElementDataParser;
import com.aspose.slides.internal.odf.SectionElement2;
import com.aspose.slides.internal.odf.SectionListElement;
import com.aspose.slides.internal.ooxml.XmlPart;
import com.aspose.slides.internal.runtime.TypeCheck;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlTextReader;

import java.util.Iterator;

class SectionXmlHelper
{
	/**
	 * Does nothing when there is no extension list, no sections extension, or only whitespace
	 * inside it. Otherwise it adds one restored section per parsed section element, in document
	 * order.
	 */
	public static void loadSections(IPresentation presentation, PresentationElementDataParser presEl, ResourceRegistry c)
	{
    if (presEl.getExtLst() == null)
        return;

    // The same key string is used by saveSections and removeSectionsExtension, so all three
    // methods work on the same extension entry.
    XmlPart sectionsXml = ExtLstHelper.findExtension(presEl.getExtLst(), "{521415D9-36F7-43E2-AB2F-B90AF26B5E84}");

    // Whitespace-only content is what removeSectionsExtension leaves behind, so a presentation
    // whose sections were removed loads with none.
    if ( sectionsXml != null && !StringUtil.isNullOrWhiteSpace(sectionsXml.getDocument().getDocumentElement().getInnerXml()))
    {
        SectionListElement sectionList;

        // The inner XML is parsed on its own, so the reader starts at the section list element
        // rather than at the extension wrapper.
        StringReader input = new StringReader(sectionsXml.getDocument().getDocumentElement().getInnerXml());
		try
		{
			XmlTextReader xmlReader = new XmlTextReader(input);
			try
			{
				xmlReader.configure(null);
				// skip to the first element node (node type 1)
				while (!xmlReader.isEndOfFile() && xmlReader.getNodeType() != 1)
					xmlReader.read();

				// Content with no element node at all (for example only text or comments) gives a
				// null list, which is then rejected below.
				if (xmlReader.isEndOfFile())
					sectionList = null;
				else
					sectionList = new SectionListElement(xmlReader);
			}
			finally
			{
				if ( xmlReader != null)
					xmlReader.dispose();
			}
		}
		finally
		{
			if ( input != null)
				input.dispose();
		}

		// A present but non-blank extension with no element is treated as corrupt input, not as an
		// empty list.
		if (sectionList == null)
            throw new NullReferenceException("Section couldn\'t be empty.");

        // A section with an empty slide id list, or whose first id matches no slide, is still
        // added, with a null slide.
        for (int i = 0; i < sectionList.getSectionArray().length; i++)
        {
            Slide slide = null;

			SectionElement2 section = sectionList.getSectionArray()[i];
      //find the first slide from the slideList structure
			if (section.getSldIdList().getItems().length > 0)
            {
				// Only the first id is looked up; the section is restored from this one slide, and
				// the other ids in its list are not matched here.
				long firstSlideId = section.getSldIdList().getItems()[0].getId();
              //look the slide up by its slide id
				Iterator iterator = presentation.getSlides().iterator();
				try
				{
					while (iterator.hasNext())
					{
						Slide sl = (Slide) iterator.next();
						if (sl.getSlideDataStoreInternal().getSlideId() == firstSlideId)
						{
							slide = sl;
							break;
						}
					}
				}
				finally
				{
					// The iterator is disposed only when it implements IDisposable; other
					// iterators are left alone.
					if (TypeCheck.isInstance(iterator, IDisposable.class))
						((IDisposable) iterator).dispose();
				}
            }
			((SectionCollection)presentation.getSections()).addRestoredSection(section.getName(), slide,  section.getSectionId().getValue());
		}
	}
	}

	/**
	 * An empty section collection clears the stored XML instead of writing an empty list.
	 */
	public static void saveSections(Presentation presentation)
	{
    //remove sections extension
    if (presentation.getSections().size() == 0)
    {
        removeSectionsExtension(presentation);
        return;
    }

    // ensureExtension needs an extension list to add to, so one is created when the presentation
    // element has none.
    if (presentation.getPresentationElement().getExtLst() == null)
        presentation.getPresentationElement().setExtLst( new ExtLstElement());
	
	// Ensuring the entry first means the findExtension call below finds it, so sectionPart is used
	// without a null check.
	ExtLstHelper.ensureExtension(presentation.getPresentationElement().getExtLst(), "{521415D9-36F7-43E2-AB2F-B90AF26B5E84}");
	
	XmlPart sectionPart = ExtLstHelper.findExtension(presentation.getPresentationElement().getExtLst(), "{521415D9-36F7-43E2-AB2F-B90AF26B5E84}");
	SectionListElement sectionList = new SectionListElement();

    // Sections are written in collection order, and each section's slides in the order of its
    // slide list.
    Iterator iterator = presentation.getSections().iterator();
    try
    {
		while (iterator.hasNext())
		{
			Section section = (Section) iterator.next();
			SectionElement2 sectionEl = sectionList.getSectionFactory().createSection();
			sectionEl.copyIdTo( section.getSectionInternal().getValue());
			sectionEl.setName(section.getName());

			Iterator slideIterator = section.getSlidesListOfSection().iterator();
			try
			{
				while (slideIterator.hasNext())
				{
					Slide slide = (Slide) slideIterator.next();
					// Each slide adds one id entry, so a section with no slides is written with an
					// empty id list.
					sectionEl.getSldIdList().getSldIdFactory().createSldId().setId(slide.getSlideDataStore().getSlideId());
				}
			}
			finally
			{
				if (TypeCheck.isInstance(slideIterator, IDisposable.class))
					((IDisposable) slideIterator).dispose();
			}
		}
    }
    finally
    {
		if (TypeCheck.isInstance(iterator, IDisposable.class))
			((IDisposable) iterator).dispose();
    }

	// The list is serialized into an in-memory string with the prefix "p14" and element name
	// "sectionLst".
	StringAccumulator builder = new StringAccumulator();
    StringAccumulatorWriter builderWriter = new StringAccumulatorWriter(builder);
	try
	{
		RelationshipUriResolver resolver = new RelationshipUriResolver(builderWriter);		
		try
		{			
			sectionList.writeXml("p14", resolver, "sectionLst");			
		}
		finally
		{
			if ( resolver != null)
				resolver.dispose();
		}		

		// The writer is flushed after the resolver is disposed and before it is disposed itself,
		// so the builder holds the full text when it is read below.
		builderWriter.flush();		
	}
	finally
	{
		if ( builderWriter != null)
			builderWriter.dispose();
	}
	// Replaces the extension's whole inner XML, so sections saved earlier do not remain.
	sectionPart.getDocument().getDocumentElement().setInnerXml( builder.toString());
	}

	/**
	 * The extension entry itself stays in the list; only its content is cleared.
	 */
	public static void removeSectionsExtension(Presentation presentation)
	{

    if ( presentation.getPresentationElement().getExtLst() == null)
        return;

	
	XmlPart sectionPart = ExtLstHelper.findExtension(presentation.getPresentationElement().getExtLst(), "{521415D9-36F7-43E2-AB2F-B90AF26B5E84}");

    if (sectionPart == null)
        return;
	
	sectionPart.setInnerXml("");
	}

}
