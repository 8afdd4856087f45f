package core;

import android.content.Context;

/** Something that can hand out a context (typically a screen). */
public interface ContextProvider {

    Context getContext();
}
