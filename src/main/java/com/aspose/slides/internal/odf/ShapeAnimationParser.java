/*
 * Reads an element that links an animation to a shape id and a speed, and writes it back. The
 * speed is held as the int from SpeedConverter.parse, with defaultSpeed taken from the text
 * "medium". On write it is turned back into text with SpeedConverter.format and left out when it
 * equals that default. Child elements are skipped and not kept.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ShapeAnimationParser extends ElementBase
{
    public ShapeAnimationParser(XmlReader __reader)
    {
        readFrom(__reader);
    }

    public ShapeAnimationParser()
    {
        initialize();
    }


    /*
        Attributes
    */

    private String shapeId;
    private int speed;




    /**
     * Computed once when the class loads. setDefaults and writeXml both use it, so an absent
     * attribute and an explicit medium read the same, and both are written without a speed
     * attribute.
     */
    public static final int defaultSpeed = SpeedConverter.parse("medium");

    private static final NameIndex speedAttributes = new NameIndex(
        "draw:shape-id",
        "presentation:speed"
        );

    @Override
    protected void setDefaults()
    {

        // A missing presentation:speed attribute therefore reads as the medium value, while
        // shapeId stays null.
        speed = defaultSpeed;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    protected void readContent(XmlReader __reader)
    {
        final String startName = __reader.getName();
        boolean isProcessed = false;
        readAttributes(__reader);
        if (__reader.isEmptyElement()) return;

        // After skip() the reader is already on the next node, so isProcessed holds back an extra
        // read() that would pass over it.
        while ((isProcessed && !__reader.isEnd()) || __reader.read())
        {
            // 15: end element
            if (__reader.getNodeType() == 15 &&
                StringUtil.equals(__reader.getName(), startName))
                return;
            isProcessed = false;

            // 1: element
            if (__reader.getNodeType() == 1)
                switch (speedAttributes.indexOf(__reader.getName()))
                {
                    // The only branch, so every child element is skipped whole and dropped.
                    default:
                        __reader.skip();
                        isProcessed = true;
                        break;
                }
        }
    }






    private void readAttributes(XmlReader __reader)
    {
        while (__reader.moveToNextAttribute())
        {
            if ("xmlns".equals(__reader.getAttributeName())) continue;

            boolean isProcessed = true;
            // Local-name lookup first, then the resolveName fallback below. A repeated attribute
            // keeps its last value.
            switch (speedAttributes.indexOf(__reader.getAttributeLocalName()))
            {
                case 0:
                    shapeId = __reader.getValue();
                    break;
                case 1:
                    // The text is converted at once, so only the int is kept for the default
                    // comparison in writeXml.
                    speed = SpeedConverter.parse(__reader.getValue());
                    break;
                default:
                    isProcessed = false;
                    break;
            }
            if (!isProcessed)
            switch (speedAttributes.indexOf(resolveName(__reader)))
            {
                case 0:
                    shapeId = __reader.getValue();
                    break;
                case 1:
                    speed = SpeedConverter.parse(__reader.getValue());
                    break;
                default:
                    break;
            }
        }
        // Moves the reader back to the element before readContent tests isEmptyElement.
        __reader.moveToElement();
    }

    @Override
    public void writeXml(String nsName, RelationshipUriResolver __resolver, String localName)
    {
        __resolver.addRelationship(nsName, localName, null);
        // shapeId is passed even when it is null.
        __resolver.setAttributeValue("draw:shape-id", shapeId);

        // Leaving out a speed equal to defaultSpeed keeps output minimal. For example, reading
        // "medium" stores defaultSpeed, and nothing is written for it.
        if (speed != defaultSpeed)
            __resolver.setAttributeValue("presentation:speed", SpeedConverter.format(speed));
        __resolver.endElement();
    }

}
