/*
 * Empty holder class for this package's id resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$id {}
