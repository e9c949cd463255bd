/*
 * Turns 16-bit PCM bytes into batched loudness reports. feed appends its input to a carry-over
 * buffer and cuts the buffer into fixed-size segments. It converts each segment to a level, and
 * after segmentCount levels it hands them to onVolume as one array. feed and reset share the
 * buffer and the level list under the instance lock.
 */
package audio.volume

import didi.audio.kit.VolumeCallback
import java.io.ByteArrayOutputStream
import kotlin.math.roundToInt
import kotlin.math.sqrt

internal class VolumeMeter(
    sampleRate: Int,
    channels: Int,
    intervalMs: Int,
    private val segmentCount: Int,
    private val onVolume: VolumeCallback,
) {
    companion object {
        private const val BYTES_PER_SAMPLE = 2
    }

    /**
     * While false, feed drops its input and leaves buffered bytes and pending levels as they are;
     * only reset clears those.
     */
    var enabled = false
    private val sampleStride = BYTES_PER_SAMPLE
    private val buffer = ByteArrayOutputStream()
    private val levels = ArrayList<Float>(segmentCount)

    /**
     * This runs before segmentSize is computed, so the arguments are checked before that
     * calculation uses them.
     */
    init {
        if (sampleRate <= 0) {
            throw IllegalArgumentException("sampleRate must be positive")
        }
        if (channels <= 0) {
            throw IllegalArgumentException("channels must be positive")
        }
        if (intervalMs <= 0) {
            throw IllegalArgumentException("intervalMs must be positive")
        }
        if (segmentCount <= 0) {
            throw IllegalArgumentException("segmentCount must be positive")
        }
        if (intervalMs % segmentCount != 0) {
            throw IllegalArgumentException("intervalMs must be divisible by segmentCount")
        }
    }

    /**
     * Bytes per segment, using integer division. For example, 100 ms split into 5 segments at
     * 16000 Hz mono gives 20 * 16000 / 1000 * 2 = 640 bytes.
     */
    private val segmentSize =
        ((intervalMs / segmentCount) * sampleRate / 1000 * BYTES_PER_SAMPLE * channels).also {
            if (it < BYTES_PER_SAMPLE) {
                throw IllegalArgumentException("segment size must contain at least one sample")
            }
        }

    @Synchronized
    fun reset() {
        buffer.reset()
        levels.clear()
    }

    @Synchronized
    fun feed(data: ByteArray) {
        if (!enabled || data.isEmpty()) return
        buffer.write(data)
        val bytes = buffer.toByteArray()
        var offset = 0
        // Depending on the bytes already buffered, one call may emit several batches or none.
        while (bytes.size - offset >= segmentSize) {
            val segment = bytes.copyOfRange(offset, offset + segmentSize)
            levels += calculateDbfs(segment)
            offset += segmentSize
            if (levels.size == segmentCount) {
                // toFloatArray copies the list, so clearing levels afterwards leaves the
                // callback's array intact; the callback runs while the lock is held.
                onVolume.invoke(levels.toFloatArray())
                levels.clear()
            }
        }
        buffer.reset()
        if (offset < bytes.size) {
            buffer.write(bytes, offset, bytes.size - offset)
        }
    }

    /**
     * RMS of the 16-bit little-endian samples, mapped to 0.5..1.5 and rounded to one decimal place.
     */
    private fun calculateDbfs(segment: ByteArray): Float {
        var rms = 0.0
        if (segment.size >= sampleStride) {
            var index = 0
            var count = 0
            var sumOfSquares = 0.0
            while (index + 1 < segment.size) {
                val low = segment[index].toInt() and 0xff
                // The high byte keeps its sign through toInt, so the sample is signed. Samples
                // from interleaved channels all go into one mean.
                val sample = (segment[index + 1].toInt() shl 8 or low).toDouble()
                sumOfSquares += sample * sample
                count++
                index += sampleStride
            }
            if (count != 0) {
                rms = sqrt(sumOfSquares / count)
            }
        }
        // For example, an RMS of 1650 gives 1350 / 2700 + 0.5 = 1.0, and any RMS of 300 or less
        // gives 0.5.
        val level = ((rms - 300.0) / 2700.0).coerceIn(0.0, 1.0) * 1.0 + 0.5
        return (level.toFloat() * 10).roundToInt() / 10.0f
    }
}
