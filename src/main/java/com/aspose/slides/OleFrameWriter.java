/*
 * Writes one OLE object frame into an ODF frame element: it always adds an "object-ole" child,
 * stamps a class id derived from the frame's ProgID, and then fills either inline or referenced
 * content. The serialization context decides the branch: inline mode stores the embedded bytes and
 * substitute picture as Base64 text, otherwise both are registered with the context and only hrefs
 * are written. progIdToClassId is the only helper and is pure; the sole shared state is the
 * context, which collects stored objects and images.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;

class OleFrameWriter
{
    /**
     * Only oleFrame and frameElement are checked for null; serializationContext is dereferenced
     * without a check, so a null context fails at the mode test.
     */
    public static void writeObjectFrame(OleObjectFrame oleFrame, com.aspose.slides.internal.odf.FrameElement2 frameElement, OdpSerializationContext serializationContext)
    {
        if (oleFrame == null)
        {
            throw new ArgumentNullException("oleFrame");
        }

        if (frameElement == null)
        {
            throw new ArgumentNullException("frameElement");
        }

        // The object child is added before any branching, so every call produces an object element
        // even when no class id, data or image follows.
        com.aspose.slides.internal.odf.BinaryDataElement objectElement = (com.aspose.slides.internal.odf.BinaryDataElement)frameElement.getAddObjectsDelegate().invoke("object-ole").getResult();
        com.aspose.slides.ms.System.Guid classid = progIdToClassId(oleFrame.getObjectProgId()).copy();
        // An empty result means the ProgID was null, empty or not in the known list, and in that
        // case no class id attribute is written at all.
        if (com.aspose.slides.ms.System.Guid.notEquals(classid, com.aspose.slides.ms.System.Guid.EMPTY))
        {
            // Saving ProgID as its class id
            objectElement.setClassId(com.aspose.slides.ms.System.StringUtil.toUpper(classid.toString()));
        }

        if (serializationContext.isInlineMode())
        {
            // object and image data are written inline
            objectElement.setBinaryData(com.aspose.slides.ms.System.NumericUtil.toBase64String(oleFrame.getEmbeddedData()));
            // The substitute picture may exist only as a link; this branch loads it through the
            // presentation's image collection and stores it back on the picture, so later saves
            // reuse the loaded image.
            ISlidesPicture picture = oleFrame.getSubstitutePictureFormat().getPicture();
            if (!com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(picture.getLinkPathLong()) && picture.getImage() == null)
            {
                picture.setImage(((ImageCollection)picture.getPresentation().getImages()).addImageFromLink(picture.getLinkPathLong(), null));
            }

            // If loading left no image, no image child is added and the frame carries only object
            // data.
            if (picture.getImage() != null)
            {
                com.aspose.slides.internal.odf.ImageElementData imageElement = (com.aspose.slides.internal.odf.ImageElementData)frameElement.getAddObjectsDelegate().invoke("image").getResult();
                imageElement.setBinaryData(com.aspose.slides.ms.System.NumericUtil.toBase64String(picture.getImage().getBinaryData()));
            }
        }
        else
        {
           // Non-inline mode writes references instead of data, and the link attributes are set as
           // numeric codes on the element.
           objectElement.setLinkType(1);

           if (oleFrame.autoUpdate)
           {
               objectElement.setLinkActuate(1);
           }

           // A linked object points at its external path, while an embedded one has its bytes
           // stored by the context, whose returned href is written together with the show
           // attribute.
           if (oleFrame.isObjectLink())
           {
               objectElement.setHref(com.aspose.slides.internal.markup.CommonUtils.toHref(oleFrame.getLinkPathLong()));
           }
           else
           {
               objectElement.setHref(serializationContext.addEmbeddedObject(oleFrame.getEmbeddedData()));
               objectElement.setLinkShow(1);
           }

           // Unlike the inline branch, no attempt is made to load a linked picture here, so an
           // unloaded linked picture yields no image element.
           PPImage image = (PPImage)oleFrame.getSubstitutePictureFormat().getPicture().getImage();
           if (image != null)
           {
               com.aspose.slides.internal.odf.ImageElementData imageElement = (com.aspose.slides.internal.odf.ImageElementData)frameElement.getAddObjectsDelegate().invoke("image").getResult();
               imageElement.setHref(serializationContext.addImage(image));
               imageElement.setLinkType(1);
               imageElement.setLinkShow(1);
           }
       }
    }

    /**
     * Matching compares the lowercased ProgID, so a ProgID that differs from a listed one only in
     * letter case maps to the same class id; the caller later uppercases the result for output.
     */
    private static com.aspose.slides.ms.System.Guid progIdToClassId(String progID)
    {
        if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(progID))
        {
            return com.aspose.slides.ms.System.Guid.EMPTY;
        }

        // Starting from EMPTY makes any ProgID that matches none of the branches return EMPTY,
        // which the caller treats as having no class id.
        com.aspose.slides.ms.System.Guid classid = com.aspose.slides.ms.System.Guid.EMPTY.copy();
        if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "paint.picture"))
        {
            classid = new com.aspose.slides.ms.System.Guid("D3E34B21-9D75-101A-8c3d-00aa001a1652");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "excel.sheet.8"))
        {
            classid = new com.aspose.slides.ms.System.Guid("00020820-0000-0000-C000-000000000046");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "excel.chart.8"))
        {
            classid = new com.aspose.slides.ms.System.Guid("00020821-0000-0000-C000-000000000046");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "excel.sheet.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("00020830-0000-0000-C000-000000000046");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "excel.sheetmacroenabled.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("00020832-0000-0000-C000-000000000046");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "excel.sheetbinarymacroenabled.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("00020833-0000-0000-C000-000000000046");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "word.document.8"))
        {
            classid = new com.aspose.slides.ms.System.Guid("00020906-0000-0000-C000-000000000046");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "word.document.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("F4754C9B-64F5-4B40-8AF4-679732AC0607");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "powerpoint.show.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("CF4F55F4-8F87-4D47-80BB-5808164BB3F8");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "powerpoint.show.8"))
        {
            classid = new com.aspose.slides.ms.System.Guid("64818D10-4F9B-11CF-86EA-00AA00B929E8");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "powerpoint.slide.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("048EB43E-2059-422F-95E0-557DA96038AF");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "word.opendocumenttext.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("1B261B22-AC6A-4E68-A870-AB5080E8687B");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "excel.opendocumentspreadsheet.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("EABCECDB-CC1C-4A6F-B4E3-7F888A5ADFC8");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "powerpoint.opendocumentpresentation.12"))
        {
            classid = new com.aspose.slides.ms.System.Guid("C282417B-2662-44B8-8A94-3BFF61C50900");
        }
        else if (com.aspose.slides.ms.System.StringUtil.areEqual(com.aspose.slides.ms.System.StringUtil.toLower(progID), "msphotoed.3"))
        {
            classid = new com.aspose.slides.ms.System.Guid("11943940-36DE-11CF-953E-00C0A84029E9");
        }

        // Exactly one branch can match because the names are distinct, so the first match is
        // final.
        return classid;
    }
}
