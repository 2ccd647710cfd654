/*
 * Shows the repository's image list and keeps track of which image path is selected. The index
 * LiveData finds the selected path's position in the current list.
 */
package com.example.tiktok.screen.preview

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.ImageRepository

class ImagePreviewViewModel(private val currentPath: String, private val imageRepository: ImageRepository) : ViewModel() {

    /**
     * Starts at the constructor path; updateCurrentPath changes it, and the index mapping reads
     * it.
     */
    private var currentPathSelected = currentPath
    val listData: LiveData<List<String>> = imageRepository.observeImages()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Returns null before listData has a value; an index outside the list throws from List.get.
     */
    fun getFilePathImage(index: Int) = listData.value?.get(index)

    fun deleteImage(activity: ComponentActivity, index: Int) {
        getFilePathImage(index)?.let {
            imageRepository.deleteImage(activity, it)
        }
    }

    /**
     * Recomputed only when listData emits, not when the selection changes; a path not in the list
     * gives -1.
     */
    val index: LiveData<Int> = listData.map { items -> items.indexOfFirst { it == currentPathSelected } }
    fun updateCurrentPath(index: Int) {
        // Falls back to the starting path when no list is loaded yet.
        currentPathSelected = getFilePathImage(index) ?: currentPath
    }

}
