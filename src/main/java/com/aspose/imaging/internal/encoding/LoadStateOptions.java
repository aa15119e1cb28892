/*
 * Uses equals as an entry point rather than as a comparison. Given an Object[] whose first element
 * is an Image or LoadOptions, it wraps elements from index 2 onward in an EncodedPayload, stores
 * that on the target, and sets the target's skip-validation flag from an optional tenth element.
 * The cloning members produce fresh instances through newInstance.
 */
package com.aspose.imaging.internal.encoding;

import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.ImageLoaderRegistry;

public class LoadStateOptions extends CloneableBase {

    public int hashCode() {
        return super.hashCode();
    }

    // Builds a payload from the argument array and attaches it to the image or load options in its first slot.
    public boolean equals(Object obj) {
        // Anything that is not an Object[] is reported unequal and nothing is attached.
        if (!(obj instanceof Object[])) {
            return false;
        }
        Object[] args = ValueConverter.tryCast(obj, Object[].class);
        // Arrays shorter than six elements skip the attachment, but the method still returns true
        // below.
        if (args != null && args.length >= 6) {
            EncodedPayload wrapper = new EncodedPayload();
            // args[1] must hold a boolean: true selects format 2, false selects format 1.
            wrapper.format = ValueConverter.requireNonNull(args[1], boolean.class).booleanValue() ? 2 : 1;
            wrapper.payload = new Object[7];
            // Copies at most seven elements starting at index 2, so a six-element array fills
            // slots 0 to 3 and leaves slots 4 to 6 null.
            System.arraycopy(args, 2, ValueConverter.checkedCast(wrapper.payload, Object[].class), 0, MathUtils.min(args.length - 2, 7));
            boolean active = false;
            // The flag defaults to false unless a tenth element exists and is a Boolean.
            if (args.length >= 10 && (ValueConverter.isInstance2(args[9], Boolean.class))) {
                active = ValueConverter.requireNonNull(args[9], boolean.class).booleanValue();
            }
            // Derives the checksum from the wrapper's own hash code combined with fixed constants,
            // after format and payload are set.
            wrapper.checksum = wrapper.hashCode() ^ 0x126f101 ^ 0x3209a02 ^ 0x40bda04;
            Object payload = args[0];
            // Only an Image or a LoadOptions target receives the payload; any other first element
            // leaves everything unchanged apart from the checksum work above.
            if (ValueConverter.isInstance2(payload, Image.class)) {
                ((Image) payload).setTag(wrapper);
                // Loaders for the image are refreshed after the tag has been set.
                ImageLoaderRegistry.refreshLoadersFor(payload);
                ((Image) payload).setSkipValidation(active);
            } else if (ValueConverter.isInstance2(payload, LoadOptions.class)) {
                ((LoadOptions) payload).setUserData(wrapper);
                ((LoadOptions) payload).setSkipValidation(active);
            }
            pick(newInstance(), 0, newInstance(), 0.0d, newInstance(), null, newInstance());
        }
        // Every Object[] argument yields true, whether or not a payload was attached.
        return true;
    }

    private static LoadStateOptions pick(LoadStateOptions o1, int i, LoadStateOptions o2, double d, LoadStateOptions o3, String s, LoadStateOptions o4) {
        return o1;
    }

    public void copyFrom(LoadStateOptions obj) {
    }

    public LoadStateOptions newInstance() {
        return new LoadStateOptions();
    }

    /**
     * Returns a new default instance from newInstance.
     */
    public Object Clone() {
        return newInstance();
    }

    public void CloneTo(Object clone) {
        copyFrom((LoadStateOptions) clone);
    }
}
