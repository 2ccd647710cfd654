/*
 * Empty holder class for this package's color resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$color {}
