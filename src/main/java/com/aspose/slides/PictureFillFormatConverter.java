/*
 * Converts picture fills between PictureFillFormat and style or background-image element data.
 * readPictureFill resolves the image by the style's name. It then chooses stretch for level 3 and
 * tile for other levels, and for tile it derives the reference point, the scales and the offsets
 * from the image's pixel and physical sizes. readBackgroundImage sets the image, and sets stretch
 * when repeat is 3. writePictureFill runs the other way: it writes tile parameters or an alpha
 * code, then bakes any non-identity image transform into a new bitmap before handing the image to
 * the serialization context.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.odf.BackgroundImageElement;
import com.aspose.slides.internal.odf.ShapeLinkElement;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.MathHelper;

class PictureFillFormatConverter
{
    public static void readPictureFill(PictureFillFormat pictureFillFormat, OdfStyleData styleData, StyleCache styleCache)
    {
        if (pictureFillFormat == null)
            throw new ArgumentNullException("pictureFillFormat");
        if (styleData == null)
            throw new ArgumentNullException("pictureFillFormatDeserializationContext");

        // The image is replaced only when the style registry holds an entry under the style's
        // name; otherwise the existing image is kept.
        if (styleCache.getStyleRegistry().getStyles().containsKey(styleData.getName()))
        {
            ShapeLinkElement shapeLink = (ShapeLinkElement)styleCache.getStyleRegistry().getStyles().get_Item(styleData.getName());
            pictureFillFormat.getPicture().setImage(styleCache.getPresentationData().resolveImage(shapeLink.getHref()));
        }

        // Level 3 selects stretch (mode 1); every other level selects tile (mode 0) and reads the
        // tile parameters below.
        switch (styleData.getLevel())
        {
            case 3:
                pictureFillFormat.setPictureFillMode(1);
                break;
            default:
                pictureFillFormat.setPictureFillMode(0);
                // The depth goes through toFillRefPoint, which throws ArgumentOutOfRangeException
                // for anything outside 0 to 9.
                pictureFillFormat.getFillData().setRotation(toFillRefPoint(styleData.getDepth()));

                // Without an image there are no pixel or physical sizes to scale by, so scale and
                // offset are left unchanged.
                if (pictureFillFormat.getPicture().getImage() != null)
                {
                    double dScaleX = ColorConverter.parseDouble(styleData.getFamily());
                    double dScaleY = ColorConverter.parseDouble(styleData.getDisplayName());

                    PPImage image = (PPImage)pictureFillFormat.getPicture().getImage();
                    float pw = image.getPhysicalSize().getWidth();
                    float ph = image.getPhysicalSize().getHeight();

                    // NaN or zero falls back to 1.0. Example: dScaleX 2, physical width 192 and
                    // pixel width 4 give (2*192/96)/4 = 1.0.
                    if (DoubleHelper.isNaN(dScaleX) || dScaleX == 0)
                        pictureFillFormat.getFillData().setScaleX(1.0f);
                    else
                        pictureFillFormat.getFillData().setScaleX((float)((dScaleX * pw / 96) / image.getWidth()));

                    if (DoubleHelper.isNaN(dScaleY) || dScaleY == 0)
                        pictureFillFormat.getFillData().setScaleY(1.0f);
                    else
                        pictureFillFormat.getFillData().setScaleY((float)((dScaleY * ph / 96) / image.getHeight()));

                    double offsetX = ColorConverter.parsePercent(styleData.getParent());
                    double offsetY = ColorConverter.parsePercent(styleData.getType());

                    // Offsets are written only when at least one percentage differs from 100. sx
                    // undoes the scale formula and gets back dScaleX (4*96/192*1 = 2 in the
                    // example above), so 50 percent yields offsetX 1.0.
                    if (offsetX != 100 || offsetY != 100)
                    {
                        float sx = (float)(image.getWidth() * 96 / pw * pictureFillFormat.getFillData().getScaleX());
                        float sy = (float)(image.getHeight() * 96 / ph * pictureFillFormat.getFillData().getScaleY());

                        pictureFillFormat.getFillData().setOffsetX(offsetX / 100d * sx);
                        pictureFillFormat.getFillData().setOffsetY(offsetY / 100d * sy);
                    }
                }
                break;
        }
    }

    public static void readBackgroundImage(PictureFillFormat pictureFillFormat, BackgroundImageElement backgroundImageElementData, StyleCache styleCache)
    {
        if (pictureFillFormat == null)
            throw new ArgumentNullException("pictureFillFormat");
        if (backgroundImageElementData == null)
            throw new ArgumentNullException("backgroundImageElementData");

        // The image is replaced only when resolveImage returns non-null; a repeat value other than
        // 3 leaves the fill mode as it was.
        final IPPImage image = styleCache.getPresentationData().resolveImage(backgroundImageElementData.getHref());
        if (image != null)
            pictureFillFormat.getPicture().setImage(image);

        if (backgroundImageElementData.getRepeat() == 3)
            pictureFillFormat.setPictureFillMode(1);
    }

    /**
     * Maps 0 to -1 and each n from 1 to 9 to n-1; any other value throws.
     */
    private static byte toFillRefPoint(int xmlValue)
    {
        switch (xmlValue)
        {
            case 0:
                return (byte)-1;
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            case 8:
                return 7;
            case 9:
                return 8;
            default:
                throw new ArgumentOutOfRangeException("fillImageRefPoint");
        }
    }

    public static void writePictureFill(IPictureFillFormatEffectiveData pictureFillFormat, OdpFillFormatContext fillFormatContext, OdpSerializationContext serializationContext)
    {
        if (pictureFillFormat == null)
            throw new ArgumentNullException("pictureFillFormat");
        if (fillFormatContext == null)
            throw new ArgumentNullException("fillFormatContext");

        // Tile delegates to writeTileFill, which sets alpha 2; stretch sets alpha 3; any other
        // mode sets alpha 1.
        switch (pictureFillFormat.getPictureFillMode())
        {
            case 0:
                writeTileFill(pictureFillFormat, fillFormatContext);
                break;
            case 1:
                fillFormatContext.setAlpha(3);
                break;
            default:
                fillFormatContext.setAlpha(1);
                break;
        }

        PPImage sourceImage = (PPImage)pictureFillFormat.getPicture().getImage();
        if (sourceImage != null)
        {
            ImageTransformOCollectionEffectiveData imageTransform = (ImageTransformOCollectionEffectiveData)pictureFillFormat.getPicture().getImageTransform();
            // For a non-identity transform, the transformed bitmap is saved as memory-bitmap bytes
            // and wrapped in a new PPImage. Only the written copy carries the transform; the
            // model's image is untouched. The nested finally blocks dispose the stream and the
            // transformed image even if save throws.
            if (!PictureEffectData.isIdentityTransform(imageTransform))
            {
                ImageTypes image = imageTransform.applyTo((Bitmap)sourceImage.getBitmap(), false);
                byte[] array;
                try
                {
                    MemoryStream2 ms = new MemoryStream2();

                    try
                    {
                        image.save(ms, ImageFormat.getMemoryBmp());
                        array = ms.toArray();
                    }
                    finally
                    {
                        if (ms != null)
                            ms.dispose();
                    }
                }
                finally
                {
                    if (image != null)
                        image.dispose();
                }

                final PPImage image2 = new PPImage(array);
                sourceImage = image2;
            }

            // Nothing is written for the image when the picture has none, although the mode
            // settings above are already applied.
            serializationContext.writeImageFill(fillFormatContext, sourceImage);
        }
    }

    private static void writeTileFill(IPictureFillFormatEffectiveData pictureFillFormat, OdpFillFormatContext fillFormatContext)
    {
        // The cast requires the concrete PictureFillFormatEffectiveData, since the flags and tile
        // values are read from it.
        PictureFillFormatEffectiveData pd = (PictureFillFormatEffectiveData)pictureFillFormat;

        fillFormatContext.setAlpha(2);
        // The opacity string is looked up in StringTables.fillFlagMap by the fill's flags.
        fillFormatContext.setOpacity(StringTables.fillFlagMap.get_Item(pd.getFlags()));

        PPImage sourceImage = (PPImage)pictureFillFormat.getPicture().getImage();
        if (sourceImage != null)
        {
            float pw = sourceImage.getPhysicalSize().getWidth();
            float ph = sourceImage.getPhysicalSize().getHeight();
            // sx and sy reproduce the scale values that readPictureFill parsed, using the same
            // 96-based formula in reverse.
            double sx = sourceImage.getWidth() * 96 / pw * pd.getScaleX();
            double sy = sourceImage.getHeight() * 96 / ph * pd.getScaleY();
            // The offsets become percentages of sx and sy, rounded half-to-even before
            // TypeChecks.roundToBits; offsetX 1.0 with sx 2 gives 50.
            int offsetX = TypeChecks.roundToBits(MathHelper.roundToEven(pd.getOffsetX() / sx * 100d), 14);
            int offsetY = TypeChecks.roundToBits(MathHelper.roundToEven(pd.getOffsetY() / sy * 100d), 14);

            // This mirrors readPictureFill: when both offsets round to 100, no scale or offset
            // values are written at all.
            if (offsetX != 100 || offsetY != 100)
            {
                fillFormatContext.setColor(ColorConverter.formatDouble(sx));
                fillFormatContext.setStyle(ColorConverter.formatDouble(sy));
                fillFormatContext.setFill(ColorConverter.formatInt(offsetX));
                fillFormatContext.setStroke(ColorConverter.formatInt(offsetY));
            }
        }
    }
}
