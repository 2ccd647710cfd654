/*
 * Empty holder class for this package's layout resources; declares nothing.
 */
package com.example.permissions.helper;

public final class R$layout {}
