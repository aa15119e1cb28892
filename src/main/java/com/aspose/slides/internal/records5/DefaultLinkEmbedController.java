/*
 * Link/embed policy with fixed answers: every object gets storing location 1, getUrl always
 * returns null and saveExternal always throws. Callers must consult getUrl before saving
 * externally. A single shared instance is exposed.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ILinkEmbedController;
import com.aspose.slides.exceptions.InvalidOperationException;

public class DefaultLinkEmbedController implements ILinkEmbedController {
    @Override
    public int getObjectStoringLocation(int id,
                                        byte[] entityData,
                                        String semanticName,
                                        String contentType,
                                        String recomendedExtension) {
        // All arguments are ignored.
        return 1;
    }


    @Override
    public String getUrl(int id, int referrer) {
        return null;
    }


    @Override
    public void saveExternal(int id, byte[] entityData) {
        throw new InvalidOperationException("GetUrl returned null, this method shouldn't be called.");
    }

    public static final DefaultLinkEmbedController instance = new DefaultLinkEmbedController();
}
