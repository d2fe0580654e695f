/*
 * Reads one named entry out of a zip archive stored in the app's assets and returns its bytes,
 * scanning entries in archive order and stopping at the first match.
 */
package com.teltano.sugar;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class AssetZipReader {
    /**
     * Returns null when no entry name equals entry exactly, with any folder prefix included; both
     * streams are closed in the finally block even when reading throws.
     */
    public static byte[] readAssetZipEntry(Context context, String zipFile, String entry) throws IOException {
        AssetManager am = context.getAssets();
        InputStream is = am.open(zipFile);
        ZipInputStream zis = new ZipInputStream(is);
        byte[] result = null;
        try {
            ZipEntry ze;
            while ((ze = zis.getNextEntry()) != null) {
                String name = ze.getName();
                if (name.equals(entry)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();

                    final int BUFFER_SIZE = 4096;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int count;
                    // read on the zip stream reports -1 at the end of the current entry, so this
                    // loop copies only the matched entry and not the ones after it.
                    while ((count = zis.read(buffer)) != -1) {
                        out.write(buffer, 0, count);
                    }
                    result = out.toByteArray();
                    break;
                }
            }
        } finally {
            zis.close();
            is.close();
        }
        return result;
    }

}
