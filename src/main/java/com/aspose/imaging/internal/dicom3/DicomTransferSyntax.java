/*
 * Maps DICOM transfer syntax UIDs to descriptive entries held in one fixed static table. Each
 * table entry is a DicomValue whose label holds the UID, whose value holds a display name, and
 * which mostly also carries an integer flag shared by entries of the same encoding family.
 * findByUid is the only way in: it cleans up the UID it is given, scans the table in order, and
 * builds a fresh placeholder entry when nothing matches. The class cannot be instantiated, so the
 * table is shared by every caller.
 */
package com.aspose.imaging.internal.dicom3;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Static lookup holder; the private constructor below keeps it from being created.
 */
public final class DicomTransferSyntax {
    /**
     * Built once at class load with anonymous DicomValue subclasses, each filling itself in
     * through an instance initializer. No two labels in the table repeat, so the order of entries
     * does not change which entry a lookup returns; new UIDs can go anywhere in the array.
     */
    private static final DicomValue[] syntaxes = {
        new DicomValue() {
            {
                // This first entry is the only one that never calls setFlags, so its flag is
                // whatever a fresh DicomValue holds.
                setLabel("1.2.840.10008.1.2");
                setValue("Implicit VR Endian");
            }
        },new DicomValue() {
            {
                // The uncompressed explicit-VR entries that follow are set to flag 0.
                setLabel("1.2.840.10008.1.2.1");
                setValue("Explicit VR Little Endian");
                setFlags(0);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.1.99");
                setValue("\tDeflated Explicit VR Little Endian");
                setFlags(0);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.2");
                setValue("\tExplicit VR Big Endian");
                setFlags(0);
            }
        },new DicomValue() {
            {
                // Labels 4.50 through 4.81, the JPEG and JPEG-LS family, are all set to flag 1.
                setLabel("1.2.840.10008.1.2.4.50");
                setValue("Implicit VR Endian");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.51");
                setValue("Implicit VR Endian");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.52");
                setValue("JPEG Extended (Processes 3 & 5)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.53");
                setValue("JPEG Spectral Selection, Nonhierarchical (Processes 6 & 8)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.54");
                setValue("JPEG Spectral Selection, Nonhierarchical (Processes 7 & 9)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.55");
                setValue("JPEG Full Progression, Nonhierarchical (Processes 10 & 12)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.56");
                setValue("JPEG Full Progression, Nonhierarchical (Processes 11 & 13)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.57");
                setValue("JPEG Lossless, Nonhierarchical (Processes 14)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.58");
                setValue("JPEG Lossless, Nonhierarchical (Processes 15)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.59");
                setValue("JPEG Extended, Hierarchical (Processes 16 & 18)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.60");
                setValue("JPEG Extended, Hierarchical (Processes 17 & 19)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.61");
                setValue("JPEG Spectral Selection, Hierarchical (Processes 20 & 22)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.62");
                setValue("JPEG Spectral Selection, Hierarchical (Processes 21 & 23)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.63");
                setValue("JPEG Full Progression, Hierarchical (Processes 24 & 26)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.64");
                setValue("JPEG Full Progression, Hierarchical (Processes 25 & 27)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.65");
                setValue("JPEG Lossless, Nonhierarchical (Process 28)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.66");
                setValue("JPEG Lossless, Nonhierarchical (Process 29)");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.70");
                setValue("JPEG Lossless, Nonhierarchical, First- Order Prediction(Processes 14 [Selection Value 1]):Default Transfer Syntax for Lossless JPEG Image Compression");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.80");
                setValue("JPEG-LS Lossless Image Compression");
                setFlags(1);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.81");
                setValue("JPEG-LS Lossy (Near- Lossless) Image Compression");
                setFlags(1);
            }
        },new DicomValue() {
            {
                // Labels 4.90 through 4.93, the JPEG 2000 entries, are set to flag 2.
                setLabel("1.2.840.10008.1.2.4.90");
                setValue("JPEG 2000 Image Compression (Lossless Only)");
                setFlags(2);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.91");
                setValue("JPEG 2000 Image Compression");
                setFlags(2);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.92");
                setValue("JPEG 2000 Part 2 Multicomponent Image Compression (Lossless Only)");
                setFlags(2);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.93");
                setValue("JPEG 2000 Part 2 Multicomponent Image Compression");
                setFlags(2);
            }
        },new DicomValue() {
            {
                // Both JPIP entries share flag 5.
                setLabel("1.2.840.10008.1.2.4.94");
                setValue("JPIP Referenced");
                setFlags(5);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.95");
                setValue("JPIP Referenced Deflate");
                setFlags(5);
            }
        },new DicomValue() {
            {
                // RLE is the only entry with flag 3, and the MIME entry below is the only one with
                // flag 4.
                setLabel("1.2.840.10008.1.2.5");
                setValue("RLE Lossless");
                setFlags(3);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.6.1");
                setValue("RFC 2557 MIME Encapsulation");
                setFlags(4);
            }
        },new DicomValue() {
            {
                // Labels 4.100 and above sit after 6.1 in the array and are not in numeric order;
                // the linear scan does not depend on sorting. MPEG2 uses flag 6, and both H.264
                // entries use flag 7.
                setLabel("1.2.840.10008.1.2.4.100");
                setValue("MPEG2 Main Profile Main Level");
                setFlags(6);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.102");
                setValue("MPEG-4 AVC/H.264 High Profile / Level 4.1");
                setFlags(7);
            }
        },new DicomValue() {
            {
                setLabel("1.2.840.10008.1.2.4.103");
                setValue("MPEG-4 AVC/H.264 BD-compatible High Profile / Level 4.1");
                setFlags(7);
            }
        }
    };

    private DicomTransferSyntax() {
    }

    /**
     * Returns the table's own entry for a matching UID, not a copy, so changes a caller makes to
     * it are seen by every later lookup. When no UID matches, it returns a new object on every
     * call. A miss can therefore be detected only by its content (label "None", flag 8), never by
     * comparing identity with an earlier result.
     */
    public static DicomValue findByUid(String knownSyntaxUid) {
        // Trims before normalizing, so a UID read with padding, for example "1.2.840.10008.1.2.1 "
        // with a trailing space, still matches "1.2.840.10008.1.2.1".
        knownSyntaxUid = StringUtils2.normalize(StringUtils2.trim(knownSyntaxUid));
        // Each stored label goes through the same normalize on every comparison, so both sides are
        // compared in the same form; the cost is one normalize per entry per lookup.
        for (DicomValue syntax : syntaxes)
            if (StringUtils2.areEqual(StringUtils2.normalize(syntax.getLabel()), knownSyntaxUid))
                return syntax;

        // no known syntax matches: return a fresh "unknown" entry
        DicomValue tmp = new DicomValue();
        tmp.setLabel("None");
        tmp.setValue("Unknown");
        // Flag 8 is used by no table entry, so it separates this fallback from every known syntax.
        tmp.setFlags(8);

        return tmp;
    }
}
