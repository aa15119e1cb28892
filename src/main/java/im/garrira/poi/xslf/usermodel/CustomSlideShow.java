package im.garrira.poi.xslf.usermodel;

import java.io.InputStream;

import lombok.SneakyThrows;

import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.util.IOUtils;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFPictureData;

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
            // Stock POI adds the picture part the same way (an identical picture is reused); it
            // reads the size from the image and gives no way to preset width and height.
            return this.addPicture(IOUtils.toByteArray(is), type);
        }
    }

}
