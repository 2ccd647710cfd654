/*
 * Compares the lastModified values of b against a, so larger timestamps sort earlier.
 */
package app.repository

import java.io.File

/**
 * Newest file first.
 */
class FileComparator : Comparator<File> {
    override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
}
