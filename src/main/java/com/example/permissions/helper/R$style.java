/*
 * Empty holder class for this package's style resources; declares nothing.
 */
package com.example.permissions.helper;

public final class R$style {}
