/*
 * Empty holder class for this package's integer resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$integer {}
