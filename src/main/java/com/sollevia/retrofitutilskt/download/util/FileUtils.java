/*
 * Copies an input stream into a named file under a directory, creating the directory when absent
 * and deleting any existing file first.
 */
package com.sollevia.retrofitutilskt.download.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static void saveFile(String parentPath, String fileName, InputStream is) throws IOException {
        File parent = new File(parentPath);
        if (!parent.exists()) {
            parent.mkdirs();
        }
        File file= new File(parent,fileName);
        //如果文件存在则删除
        if (file.exists()) {
            file.delete();
        }
        int len;
        // Copies in 3072-byte chunks; read returns -1 at end of stream, and only the len bytes
        // actually read are written.
        byte[] buf = new byte[1024 * 3];
        // Both streams are closed even when the copy fails.
        try (InputStream in = is; FileOutputStream fos = new FileOutputStream(file)) {
            while ((len = in.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        }
    }

}
