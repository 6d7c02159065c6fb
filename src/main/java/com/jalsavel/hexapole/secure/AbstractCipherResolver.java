/*
 * Resolves internal asset paths and wraps any name containing ".e." in an EncryptedFileHandle that
 * shares this resolver's single cipher.
 */
package com.jalsavel.hexapole.secure;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.jalsavel.aqua.cryptor.Cryptor;

public abstract class AbstractCipherResolver extends InternalFileHandleResolver {

	protected final FileHandleResolver resolver = new InternalFileHandleResolver();
	protected final Cryptor cipher;

	/**
	 * createCipher runs inside this constructor, before any subclass fields are initialized, so
	 * implementations can rely only on its arguments. Any failure becomes a RuntimeException.
	 */
	public AbstractCipherResolver(byte[] key, byte[] iv) {
		try {
			cipher = createCipher(key, iv);
		} catch (Exception e) {
			throw new RuntimeException("Error initializing CipherHelper", e);
		}
	}

	protected abstract Cryptor createCipher(byte[] key, byte[] iv);

	@Override
	public FileHandle resolve(String fileName) {
		FileHandle file = resolver.resolve(fileName);

		if (fileName.contains(".e.")) {
			return new EncryptedFileHandle(file, cipher);
		}

		return file;
	}

}
