// Stand-in for Firebase components (not served here): a registrar of components.
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
