/*
 * Reads and writes the presentation's view properties part. Reading parses each viewPr element
 * into a fresh selected-slide reference and turns outline slide list entries into a map from slide
 * to collapse flag. Writing rebuilds that slide list from the map using current relationship ids
 * and writes the stored properties back as viewPr, so it expects the state a read leaves.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.packaging.PackagePart;

class ViewPropertiesReader extends OfficeElementBase
{
    void readViewProperties(IPresentation presentation)
    {
        beginRead();
        while (getReader().read())
        {
            if (getReader().getNodeType() == 1 && "http://schemas.openxmlformats.org/presentationml/2006/main".equals(getReader().getNamespaceURI()) && getReader().getLocalName().equals("viewPr"))
            {
                com.aspose.slides.internal.odf.ViewPropertiesElementDataParser viewProperties = new com.aspose.slides.internal.odf.ViewPropertiesElementDataParser(getReader());
                ((Presentation)presentation).getDocumentState().setSelectedSlideRef(new com.aspose.slides.SelectedSlideRef());
                com.aspose.slides.SelectedSlideRef ref = ((Presentation)presentation).getDocumentState().getSelectedSlideRef();
                if (viewProperties.getOutlineViewPr() != null && viewProperties.getOutlineViewPr().getSlideList() != null && viewProperties.getOutlineViewPr().getSlideList().getEntries().length > 0)
                {
					ref.setOutlineViewCollapseMap(new Dictionary<ISlide, Boolean>()); 
					
                    for (com.aspose.slides.internal.odf.SlideEntryParser s : viewProperties.getOutlineViewPr().getSlideList().getEntries())
                    {
                    	// The entry's relationship id is resolved to a package part and then to
                    	// its slide, stored with the entry's collapse flag.
                    	ref.getOutlineViewCollapseMap().addItem(getShapeContext().getSlidesByPart().get_Item(getShapeContext().getRelationships().getById(s.getRelId()).getTarget().getPart()), s.getCollapse());
                    }
                }

                ref.setViewProperties(viewProperties);
            }
        }
        endRead();
    }

	void writeViewProperties(IPresentation presentation)
    {
        beginWrite();
        com.aspose.slides.SelectedSlideRef ref = ((Presentation)presentation).getDocumentState().getSelectedSlideRef();
        com.aspose.slides.internal.odf.ViewPropertiesElementDataParser viewProperties = ref.getViewProperties();
        if (viewProperties.getOutlineViewPr() != null)
        {
            // The stored slide list is cleared so entries come only from the map, in slide part
            // order and only for slides in the map.
            viewProperties.getOutlineViewPr().slideListProperty.setValue(null);
            Dictionary dic = ref.getOutlineViewCollapseMap();
            if (dic != null)
            {
					for (KeyValuePair slide : getSlideContext().getSlidePartPairs()) {
							if (dic.containsKey(slide.getKey())) {
							// The list is created on the first matching slide, so with no matches
							// it stays null.
							if (viewProperties.getOutlineViewPr().getSlideList() == null) {
								viewProperties.getOutlineViewPr().slideListProperty.setValue(new com.aspose.slides.internal.odf.SlideListParser());
							}

							com.aspose.slides.internal.odf.SlideEntryParser s = viewProperties.getOutlineViewPr().getSlideList().getEntryList().addNew();

							// The id comes from the relationships being written now, not the id
							// that was read.
							s.setRelId(getSlideContext().getRelationships().getRelationshipFor((PackagePart)slide.getValue()).getId());
							s.setCollapse((Boolean)dic.get_Item(slide.getKey()));
						}
					}
            }
        }

        viewProperties.writeXml(null, getWriter(), "viewPr");
        endWrite();
    }

    public ViewPropertiesReader(PackagePart part, PresentationContentParser parent)
    {
        super(part, parent);
    }

    public ViewPropertiesReader(PackagePart part, ConnectorWriteArgs e)
    {
        super(part, e);
    }
}
