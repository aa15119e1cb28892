package com.garrira.office.shark.importers;

import com.garrira.office.shark.importers.model.PictureInfo2;

import java.util.Map;

/**
 * Import info for imports that hand pictures to a handler (for example an uploader) instead of
 * writing them to files.
 */
public class AsyncImportInfo {

    /**
     * Takes one picture and puts its attributes (such as "src") into the given map.
     */
    public interface PictureHandler {
        /**
         * The handler writes its results into the given map instead of returning them.
         */
        void handle(PictureInfo2 picture, Map<String, Object> attributes);
    }

    /**
     * May be null; the constructor does not check it.
     */
    private final PictureHandler pictureHandler;

    public AsyncImportInfo(PictureHandler pictureHandler) {
        this.pictureHandler = pictureHandler;
    }

    public PictureHandler getPictureHandler() {
        return pictureHandler;
    }
}
