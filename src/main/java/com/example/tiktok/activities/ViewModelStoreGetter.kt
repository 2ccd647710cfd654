/*
 * Function object that returns the activity's view model store, used as ViewModelLazy's store
 * provider.
 */
package com.example.tiktok.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(val activity: ComponentActivity):()-> ViewModelStore{
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
