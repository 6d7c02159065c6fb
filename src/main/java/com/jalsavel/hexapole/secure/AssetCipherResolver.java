package com.jalsavel.hexapole.secure;

import com.jalsavel.aqua.cryptor.Cryptor;

/**
 * The game's resolver for internal assets: names holding ".e." are read through the Cryptor.
 */
public class AssetCipherResolver extends AbstractCipherResolver {

	public AssetCipherResolver() {
		super(new byte[0], new byte[0]);
	}

	@Override
	protected Cryptor createCipher(byte[] key, byte[] iv) {
		return new Cryptor(key, iv);
	}

}
