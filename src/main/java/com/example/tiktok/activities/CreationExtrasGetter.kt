/*
 * Function object that returns the activity's default view model creation extras, used as
 * ViewModelLazy's extras provider.
 */
package com.example.tiktok.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(val activity: ComponentActivity):() -> CreationExtras{
    override fun invoke(): CreationExtras {
        return  activity.defaultViewModelCreationExtras
    }
}
