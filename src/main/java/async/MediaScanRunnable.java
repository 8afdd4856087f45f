/*
 * Runs one deferred task picked by an integer type: handing converted or raw lists to callbacks
 * and views, scanning MediaStore for screenshot images, showing Wi-Fi scan results, or deleting a
 * whitelist record. The three-argument constructor takes any type, while the two-argument one
 * always sets type 2, the screenshot scan, with the request in data and the consumer in target.
 * Every branch casts target and data to the types it needs, so a mismatched pair throws
 * ClassCastException when run.
 */
package async;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.task.MultiTaskRunnable;

import app.elvifen.callback.FileListCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ironsource.sdk.mediation.R;

import compress.CompressUtils;

import app.screenshot.ui.ScreenshotListConsumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.wifisecurity.ui.activity.WifiRiskAdapter;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import permission.RedeemPreviewActivity;

import screenshotcore.FolderRequest;

import toolbar.ui.RecordView;

import video.MergeVideoPreviewView;

import wifirisk.RiskItem;
import wifirisk.ToolbarRecord;

import ui.WindowUtils;

public final class MediaScanRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object data;

    public MediaScanRunnable(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    public MediaScanRunnable(FolderRequest folderRequest, ScreenshotListConsumer target) {
        this.type = 2;
        this.data = folderRequest;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            // Type 0 passes the list through CompressUtils.convertItems before the consumer sees
            // it.
            case 0:
                ((Consumer) target).accept(CompressUtils.convertItems((List) data));
                return;
            case 1:
                ((MergeVideoPreviewView) target).showItems((List) data);
                return;
            case 2: {
                FolderRequest folderRequest = (FolderRequest) data;
                Consumer consumer = (Consumer) target;

                boolean hasImagePermission;
                // From Android R the check is delegated to
                // RedeemPreviewActivity.hasImagePermission; earlier versions need
                // WRITE_EXTERNAL_STORAGE to be granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Context context = folderRequest.context;
                    hasImagePermission = RedeemPreviewActivity.hasImagePermission(context);
                } else {
                    hasImagePermission = ContextCompat.checkSelfPermission(folderRequest.context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                }

                // Without permission, or when the query returns null, this list stays empty and
                // the consumer still receives an empty list.
                LinkedList list = new LinkedList();
                if (hasImagePermission) {
                    ContentResolver contentResolver = folderRequest.context.getContentResolver();

                    String str = FolderRequest.bucketName;
                    // Selects images whose bucket display name equals the static
                    // FolderRequest.bucketName; passing it as a selection argument binds the value
                    // instead of splicing it into the SQL text, and the null projection returns
                    // all columns.
                    Cursor query = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "bucket_display_name=?", new String[]{str}, null);
                    if (query != null) {
                        try {
                            if (query.moveToFirst()) {
                                int columnCount = query.getColumnCount();
                                // A cursor with rows but no columns adds nothing to the list.
                                if (columnCount > 0) {
                                    do {
                                        // Copy each row into a JSON object so Gson can map it onto ScreenshotImage
                                        JsonObject jsonObject = new JsonObject();
                                        for (int i = 0; i < columnCount; i++) {
                                            String columnName = query.getColumnName(i);
                                            int type = query.getType(i);
                                            // getType codes follow Cursor: 1 (integer) is read as
                                            // long, 2 (float) as double and 3 as string, while
                                            // null (0) and blob (4) columns are left out of the
                                            // JSON object.
                                            if (type != 1) {
                                                if (type != 2) {
                                                    if (type == 3) {
                                                        jsonObject.addProperty(columnName, query.getString(i));
                                                    }
                                                } else {
                                                    jsonObject.addProperty(columnName, query.getDouble(i));
                                                }
                                            } else {
                                                jsonObject.addProperty(columnName, query.getLong(i));
                                            }
                                        }
                                        // Gson fills a ScreenshotImage from the JSON keys, which
                                        // are the cursor column names.
                                        ScreenshotImage screenshotImage = new Gson().fromJson(jsonObject, ScreenshotImage.class);
                                        String data = screenshotImage.getData();
                                        // Keeps only rows whose path ends in .png or .jpg; the
                                        // check is case-sensitive, so a.JPG or a.jpeg is dropped,
                                        // as is an empty or null path.
                                        if (!TextUtils.isEmpty(data) && (data.endsWith(".png") || data.endsWith(".jpg"))) {
                                            list.add(screenshotImage);
                                        }
                                    } while (query.moveToNext());
                                }
                            }
                        } catch (Throwable th) {
                            // On any failure while reading rows the cursor is closed, a close
                            // error is attached as suppressed, and the original throwable
                            // propagates, so the consumer is not called.
                            try {
                                query.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    }
                    // On the normal path the cursor is closed here, after every row has been read.
                    if (query != null) {
                        query.close();
                    }
                }

                // The consumer receives an ArrayList copy of the LinkedList built above.
                consumer.accept(new ArrayList(list));
                return;
            }
            case 3:
                ((FileListCallback) target).onUpdated((List) data);
                return;
            // Shows the Wi-Fi scan result; it touches views, so it has to run on the main thread.
            case 4: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                List list = (List) data;
                activity.scanAnimView.cancelAnimation();
                // Items with state 0 count as safe, and only the rest are shown as risks.
                ArrayList riskItems = new ArrayList();
                for (RiskItem item : (List<RiskItem>) list) {
                    if (item.state != 0) {
                        riskItems.add(item);
                    }
                }
                activity.findViewById(R.id.ll_content).setVisibility(View.GONE);
                // No risks: the status bar goes back to the primary color, the result panel is
                // hidden and the mask view fades in while growing to 20 times its size.
                if (riskItems.isEmpty()) {
                    WindowUtils.resetSystemBars(activity.getWindow());
                    WindowUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity, R.color.colorPrimary));
                    activity.riskResultView.setVisibility(View.GONE);
                    ViewPropertyAnimator animator = activity.findViewById(phone.master.clean.battery.antivirus.ora.R.id.iv_mask)
                            .animate().alpha(1.0F).scaleX(20.0F).scaleY(20.0F);
                    // The same 500 ms serves as the animation length and as the delay before the
                    // follow-up task, so that task is posted to run as the animation finishes.
                    long duration = 500;
                    animator.setDuration(duration).start();
                    activity.handler.postDelayed(activity.createWeakTask(new MultiTaskRunnable(activity, 8)), duration);
                } else {
                    // Risks found: the flipper advances, the scan animation is hidden and the risk
                    // items fill a vertical RecyclerView.
                    activity.flipper.showNext();
                    activity.scanAnimView.setVisibility(View.GONE);
                    activity.riskResultView.setVisibility(View.VISIBLE);
                    RecyclerView recyclerView = (RecyclerView) activity.findViewById(phone.master.clean.battery.antivirus.ora.R.id.rv_risk_items);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    recyclerView.setAdapter(new WifiRiskAdapter(riskItems));
                }
                return;
            }
            // Every type above 4, and any negative type, removes the given record from the
            // whitelist view, skipped when no view is attached.
            default: {
                RecordView view = (RecordView) ((WifiSecurityWhiteListPresenter) target).view;
                if (view != null) {
                    view.deleteRecord((ToolbarRecord) data);
                }
            }
        }
    }
}
