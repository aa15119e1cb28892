package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.io.Stream;

/**
 * Contains set of checks to use in the image validation
 */
final class ArgumentChecks {
    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private ArgumentChecks() {
    }

    /**
     * Checks if the specified object reference is not null
     *
     * @param source     Object to check
     * @param sourceName Name of the object
     */
    public static void checkNotNull(Object source, String sourceName) {
        // Every overload performs the same null check and throws ArgumentNullException carrying
        // the given name.
        if (source == null) {
            throw new ArgumentNullException(sourceName);
        }
    }

    /**
     * The overload is chosen at compile time from the argument's declared type. A bare null
     * literal matches several overloads and does not compile.
     */
    public static void checkNotNull(ArrayFactory source, String sourceName) {
        if (source == null) {
            throw new ArgumentNullException(sourceName);
        }
    }

    /**
     * Checks if the specified Stream reference is not null
     *
     * @param stream     Stream to check
     * @param streamName Name of the stream
     */
    public static void checkNotNull(Stream stream, String streamName) {
        if (stream == null) {
            throw new ArgumentNullException(streamName);
        }
    }

    /**
     * Checks if the specified filename is not null
     *
     * @param filename     Import image filename.
     * @param filenameName Name of the import filename object.
     */
    public static void checkNotNull(String filename, String filenameName) {
        if (filename == null) {
            throw new ArgumentNullException(filenameName);
        }
    }

    /**
     * Checks if the specified load options is not null
     *
     * @param options     Load options
     * @param optionsName Name of the options
     */
    public static void checkNotNull(LoadOptions options, String optionsName) {
        if (options == null) {
            throw new ArgumentNullException(optionsName);
        }
    }

    /**
     * Checks if the specified image options is not null
     *
     * @param options     Image options
     * @param optionsName Name of the options
     */
    public static void checkNotNull(ImageOptionsBase options, String optionsName) {
        if (options == null) {
            throw new ArgumentNullException(optionsName);
        }
    }

    /**
     * Checks if the specified image is not null
     *
     * @param image     Image to check
     * @param imageName Name of the image
     */
    public static void checkNotNull(Image image, String imageName) {
        if (image == null) {
            throw new ArgumentNullException(imageName);
        }
    }
}
