/*
 * Turns a comma-separated string of file paths into multipart form parts, one for each path, all
 * under the field name files.
 */
package com.sollevia.retrofitutilskt.upload

import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UploadFileUtils {
    companion object {
        fun uploadFiles(imagePath: String): List<MultipartBody.Part> {
            // Comma-separated paths; trailing empty entries are dropped
            val list = imagePath.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // An empty input string leaves no entries after the split, so the returned list is
            // empty.
            val parts = ArrayList<MultipartBody.Part>()
            if (list.size == 1)
                parts.add(uploadFile("files", list[0]))
            else {
                for (path in list) {
                    parts.add(uploadFile("files", path))
                }
            }

            return parts
        }

        fun uploadFile(keyName: String, filePath: String): MultipartBody.Part {
            val file = File(filePath)

            val requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file)

            // The file name sent is the path's last segment, so /a/b.jpg is sent as b.jpg.
            return MultipartBody.Part.createFormData(keyName, file.name, requestFile)
        }
    }
}
