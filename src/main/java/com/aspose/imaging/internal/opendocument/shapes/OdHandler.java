/*
 * Base of the element handlers. convert calls convertContent, then registerObject, which has the
 * context import the node's child nodes into the object's child list with the object as parent,
 * and finally convertAttributes, which is empty by default. Work that needs the imported children
 * belongs in convertAttributes.
 */
package com.aspose.imaging.internal.opendocument.shapes;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.internal.opendocument.context.ConversionContext;
import com.aspose.imaging.internal.kb.OdStyleNode;

public abstract class OdHandler
{
    public void convert(ConversionContext context, OdObject obj, OdStyleNode node)
	{
		convertContent(context, obj, node);
        registerObject(context, obj, node);
        convertAttributes(context, obj, node);
	}

    protected void registerObject(ConversionContext context, OdObject obj, OdStyleNode node)
    {
        context.importChildren(node.getChildNodes(), obj.getChildObjects(), obj);
    }

	protected abstract void convertContent(ConversionContext context, OdObject obj, OdStyleNode node);

    protected void convertAttributes(ConversionContext context, OdObject obj, OdStyleNode node)
	{
	}
}
