/*
 * Reads and writes a picture's image reference in a shape's binary property records. Loading takes
 * a cached image by the index in the image property. When the flags ask for it, it then reads an
 * ASCII link path and may swap in a registry image of that name, and finally it loads the image
 * transform. Saving reserves the three property ids, writes a link with an optional embedded
 * image, the picture's image or the fallback image, and then saves the transform.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.gh.AsciiEncoding;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.internal.records5.BinaryDataRecord2;
import com.aspose.slides.internal.records5.ColorEntry;
import com.aspose.slides.internal.records5.ColorSchemeRecord;
import com.aspose.slides.internal.records5.ShapeContainer2;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Uri;

class PictureBlobSerializer {
    static void loadPictureBlob(ISlidesPicture picture, int PropertyTypeImage, int PropertyTypeBinaryData, int PropertyTypeImageProperties, ShapeContext shapeLoaderContext) {
        ShapeContainer2 shapeContainer = shapeLoaderContext.getContainer();

        ColorEntry clr = TypeChecks.tryCast(shapeContainer.getProperties().getRecords().getRecordById(PropertyTypeImage), ColorEntry.class);

        if (clr != null) {
            long bliptype = clr.getValue();
            // When the upper 16 bits are all set, only the low 16 bits form the index: 0xFFFF0003
            // becomes 3, while 0x00000003 is used unchanged.
            if ((bliptype & 0xFFFF0000L & 0xFFFFFFFFL) == 0xFFFF0000L) {
                bliptype = bliptype & 0x0000FFFFL & 0xFFFFFFFFL;
            }

            int index = (int) bliptype;

            SortedList cache = shapeLoaderContext.getResources().getRegistry().getImageCache();

            // Only an index found in the image cache sets the image and marks the blip as loaded;
            // a missing index leaves the picture untouched.
            if (cache.containsKey(index)) {
                picture.setImage(((ImageCacheEntry) cache.get_Item(index)).getImage());
                ((Picture) picture).getBlipData().setLoaded(true);
            }
        }

        BinaryDataRecord2 fopte = TypeChecks.tryCast(shapeContainer.getProperties().getRecords().getRecordById(PropertyTypeBinaryData), BinaryDataRecord2.class);
        ColorEntry uprops = TypeChecks.tryCast(shapeContainer.getProperties().getRecords().getRecordById(PropertyTypeImageProperties), ColorEntry.class);

        // The link is read only when both records exist and bit 0x1 or 0x2 of the flags is set;
        // the saver always writes 0x2 along with a link.
        if (fopte != null && uprops != null && ((uprops.getValue() & 0x00000001 & 0xFFFFFFFF) != 0 || (uprops.getValue() & 0x00000002 & 0xFFFFFFFF) != 0)) {
            AsciiEncoding enc = new AsciiEncoding();
            char[] chars = enc.getChars(fopte.getData());

            String uri = null;
            if (chars != null && chars.length > 0) {
                // Drop a trailing null terminator
                if (chars[chars.length - 1] == 0) {
                    uri = StringExtensions.fromCharsRange(chars, 0, chars.length - 1);
                } else {
                    uri = StringExtensions.fromChars(chars);
                }
            }

            // An absolute URI is stored as its absolute path and any other URI as given; if
            // parsing throws, the raw string is kept only when it has no whitespace, and the
            // exception is swallowed.
            if (!StringExtensions.isNullOrEmpty(uri)) {
                try {
                    Uri linkUri = new Uri(uri);
                    ((Picture) picture).setLinkPath(linkUri.isAbsolute() ? linkUri.getAbsolutePath() : linkUri.getOriginalString());
                } catch (RuntimeException ex) {
                    if (!CommonUtils.containsWhitespace(uri)) {
                        ((Picture) picture).setLinkPath(uri);
                    }
                    CommonUtils.ignoreException(ex);
                }

                // A link replaces the cached image only when one was loaded and the registry holds
                // an image of that name that is not the presentation's fallback image.
                if (((Picture) picture).getBlipData().isLoaded() && !StringExtensions.isNullOrEmpty(picture.getLinkPathLong())) {
                    IPPImage img = shapeLoaderContext.getResources().getRegistry().getImageRegistry().getImageByName(picture.getLinkPathLong());
                    if (img != null && img != ((ImageCollection) picture.getPresentation().getImages()).getFallbackImage()) {
                        picture.setImage(img);
                    }
                }
            }
        }

        ImageTransformSerializer.loadImageTransform(picture, shapeLoaderContext);
    }


    static void savePictureBlob(ISlidesPicture picture, ColorSchemeRecord container, int PropertyTypeImage, int PropertyTypeBinaryData, int PropertyTypeImageProperties, AudioShape seralizer) {
        // The ids are reserved before the null check, so they are reserved even for a null
        // picture.
        container.getRecords().reserveId(PropertyTypeImage);
        container.getRecords().reserveId(PropertyTypeBinaryData);
        container.getRecords().reserveId(PropertyTypeImageProperties);

        if (picture == null) {
            return;
        }

        if (!StringExtensions.isNullOrEmpty(picture.getLinkPathLong())) {
            BinaryDataRecord2 binaryDataRecord = new BinaryDataRecord2(PropertyTypeBinaryData, picture.getLinkPathLong());
            container.getRecords().addRecord(binaryDataRecord);

            // The flags come to 0x2 | 0x8 = 0xA when an image is present and 0xE when it is
            // missing, because 0x4 is added for a null image.
            ColorEntry b = new ColorEntry(PropertyTypeImageProperties, (0x00000002L | (picture.getImage() == null ? 0x00000004L : 0L) | 0x00000008L) & 0xFFFFFFFFL);
            container.getRecords().addRecord(b);

            // With a link, image data is embedded as well only if it was loaded, so a link-only
            // picture writes no image record.
            if (((Picture) picture).getBlipData().isLoaded() && picture.getImage() != null) {
                ColorEntry format = new ColorEntry(PropertyTypeImage, true, 0L);
                container.getRecords().addRecord(format);
                seralizer.addImageRecord(format, picture.getImage());
            }
        } else if (picture.getImage() != null) {
            ColorEntry format = new ColorEntry(PropertyTypeImage, true, 0L);
            container.getRecords().addRecord(format);
            seralizer.addImageRecord(format, picture.getImage());
        } else {
            // With neither a link nor an image, the presentation's fallback image is written so
            // that an image record still exists.
            ColorEntry format = new ColorEntry(PropertyTypeImage, true, 0L);
            container.getRecords().addRecord(format);
            seralizer.addImageRecord(format, ((ImageCollection) picture.getPresentation().getImages()).getFallbackImage());
        }

        ImageTransformSerializer.saveImageTransform(picture.getImageTransform(), container, seralizer);
    }
}
