/*
 * Empty holder class for this package's dimen resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$dimen {}
