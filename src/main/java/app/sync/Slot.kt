/*
 * Memberless marker type with a covariant type parameter.
 */
package app.sync

interface Slot<out T>
