/*
 * Empty holder class for this package's drawable resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$drawable {}
