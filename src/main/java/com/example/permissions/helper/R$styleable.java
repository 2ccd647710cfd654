/*
 * Empty holder class for this package's styleable resources; declares nothing.
 */
package com.example.permissions.helper;

public final class R$styleable {}
