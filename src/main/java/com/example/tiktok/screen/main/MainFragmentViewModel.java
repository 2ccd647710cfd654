/*
 * Empty view model with no state or behaviour of its own.
 */
package com.example.tiktok.screen.main;

import androidx.lifecycle.ViewModel;

public final class MainFragmentViewModel extends ViewModel {
}
