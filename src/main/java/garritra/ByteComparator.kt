/*
 * Compares two entries of one shared size, each given by an array and start index.
 */
package garritra

internal interface ByteComparator {

    fun compare(entrySize: Int, o1Array: ByteArray, o1Index: Int, o2Array: ByteArray, o2Index: Int): Int
}
