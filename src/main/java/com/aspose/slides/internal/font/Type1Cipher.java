package com.aspose.slides.internal.font;

import com.aspose.slides.internal.runtime.TypeChecks;

class Type1Cipher {
	private int key;

	/**
	 Initializes the Type 1 cipher for the specified encryption key.
	 
	 @param keyKind 0 selects key 55665, 1 selects key 4330; any other value leaves the key at 0.
	*/
	public Type1Cipher(int keyKind) {
		switch (keyKind) {
			case 0:
				this.key = (int) 55665;
				break;
			case 1:
				this.key = (int) 4330;
				break;
		}
	}

	/**
	 Decrypts the specified value.
	 
	 @param value The ciphertext value.
	 @return The plaintext value.
	*/
	public final byte decrypt(byte value) {
		// The next key is derived from the ciphertext byte (the input here), so decryption must
		// run over the bytes in stream order; skipping or reordering one desynchronises every
		// later byte.
		byte z = (byte) (this.key >> 8);
		byte pt = (byte) (TypeChecks.convert(value, 6) ^ TypeChecks.convert(z, 6));
		// Masking with 65535 keeps the key within 16 bits; only its high byte is used as the
		// keystream.
		this.key = (int) ((((((int) TypeChecks.convert(value, 6)) + key) 
				* ((int) 52845)) + ((int) 22719)) & ((int) 65535));
		return pt;
	}

	/**
	 Encrypts the specified value.
	 
	 @param value The plaintext value.
	 @return The ciphertext value.
	*/
	public final byte encrypt(byte value) {
		byte z = (byte) (this.key >> 8);
		byte ct = (byte) (TypeChecks.convert(value, 6) ^ TypeChecks.convert(z, 6));
		// Encryption feeds its own output back into the key, matching what decrypt feeds in, so
		// one key sequence serves both directions.
		this.key = (int) ((((((int) TypeChecks.convert(ct, 6)) + key) 
				* ((int) 52845)) + ((int) 22719)) & ((int) 65535));
		return ct;
	}
}
