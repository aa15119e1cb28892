/*
 * Supplies two ICC color profiles wrapped as StreamSource2. A SWOP profile is read from a bundled
 * resource. An sRGB profile comes from the Java runtime's built-in sRGB color space.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.streams4.StreamSource2;
import com.aspose.imaging.internal.resources4.ResourceNames;
import com.aspose.imaging.system.io.Stream;

import java.awt.color.ColorSpace;
import java.awt.color.ICC_Profile;
import java.io.ByteArrayInputStream;

public class IccProfiles {

    private static final String swopProfileFile = "rswop.icm";
    private static final String srgbProfileFile = "sRGB_v4_ICC_preference_displayclass.icc";

    public static StreamSource2 loadSwopProfile() {
        return new StreamSource2(openResource(swopProfileFile));
    }

    public static StreamSource2 loadSrgbProfile() {
        ICC_Profile profile = ICC_Profile.getInstance(ColorSpace.CS_sRGB);
        // The runtime profile is serialized with getData and wrapped in an in-memory stream, so no
        // file or resource is read.
        return new StreamSource2(Stream.fromJava(new ByteArrayInputStream(profile.getData())));
    }

    private static Stream openResource(String name) {
        // The name is looked up within the "System.Drawing" resource group.
        return ResourceNames.resolve("System.Drawing", name);
    }
}
