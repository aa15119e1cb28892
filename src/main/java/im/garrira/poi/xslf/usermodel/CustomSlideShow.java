package im.garrira.poi.xslf.usermodel;

import java.awt.Dimension;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lombok.SneakyThrows;

import org.apache.poi.ooxml.POIXMLDocumentPart.RelationPart;
import org.apache.poi.ooxml.POIXMLException;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFFactory;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFRelation;

public class CustomSlideShow extends XMLSlideShow {

    /**
     * Identical bytes return the existing picture, so width and height are ignored for a
     * duplicate.
     */
    @SneakyThrows
    public XSLFPictureData addPicture(InputStream is, PictureData.PictureType type, int width, int height) {
        if (is == null) {
            throw new IllegalArgumentException("input == null!");
        } else {
            byte[] data = IOUtils.toByteArray(is);
            XSLFPictureData pic = this.findPictureData(data);
            if (pic != null) {
                return pic;
            } else {
                int pictureIndex = this._pictures.size();
                XSLFRelation relationship = XSLFPictureData.getRelationForType(type);
                if (relationship == null) {
                    throw new IllegalArgumentException("Picture type " + type + " is not supported.");
                } else {
                    // Part numbers are 1-based while the index is 0-based, so the fourth picture
                    // has index 3 and part number 4.
                    RelationPart descriptor = this.createRelationship(relationship, XSLFFactory.getInstance(), pictureIndex + 1, true);
                    XSLFPictureData img = (XSLFPictureData) descriptor.getDocumentPart();
                    img.setImageDimension(new Dimension(width, height));
                    img.setIndex(pictureIndex);
                    // The picture is registered before its bytes are written. If the write fails,
                    // the entry stays in the list.
                    this._pictures.add(img);

                    try {
                        OutputStream out = img.getPackagePart().getOutputStream();
                        // Keeps a write failure as the primary error and attaches any close
                        // failure as suppressed, so the close error does not hide it.
                        Throwable primaryError = null;

                        try {
                            out.write(data);
                        } catch (Throwable writeError) {
                            primaryError = writeError;
                            throw writeError;
                        } finally {
                            if (out != null) {
                                if (primaryError != null) {
                                    try {
                                        out.close();
                                    } catch (Throwable closeError) {
                                        primaryError.addSuppressed(closeError);
                                    }
                                } else {
                                    out.close();
                                }
                            }

                        }

                        return img;
                    } catch (IOException e) {
                        // IO failures are rethrown unchecked as POIXMLException.
                        throw new POIXMLException(e);
                    }
                }
            }
        }
    }

}
