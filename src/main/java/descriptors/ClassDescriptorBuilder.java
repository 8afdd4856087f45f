package descriptors;

import app.declarations.ClassDescriptor;

/**
 * A class descriptor still being put together; wrapped by typing.ClassDescriptorType.
 */
public abstract class ClassDescriptorBuilder implements ClassDescriptor {
}
