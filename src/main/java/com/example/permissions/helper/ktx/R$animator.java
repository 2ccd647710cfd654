/*
 * Empty holder class for this package's animator resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$animator {}
