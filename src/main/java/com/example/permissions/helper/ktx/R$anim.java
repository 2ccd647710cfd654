/*
 * Empty holder class for this package's anim resources; declares nothing.
 */
package com.example.permissions.helper.ktx;

public final class R$anim {}
