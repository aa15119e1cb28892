/*
 * Provides the Rijndael algorithm object, which checks key and IV sizes and returns
 * CipherTransform encryptors and decryptors. The block size is fixed at 128 bits, and key sizes
 * come from legalKeySizes. The constructor picks the smallest legal sizes, CBC mode and PKCS7
 * padding, and fills in a random key and IV. Each transform keeps the mode and padding that were
 * current when it was created.
 */
package com.aspose.slides.internal.aes;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.internal.crypto.SecureRandom;

public class RijndaelAlgorithm extends com.aspose.slides.internal.crypto.SymmetricAlgorithm {

    private final static com.aspose.slides.internal.crypto.KeySizeRange[] legalBlockSizes = new com.aspose.slides.internal.crypto.KeySizeRange[]
            {
                    new com.aspose.slides.internal.crypto.KeySizeRange(128, 128, 0),
            };

    private final static com.aspose.slides.internal.crypto.KeySizeRange[] legalKeySizes = new com.aspose.slides.internal.crypto.KeySizeRange[]
            {
                    new com.aspose.slides.internal.crypto.KeySizeRange(128, 256, 64),
            };

    public RijndaelAlgorithm() {
        legalBlockSizesValue = legalBlockSizes;
        legalKeySizesValue = legalKeySizes;
        blockSizeValue = legalBlockSizes[0].getMinSize();
        keySizeValue = legalKeySizesValue[0].getMinSize();
        feedbackSizeValue = 8;
        // In CipherTransform, mode 1 is CBC and padding 2 is PKCS7.
        modeValue = 1;
        paddingValue = 2;
        // Order matters: the key and IV are sized from keySizeValue and blockSizeValue, which are
        // set just above.
        generateKey();
        generateIV();
    }

    @Override
    public com.aspose.slides.internal.crypto.CryptoTransform createEncryptor(byte[] key, byte[] iv) {
        checkKey(key);
        checkIV(iv);
        return new CipherTransform(key, iv, getMode(), getPadding(), true);
    }

    @Override
    public com.aspose.slides.internal.crypto.CryptoTransform createDecryptor(byte[] key, byte[] iv) {
        checkKey(key);
        checkIV(iv);
        return new CipherTransform(key, iv, getMode(), getPadding(), false);
    }

    @Override
    public void generateKey() {
        // The key length in bytes follows the current key size; for example, a 128-bit size gives
        // 16 bytes.
        keyValue = new byte[getKeySize() / 8];
        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(keyValue);
    }

    @Override
    public void generateIV() {
        ivValue = new byte[getBlockSize() / 8];
        SecureRandom rnd = new SecureRandom();
        rnd.nextBytes(ivValue);
    }

    private void checkKey(byte[] key) {
        if (key == null)
            throw new ArgumentNullException("rgbKey", "The value cannot be undefined.");
        if (!validKeySize(key.length * 8))
            throw new ArgumentException("The key has an invalid size for this algorithm.", "rgbKey");
    }

    /**
     * ECB uses no IV, so in mode 2 a null or wrongly sized IV is accepted; in other modes the IV
     * must be exactly 16 bytes.
     */
    private void checkIV(byte[] iv) {
        if (getMode() == 2)
            return;
        if (iv == null)
            throw new CryptographicException("The specified encryption mode requires the use of an initialization vector (IV).");
        if (iv.length * 8 != 128)
            throw new ArgumentException("The specified initialization vector (IV) does not match the block size for this algorithm.", "rgbIV");
    }
}
