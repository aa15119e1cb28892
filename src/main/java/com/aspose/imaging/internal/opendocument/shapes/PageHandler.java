/*
 * Copies a page's name, style name and master page name from node attributes into an OdPage. Its
 * children are then imported by the inherited convert.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdPage;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class PageHandler extends OdHandler
{
	@Override
	protected void convertContent(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		OdPage page = ValueConverter.tryCast(obj, OdPage.class);
		// Other object types or a null node leave the page's fields untouched.
		if (page == null || node == null)
			return;

        page.setName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:name"));
        page.setStyleName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:style-name"));
        page.setMasterPageName(OdAttributeReader.getAttribute(node.getAttributes(), "draw:master-page-name"));
	}
}
