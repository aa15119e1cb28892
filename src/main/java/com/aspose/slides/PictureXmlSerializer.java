/*
 * Reads and writes a picture's blip element in the XML package format. Loading resolves an
 * embedded image by relationship id, a linked path through a second relationship, the image
 * transform and the extension list. Two extensions in that list add extra image bytes and a source
 * URL target to the blip data. Writing creates relationships for the link, embedded image, SVG
 * part or fallback image, then builds a new extension list that is attached only when it has
 * entries.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.DocumentLoader;
import com.aspose.slides.internal.opc.ImageContentType;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PackageRelationshipCollection2;
import com.aspose.slides.internal.opc.ThemeType;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.odf.BlipElementData;
import com.aspose.slides.internal.odf.ExtensionHelper;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.odf.OfficeArtExtensionList;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

class PictureXmlSerializer {
    static void loadPictureXml(ISlidesPicture picture, BlipElementData blip, ResourceRegistry resources) {
        if (blip == null) {
            return;
        }

        PackageRelationshipCollection2 Relations = resources.getRelationships();

        //Load Image Based on Relation ID Link (embed defined Image)
        if (blip.getEmbedId() != null && blip.getEmbedId().length() > 0) {
            PackageRelationship2 imageRel = Relations.getById(blip.getEmbedId());
            if (imageRel != null) {
                picture.setImage(resources.resolveImage(imageRel.getPart()));
                ((Picture) picture).getBlipData().setLoaded(true);
            }
        }

        // The link id is stored first and read back below as the relationship key, then it is
        // replaced by that relationship's target.
        if (!StringExtensions.isNullOrEmpty(blip.getLinkId())) {
            //Format the link path of the Image
            ((Picture) picture).setLinkPath(blip.getLinkId());

            try {
                // An absolute target becomes its absolute path and any other target its original
                // string; if parsing throws, the raw target is stored and the exception is
                // swallowed.
                Uri linkUri = new Uri(Relations.getById(picture.getLinkPathLong()).getTarget());
                ((Picture) picture).setLinkPath(linkUri.isAbsolute() ? linkUri.getAbsolutePath() : linkUri.getOriginalString());
            } catch (RuntimeException ex) {
                ((Picture) picture).setLinkPath(Relations.getById(picture.getLinkPathLong()).getTarget());
                CommonUtils.ignoreException(ex);
            }

            // Only when an embedded image was loaded does a registry image named by the link path
            // replace it, and never with the fallback image.
            if (((Picture) picture).getBlipData().isLoaded()) {
                IPPImage img = resources.getImageByName(picture.getLinkPathLong());
                if (img != null && img != ((ImageCollection) picture.getPresentation().getImages()).getFallbackImage()) {
                    picture.setImage(img);
                }
            }
        }

        ImageTransformCodec.readImageTransform(picture.getImageTransform(), blip.getEffects(), resources);

        ((Picture) picture).getBlipData().setBlip(blip.getExtLst());

        // The extension list is kept on the blip data before its relations are read, so writing
        // can reuse and update the same elements.
        loadPictureRelations(picture, blip.getExtLst(), resources);
    }

    /**
     * Besides generic extension loading, an imgProps layer with an embed id copies that part's
     * bytes into the blip data and marks the part loaded. A picAttrSrcUrl id stores the
     * relationship's target, not its id, as relId.
     */
    static void loadPictureRelations(ISlidesPicture picture, ExtensionListBase blip, ResourceRegistry resources) {
        PictureExtensionsLoader.loadExtensions(picture, blip, resources);

        XmlElement imgProps = findImgPropsElement(blip);
        if (imgProps != null && imgProps.hasAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
            String embedId = imgProps.getAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            if (!StringExtensions.isNullOrEmpty(embedId)) {
                PackageRelationship2 imageRel = resources.getRelationships().getById(embedId);
                if (imageRel != null && imageRel.getPart() != null) {
                    ((Picture) picture).getBlipData().setImageData(imageRel.getPart().getData());
                    imageRel.getPart().setLoaded(true);
                }
            }
        }

        XmlElement picAttrSrcUrl = findPicAttrSrcUrlElement(blip);
        if (picAttrSrcUrl != null && picAttrSrcUrl.hasAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
            String relId = picAttrSrcUrl.getAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            if (!StringExtensions.isNullOrEmpty(relId)) {
                PackageRelationship2 linkRel = resources.getRelationships().getById(relId);
                if (linkRel != null && !StringExtensions.isNullOrEmpty(linkRel.getTarget())) {
                    ((Picture) picture).getBlipData().setRelId(linkRel.getTarget());
                }
            }
        }
    }

    static void savePictureXml(ISlidesPicture picture, BlipElementData.EffectFactory factory, ConnectorWriteArgs context) {
        if (picture == null) {
            return;
        }

        // The factory supplies a fresh blip element for each save.
        writePictureXml(picture, factory.create(), context);
    }

    static void writePictureXml(ISlidesPicture picture, BlipElementData imageBlipFill, ConnectorWriteArgs context) {
        if (picture == null) {
            return;
        }

        //If the link path is available then Load the image based on relation Id as a link
        if (!StringExtensions.isNullOrEmpty(picture.getLinkPathLong())) {
            // The link path is escaped and added as a relationship with mode 1, and a matching
            // relationship that already exists is reused.
            imageBlipFill.setLinkId(context.getRelationships().findOrAddRelationship(
                    ThemeType.IMAGE.getUri(), CommonUtils.escapeUri(picture.getLinkPathLong()), (byte) 1).getId());

            //If the image data is loaded, embed it as well
            PackageRelationship2 imageRel = null;
            // Alongside a link, the image is embedded only when it was loaded and is present,
            // matching the binary writer.
            if (((Picture) picture).getBlipData().isLoaded() && picture.getImage() != null) {
                PackagePart2 obj = context.getImagePart(picture.getImage());
                imageRel = context.getRelationships().addPartRelationship(obj);
                imageBlipFill.setEmbedId(imageRel.getId());
            }
        } else {
            PackageRelationship2 imageRel;
            if (picture.getImage() != null) {
                PackagePart2 obj = null;

                // An image with SVG content gets its own SVG part built from the picture; any
                // other image uses the context's part for that image.
                obj = picture.getImage().getSvgImage() != null ? context.createSvgPart(picture) : context.getImagePart(picture.getImage());

                imageRel = context.getRelationships().addPartRelationship(obj);
                imageBlipFill.setEmbedId(imageRel.getId());
            } else {
                // With neither a link nor an image, the fallback image part is embedded, so this
                // branch always sets an embed id.
                imageRel = context.getRelationships().addPartRelationship(
                        context.getFallbackImagePart(((ImageCollection) picture.getPresentation().getImages()).getFallbackImage()));
                imageBlipFill.setEmbedId(imageRel.getId());
            }
        }

        //Now that everything is done, let's apply different image transformation properties to the Image
        ImageTransformCodec.writeImageTransform(picture.getImageTransform(), imageBlipFill.ensureEffects(), context);

        // A new extension list collects the output, and it is attached only if it ends up with at
        // least one entry.
        OfficeArtExtensionList extensionList = new OfficeArtExtensionList();

        //Writing the picture extensions
        PictureExtensionsLoader.writeExtensions(picture, ((Picture) picture).getBlipData(), extensionList, context);

        writePictureRelations(picture, ((Picture) picture).getBlipData().getBlip(), extensionList, context);

        if (extensionList.toArray().length > 0) {
            imageBlipFill.getExtLstSetter().apply(extensionList);
        }
    }

    /**
     * Updates the kept extension elements in place with relationship ids that are valid in the
     * output package, and ensures each extension it touched is in the output list.
     */
    static void writePictureRelations(ISlidesPicture picture, ExtensionListBase blip, OfficeArtExtensionList extensionList, ConnectorWriteArgs context) {
        XmlElement imgProps = findImgPropsElement(blip);
        PackageRelationship2 imageRel;
        if (imgProps != null) {
            byte[] blipImageData = ((Picture) picture).getBlipData().getImageData();
            if (blipImageData != null) {
                ImageContentType contentType = new ImageContentType();
                String partName = null;
                // Reuse an existing image part holding the same data
                for (PackagePart2 slidePart : context.getPackage().getParts()) {
                    // The match compares array references, so only the very same byte array reuses
                    // a part; equal contents in a different array create a new part.
                    if (TypeChecks.isInstance(slidePart.getContentType(), ImageContentType.class) && slidePart.getData() == blipImageData) {
                        partName = slidePart.getPartName();
                        break;
                    }
                }

                if (partName == null) {
                    // The {0} slot is filled from the context's next image number, so number 3
                    // gives the name image3.wdp.
                    PackagePart2 media = context.getPackage().createNumberedPart("/ppt/media/image{0}.wdp", new DocumentLoader.Provider() {
                        @Override
                        public String getDelegateId() {
                            // The id joins the context's identity hash with a fixed label, so each
                            // context object gets its own key.
                            return System.identityHashCode(context) + "Aspose.Slides.PptxSerialization.PptxSerializationContext.GetNextImageFileNumber()";
                        }

                        @Override
                        public int getValue() {
                            return context.getNextImageNumber();
                        }
                    }, contentType);
                    media.setData(blipImageData);
                    partName = media.getPartName();
                }
                imageRel = context.getRelationships().getOrAddRelationship(contentType.getExtension().getValue(), partName);
                imgProps.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", imageRel.getId());
            } else {
                // Without stored bytes, the embed attribute is written empty rather than removed.
                imgProps.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", StringExtensions.Empty);
            }

            ExtensionHelper.ensureExtension(blip, extensionList, "{BEBA8EAE-BF5A-486C-A8C5-ECC9F3942E4B}");
        }

        XmlElement picAttrSrcUrl = findPicAttrSrcUrlElement(blip);
        if (picAttrSrcUrl != null) {
            String relId = ((Picture) picture).getBlipData().getRelId();
            if (!StringExtensions.isNullOrEmpty(relId)) {
                // A non-empty relId is written as a hyperlink relationship with mode 1, and its
                // new id is put into the element.
                imageRel = context.getRelationships().findOrAddRelationship("http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink", relId, (byte) 1);
                picAttrSrcUrl.setAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", imageRel.getId());
            } else {
                picAttrSrcUrl.setAttribute("id", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", StringExtensions.Empty);
            }
            ExtensionHelper.ensureExtension(blip, extensionList, "{837473B0-CC2E-450A-ABE3-18F120FF3D39}");
        }

        // The third extension is ensured for any kept list, whether or not either element was
        // found.
        if (blip != null) {
            ExtensionHelper.ensureExtension(blip, extensionList, "{28A0092B-C50C-407E-A947-70E740481C1C}");
        }
    }

    /**
     * Returns the imgLayer child inside the imgProps element, not imgProps itself, or null when
     * imgProps is not found.
     */
    private static XmlElement findImgPropsElement(ExtensionListBase pictureExtLst) {
        XmlElement imgPropsElement = findXmlElement(pictureExtLst, "imgProps", "{BEBA8EAE-BF5A-486C-A8C5-ECC9F3942E4B}", "http://schemas.microsoft.com/office/drawing/2010/main");
        if (imgPropsElement == null) {
            return null;
        }
        return (XmlElement) SmartArtXmlHelper.findChildElement(imgPropsElement, "imgLayer", "http://schemas.microsoft.com/office/drawing/2010/main");
    }

    private static XmlElement findPicAttrSrcUrlElement(ExtensionListBase pictureExtLst) {
        return findXmlElement(pictureExtLst, "picAttrSrcUrl", "{837473B0-CC2E-450A-ABE3-18F120FF3D39}", "http://schemas.microsoft.com/office/drawing/2016/11/main");
    }

    /**
     * Returns null when the list is null or empty, or when the extension with that URI is absent
     * or has no root element.
     */
    private static XmlElement findXmlElement(ExtensionListBase pictureExtLst, String elementName, String extElementUri, String ns) {
        if (pictureExtLst == null || pictureExtLst.getExtensions().length == 0) {
            return null;
        }
        XmlDocument elementDoc = ExtensionHelper.findExtensionElement(pictureExtLst, extElementUri);
        if (elementDoc == null || elementDoc.getDocumentElement() == null) {
            return null;
        }
        XmlElement xmlElement = (XmlElement) SmartArtXmlHelper.findChildElement(elementDoc.getDocumentElement(), elementName, ns);
        return xmlElement;
    }
}
