/*
 * Empty holder class for this package's attr resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$attr {}
