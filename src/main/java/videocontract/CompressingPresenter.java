package videocontract;

import java.util.ArrayList;
import java.util.Collection;

import ora.lib.videocompress.model.VideoInfo;

import presenter.BasePresenter2;

/**
 * Presenter of the video compressing screen: talks to the bound compression service and saves the
 * results.
 */
public interface CompressingPresenter extends BasePresenter2 {
    void queryVideosById(ArrayList idList);

    void waitForServiceBound();

    void compress(VideoInfo info, int compressLevel);

    void cancelCompress();

    void saveCompressResults(ArrayList results, boolean replace);

    default void compressVideo(VideoInfo info, int compressLevel) {
        compress(info, compressLevel);
    }

    default void stopCompress() {
        cancelCompress();
    }

    /**
     * Keeps the compressed files next to the originals (replace false) or puts them in their place.
     */
    default void cancelCompress(Collection results, boolean replace) {
        saveCompressResults(new ArrayList(results), replace);
    }

    default void startCompress(Collection results, boolean replace) {
        saveCompressResults(new ArrayList(results), replace);
    }
}
