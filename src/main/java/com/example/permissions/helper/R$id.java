/*
 * Empty holder class for this package's id resources; declares nothing.
 */
package com.example.permissions.helper;

public final class R$id {}
