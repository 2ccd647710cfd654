/*
 * Empty holder class for this package's interpolator resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$interpolator {}
