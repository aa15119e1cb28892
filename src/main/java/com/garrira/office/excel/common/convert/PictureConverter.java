/*
 * Re-encodes bmp and tiff pictures as png, chosen by the file name's extension. Every other
 * picture, and one that fails to decode or encode, passes through unchanged.
 */
package com.garrira.office.excel.common.convert;

import com.garrira.office.excel.common.utils.ConvertedPicture;
import org.apache.commons.io.FilenameUtils;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Pictures a browser cannot show (bmp, tiff) are turned into png; other pictures stay as they are.
 */
public final class PictureConverter {

    private static final Set<String> TO_PNG = new HashSet<>(Arrays.asList("bmp", "dib", "tif", "tiff"));

    private PictureConverter() {
    }

    public static ConvertedPicture convert(byte[] bytes, String fileName) {
        // The check ignores case, so "Scan.TIF" is handled like "scan.tif".
        String extension = FilenameUtils.getExtension(fileName).toLowerCase(Locale.ROOT);
        if (TO_PNG.contains(extension)) {
            try {
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                // ImageIO.read gives null when no installed reader understands the bytes; that
                // case falls through to the unchanged picture.
                if (image != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    if (ImageIO.write(image, "png", out)) {
                        // Keeps the base name and swaps the extension, so "scan.tif" becomes
                        // "scan.png".
                        return new ConvertedPicture(out.toByteArray(), FilenameUtils.getBaseName(fileName) + ".png");
                    }
                }
            } catch (IOException e) {
                // an unreadable picture is sent as it is
            }
        }
        return new ConvertedPicture(bytes, fileName);
    }
}
