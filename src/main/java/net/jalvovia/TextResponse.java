/*
 * Marker interface that binds SelfBound's type parameter to itself.
 */
package net.jalvovia;

public interface TextResponse extends SelfBound<TextResponse>
{
}
