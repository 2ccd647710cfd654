/*
 * Maps content URIs of the form /tag/path onto files under a fixed table of root directories. It
 * also answers queries that ask for the file-path data column with a one-row cursor built from
 * that file. attachInfo fills the root table, which getFileForUri then reads. query resolves every
 * URI through that table and hands queries without the data column to the parent provider.
 */
package com.example.tiktok.service.share

import android.content.Context
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.util.HashMap

class ShareFileProvider : FileProvider() {

    /**
     * Keyed by the first URI path segment; filled only in attachInfo.
     */
    private val mRoots = HashMap<String, File>()

    private fun getFileForUri(uri: Uri): File? {
        val encodedPath = uri.encodedPath ?: return null

        // Example: "/cache/a%20b.mp4" gives splitIndex 6, tag "cache" and path "a b.mp4", which
        // resolves under context.cacheDir. A path with no second slash makes substring throw.
        val splitIndex = encodedPath.indexOf('/', 1)
        val tag = Uri.decode(encodedPath.substring(1, splitIndex))
        val path = Uri.decode(encodedPath.substring(splitIndex + 1))

        val root = mRoots[tag] ?: throw IllegalArgumentException(
            "Unable to find configured root for $uri"
        )

        val file = File(root, path)
        val canonicalFile = try {
            file.canonicalFile
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $file")
        }
        val canonicalRoot = try {
            root.canonicalFile
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $root")
        }

        // Canonical forms resolve ".." and symlinks, so a path such as "../x" that lands outside
        // its root fails this check.
        val startsWith = canonicalFile.startsWith(canonicalRoot)
        // The lambda throws the SecurityException itself, so callers see that exception and not
        // require's IllegalArgumentException.
        require(startsWith) {
            throw SecurityException("Resolved path jumped beyond configured root")
        }

        return canonicalFile
    }

    override fun attachInfo(context: Context, info: ProviderInfo) {
        // Roots are registered after the parent's setup; a URI with an unlisted tag throws in
        // getFileForUri.
        super.attachInfo(context, info)
        mRoots["external"] = Environment.getExternalStorageDirectory()
        mRoots["cache"] = context.cacheDir
        mRoots["files"] = context.filesDir

        // Only the first entry, the primary external volume, is used. Entries can be null when
        // storage is unavailable, and those are skipped.
        ContextCompat.getExternalFilesDirs(context, null)
            .takeIf { it.isNotEmpty() }
            ?.get(0)?.let { file ->
                mRoots["external_files"] = file
            }

        val externalCacheDirList = ContextCompat.getExternalCacheDirs(context)

        if (externalCacheDirList.isNotEmpty()) {
            externalCacheDirList[0]?.let { file ->
                mRoots["external_cache"] = file
            }
        }
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        // Resolved before the branch, so a URI with an unknown tag or an escaping path throws even
        // for queries that would go to the parent.
        val file = getFileForUri(uri)

        // The custom cursor is built only when the data column is requested and the URI has a
        // path.
        return if (projection != null && projection.contains(MediaStore.MediaColumns.DATA) && file != null) {
            val columns = mutableListOf<String>()
            val values = mutableListOf<Any>()
            // Columns keep projection order, and unrecognised ones are dropped. Example: [_data,
            // title, _display_name] yields the columns [_data, _display_name].
            for (col in projection.iterator()) {
                if (OpenableColumns.DISPLAY_NAME == col) {
                    columns.add(OpenableColumns.DISPLAY_NAME)
                    values.add(file.name)
                } else if (OpenableColumns.SIZE == col) {
                    columns.add(OpenableColumns.SIZE)
                    values.add(file.length())
                } else if (MediaStore.MediaColumns.DATA == col) {
                    columns.add(MediaStore.MediaColumns.DATA)
                    values.add(file.absolutePath)
                }
            }

            // One row, matching the single resolved file.
            val cursor = MatrixCursor(columns.toTypedArray(), 1)
            cursor.addRow(values)
            cursor
        } else {
            super.query(uri, projection, selection, selectionArgs, sortOrder)
        }
    }
}
