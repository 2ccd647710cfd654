/*
 * Empty holder class for this package's layout resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$layout {}
