/*
 * Builds the HomeViewModel factory when it is first requested, passing the BaseApplication's
 * shared image repository, catcher and downloader; the cast throws for any other application type.
 */
package com.example.tiktok.screen.home

import androidx.lifecycle.ViewModelProvider
import com.example.tiktok.BaseApplication

object HomeViewModelFactoryInitializer : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val application = BaseApplication.Companion.getApplication() as BaseApplication

        return HomeFactory(
            application.imageRepository,
            application.catcher,
            application.downloader,
            BaseApplication.Companion.getApplication()
        )
    }
}
