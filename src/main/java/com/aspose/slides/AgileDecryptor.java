/*
 * Decrypts agile-encrypted data described by an XML encryption node and a secret. The constructor
 * runs four steps in a fixed order, and each step uses fields set by the step before. It reads the
 * key-encryptor parameters, then derives an intermediate key by iterated hashing. Next it decrypts
 * the verifier input, hashes it and re-encrypts the result, and finally it decrypts the data key.
 * verifyPassword compares the recomputed verifier hash with the stored one. decryptStream decrypts
 * the payload in 4096-byte segments, using the keyData parameters and the decrypted key.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNode;

class AgileDecryptor {
    /**
     * Fixed block keys are hashed together with the intermediate key, giving separate cipher keys
     * for the verifier input, the verifier hash and the key value.
     */
    private static final byte[] verifierInputBlockKey = {(byte) 254, (byte) 167, (byte) 210, (byte) 118, (byte) 59, (byte) 75, (byte) 158, (byte) 121};
    private static final byte[] verifierValueBlockKey = {(byte) 215, (byte) 170, (byte) 15, (byte) 109, (byte) 48, (byte) 97, (byte) 52, (byte) 78};
    private static final byte[] keyValueBlockKey = {(byte) 20, (byte) 110, (byte) 11, (byte) 231, (byte) 171, (byte) 172, (byte) 208, (byte) 214};
    // Upper limit for spinCount defined by the agile encryption format.
    private static final int MAX_SPIN_COUNT = 10000000;
    private final XmlNode encryptionDataNode;
    /**
     * Parameters read from the encrypted-key element; createTransform uses them, and so does every
     * hash made by createDefaultHash.
     */
    private final CryptoParameters cryptoParams = new CryptoParameters();
    private final byte[] secretData;
    /**
     * Set by deriveIntermediateKey; createTransform reads it, so it must exist before the verifier
     * and key steps run.
     */
    private byte[] intermediateKey;
    private byte[] encryptedVerifierHashInput;
    private byte[] encryptedVerifierHashValue;
    private byte[] encryptedKeyValue;
    /**
     * The data-key bytes, used as the cipher key for every payload segment in createDataTransform.
     */
    private byte[] decryptedKey;
    private int spinCount;
    private byte[] computedVerifierHash;

    /**
     * The hash name given here is the only hash algorithm createDefaultHash uses, because
     * readKeyEncryptorParams never changes it.
     */
    public AgileDecryptor(String hashName, XmlNode encryptionDataNode, byte[] secretData) {
        if (encryptionDataNode == null) throw new ArgumentNullException("encryptionDataNode");

        this.encryptionDataNode = encryptionDataNode;
        cryptoParams.setHashAlgorithm(hashName);
        this.secretData = secretData;

        // The spin count and salt must be read before the intermediate key is derived, and both
        // later derivations depend on that key.
        readKeyEncryptorParams();
        deriveIntermediateKey();
        deriveVerifierHashes();
        deriveDecryptedKey();
    }

    public final boolean verifyPassword() {
        // When both references are the same array, or both are null, the method reports a match
        // before any null or length check runs.
        if (computedVerifierHash == encryptedVerifierHashValue) return true;
        if (computedVerifierHash == null || encryptedVerifierHashValue == null) return false;
        if (computedVerifierHash.length != encryptedVerifierHashValue.length) return false;
        for (int i = 0; i < computedVerifierHash.length; i++) {
            // Bytes are compared as unsigned values, and the method returns at the first mismatch.
            if ((computedVerifierHash[i] & 0xff) != (encryptedVerifierHashValue[i] & 0xff)) return false;
        }
        return true;
    }

    public final com.aspose.slides.internal.io.MemoryStream2 decryptStream(com.aspose.slides.internal.io.MemoryStream2 stream) {
        com.aspose.slides.internal.io.MemoryStream2 output = new com.aspose.slides.internal.io.MemoryStream2();
        byte[] buffer = new byte[4096];

        // The first segment is always read at offset 0; the loop then goes on while the stream
        // length exceeds the offset and stops early on a zero-byte read.
        int bytesRead = decryptChunk(stream, output, buffer, 0);
        for (int offset = bytesRead; stream.getLength() > offset; offset += bytesRead) {
            bytesRead = decryptChunk(stream, output, buffer, offset);
            if (bytesRead == 0) break;
        }
        return output;
    }

    // Each buffer-sized block is decrypted with an IV derived from its block number.
    private int decryptChunk(com.aspose.slides.internal.io.MemoryStream2 input,
                            com.aspose.slides.internal.io.MemoryStream2 output, byte[] buffer, long offset) {
        // With a 4096-byte buffer, offset 8192 gives block 2; that block's position and its
        // four-byte number decide the read position and the IV.
        long blockNumber = offset / buffer.length;

        // Every read is moved forward by the fixed base that TypeChecks.getOffsetBase(11) returns.
        input.setPosition(addBlockOffset(blockNumber * buffer.length));
        int bytesRead = input.read(buffer, 0, buffer.length);

        // A new transform is built for each segment, and the keyData attributes are read from the
        // XML again on every call.
        com.aspose.slides.internal.crypto.CryptoTransform transform =
            createDataTransform(readKeyDataParams(),
                BitConverter.getBytes((int) blockNumber), false);
        try {
            processBlock(transform, buffer, 0, bytesRead);
            output.write(buffer, 0, buffer.length);
        } finally {
            if (transform != null) transform.dispose();
        }
        return bytesRead;
    }

    /**
     * Reads the salt, cipher, chaining, key bits and block size of the keyData element, which
     * createDataTransform uses for payload segments.
     */
    private CryptoParameters readKeyDataParams() {
        CryptoParameters parameters = new CryptoParameters();

        XmlNode keyDataNode = encryptionDataNode.get_Item("keyData");
        parameters.setSaltValue(NumericUtil.decodeBase64(keyDataNode.getAttributes().getNamedItem("saltValue").getValue()));
        parameters.setCipherAlgorithm(keyDataNode.getAttributes().getNamedItem("cipherAlgorithm").getValue());
        parameters.setCipherChaining(keyDataNode.getAttributes().getNamedItem("cipherChaining").getValue());
        parameters.setHashAlgorithm(keyDataNode.getAttributes().getNamedItem("cipherChaining").getValue());
        parameters.setKeyBits(readKeyBits(keyDataNode));
        parameters.setBlockSizeBits(readBlockSize(keyDataNode));
        return parameters;
    }

    private long addBlockOffset(long offset) {
        return offset + TypeChecks.getOffsetBase(11);
    }

    /**
     * Throws InvalidOperationException when keyEncryptors or keyEncryptor is missing, and reads
     * all values from the p:encryptedKey child of the first keyEncryptor.
     */
    private void readKeyEncryptorParams() {
        XmlNode keyEncryptorsNode = encryptionDataNode.get_Item("keyEncryptors");
        if (keyEncryptorsNode == null) throw new InvalidOperationException();

        XmlNode keyEncryptorNode = keyEncryptorsNode.get_Item("keyEncryptor");
        if (keyEncryptorNode == null) throw new InvalidOperationException();

        XmlNode encryptedKeyNode = keyEncryptorNode.get_Item("p:encryptedKey");
        readSpinCount(encryptedKeyNode);
        cryptoParams.setKeyBits(readKeyBits(encryptedKeyNode));
        cryptoParams.setBlockSizeBits(readBlockSize(encryptedKeyNode));
        cryptoParams.setSaltValue(NumericUtil.decodeBase64(encryptedKeyNode.getAttributes().getNamedItem("saltValue").getValue()));
        cryptoParams.setCipherAlgorithm(encryptedKeyNode.getAttributes().getNamedItem("cipherAlgorithm").getValue());
        cryptoParams.setCipherChaining(encryptedKeyNode.getAttributes().getNamedItem("cipherChaining").getValue());
        encryptedVerifierHashInput = NumericUtil.decodeBase64(encryptedKeyNode.getAttributes().getNamedItem("encryptedVerifierHashInput").getValue());
        encryptedVerifierHashValue = NumericUtil.decodeBase64(encryptedKeyNode.getAttributes().getNamedItem("encryptedVerifierHashValue").getValue());
        encryptedKeyValue = NumericUtil.decodeBase64(encryptedKeyNode.getAttributes().getNamedItem("encryptedKeyValue").getValue());
    }

    private void readSpinCount(XmlNode node) {
        int value = 0;
        int[] tempVar = new int[]{value};
        // A value that parses and is above MAX_SPIN_COUNT is rejected, and one that does not parse
        // falls back to 100000. A parsed zero or negative value means no re-hash loops run.
        boolean parsed = IntegerHelper.tryParse(node.getAttributes().getNamedItem("spinCount").getValue(), tempVar);
        value = tempVar[0];
        if (parsed) {
            if (value > MAX_SPIN_COUNT) throw new InvalidOperationException();
            spinCount = value;
        }
        else {
            spinCount = 100000;
        }
    }

    private int readKeyBits(XmlNode node) {
        int value = 0;
        int[] tempVar = new int[]{value};
        // When keyBits does not parse as an integer, the key size defaults to 128 bits.
        boolean parsed = IntegerHelper.tryParse(node.getAttributes().getNamedItem("keyBits").getValue(), tempVar);
        value = tempVar[0];
        if (parsed) {
            return value;
        }
        return 128;
    }

    private int readBlockSize(XmlNode node) {
        int value = 0;
        int[] tempVar = new int[]{value};
        boolean parsed = IntegerHelper.tryParse(node.getAttributes().getNamedItem("blockSize").getValue(), tempVar);
        value = tempVar[0];
        if (parsed) {
            // blockSize is given in bytes and becomes bits here, so 16 gives 128; when it does not
            // parse, the result is 128 bits directly.
            return (value * 8);
        }
        return 128;
    }

    // Hashes salt and secret, then re-hashes the result spinCount times with the iteration number.
    private void deriveIntermediateKey() {
        com.aspose.slides.internal.crypto.HashAlgorithm hash = createDefaultHash();
        try {
            hash.transformBlock(cryptoParams.getSaltValue(), 0, cryptoParams.getSaltValue().length, null, 0);
            hash.update(secretData, 0, secretData.length);
            byte[] intermediateHash = hash.finish();

            // With spinCount 3, the starting hash is re-hashed three times, prefixed in turn by
            // the bytes of 0, 1 and 2.
            for (int i = 0; i < spinCount; i++) {
                byte[] iterator = BitConverter.getBytes(i);
                hash.reset();
                hash.transformBlock(iterator, 0, iterator.length, null, 0);
                hash.update(intermediateHash, 0, intermediateHash.length);
                intermediateHash = hash.finish();
            }
            intermediateKey = intermediateHash;
        } finally {
            if (hash != null) hash.dispose();
        }
    }

    private void deriveVerifierHashes() {
        // The stored encrypted input is cloned so that decrypting in place leaves the original
        // untouched.
        byte[] verifierInput = (byte[]) encryptedVerifierHashInput.clone();

        com.aspose.slides.internal.crypto.CryptoTransform transform = createTransform(verifierInputBlockKey, false);
        try {
            processBlock(transform, verifierInput, 0, verifierInput.length);
        } finally {
            if (transform != null) transform.dispose();
        }

        com.aspose.slides.internal.crypto.HashAlgorithm hash = createDefaultHash();
        byte[] verifier;
        try {
            int hashSize = hash.getHashSize() / 8;
            // The verifier buffer is the hash size rounded up to whole cipher blocks; a 20-byte
            // hash with 16-byte blocks gives 32 bytes, and the tail stays zero.
            verifier = new byte[roundUpToMultiple(hashSize, cryptoParams.getBlockSizeBits() / 8)];
            hash.update(verifierInput, 0, verifierInput.length);
            BlockCopyHelper.copy(ArrayHolder.wrap(hash.finish()), 0, ArrayHolder.wrap(verifier), 0, hashSize);
        } finally {
            if (hash != null) hash.dispose();
        }

        // The padded hash is encrypted with the verifier-value key, so verifyPassword can compare
        // it directly with encryptedVerifierHashValue.
        transform = createTransform(verifierValueBlockKey, true);
        try {
            processBlock(transform, verifier, 0, verifier.length);
        } finally {
            if (transform != null) transform.dispose();
        }
        computedVerifierHash = verifier;
    }

    private void deriveDecryptedKey() {
        // The stored encrypted key value is cloned and then decrypted in place into decryptedKey.
        byte[] decrypted = (byte[]) encryptedKeyValue.clone();

        com.aspose.slides.internal.crypto.CryptoTransform transform = createTransform(keyValueBlockKey, false);
        try {
            processBlock(transform, decrypted, 0, decrypted.length);
        } finally {
            if (transform != null) transform.dispose();
        }
        decryptedKey = decrypted;
    }

    private com.aspose.slides.internal.crypto.CryptoTransform createTransform(byte[] blockKey, boolean encrypt) {
        com.aspose.slides.internal.crypto.HashAlgorithm hash = createDefaultHash();

        com.aspose.slides.internal.crypto.CryptoTransform transform;
        try {
            hash.transformBlock(intermediateKey, 0, intermediateKey.length, null, 0);
            hash.update(blockKey, 0, blockKey.length);
            byte[] hashResult = hash.finish();

            // The cipher key is the block-key hash cut or padded with 0x36 to keyBits/8 bytes. The
            // IV is the encrypted-key salt fitted to the block size in the same way.
            byte[] key = padBytes(hashResult, cryptoParams.getKeyBits() / 8,
                (byte) 0x36);

            byte[] iv = padBytes(cryptoParams.getSaltValue(), cryptoParams.getBlockSizeBits() / 8, (byte) 0x36);

            com.aspose.slides.internal.crypto.SymmetricAlgorithm algorithm = createSymmetricAlgorithm(cryptoParams);

            try {
                transform = encrypt ? algorithm.createEncryptor(key, iv) : algorithm.createDecryptor(key, iv);
            } finally {
                if (algorithm != null) algorithm.dispose();
            }
        } finally {
            if (hash != null) hash.dispose();
        }
        return transform;
    }

    private com.aspose.slides.internal.crypto.CryptoTransform createDataTransform(CryptoParameters parameters, byte[] iv, boolean encrypt) {
        com.aspose.slides.internal.crypto.HashAlgorithm hash = createDefaultHash();

        // The IV for a segment is the hash of the keyData salt and the block-number bytes, fitted
        // to the block size. The hash algorithm is still the constructor's, not the one named in
        // parameters.
        hash.transformBlock(parameters.getSaltValue(), 0, parameters.getSaltValue().length, null, 0);
        hash.update(iv, 0, iv.length);
        byte[] hashResult = hash.finish();

        byte[] key = padBytes(hashResult, parameters.getBlockSizeBits() / 8, (byte) 0x36);

        com.aspose.slides.internal.crypto.SymmetricAlgorithm algorithm = createSymmetricAlgorithm(parameters);

        // The data key from deriveDecryptedKey is the cipher key, so the constructor must have
        // finished before any segment is decrypted.
        return encrypt ? algorithm.createEncryptor(decryptedKey, key) : algorithm.createDecryptor(decryptedKey, key);
    }

    /**
     * Copies up to size bytes and fills the rest with padding; a 20-byte source with size 16 is
     * cut to 16 bytes, and the fill loop does not run.
     */
    private static byte[] padBytes(byte[] source, int size, byte padding) {
        byte[] result = new byte[size];
        BlockCopyHelper.copy(ArrayHolder.wrap(source), 0, ArrayHolder.wrap(result), 0,
            MathHelper.min(source.length, result.length));

        for (int i = source.length; i < result.length; i++) {
            result[i] = padding;
        }
        return result;
    }

    /**
     * Transforms the buffer in place. Zero length is a no-op, and an output length different from
     * the input throws InvalidOperationException.
     */
    private static void processBlock(com.aspose.slides.internal.crypto.CryptoTransform transform, byte[] buffer, int offset, int length) {
        if (length == 0) return;
        if (length != transform.transformFinalBlock(buffer, offset, length, buffer, offset)) throw new InvalidOperationException();
    }

    /**
     * Rounds value up to a multiple, so (20, 16) gives 32 and (32, 16) stays 32; a multiple of 0
     * returns 0.
     */
    private static int roundUpToMultiple(int value, int multiple) {
        if (multiple == 0) return multiple;
        return (value + multiple - 1) / multiple * multiple;
    }

    private com.aspose.slides.internal.crypto.HashAlgorithm createHash(String algorithm) {
        return com.aspose.slides.internal.crypto.HashAlgorithm.create(algorithm);
    }

    private com.aspose.slides.internal.crypto.HashAlgorithm createDefaultHash() {
        return createHash(cryptoParams.getHashAlgorithm());
    }

    private com.aspose.slides.internal.crypto.SymmetricAlgorithm createSymmetricAlgorithm(CryptoParameters parameters) {
        com.aspose.slides.internal.crypto.SymmetricAlgorithm algorithm = createAlgorithmByName(parameters.getCipherAlgorithm());
        // When the named lookup returns null and the name is "AES" in any case, a Rijndael
        // instance is used instead.
        if (algorithm == null && (StringUtil.equals(StringUtil.toUpperInvariant(parameters.getCipherAlgorithm()), "AES"))) {
            algorithm = new com.aspose.slides.internal.aes.RijndaelAlgorithm();
        }

        if (algorithm != null) {
            algorithm.setBlockSize(parameters.getBlockSizeBits());
            algorithm.setKeySize(parameters.getKeyBits());
            algorithm.setPaddingMode(0x1);

            // chainingModeMap index 0, "ChainingModeCFB", selects mode 0x4 and index 1,
            // "ChainingModeCBC", selects 0x1; any other name throws.
            switch (chainingModeMap.getIndex(parameters.getCipherChaining())) {
                case 0:
                    algorithm.setMode(0x4);
                    break;
                case 1:
                    algorithm.setMode(0x1);
                    break;
                default:
                    throw new InvalidOperationException();
            }
            return algorithm;
        }

        // Reached only when no algorithm could be created for the name.
        throw new NullReferenceException("Algorithm couldn't be empty.");
    }

    private static com.aspose.slides.internal.crypto.SymmetricAlgorithm createAlgorithmByName(String name) {
        return com.aspose.slides.internal.crypto.SymmetricAlgorithm.create(name);
    }

    private static final NameIndex chainingModeMap = new NameIndex("ChainingModeCFB",
        "ChainingModeCBC");
}
