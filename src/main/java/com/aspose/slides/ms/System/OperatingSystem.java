/*
 * Describes an operating system by a platform id from 0 to 8, a private deep copy of its version
 * and an optional service pack. The display name is built from a per-platform prefix and the
 * version on the first request, then cached. Caching holds because no field changes after
 * construction.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;

public class OperatingSystem implements DeepCloneable {
    private int platformId;
    private String csdVersion;
    private Version version;
    /**
     * Null until getOperatingSystemName first runs; later calls return it unchanged.
     */
    private String cachedName;


    public OperatingSystem(int platformId, Version version) {
        this(platformId, version, null);
    }

    public OperatingSystem(int platformId, Version version, String servicePack) {
        // Ids outside 0..8 throw ArgumentException. The version is deep-cloned, so later changes
        // to the caller's object leave this one untouched; servicePack may be null.
        if (platformId < 0 || platformId > 8) {
            throw new ArgumentException("Illegal platform Id");
        }

        if (version == null) {
            throw new ArgumentNullException("version");
        }

        this.platformId = platformId;
        this.version = (Version) version.deepClone();
        this.csdVersion = servicePack;
    }

    @Override
    public Object deepClone() {
        // Goes through the two-argument constructor, which deep-clones the version again.
        return new OperatingSystem(platformId, version);
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getOperatingSystemName() {
        if (this.cachedName == null) {
            String osName = "";

            switch (platformId) {
                case 0:
                    osName = "Microsoft Win32S ";
                    break;
                case 1:
                    // Platform 1 picks the first string for versions up to 4.0 and the second
                    // otherwise: 3.x and 4.0 give the first, while 4.10 and 5.0 give the second.
                    if (version.getMajor() <= 4
                            && (version.getMajor() != 4 || version.getMinor() <= 0)) {
                        osName = "Microsoft Windows 95 ";
                    } else {
                        osName = "Microsoft Windows 98 ";
                    }
                    break;
                case 2:
                    osName = "Microsoft Windows NT ";
                    break;
                case 3:
                    osName = "Microsoft Windows CE ";
                    break;
                case 4:
                    osName = "Unix ";
                    break;
                case 5:
                    osName = "XBox ";
                    break;
                case 6:
                    osName = "Mac OS X ";
                    break;
                case 7:
                    osName = "Mac OS ";
                    break;
                case 128:
                    osName = "Unix ";
                    break;
                case 8:
                    osName = "IBM ";
                    break;
                default:
                    osName = "<unknown> ";
            }

            // With no service pack the full version string follows the prefix; otherwise
            // version.format(2) follows it, then a space and the service pack.
            if (StringUtil.isNullOrEmpty(this.csdVersion)) {
                this.cachedName = osName + this.version.toString();
            } else {
                this.cachedName = osName + this.version.format(2) + " " + this.csdVersion;
            }
        }

        return this.cachedName;
    }

    @Override
    public String toString() {
        return this.getOperatingSystemName();
    }
}
