/*
 * Empty holder class for this package's bool resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$bool {}
