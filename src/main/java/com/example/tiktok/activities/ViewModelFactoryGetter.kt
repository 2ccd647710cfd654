/*
 * Function object that returns the activity's default view model factory, used as ViewModelLazy's
 * factory provider.
 */
package com.example.tiktok.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryGetter(val activity: ComponentActivity):()-> ViewModelProvider.Factory{

    override fun invoke(): ViewModelProvider.Factory {
        return  activity.defaultViewModelProviderFactory
    }
}
