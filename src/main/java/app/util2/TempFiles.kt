/*
 * Gives the file named id in the cache's .tmp folder, creating the folder first when it is
 * missing.
 */
package app.util2

import android.content.Context
import java.io.File

fun getTempFile(context: Context, id: String): File {
    val file = File(context.cacheDir, ".tmp")
    if (!file.exists()) {
        file.mkdir()
    }
    return File(file, id)
}
