/*
 * Marks a type that exposes a class descriptor.
 */
package typing

import app.declarations.ClassDescriptor

interface ClassDescriptorProvider : TypeMarker {
    val classDescriptor: ClassDescriptor
}
