/*
 * Copies document metadata from the child elements of a metadata node into an OdMetadata object:
 * creation date, editing duration, editing cycles, generator and document statistics are each read
 * as element text by name. Because it overrides convert directly, the base sequence of
 * convertContent, child import and convertAttributes never runs for it, and convertContent throws
 * if it is ever reached.
 */
package com.aspose.imaging.internal.opendocument.reader;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.OdMetadata;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.opendocument.OdAttributeReader;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.opendocument.shapes.OdHandler;
import com.aspose.imaging.internal.kb.OdStyleNode;

public class OdMetadataHandler extends OdHandler
{
    @Override
	public void convert(ConversionContext context, com.aspose.imaging.fileformats.opendocument.OdObject obj, OdStyleNode node)
	{
		OdMetadata doc = ValueConverter.tryCast(obj, OdMetadata.class);
		// Nothing is written unless the object is an OdMetadata and a node is present, so in those
		// cases the fields keep whatever values they already had.
		if (doc == null || node == null)
			return;

		doc.setCreationDateTime(OdAttributeReader.getElementValue(node.getChildNodes(), "meta:creation-date"));
		doc.setEditingDuration(OdAttributeReader.getElementValue(node.getChildNodes(), "meta:editing-duration"));
		doc.setEditingCycles(OdAttributeReader.getElementValue(node.getChildNodes(), "meta:editing-cycles"));
		doc.setGenerator(OdAttributeReader.getElementValue(node.getChildNodes(), "meta:generator"));
		doc.setDocumentStatistics(OdAttributeReader.getElementValue(node.getChildNodes(), "meta:document-statistic"));
	}

    @Override
    protected void convertContent(ConversionContext context, OdObject object, OdStyleNode node)
    {
        throw new NotImplementedException();
    }
}
