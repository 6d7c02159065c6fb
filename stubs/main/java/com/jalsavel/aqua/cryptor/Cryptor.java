package com.jalsavel.aqua.cryptor;

import java.io.InputStream;

/**
 * Stand-in for the maker's cipher library, which is not served. It is no decoder: decrypt hands
 * the bytes on exactly as they are.
 */
public class Cryptor {

    public Cryptor(byte[] key, byte[] iv) {
    }

    public InputStream decrypt(InputStream in) {
        return in;
    }
}
