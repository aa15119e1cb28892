/*
 * Runs a picture through PictureConverter and writes the result into a new temporary directory,
 * returning that directory's absolute path and the file name. Each call creates its own directory,
 * and none is removed here. An I/O failure is rethrown unchecked.
 */
package com.garrira.office.excel.common.convert;

import com.garrira.office.excel.common.utils.ConvertedFile;
import com.garrira.office.excel.common.utils.ConvertedPicture;
import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Writes a picture (converted like {@link PictureConverter}) into a new temporary folder, ready
 * for upload.
 */
public final class ImageConverter {

    private ImageConverter() {
    }

    public static ConvertedFile convert(byte[] bytes, String fileName) {
        ConvertedPicture picture = PictureConverter.convert(bytes, fileName);
        try {
            File dir = Files.createTempDirectory("excel-picture-").toFile();
            FileUtils.writeByteArrayToFile(new File(dir, picture.getName()), picture.getBytes());
            return new ConvertedFile(dir.getAbsolutePath(), picture.getName());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
