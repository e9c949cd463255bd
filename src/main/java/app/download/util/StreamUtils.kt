/*
 * Provides stream helpers that copy to end of stream in chunks, read a whole stream into bytes or
 * a decoded string, and close without propagating IOExceptions. readBytes and readString both fill
 * an ExposedByteArrayStream through copyToBuffered and then read its backing array directly. When
 * the size estimate is exact, this avoids an extra copy. The copy helpers read until -1 and never
 * close either stream.
 */
package app.download.util

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

internal object StreamUtils {
    val EMPTY_BYTES = ByteArray(0)
    const val DEFAULT_BUFFER_SIZE = 8 * 1024

    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: Exception) {
                // 关闭失败时直接忽略
            }
        }
    }

    /**
     * estimatedSize only sets the initial capacity and defaults to input.available(). A negative
     * value becomes 0, and the stream grows past the estimate as needed.
     */
    @JvmOverloads
    @Throws(IOException::class)
    fun readBytes(input: InputStream, estimatedSize: Int = input.available()): ByteArray {
        val output = ExposedByteArrayStream(kotlin.math.max(0, estimatedSize))
        copyToBuffered(input, output)
        return output.toByteArray()
    }

    @Throws(IOException::class)
    fun copyToBuffer(input: InputStream, output: OutputStream, buffer: ByteArray?) {
        if (buffer == null) {
            copyToBuffered(input, output)
            return
        }
        while (true) {
            val chunkSize = input.read(buffer)
            if (chunkSize == -1) {
                break
            }
            output.write(buffer, 0, chunkSize)
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun copyToBuffered(
        input: InputStream,
        output: OutputStream,
        bufferSize: Int = DEFAULT_BUFFER_SIZE
    ) {
        val buffer = ByteArray(bufferSize)
        while (true) {
            val chunkSize = input.read(buffer)
            if (chunkSize == -1) {
                break
            }
            output.write(buffer, 0, chunkSize)
        }
    }

    /**
     * Flush and close are guarded separately, so close still runs when flush throws an
     * IOException.
     */
    fun flushAndClose(outStream: OutputStream?) {
        if (outStream != null) {
            try {
                outStream.flush()
            } catch (e: IOException) {
            }
            try {
                outStream.close()
            } catch (e: IOException) {
            }
        }
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun readString(
        input: InputStream,
        approxStringLength: Int = input.available(),
        charsetName: String = "UTF-8"
    ): String {
        // The chunk size follows the estimate: 100 reads at most 100 bytes per call, and 0 or less
        // uses 8 KB. Decoding straight from buffer up to size() avoids the copy that toByteArray
        // makes.
        val output = ExposedByteArrayStream(kotlin.math.max(0, approxStringLength))
        copyToBuffered(
            input,
            output,
            if (approxStringLength <= 0) {
                DEFAULT_BUFFER_SIZE
            } else approxStringLength
        )
        return String(
            output.buffer,
            0,
            output.size(),
            Charset.forName(charsetName)
        )
    }

    // 允许获取所使用的缓冲区，无需复制
    class ExposedByteArrayStream(initialSize: Int)
        : ByteArrayOutputStream(initialSize) {
        val buffer: ByteArray
            get() = buf

        @Synchronized
        override fun toByteArray(): ByteArray {
            // Hands out the internal array itself only when it is exactly full, for example
            // capacity 10 holding 10 bytes; otherwise it returns a trimmed copy.
            return if (count == buf.size) buf else super.toByteArray()
        }
    }
}
