/*
 * Declares the view callbacks for the start of a scan and for delivering its untyped result list.
 */
package app.elvifen.callback;

import java.util.ArrayList;

import mvpview.BaseView;

public interface ScanProgressCallback extends BaseView {
   void onScanStart();

   void onResult(ArrayList items);
}
