/*
 * Wraps a class descriptor as a type. Equality and hash go by the descriptor, while the type and
 * the text form come from its default type.
 */
package typing

import app.declarations.ClassDescriptor
import descriptors.ClassDescriptorBuilder

class ClassDescriptorType(
    classDescriptor: ClassDescriptorBuilder
): TypeMarker, ClassDescriptorProvider {
    /**
     * Both properties hold the same builder, taken as a ClassDescriptor.
     */
    override val classDescriptor: ClassDescriptor = classDescriptor
    val classDescriptorRef: ClassDescriptor = classDescriptor

    override val type get() = classDescriptorRef.defaultType

    override fun hashCode() = classDescriptor.hashCode()
    override fun equals(other: Any?) = other is ClassDescriptorType && classDescriptor == other.classDescriptor
    override fun toString() = "Class{${classDescriptorRef.defaultType}}"
}
