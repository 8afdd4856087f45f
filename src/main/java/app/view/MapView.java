package app.view;

import presenter.BasePresenter2;

import java.util.HashMap;

/**
 * The break-in alert list presenter: load the alerts, delete the selected ones (id to photo path),
 * one (list position, id, photo path) or all.
 */
public interface MapView extends BasePresenter2 {

    void deleteAlerts(HashMap map);

    void deleteAlert(int position, long alertId, String photoPath);

    void deleteAllAlerts();

    void loadAlerts();
}
