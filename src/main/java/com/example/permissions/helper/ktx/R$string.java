/*
 * Empty holder class for this package's string resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$string {}
