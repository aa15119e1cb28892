package com.aspose.imaging.internal.security;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Flags that define the known result conditions.
 **/
@TypeAttribute
public final class CertificatePolicyErrors extends Enum {
    /**
     * No errors encountered.
     **/
    public static final int none = 0;
    /**
     * Remote certificate not available.
     **/
    public static final int remoteCertificateNotAvailable = 1;
    /**
     * Remote certificate name mismatch.
     **/
    public static final int remoteCertificateNameMismatch = 2;
    /**
     * Remote certificate chain errors.
     **/
    public static final int remoteCertificateChainErrors = 4;

    private CertificatePolicyErrors() {
    }

    static {
        // Registered as a FlaggedEnum, so sslPolicyErrors values may combine bits; for example, 6
        // means a name mismatch together with chain errors.
        register(new FlaggedEnum(CertificatePolicyErrors.class, Integer.class) {
            {
                // Value 0 means no bits are set; the three error values are distinct single bits,
                // so they can be tested on their own.
                addConstant("None", 0L);
                addConstant("RemoteCertificateNotAvailable", 1L);
                addConstant("RemoteCertificateNameMismatch", 2L);
                addConstant("RemoteCertificateChainErrors", 4L);
            }
        });
    }

}
