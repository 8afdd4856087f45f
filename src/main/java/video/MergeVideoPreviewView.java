package video;

import java.util.List;

/**
 * View that shows a list of video items.
 */
public interface MergeVideoPreviewView {
    void showItems(List items);
}
