/*
 * Provides static stream, file and content-URI helpers for Android, grouped in nested holder
 * classes whose companion objects expose @JvmStatic entry points for Java callers. The file
 * writers and readFile go through the shared copy and readAndClose routines in the outer
 * companion. Most helpers report failure as false or null instead of throwing. Only copy declares
 * IOException. deleteRecursively walks a directory tree and defers each deletion to a
 * caller-supplied test on the file's modification time.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {
    class StreamUtil {
        companion object {
            @JvmStatic
            fun closeSafely(c: Closeable?): Closeable? {
                return CloseableUtil.closeSafely(c)
            }

            @JvmStatic
            fun openInputStream3(context: Context, uri: Uri): InputStream? {
                // Stays null if the provider has no content for the uri. Other exceptions from the
                // resolver are not caught.
                var ips: InputStream? = null
                try {
                    ips = context.contentResolver.openInputStream(uri)
                } catch (ignored: FileNotFoundException) {
                }
                return ips
            }
        }
    }

    class File {
        companion object {
            @JvmStatic
            fun writeStreamToFile(stream: InputStream?, fileName: String?): Boolean {
                // Becomes true only after copy has finished and before the output is closed. Any
                // throwable raised while opening, copying or closing is absorbed by runCatching,
                // so the result is false. The input stream is never closed here.
                var success = false
                if (stream != null && fileName != null) {
                    runCatching {
                        FileOutputStream(fileName).use { out ->
                            copy(
                                stream, out
                            )
                            success = true
                        }
                    }
                }
                return success
            }

            @JvmStatic
            fun writeBytesToFile(bytes: ByteArray?, fileName: String?): Boolean {
                return writeStreamToFile(
                    ByteArrayInputStream(
                        bytes
                    ), fileName
                )
            }

            @JvmStatic
            fun writeBytesToUri(uri: Uri, bytes: ByteArray?): Boolean {
                // Only the path component of the uri is used as a local file path, so the scheme
                // and authority are ignored.
                val newUri = uri.path
                var fOut: OutputStream? = null
                try {
                    fOut = BufferedOutputStream(FileOutputStream(newUri))
                    fOut.write(bytes)
                    fOut.flush()
                    fOut.close()
                    // Reached only after write, flush and close all succeed. The finally block
                    // still runs and closes fOut a second time.
                    return true
                } catch (e: IOException) {
                    // An IOException is printed and control falls through to return false.
                    e.printStackTrace()
                } finally {
                    if (fOut != null) {
                        try {
                            fOut.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                return false
            }

            @JvmStatic
            fun deleteRecursively(file: java.io.File?, acceptAction: (Long) -> Boolean) {
                if (file != null && file.exists()) {
                    if (file.isDirectory) {
                        val files = file.listFiles()
                        // listFiles returns null on an I/O error or when access is denied, and
                        // that directory is then skipped.
                        if (files != null) {
                            for (subFile in files) {
                                deleteRecursively(subFile, acceptAction)
                            }
                        }
                    } else {
                        deleteIfAccepted(file, acceptAction)
                    }
                }
            }

            @JvmStatic
            private fun deleteIfAccepted(file: java.io.File, acceptAction: (Long) -> Boolean) {
                if (file.exists()) {
                    // java.io.File.lastModified yields 0 when the time cannot be read, so such
                    // files are judged as if they were very old.
                    if (acceptAction(file.lastModified())) {
                        file.delete()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Copy input stream to output stream and flush the output. Neither stream is closed.
         *
         * @return number of bytes copied
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copy(input: InputStream, output: OutputStream): Int {
            var count = 0
            // An 8 KiB buffer is used. count is an Int summing every chunk that was written.
            val buffer: ByteArray = ByteArray(8 * 1024)
            try {
                var n: Int
                while (input.read(buffer).also { n = it } != -1) {
                    count += n
                    output.write(buffer, 0, n)
                }
            } finally {
                // The flush is in finally, so bytes already written reach the output even if a
                // read or write throws.
                output.flush()
            }
            return count
        }

        private fun readAll(reader: Reader): String? {
            val buffer = CharArray(1024)
            val writer = StringWriter()
            var n: Int
            // read returns -1 at end of stream. An empty reader gives an empty string, never null.
            while (reader.read(buffer).also { n = it } != -1) {
                writer.write(buffer, 0, n)
            }
            return writer.toString()
        }

        /**
         * Read all characters from the reader, and close it.
         *
         * @return characters read
         */
        private fun readAndClose(reader: Reader): String? {
            // use closes the reader even when readAll throws.
            reader.use { reader ->
                return readAll(reader)
            }
        }

        @JvmStatic
        fun getPathFromUri(context: Context, uri: Uri): String? {
            // For file URIs the path is returned directly, without a resolver query.
            if ("file" == uri.scheme) {
                return uri.path
            }
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            // A null cursor or one with no rows yields null.
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    // data column of the first row
                    val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    // getColumnIndex returns -1 when the provider has no data column.
                    if (index < 0) {
                        return null
                    }
                    return cursor.getString(index)
                } finally {
                    cursor.close()
                }
            }
            return null
        }

        /**
         * Read all characters from the file at path and trim them
         *
         * @return null if read failed
         */
        @JvmStatic
        fun readFile(path: String): String? {
            var re: String? = null
            try {
                // Surrounding whitespace is stripped, for example "  42\n" becomes "42". Any
                // throwable, including a missing file, leaves re null.
                re = readAndClose(FileReader(path))?.trim()
            } catch (ignored: Throwable) {
            }
            return re
        }
    }
}
