/*
 * Empty holder class for this package's string resources; declares nothing.
 */
package com.example.permissions.helper;

public final class R$string {}
