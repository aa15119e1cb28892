/*
 * Exposes a DsaTransform through the CryptoTransform and IDisposable interfaces, forwarding each
 * call unchanged to the transform created in the constructor.
 */
package com.aspose.slides.internal.crypto;

import com.aspose.slides.ms.System.IDisposable;

public final class CryptoTransformAdapter implements CryptoTransform, IDisposable {
	private DsaTransform transform;
	private int blockSize;

	/**
	 * Package-private. Builds the underlying transform from the settings, direction flag, key and
	 * IV, and records the settings' block size.
	 */
	CryptoTransformAdapter(CipherSettings settings, boolean encrypt, byte[] key, byte[] iv) {
		transform = new DsaTransform(settings, encrypt, key, iv);
		blockSize = settings.getBlockSize();
	}

	@Override
	public boolean canReuseTransform() {
		return transform.canReuseTransform();
	}

	@Override
	public boolean canTransformMultipleBlocks() {
		return transform.canTransformMultipleBlocks();
	}

	@Override
	public int getInputBlockSize() {
		return transform.getInputBlockSize();
	}

	@Override
	public int getOutputBlockSize() {
		return transform.getOutputBlockSize();
	}

	/**
	 * Releases the wrapped transform, which is the only resource the adapter holds.
	 */
	@Override
	public void dispose() {
		transform.release();
	}

	@Override
	public int transformBlock(byte[] inputBuffer, int inputOffset, int inputCount, byte[] outputBuffer,
			int outputOffset) {
		return transform.transformBlock(inputBuffer, inputOffset, inputCount, outputBuffer, outputOffset);
	}

	@Override
	public byte[] transformFinalBlock(byte[] inputBuffer, int inputOffset, int inputCount) {
		return transform.transformFinalBlock(inputBuffer, inputOffset, inputCount);
	}
}
