package videocontract;

import presenter.BasePresenter2;

/**
 * Presenter of the video list.
 */
public interface VideoListPresenter2 extends BasePresenter2 {
    void loadVideos();
}
