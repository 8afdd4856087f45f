package videocontract;

import java.util.ArrayList;

import presenter.BasePresenter2;

/**
 * Presenter of the compression preview.
 */
public interface CompressPreviewPresenterBase extends BasePresenter2 {
    void queryVideosById(ArrayList idList);
}
