/*
 * Mutable holder for a label, its clip content and a list of items.
 */
package app.clipboard;

import java.util.ArrayList;

import ora.lib.clipboardmanager.model.ClipContent;

public final class ClipItem {

    public String label;
    public ClipContent content;
    public final ArrayList items = new ArrayList();
}
