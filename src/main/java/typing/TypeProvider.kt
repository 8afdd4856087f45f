/*
 * Marks a type that can supply a KotlinType on request.
 */
package typing

import types.KotlinType

interface TypeProvider : TypeMarker {
    fun kotlinType(): KotlinType
}
