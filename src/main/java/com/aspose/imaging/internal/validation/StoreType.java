/*
 * Integer constants for store kinds, registered at class load with display names so the enum
 * helpers can convert between names and values. The private constructor keeps the class from being
 * instantiated.
 */
package com.aspose.imaging.internal.validation;

public final class StoreType extends com.aspose.imaging.system.Enum {
    public static final int UNKNOWN = 0;
    public static final int CERT = 1;
    public static final int SERIALIZED_CERT = 2;
    public static final int PFX = 3;
    /**
     * Same value as PFX, so two names are registered for 3.
     */
    public static final int PKCS12 = 3;
    public static final int SERIALIZED_STORE = 4;
    public static final int PKCS7 = 5;
    public static final int AUTHENTICODE = 6;

    private StoreType() {
    }

    static {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(StoreType.class, java.lang.Integer.class) {
            {
                addConstant("Unknown", UNKNOWN);
                addConstant("Cert", CERT);
                addConstant("SerializedCert", SERIALIZED_CERT);
                addConstant("Pfx", PFX);
                addConstant("Pkcs12", PKCS12);
                addConstant("SerializedStore", SERIALIZED_STORE);
                addConstant("Pkcs7", PKCS7);
                addConstant("Authenticode", AUTHENTICODE);
            }
        });
    }
}
