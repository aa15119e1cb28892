/*
 * Static helpers that read the tag of an image's outermost container and check it as an
 * EncodedPayload. getRootValue returns the payload's format only when extractValue's check passes,
 * and 0 otherwise. extractParams applies its own check with a different constant table and, for
 * format 1 with the expected argument types, copies the raw text and font bytes plus size and
 * layout numbers into a TextParams without unmasking them. Each check XORs the payload's identity
 * hash code with three values derived from its table.
 */
package com.aspose.imaging.internal.encoding;

import com.aspose.imaging.Image;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class PayloadDecoder
{
    /**
     * Returns null for a null image; otherwise returns the tag of the topmost container, which may
     * itself be null.
     */
    public static Object getRootData(Image image)
    {
        Object result = null;

        if(image != null) {
            while (image.getContainer() != null) {
                if (image.getContainer() != null)
                    image = image.getContainer();
            }

            result = image.getTag();
        }

        return result;
    }

    /**
     * Yields 0 when there is no root tag, the tag is not an EncodedPayload, or its checksum fails.
     */
    public static int getRootValue(Image image)
    {
        Object obj = getRootData(image);
        int result = 0;
        if (ValueConverter.isInstance2(obj, EncodedPayload.class))
            result = extractValue(obj);

        return result;
    }

    /**
     * Returns payload.format when the checksum matches and 0 otherwise, so a format of 0 and a
     * failed check look the same to callers.
     */
    public static int extractValue(Object obj)
    {
        com.aspose.imaging.internal.encoding.EncodedPayload payload = ValueConverter.tryCast(obj, com.aspose.imaging.internal.encoding.EncodedPayload.class);
        int result = 0;

        if (payload != null)
        {
            // the payload is accepted only if its checksum matches its hash code mixed with these values
            int[] checksum = { 75211, 258, 75157, 19088815, 33379411, 135771144, 2 };
            // Same scheme as the other checks, but with this table's own arithmetic, so a checksum
            // valid here need not be valid in extractParams or in ImageDataProvider.
            int first = checksum[0] * checksum[1] - checksum[2];
            int second = checksum[3] + checksum[4];
            int third = checksum[5] / checksum[6];

            boolean max = (payload.hashCode() ^ first ^ second ^ third) == payload.checksum;

            if (max)
            {
                result = payload.format;
            }
        }

        return result;
    }

    /**
     * Returns null unless the checksum passes, the format is 1, and the first four arguments are
     * byte[], Float, Integer and Integer, with non-empty text and positive size, width and height.
     */
    public static TextParams extractParams(Object obj)
    {
        com.aspose.imaging.internal.encoding.EncodedPayload payload = ValueConverter.tryCast(obj, com.aspose.imaging.internal.encoding.EncodedPayload.class);
        TextParams result = null;

        if (payload != null)
        {
                            // the payload is accepted only if its checksum matches its hash code mixed with these values
                            int[] checksum = { 154634248, 8, 607530, 7606189, 44254507, 10142, 6693, 5166 };
                            int first = checksum[0] / checksum[1];
                            int second = checksum[2] + checksum[3] + checksum[4];
                            int third = checksum[5] * checksum[6] + checksum[7];

                            boolean max = (payload.hashCode() ^ first ^ second ^ third) == payload.checksum;

                            Object[] args = ValueConverter.tryCast(payload.payload, Object[].class);
                            int action = payload.format;

                            if (max && args != null && args.length > 3 && action == 1)
                            {
                                if (!(ValueConverter.isInstance2(args[0], byte[].class) && 
                                    ValueConverter.isInstance2(args[1], Float.class) && 
                                    ValueConverter.isInstance2(args[2], Integer.class) && 
                                    ValueConverter.isInstance2(args[3], Integer.class)))
                                {
                                    return result;
                                }

                                byte[] text = ValueConverter.checkedCast(args[0], byte[].class);
                                float fontSize = ValueConverter.requireNonNull(args[1], float.class).floatValue();
                                int width = ValueConverter.requireNonNull(args[2], int.class).intValue();
                                int height = ValueConverter.requireNonNull(args[3], int.class).intValue();

                                if (text != null && text.length > 0 && fontSize > 0 && width > 0 && height > 0)
                                {
                                    // default parameters
                                    byte[] fontName = new byte[]{-32, -45, -56, -64, -51};
                                    int alignment = 1, layout = 1; // center

                                    if (args.length >= 5 && ValueConverter.isInstance2(args[4], byte[].class))
                                    {
                                        fontName = ValueConverter.checkedCast(args[4], byte[].class);
                                    }

                                    if (args.length >= 6 && ValueConverter.isInstance2(args[5], Integer.class))
                                        alignment = ValueConverter.requireNonNull(args[5], int.class).intValue();

                                    if (args.length >= 7 && ValueConverter.isInstance2(args[6], Integer.class))
                                        layout = ValueConverter.requireNonNull(args[6], int.class).intValue();

                                    // The byte arrays are stored by reference, so later changes to
                                    // the payload arrays show through this TextParams.
                                    result = new TextParams();
                                    result.alignment = layout;
                                    result.spacing = alignment;
                                    result.text = text;
                                    result.width = width;
                                    result.height = height;
                                    result.scale = fontSize;
                                    result.fontName = fontName;
                                }
                            }
        }

        return result;
    }

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private PayloadDecoder()
    {
    }
}
