/*
 * Checks EncryptedFileHandle, which wraps a file whose name carries an .e. marker and reads it
 * followed by its .u. sibling as one run of bytes. Writing through the handle is refused. A
 * missing sibling fails only when read, and a name without the marker is rejected at construction.
 */
package com.jalsavel.hexapole.secure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.jalsavel.aqua.cryptor.Cryptor;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class EncryptedFileHandleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Cryptor cipher = new Cryptor(new byte[16], new byte[16]);

    @Test
    public void readsHeadThenUnencryptedSibling() throws Exception {
        File head = folder.newFile("model.e.g3db");
        Files.write(head.toPath(), new byte[] {1, 2});
        // The sibling's name swaps .e. for .u. and keeps the rest, so model.e.g3db pairs with
        // model.u.g3db.
        Files.write(folder.newFile("model.u.g3db").toPath(), new byte[] {3, 4, 5});

        final FileHandle handle = new EncryptedFileHandle(new FileHandle(head), cipher);

        // The head's bytes come first, then the sibling's: {1,2} and {3,4,5} read back as
        // {1,2,3,4,5}.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, handle.readBytes());
        assertThrows(UnsupportedOperationException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                handle.write(false);
            }
        });
    }

    @Test
    public void missingTailFailsOnRead() throws Exception {
        File head = folder.newFile("alone.e.png");
        // Building the handle succeeds even though alone.u.png does not exist; only reading
        // throws.
        final FileHandle handle = new EncryptedFileHandle(new FileHandle(head), cipher);

        assertThrows(GdxRuntimeException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                handle.read();
            }
        });
    }

    @Test
    public void nameWithoutMarkerFailsAtConstruction() throws Exception {
        final File plain = folder.newFile("model.g3db");

        assertThrows(IllegalArgumentException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                new EncryptedFileHandle(new FileHandle(plain), cipher);
            }
        });
    }
}
