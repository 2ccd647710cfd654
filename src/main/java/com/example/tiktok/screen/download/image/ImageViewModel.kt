/*
 * Turns the repository's observed image list into LiveData collected within viewModelScope, and
 * derives from it whether there is anything to show.
 */
package com.example.tiktok.screen.download.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.repository.ImageRepository

class ImageViewModel(
    private val imageRepository: ImageRepository
) : ViewModel() {
    val listItem: LiveData<List<String>> = imageRepository.observeImages().asLiveData(
        viewModelScope.coroutineContext)
    /**
     * Has no value until the first list arrives.
     */
    val empty: LiveData<Boolean> = listItem.map { it == null || it.isEmpty() }
}
