/*
 * Empty holder class for this package's style resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$style {}
