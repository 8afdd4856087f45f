package typing

import types.KotlinType

/**
 * Something that stands for a value of a known type.
 */
interface TypeMarker {
    val type: KotlinType
}
