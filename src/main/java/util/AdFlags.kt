/*
 * True only when an AdPrefs instance exists with adShown true.
 */
package util

import app.ads.AdPrefs

fun isFlagEnabled(): Boolean = AdPrefs.instance?.adShown == true
