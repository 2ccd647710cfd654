/*
 * Empty holder class for this package's styleable resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$styleable {}
