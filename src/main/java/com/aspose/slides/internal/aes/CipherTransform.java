/*
 * Runs a block cipher over byte buffers in CBC (mode 1) or ECB (mode 2), either encrypting or
 * decrypting, and adds or strips padding at the end of a message. Callers pass whole blocks
 * through transformBlock and then finish once with transformFinalBlock. In CBC, each call
 * continues from the chaining block the previous call left, and the final call resets that state
 * so the next message starts fresh. When decrypting with a padding mode that appends bytes, the
 * last block of each transformBlock call is held back in carryBlock, because only the final call
 * can tell which block carries the padding.
 */
package com.aspose.slides.internal.aes;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.crypto.PaddingMode;
import com.aspose.slides.internal.crypto.SecureRandom;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.StringUtil;

public final class CipherTransform implements com.aspose.slides.internal.crypto.CryptoTransform {
    /**
     * 1 selects CBC and 2 selects ECB; any other value throws NotSupportedException on the first
     * non-empty block.
     */
    private final int cipherMode;
    /**
     * 1 is no padding, 2 PKCS7, 3 zeros, 4 ANSI X9.23 and 5 ISO 10126; other values fail only when
     * padding is applied or removed.
     */
    private final int paddingMode;
    private final boolean encrypting;
    private final byte[] key;
    /**
     * Chaining block for CBC: it starts as the IV, is replaced by the value BlockCipher returns
     * after each call, and goes back to the IV in resetCarry.
     */
    private byte[] feedbackBlock;
    private final byte[] iv;
    /**
     * Used only when decrypting: the last ciphertext block from the previous transformBlock call,
     * not yet decrypted. It is null at the start of a message and after the final call.
     */
    private byte[] carryBlock;

    @Override
    public final int getInputBlockSize() {
        return BlockCipher.getBlockSize() / 8;
    }

    @Override
    public final int getOutputBlockSize() {
        return BlockCipher.getBlockSize() / 8;
    }

    @Override
    public final boolean canTransformMultipleBlocks() {
        return true;
    }

    @Override
    public final boolean canReuseTransform() {
        // Reuse relies on the final call clearing carryBlock and resetting feedbackBlock to the
        // IV, so a later message starts its chaining afresh.
        return true;
    }

    /**
     * Key and IV are kept by reference, not copied, and feedbackBlock and iv start as the same
     * array.
     */
    public CipherTransform(byte[] key, byte[] IV, int cipherMode, int paddingMode, boolean encrypting) {
        this.key = key;
        this.feedbackBlock = IV;
        this.iv = IV;
        this.cipherMode = cipherMode;
        this.paddingMode = paddingMode;
        this.encrypting = encrypting;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int transformBlock(byte[] array, int startIndex, int inputCount, byte[] outputBuffer, int outputOffset) {
        // Requires inputCount to be a positive multiple of the block size, so every branch below
        // works on whole blocks.
        checkTransformArgs(array, startIndex, inputCount, outputBuffer, outputOffset);
        int processed;
        if (encrypting) {
            // Encryption transforms the data in place in the output buffer and returns all input
            // bytes; padding is left to the final call.
            processed = inputCount;
            System.arraycopy(array, startIndex, outputBuffer, outputOffset, processed);
            encryptBlocks(outputBuffer, outputOffset, processed);
        } else {
            // With no padding or zero padding nothing is stripped later, so every block can be
            // decrypted at once.
            if (paddingMode == 1 || paddingMode == 3) {
                processed = inputCount;
                System.arraycopy(array, startIndex, outputBuffer, outputOffset, processed);
                decryptBlocks(outputBuffer, outputOffset, processed);
            } else {
                // the last block is held back until the final call so its padding can be removed
                if (carryBlock == null) {
                    // First call of a message. For example, with 16-byte blocks and 48 input
                    // bytes, 32 bytes are decrypted and returned and the last 16 go to carryBlock.
                    // For a single 16-byte block, processed is 0, nothing is written and
                    // decryptBlocks returns at once.
                    processed = inputCount - getInputBlockSize();
                    carryBlock = new byte[getInputBlockSize()];
                    System.arraycopy(array, startIndex, outputBuffer, outputOffset, processed);
                    System.arraycopy(array, startIndex + processed, carryBlock, 0, getInputBlockSize());
                    decryptBlocks(outputBuffer, outputOffset, processed);
                } else {
                    // Later calls: the held block goes first so the ciphertext stays in stream
                    // order for CBC chaining. For example, 32 input bytes give the 16 carried
                    // bytes plus the first 16 input bytes decrypted; the last 16 input bytes
                    // become the new carry, and the call returns 32.
                    System.arraycopy(carryBlock, 0, outputBuffer, outputOffset, getInputBlockSize());
                    processed = inputCount - getInputBlockSize();
                    System.arraycopy(array, startIndex, outputBuffer, outputOffset + getInputBlockSize(), processed);
                    System.arraycopy(array, startIndex + processed, carryBlock, 0, getInputBlockSize());
                    processed += getInputBlockSize();
                    decryptBlocks(outputBuffer, outputOffset, processed);
                }
            }
        }
        // Number of bytes written to outputBuffer, which can be less than inputCount when a block
        // is held back.
        return processed;
    }

    /**
     * Ends the message: returns a new array holding the encrypted or decrypted remainder, then
     * resets the carry and chaining state.
     */
    @Override
    public final byte[] transformFinalBlock(byte[] inputBuffer, int startIndex, int length) {
        checkInputBlocks(inputBuffer, startIndex, length);

        byte[] outputBuffer;

        if (encrypting) {
            // Rounds length down to whole blocks; for example, 20 bytes with 16-byte blocks give
            // 16.
            int byteCount = (length / getInputBlockSize()) * getInputBlockSize();
            // One more block is added for zero padding only when the data ends mid-block, and
            // always for the other padding modes, which need at least one padding byte. So 20
            // bytes become 32, and 32 bytes become 48 under PKCS7 but stay 32 with zero padding.
            // No padding relies on checkInputBlocks having rejected partial blocks.
            if ((paddingMode == 3) && (length % getInputBlockSize() != 0) ||
                    (paddingMode != 3) && (paddingMode != 1))
                byteCount += getInputBlockSize();
            outputBuffer = new byte[byteCount];

            // The area past length is still zero here, and applyPadding fills it according to the
            // mode.
            System.arraycopy(inputBuffer, startIndex, outputBuffer, 0, length);
            applyPadding(outputBuffer, length);
            encryptBlocks(outputBuffer, 0, byteCount);
            resetCarry();
        } else {
            // No carried block, for example when a single transformFinalBlock call handles a whole
            // message, so the whole final input is decrypted here.
            if (carryBlock == null) {
                int byteCount = length;
                outputBuffer = new byte[byteCount];
                System.arraycopy(inputBuffer, startIndex, outputBuffer, 0, length);
                decryptBlocks(outputBuffer, 0, byteCount);
                // removePadding hands back a shorter array through this one-element holder when it
                // strips bytes.
                byte[][] buf = {outputBuffer};
                removePadding(buf);
                outputBuffer = buf[0];
                resetCarry();
            } else {
                // The held-back block goes before the final input, so the padding in the last
                // block sits at the end of this buffer.
                int byteCount = getInputBlockSize() + length;
                outputBuffer = new byte[byteCount];
                System.arraycopy(carryBlock, 0, outputBuffer, 0, getInputBlockSize());
                System.arraycopy(inputBuffer, startIndex, outputBuffer, getInputBlockSize(), length);
                decryptBlocks(outputBuffer, 0, byteCount);
                byte[][] buf = {outputBuffer};
                removePadding(buf);
                outputBuffer = buf[0];
                resetCarry();
            }
        }
        return outputBuffer;
    }
    
    /**
     * An empty count returns before the mode check, so an unsupported mode fails only once there
     * is data.
     */
    private void encryptBlocks(byte[] buffer, int offset, int count) {
        if (count == 0)
            return;

        switch (cipherMode) {
            case 1:
                // The returned block becomes the starting chain value of the next call, which
                // links separate transformBlock calls into one CBC stream.
                feedbackBlock = BlockCipher.encryptCbc(buffer, offset, count, key, feedbackBlock);
                break;
            case 2:
                BlockCipher.encryptEcb(buffer, offset, count, key);
                break;
            default:
                throw new NotSupportedException("The specified cipher mode is not supported.");
        }
    }

    private void decryptBlocks(byte[] buffer, int offset, int count) {
        if (count == 0)
            return;

        switch (cipherMode) {
            case 1:
                // As in encryption, the returned block carries the chain into the next call.
                feedbackBlock = BlockCipher.decryptCbc(buffer, offset, count, key, feedbackBlock);
                break;
            case 2:
                BlockCipher.decryptEcb(buffer, offset, count, key);
                break;
            default:
                throw new NotSupportedException("The specified cipher mode is not supported.");
        }
    }

    private void applyPadding(byte[] outputBuffer, int length) {
        // The padding length is the gap between the data and the rounded-up buffer, for example 32
        // - 20 = 12; it is 0 when no bytes were added.
        byte paddingValue = (byte) (outputBuffer.length - length);

        switch (paddingMode) {
            case 2: // PKCS7
                for (int i = length; i < outputBuffer.length; i++)
                    outputBuffer[i] = paddingValue;
                break;
            case 1: // no padding
                break;
            case 3: // zeros
                for (int i = length; i < outputBuffer.length; i++)
                    outputBuffer[i] = 0;
                break;
            // Zeros, then the pad length in the last byte; with a gap of 0 nothing is written.
            case 4: // ANSI X9.23
                for (int i = length; i < outputBuffer.length - 1; i++)
                    outputBuffer[i] = 0;
                if ((paddingValue & 0xFF) > 0)
                    outputBuffer[outputBuffer.length - 1] = paddingValue;
                break;
            // Random bytes fill all but the last padding byte, which holds the pad length; for
            // example, a gap of 12 gives 11 random bytes and then 12.
            case 5: // ISO 10126
                if ((paddingValue & 0xFF) > 1) {
                    byte[] randomBytes = new byte[(paddingValue & 0xFF) - 1];
                    SecureRandom rnd = new SecureRandom();
                    rnd.nextBytes(randomBytes);
                    System.arraycopy(randomBytes, 0, outputBuffer, length, randomBytes.length);
                }
                if ((paddingValue & 0xFF) > 0)
                    outputBuffer[outputBuffer.length - 1] = paddingValue;
                break;
            default:
                throw new CryptographicException(StringUtil.format("The padding mode {0} is not supported.", Enums.toEnumString(PaddingMode.class, paddingMode)));
        }
    }

    /**
     * Takes a one-element holder so a shortened array can be handed back; an empty buffer is left
     * as it is.
     */
    private void removePadding(byte[][] buffer) {
        if (buffer[0].length == 0)
            return;

        switch (paddingMode) {
            case 2: // PKCS7
            case 4: // ANSI X9.23
            case 5: // ISO 10126
                byte[] outputBuffer = buffer[0];
                int paddingSize = (outputBuffer[outputBuffer.length - 1] & 0xFF);
                // The last byte gives the pad length, which must be from 1 to the block size and
                // no more than the data length; a 0 or an oversized value throws.
                if (paddingSize < 1 || paddingSize > getInputBlockSize() || paddingSize > outputBuffer.length)
                    throw new CryptographicException("Padding is invalid and cannot be removed.");
                // Only PKCS7 checks every padding byte; ANSI X9.23 and ISO 10126 go by the last
                // byte alone, since their other padding bytes are zeros or random.
                if (paddingMode == 2) {
                    for (int i = outputBuffer.length - paddingSize; i < outputBuffer.length; i++) {
                        if ((outputBuffer[i] & 0xFF) != paddingSize)
                            throw new CryptographicException("Padding is invalid and cannot be removed.");
                    }
                }

                byte[] output = new byte[outputBuffer.length - paddingSize];
                System.arraycopy(outputBuffer, 0, output, 0, output.length);

                buffer[0] = output;
                break;
            // Nothing is removed for no padding or zero padding, so zero-padded output keeps its
            // trailing zeros.
            case 1: // no padding
            case 3: // zeros
                break;
            default:
                throw new CryptographicException(StringUtil.format("The padding mode {0} is not supported.", Enums.toEnumString(PaddingMode.class, paddingMode)));
        }
    }

    private void resetCarry() {
        carryBlock = null;
        feedbackBlock = iv;
    }

    /**
     * Checks for transformBlock: the input range must lie inside inputBuffer and cover whole
     * blocks, and outputOffset must index into outputBuffer.
     */
    private void checkTransformArgs(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer, int outputOffset) {
        if (inputBuffer == null)
            throw new ArgumentNullException("inputBuffer");
        if (outputBuffer == null)
            throw new ArgumentNullException("outputBuffer");
        if (inputOffset < 0 || inputOffset >= inputBuffer.length)
            throw new ArgumentOutOfRangeException("inputOffset");
        if ((inputCount <= 0) || (inputCount > inputBuffer.length) || (inputCount % getInputBlockSize() != 0))
            throw new ArgumentOutOfRangeException("inputCount");
        if (inputCount + inputOffset > inputBuffer.length)
            throw new ArgumentException("The inputOffset or inputCount or both arguments are out of range.");
        if (outputOffset < 0 || outputOffset >= outputBuffer.length)
            throw new ArgumentOutOfRangeException("outputOffset");
    }

    private void checkInputBlocks(byte[] inputBuffer, int inputOffset, int inputCount) {
        if (inputBuffer == null)
            throw new ArgumentNullException("inputBuffer");
        if ((inputOffset < 0) || (inputOffset > inputBuffer.length))
            throw new ArgumentOutOfRangeException("inputOffset");
        if ((inputCount < 0) || (inputCount + inputOffset > inputBuffer.length))
            throw new ArgumentOutOfRangeException("inputCount");
        // Partial blocks are accepted only when encrypting with a padding mode; decryption and
        // unpadded encryption need whole blocks. A zero length passes.
        if ((inputCount % getInputBlockSize() != 0) && (!encrypting || paddingMode == 1))
            throw new CryptographicException("The input data is not a complete block.");
    }
}
