/*
 * Callbacks a screen implements to show ignored and excluded package sets, refresh, add or remove
 * one package, and react after a delete.
 */
package app.ui.backup;

import java.util.Set;

import presenter.BasePresenter2;

public interface AppSelectionView extends BasePresenter2 {

    void showIgnoredPackages(Set<String> allChecked);

    void showExcludedPackages(Set<String> allChecked);

    void refresh();

    void removePackage(String pkgName);

    void addPackage(String pkgName);

    void onDeleteFinished();
}
