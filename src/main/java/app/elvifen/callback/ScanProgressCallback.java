package app.elvifen.callback;

import java.util.ArrayList;

import mvpview.BaseView;

public interface ScanProgressCallback extends BaseView {
   void onStart();

   void onResult(ArrayList items);
}
