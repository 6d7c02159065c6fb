/*
 * Reads an asset stored as two files: the ".e." file, passed through the cipher, followed by its
 * ".u." sibling read unchanged. Reading returns both as one stream, and writing is refused.
 */
package com.jalsavel.hexapole.secure;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.StreamUtils;
import com.jalsavel.aqua.cryptor.Cryptor;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.Writer;

public class EncryptedFileHandle extends FileHandle {

	private final FileHandle encryptedFile;
	private final FileHandle tailFile;
	private final Cryptor cipher;

	public EncryptedFileHandle(FileHandle file, Cryptor cipher) {
		super(file.file(), file.type());

		this.cipher = cipher;
		this.encryptedFile = file;
		this.tailFile = file.sibling(siblingName(file.file().getName()));
	}

	/**
	 * Replaces the first ".e." in the bare file name, so "map.e.bin" pairs with "map.u.bin". The
	 * resolver checks the whole path, but only the name counts here.
	 */
	private static String siblingName(String encryptedFileName) {
		int pos = encryptedFileName.indexOf(".e.");

		if (pos < 0) {
			throw new IllegalArgumentException(
					"File name does not contain [.e.] : " + encryptedFileName);
		}

		String newFileName = encryptedFileName.substring(0, pos) + ".u."
				+ encryptedFileName.substring(pos + 3);

		return newFileName;
	}

	/**
	 * If the tail cannot be opened, the head is closed before the exception is rethrown. If
	 * decryption fails, both streams are closed before a GdxRuntimeException naming both files is
	 * thrown.
	 */
	@Override
	public InputStream read() {
		final InputStream src = encryptedFile.read();
		final InputStream tail;
		try {
			tail = tailFile.read();
		} catch (RuntimeException e) {
			StreamUtils.closeQuietly(src);
			throw e;
		}

		try {
			// decrypted head followed by the unencrypted tail file
			return new SequenceInputStream(cipher.decrypt(src), tail);
		} catch (Exception e) {
			StreamUtils.closeQuietly(src);
			StreamUtils.closeQuietly(tail);
			String msg = "Error decrypting files: " + encryptedFile.file()
					+ " (" + encryptedFile.type() + ") and " + tailFile.file()
					+ " (" + tailFile.type() + ")";
			throw new GdxRuntimeException(msg, e);
		}
	}

	/**
	 * Both write paths throw, so the handle is read-only.
	 */
	@Override
	public OutputStream write(boolean append) {
		throw new UnsupportedOperationException(
				"Cannot write to this encrypted FileHandle");
	}

	@Override
	public Writer writer(boolean append, String charset) {
		throw new UnsupportedOperationException(
				"Cannot write to this encrypted FileHandle");
	}

}
