/*
 * Supplies the factory for the activity-scoped MainActivityViewModel from the BaseApplication's
 * shared downloader; the cast throws for any other application type.
 */
package com.example.tiktok.screen.home

import androidx.lifecycle.ViewModelProvider
import com.example.tiktok.BaseApplication
import com.example.tiktok.activities.MainViewModelFactory

object MainViewModelFactoryInitializer : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val application = BaseApplication.Companion.getApplication() as BaseApplication
        return MainViewModelFactory(application.downloader)
    }
}
