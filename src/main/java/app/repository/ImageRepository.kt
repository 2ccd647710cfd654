/*
 * An abstract image store with three operations: save from a URL into a directory under a file
 * name, delete by path using an activity, and observe a Flow of string lists.
 */
package app.repository

import androidx.activity.ComponentActivity
import java.io.File
import kotlinx.coroutines.flow.Flow

abstract class ImageRepository {
    abstract fun saveImage(url: String, dir: File, fileName: String)

    abstract fun deleteImage(activity: ComponentActivity, path: String)

    abstract fun observeImages(): Flow<List<String>>
}
