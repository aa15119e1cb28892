/*
 * Registers named JPEG marker codes as an EnumBase enumeration backed by Byte values. Because the
 * underlying type is a signed byte, codes above 127 are held in their negative two's-complement
 * form, so -39 is the byte 0xD9 and -1 is 0xFF. The class has no instance state; the private
 * constructor blocks outside instantiation, and all content comes from the static registration
 * block.
 */
package com.aspose.slides.internal.jpeg;

import com.aspose.slides.ms.System.EnumBase;

public final class JpegMarker extends EnumBase {
    private JpegMarker() {
    }

    static {
        EnumBase.register(new EnumBase.EnumRegistration(JpegMarker.class,
                Byte.class) {
            {
                // The restart markers RST0 to RST7 take consecutive values, -48 through -41.
                addConstant("Eoi", -39L);
                addConstant("RST0", -48L);
                addConstant("RST1", -47L);
                addConstant("RST2", -46L);
                addConstant("RST3", -45L);
                addConstant("RST4", -44L);
                addConstant("RST5", -43L);
                addConstant("RST6", -42L);
                addConstant("RST7", -41L);

                addConstant("Soi", -40L);
                addConstant("SOS", -38L);

                // Start-of-frame names cover -64 to -49, but -60, -56 and -52 within that range
                // are registered under DHT, JPG and DAC instead.
                addConstant("SOF0", -64L);
                addConstant("SOF1", -63L);
                addConstant("SOF2", -62L);
                addConstant("SOF3", -61L);
                addConstant("SOF5", -59L);
                addConstant("SOF6", -58L);
                addConstant("SOF7", -57L);
                addConstant("JPG", -56L);
                addConstant("SOF9", -55L);
                addConstant("SOF10", -54L);
                addConstant("SOF11", -53L);
                addConstant("SOF13", -51L);
                addConstant("SOF14", -50L);
                addConstant("SOF15", -49L);
                addConstant("DNL", -36L);
                addConstant("DRI", -35L);
                addConstant("DAC", -52L);
                addConstant("Com", -2L);
                addConstant("DHT", -60L);
                addConstant("DQT", -37L);
                // App0 to App15 take consecutive values, -32 through -17, though they are
                // registered out of order.
                addConstant("App0", -32L);
                addConstant("Unknown", -1L);
                addConstant("App1", -31L);
                // The value 1 is positive, unlike the marker codes registered around it.
                addConstant("NotAMarker", 1L);
                addConstant("App2", -30L);
                addConstant("App3", -29L);
                addConstant("App4", -28L);
                addConstant("App5", -27L);
                addConstant("App6", -26L);
                addConstant("App7", -25L);
                addConstant("App8", -24L);
                addConstant("App9", -23L);
                addConstant("App10", -22L);
                addConstant("App11", -21L);
                addConstant("App12", -20L);
                addConstant("App13", -19L);
                addConstant("App14", -18L);
                addConstant("App15", -17L);
                addConstant("Jpg0", -16L);
                addConstant("Jpg13", -3L);

                addConstant("Tem", 1L);

                // As bytes, -8 and -9 are 0xF8 and 0xF7.
                addConstant("Lse", -8L);
                addConstant("Sof55", -9L);
            }
        });
    }
}
