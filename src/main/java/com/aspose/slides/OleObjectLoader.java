/*
 * Turns ODF frame content describing an OLE object into OleObjectFrame shapes on a
 * ShapeCollection. The two public entry points handle the two element kinds. An OLE object element
 * carries either base64 data inline or an href to an object part or an external file. An object
 * element's href names a folder of package parts, which are re-zipped into one package with a
 * generated manifest. Embedded bytes go through loadOleData, and the frame's ProgID comes from
 * getProgId's class id lookup; any image child of the frame then becomes the substitute picture,
 * and data problems are reported through the reader's warn or logged instead of aborting.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.FormatException;
import com.aspose.slides.internal.drawing.IGenericDrawingRectangle;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.odf.BinaryDataElement;
import com.aspose.slides.internal.odf.FrameElement2;
import com.aspose.slides.internal.odf.ImageElementData;
import com.aspose.slides.internal.odf.ManifestEntry;
import com.aspose.slides.internal.odf.ObjectElement2;
import com.aspose.slides.internal.packaging.PackageBuilder;
import com.aspose.slides.internal.packaging.PackagePart;
import com.aspose.slides.internal.runtime.TypeUtil;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.util.MetafileUtil;
import com.aspose.slides.internal.zip.ZipArchive;
import com.aspose.slides.internal.zip.ZipException;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlDocument;

import java.util.Iterator;

/**
 * Loads OLE objects from ODF frame elements.
 */
class OleObjectLoader {

    /**
     * Creates an OLE object frame from an OLE object element, either embedded or linked.
     */
    public static OleObjectFrame createFromOleObjectElement(ShapeCollection shapes, FrameElement2 frameElement,
                                                            BinaryDataElement oleObjectElement, ContentReader reader) {
        if (shapes == null) {
            throw new ArgumentNullException("shapes");
        }
        if (oleObjectElement == null) {
            throw new ArgumentNullException("oleObjectElement");
        }

        // The frame geometry is read once here and copied into a new ShapeFrame in each branch
        // below; the remaining ShapeFrame arguments are fixed at zero.
        IGenericDrawingRectangle rect = ColorConverter.createRectangle(
                frameElement.getX(), frameElement.getY(), frameElement.getWidth(), frameElement.getHeight()).Clone();
        OleObjectFrame oleObjectFrame = null;
        // Inline data takes precedence: when the element has both data and an href, only the
        // base64 data is used. When neither is present, no frame is created and null is returned.
        if (ColorConverter.isNotNullOrEmpty(oleObjectElement.getData())) {
            oleObjectFrame = shapes.createOleObjectFrame();
            oleObjectFrame.setFrame(new ShapeFrame(
                    rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), (byte) 0, (byte) 0, 0));
            oleObjectFrame.setLinked(false);

            // The class id is optional; without one the ProgID setter is never called and classId
            // stays empty.
            Guid classId = Guid.Empty.Clone();
            if (oleObjectElement.getClassId() != null) {
                classId = new Guid(oleObjectElement.getClassId());
                oleObjectFrame.setObjectProgId(getProgId(classId.Clone()));
            }
            // A FormatException, such as one from malformed base64, becomes a warning; the frame
            // is still returned and still gets its substitute image below.
            try {
                loadOleData(NumericUtil.fromBase64String(oleObjectElement.getData()), oleObjectFrame, reader);
            } catch (FormatException e) {
                String message = StringUtil.format("Embedded OLE-object binary data is not valid.");
                reader.warn(message, 1);
            }
        } else if (ColorConverter.isNotNullOrEmpty(oleObjectElement.getHref())) {
            oleObjectFrame = shapes.createOleObjectFrame();
            oleObjectFrame.setFrame(new ShapeFrame(
                    rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), (byte) 0, (byte) 0, 0));

            Guid classId = Guid.Empty.Clone();
            if (oleObjectElement.getClassId() != null) {
                classId = new Guid(oleObjectElement.getClassId());
                oleObjectFrame.setObjectProgId(getProgId(classId.Clone()));
            }

            // Hrefs such as "./Object 1" or "Object 1" name a part inside the same document and
            // are loaded as embedded data. Any other href is kept as a link path, and the frame is
            // marked linked.
            if (StringUtil.startsWith(oleObjectElement.getHref(), "./Object") || StringUtil.startsWith(oleObjectElement.getHref(), "Object")) {
                loadEmbeddedPackage(oleObjectElement.getHref(), oleObjectFrame, classId.Clone(), reader);
                oleObjectFrame.setLinked(false);
            } else {
                setLinkedPath(oleObjectElement.getHref(), oleObjectFrame);
                oleObjectFrame.setLinked(true);
            }

            // Only an actuate value of 0 clears keepOleObjectPreview; any other value leaves the
            // frame's existing setting untouched.
            if (oleObjectElement.getActuate() == 0) {
                oleObjectFrame.keepOleObjectPreview = false;
            }
        }
        // The substitute image is looked up among the frame element's "image" children, so it
        // applies to embedded and linked frames alike.
        if (oleObjectFrame != null) {
            ImageElementData pictureData =
                    ColorConverter.findChild(ImageElementData.class, "image", frameElement.getObjects());
            if (pictureData != null) {
                loadSubstituteImage(oleObjectFrame, pictureData, reader);
            }
        }

        return oleObjectFrame;
    }

    /**
     * Creates an OLE object frame from an object element. Returns the frame only when an embedded
     * package was loaded; otherwise returns null.
     */
    public static OleObjectFrame createFromObjectElement(ShapeCollection shapes, FrameElement2 frameElement,
                                                         ObjectElement2 objectElement, ContentReader reader) {
        if (shapes == null) {
            throw new ArgumentNullException("shapes");
        }
        if (objectElement == null) {
            throw new ArgumentNullException("objectElement");
        }

        IGenericDrawingRectangle rect =
                ColorConverter.createRectangle(frameElement.getX(), frameElement.getY(), frameElement.getWidth(), frameElement.getHeight()).Clone();
        // A null or empty href produces no frame and null.
        if (ColorConverter.isNotNullOrEmpty(objectElement.getHref())) {
            // Only hrefs starting with "./Object" are treated as an embedded package. Unlike
            // createFromOleObjectElement, a bare "Object" prefix falls through to the linked
            // branch below.
            if (StringUtil.startsWith(objectElement.getHref(), "./Object")) {
                Guid classId = Guid.Empty.Clone();
                // A one-element array carries the detected class id back. buildPackageBytes may
                // put a new Guid into the slot, so the slot is copied back into classId
                // afterwards. Example: "./Object 2" is passed as package name "/Object 2".
                Guid[] detectedClassId = {classId};
                byte[] packageBytes = buildPackageBytes(
                        StringUtil.replace(objectElement.getHref(), "./", "/"), shapes, reader, detectedClassId);
                detectedClassId[0].CloneTo(classId);
                if (packageBytes != null) {
                    OleObjectFrame oleObjectFrame;
                    // When content.xml revealed a known document type, the frame is created
                    // directly with the matching ProgID and OLE data wrapped by OleDataConverter.
                    // Otherwise the generic "package" type is added through addOleObjectFrame.
                    if (Guid.op_Inequality(classId, Guid.Empty)) {
                        oleObjectFrame = shapes.createOleObjectFrame();
                        oleObjectFrame.setFrame(new ShapeFrame(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                                (byte) 0, (byte) 0, 0));
                        oleObjectFrame.setObjectProgId(getProgId(classId.Clone()));
                        oleObjectFrame.setObjectData(OleDataConverter.createOleData(
                                packageBytes, oleObjectFrame.getObjectProgId(), classId.Clone()));
                    } else {
                        OleEmbeddedDataInfo dataInfo = new OleEmbeddedDataInfo(packageBytes, "package");
                        oleObjectFrame = (OleObjectFrame) shapes.addOleObjectFrame(rect.getX(), rect.getY(),
                                rect.getWidth(), rect.getHeight(), dataInfo);
                    }
                    // In both branches the embedded data is then overwritten with the raw zipped
                    // package bytes.
                    oleObjectFrame.getEmbeddedData().setData(packageBytes);
                    oleObjectFrame.setLinked(false);

                    ImageElementData pictureData =
                            ColorConverter.findChild(ImageElementData.class, "image", frameElement.getObjects());
                    if (pictureData != null) {
                        loadSubstituteImage(oleObjectFrame, pictureData, reader);
                    }

                    return oleObjectFrame;
                }
            } else {
                OleObjectFrame oleObjectFrame = shapes.createOleObjectFrame();
                oleObjectFrame.setFrame(new ShapeFrame(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                        (byte) 0, (byte) 0, 0));
                setLinkedPath(objectElement.getHref(), oleObjectFrame);
                oleObjectFrame.setLinked(true);
            }
        }
        return null;
    }

    /**
     * Loads embedded OLE object bytes from the document part the href points to.
     */
    private static void loadEmbeddedPackage(String href, OleObjectFrame oleObjectFrame, Guid progId,
                                            ContentReader reader) {
        // Example: href "./Object 1" becomes "/Object 1", matching the part name. An href without
        // "./", such as "Object 1", just gets the leading slash.
        final String fullHref = "/" + StringUtil.replace(href, "./", "");

        byte[] objectBytes = null;
        try {
            // Parts are matched by exact name, and the search stops at the first match.
            Iterator iterator = reader.getParts().iterator();
            try {
                while (iterator.hasNext()) {
                    PackagePart part = (PackagePart) iterator.next();
                    if (StringUtil.areEqual(part.getName(), fullHref)) {
                        objectBytes = part.getData();
                        // The part name is derived from the href: "/Object 1" minus "/Object "
                        // leaves "1", so the frame's part name becomes
                        // "/ppt/embeddings/oleObject1.bin".
                        oleObjectFrame.setPartName(StringUtil.concat(
                                "/ppt/embeddings", "/oleObject", StringUtil.replace(fullHref, "/Object ", ""), ".bin"));
                        break;
                    }
                }
            } finally {
                // The iterator is disposed in finally when it implements IDisposable, even if
                // reading a part throws.
                if (TypeUtil.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
            // A missing part leaves the frame without object data and with only a warning; the
            // frame is not marked corrupted.
            if (objectBytes == null) {
                String message = StringUtil.format("Embedded OLE-object data not found: {0}", fullHref);
                reader.warn(message, 1);
                return;
            }
        } catch (ZipException ex) {
            // A ZipException while enumerating or reading parts marks the frame's data state
            // corrupted, unlike the not-found case, and skips loadOleData.
            String message = StringUtil.format("Embedded OLE-object is corrupted: {0}", fullHref);
            reader.warn(message, 1);
            oleObjectFrame.getDataState().setCorrupted(true);
            return;
        }

        loadOleData(objectBytes, oleObjectFrame, reader);
    }

    /**
     * Loads an OLE object from bytes.
     */
    private static void loadOleData(byte[] oleObjectBytes, OleObjectFrame oleObjectFrame, ContentReader reader) {
        // The raw bytes are stored on the frame before parsing, so they are kept even when
        // OleStreamHandler cannot interpret them.
        oleObjectFrame.setObjectData(oleObjectBytes);

        MemoryStream2 memoryStream = new MemoryStream2(oleObjectBytes);
        try {
            // OleStreamHandler gets the first chance at the bytes. Only when it returns false is
            // the object type taken from the ProgID table.
            if (!OleStreamHandler.tryLoad(memoryStream, oleObjectFrame, reader)) {

                // The map is keyed by the lower-cased ProgID, so "Excel.Sheet.8" and
                // "excel.sheet.8" find the same entry. A ProgID absent from the map leaves the
                // object type and data type unchanged.
                final String programName = StringUtil.toLowerInvariant(oleObjectFrame.getObjectProgId());
                if (OleDataConverter.getProgIdMap().containsKey(programName)) {
                    oleObjectFrame.setObjectType(((OleTypeInfo) OleDataConverter.getProgIdMap().get_Item(programName)).getObjectType());
                    oleObjectFrame.getEmbeddedData().setDataType(((OleTypeInfo) OleDataConverter.getProgIdMap().get_Item(programName)).getDataType());
                }
            }
        } finally {
            if (memoryStream != null)
                memoryStream.dispose();
        }
    }

    /**
     * Sets a linked-object file path.
     */
    private static void setLinkedPath(String href, OleObjectFrame oleObjectFrame) {
        try {
            // The href is parsed as a URI and its local path validated; the local path is stored
            // only when both steps succeed.
            Uri uri = new Uri(href);
            PathUtil.validatePath(uri.getLocalPath());
            oleObjectFrame.setLinkPathLong(uri.getLocalPath());
        } catch (RuntimeException ex) {
            // Any runtime failure in parsing or validation is logged and the raw href is stored
            // unchanged, so a link path is set either way.
            oleObjectFrame.setLinkPathLong(href);
            CommonUtils.logException(ex);
        }
    }

    /**
     * Creates a byte array with package components content. The first element of classId
     * receives the class id detected from content.xml.
     */
    private static byte[] buildPackageBytes(String packageName, ShapeCollection shapes, ContentReader reader, Guid[] classId) {
        // classIdFound stays false unless some content.xml in the package has a root element with
        // children.
        boolean classIdFound = false;
        // The caller's slot is reset to empty first, so no earlier id survives when no content.xml
        // is found.
        Guid.Empty.CloneTo(classId[0]);
        PackageBuilder packageBuilder = new PackageBuilder();
        IGenericList<ManifestEntry> manifestEntries = new List<ManifestEntry>();
        Iterator iterator = reader.getParts().iterator();
        try {
            while (iterator.hasNext()) {
                PackagePart part = (PackagePart) iterator.next();
                // The trailing slash keeps package "/Object 1" from matching the parts of "/Object
                // 10".
                if (StringUtil.startsWith(part.getName(), packageName + "/")) {
                    // The class id is taken from the part whose name ends in content.xml; the
                    // result also decides whether the package is built.
                    if (StringUtil.endsWith(part.getName(), "content.xml")) {
                        // Every part under the folder whose name ends in content.xml is examined,
                        // nested ones included, and the last one examined decides both the id and
                        // classIdFound.
                        classIdFound = detectOdfClassId(part, classId);
                    }
                    // Part names become relative to the package: "/Object 2/content.xml" is added
                    // as "/content.xml". The replace removes every occurrence of the package name,
                    // not only the prefix.
                    packageBuilder.addPart(StringUtil.replace(part.getName(), packageName, ""), part.getContentType(), part.getData());

                    // Manifest entries keep the full original part name, not the relative name
                    // used inside the built package.
                    ManifestEntry manifestEntry = new ManifestEntry();
                    manifestEntry.setFullPath(part.getName());
                    manifestEntry.setMediaType(part.getContentType());
                    manifestEntries.addItem(manifestEntry);
                }
            }
        } finally {
            if (TypeUtil.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // A package without content.xml, or with a content.xml whose root has no children,
        // aborts the whole build with null, so the caller creates no frame.
        if (!classIdFound) {
            return null;
        }
        // The manifest part is created only after all parts are collected, since its writer takes
        // the complete entry list.
        PackagePart part = packageBuilder.createPart("/META-INF/manifest.xml", "text/xml");
        OdpManifestWriter manifestWriter = new OdpManifestWriter(part, (OdpWriterContext) null, manifestEntries);
        manifestWriter.writeManifest((Presentation) shapes.getParentGroup().getPresentation(), false);

        // The parts are written into a zip archive, which is saved to memory and returned as one
        // byte array. Both the archive and the stream are disposed whether or not saving succeeds.
        ZipArchive zipArchive = new ZipArchive();
        try {
            packageBuilder.writeTo(zipArchive);
            MemoryStream2 allBytesStream = new MemoryStream2();
            try {
                zipArchive.save(allBytesStream);
                allBytesStream.setPosition(0);
                return allBytesStream.toArray();
            } finally {
                if (allBytesStream != null)
                    allBytesStream.dispose();
            }
        } finally {
            if (zipArchive != null)
                zipArchive.dispose();
        }
    }

    /**
     * Picks the class id from the first of office:text, office:spreadsheet and office:presentation
     * found, checked in that order, and writes it to the array slot. The result does not depend on
     * the type: it is true when the root element has child nodes, so a non-empty content.xml of
     * unknown type counts as found with an empty id. On any runtime failure, such as malformed
     * XML, the error is logged, the slot's Guid is set to empty and false is returned.
     */
    private static boolean detectOdfClassId(PackagePart part, Guid[] unknownClassId) {
        try {
            Stream2 contentStream = part.getStream();
            try {
                XmlDocument contentXml = new XmlDocument();
                // With no resolver, the parser does not fetch external DTDs or entities referenced
                // by the content.
                contentXml.setXmlResolver(null);
                contentXml.load(contentStream);

                // getElementsByTagName matches the qualified name, so these tests only succeed
                // when the document uses the "office" prefix.
                if (contentXml.getElementsByTagName("office:text").getCount() > 0) {
                    unknownClassId[0] = new Guid("1B261B22-AC6A-4E68-A870-AB5080E8687B"); // Writer (ODT)
                } else if (contentXml.getElementsByTagName("office:spreadsheet").getCount() > 0) {
                    unknownClassId[0] = new Guid("EABCECDB-CC1C-4A6F-B4E3-7F888A5ADFC8"); // Calc (ODS)
                } else if (contentXml.getElementsByTagName("office:presentation").getCount() > 0) {
                    unknownClassId[0] = new Guid("C282417B-2662-44B8-8A94-3BFF61C50900"); // Impress (ODP)
                } else {
                    Guid.Empty.CloneTo(unknownClassId[0]);
                }
                return contentXml.getDocumentElement().hasChildNodes();
            } finally {
                if (contentStream != null)
                    contentStream.dispose();
            }
        } catch (RuntimeException e) {
            CommonUtils.logException(e);
            Guid.Empty.CloneTo(unknownClassId[0]);
        }
        return false;
    }

    /**
     * Fills the frame's substitute picture. Inline base64 image data is tried first. If it is
     * empty, fails to decode or yields no bytes, the image is loaded from the href instead, with
     * "./" turned into "/" so it names a package part. When neither source yields an image, the
     * picture is left unchanged.
     */
    private static void loadSubstituteImage(OleObjectFrame oleObjectFrame, ImageElementData imageElementData,
                                            ContentReader reader) {
        IPPImage image = null;
        if (ColorConverter.isNotNullOrEmpty(imageElementData.getBinaryData())) {
            try {
                byte[] imageBytes = NumericUtil.fromBase64String(imageElementData.getBinaryData());
                if (imageBytes != null && imageBytes.length > 0) {
                    image = reader.getPresentation().getImages().addImage(imageBytes);
                }
            } catch (RuntimeException e) {
                CommonUtils.logException(e);
            }
        }
        if (image == null && ColorConverter.isNotNullOrEmpty(imageElementData.getHref())) {
            image = reader.loadImage(StringUtil.replace(imageElementData.getHref(), "./", "/"));
        }
        if (image != null) {
            oleObjectFrame.getSubstitutePictureFormat().getPicture().setImage(image);

            // To preserve WMF substitute images
            PPImage pptxImage = (PPImage) image;
            // The metafile name and original data are recorded only for frames shown as an icon;
            // for other frames or for non-metafile images these fields are left untouched.
            if (oleObjectFrame.isObjectIcon() && pptxImage != null && pptxImage.isMetafile()) {
                String originalFileName = "";
                if ("image/x-wmf".equals(pptxImage.getContentType())) {
                    // The reader writes into a one-element array. The stored name stays the empty
                    // string unless a reader puts one there, including for metafiles that are
                    // neither WMF nor EMF.
                    String[] fileName = {originalFileName};
                    MetafileUtil.readWmfFileName(pptxImage.getBinaryData(), fileName);
                    originalFileName = fileName[0];
                }
                // To preserve EMF substitute images
                else if ("image/x-emf".equals(pptxImage.getContentType())) {
                    String[] fileName = {originalFileName};
                    MetafileUtil.readEmfFileName(pptxImage.getBinaryData(), fileName);
                    originalFileName = fileName[0];
                }

                oleObjectFrame.substitutePictureFileName = originalFileName;
                oleObjectFrame.substitutePictureOriginalData = pptxImage.getOriginalData();
            }
        }
    }

    /**
     * Returns the program identifier for a ClassId.
     */
    private static String getProgId(Guid classId) {
        // An empty class id yields an empty string rather than "package", so callers can tell a
        // missing id from an unrecognised one.
        if (Guid.op_Equality(Guid.Empty, classId)) {
            return StringUtil.Empty;
        }

        // Any non-empty id not listed below maps to "package". For example,
        // 00020820-0000-0000-C000-000000000046 yields "excel.sheet.8", while an arbitrary new Guid
        // yields "package".
        String progId = "package";
        if (Guid.op_Equality(classId, new Guid("D3E34B21-9D75-101A-8c3d-00aa001a1652"))) {
            progId = "paint.picture";
        } else if (Guid.op_Equality(classId, new Guid("00020820-0000-0000-C000-000000000046"))) {
            progId = "excel.sheet.8";
        } else if (Guid.op_Equality(classId, new Guid("00020821-0000-0000-C000-000000000046"))) {
            progId = "excel.chart.8";
        } else if (Guid.op_Equality(classId, new Guid("00020830-0000-0000-C000-000000000046"))) {
            progId = "excel.sheet.12";
        } else if (Guid.op_Equality(classId, new Guid("00020832-0000-0000-C000-000000000046"))) {
            progId = "excel.sheetmacroenabled.12";
        } else if (Guid.op_Equality(classId, new Guid("00020833-0000-0000-C000-000000000046"))) {
            progId = "excel.sheetbinarymacroenabled.12";
        } else if (Guid.op_Equality(classId, new Guid("00020906-0000-0000-C000-000000000046"))) {
            progId = "word.document.8";
        } else if (Guid.op_Equality(classId, new Guid("F4754C9B-64F5-4B40-8AF4-679732AC0607"))) {
            progId = "word.document.12";
        } else if (Guid.op_Equality(classId, new Guid("CF4F55F4-8F87-4D47-80BB-5808164BB3F8"))) {
            progId = "powerpoint.show.12";
        } else if (Guid.op_Equality(classId, new Guid("64818D10-4F9B-11CF-86EA-00AA00B929E8"))) {
            progId = "powerpoint.show.8";
        } else if (Guid.op_Equality(classId, new Guid("048EB43E-2059-422F-95E0-557DA96038AF"))) {
            progId = "powerpoint.slide.12";
        } else if (Guid.op_Equality(classId, new Guid("1B261B22-AC6A-4E68-A870-AB5080E8687B"))) { // Writer (ODT)
            progId = "word.opendocumenttext.12";
        } else if (Guid.op_Equality(classId, new Guid("EABCECDB-CC1C-4A6F-B4E3-7F888A5ADFC8"))) { // Calc (ODS)
            progId = "excel.opendocumentspreadsheet.12";
        } else if (Guid.op_Equality(classId, new Guid("C282417B-2662-44B8-8A94-3BFF61C50900"))) { // Impress (ODP)
            progId = "powerpoint.opendocumentpresentation.12";
        } else if (Guid.op_Equality(classId, new Guid("11943940-36DE-11CF-953E-00C0A84029E9"))) {
            progId = "msphotoed.3";
        }
        return progId;
    }
}
