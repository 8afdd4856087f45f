/*
 * Bundles one of three deferred jobs into a Runnable, chosen by the constructor that built it. The
 * constructor fixes mode and fills the shared target, payload, extra and name slots, and run casts
 * those slots back to the types that constructor accepted. Modes 0 and 1 forward the slots to a
 * static method on InMobiSdk or IronSourceNativeAdAdapter. Mode 2 reads the requested permissions
 * of the package called name and splits those with localized text into a sensitive group and a
 * normal group. It then posts the groups and the sensitive count to the presenter's handler.
 */
package app.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.media.c_2;
import android.text.TextUtils;

import androidx.media3.exoplayer.drm.f_2;

import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;

import app.permission2.PermissionGroups;
import app.permission2.PermissionScanner;

import logging.Logger2;

import app.ui.view.PhotoListView;

import expandable.ExpandableItem;

import permission.AppPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;
import ora.lib.permissionmanager.ui.persenter.AppPermissionsPresenter;

import org.json.JSONObject;

import phone.master.clean.battery.antivirus.ora.R;




public final class DispatchTask implements Runnable {
  /**
   * Set only by the constructors, to 0, 1 or 2. run switches on it, so each slot must be read with
   * the type its constructor stored.
   */
  public final int mode;

  public final Object target;
  public final Object payload;
  public final Object extra;
  public final String name;


    /**
     * Note the storage order: the listener goes to target, the JSON to payload and the context to
     * extra, which is the order run casts them back in.
     */
    public DispatchTask(Context context, String payload2,JSONObject payload3, SdkInitializationListener payload4) {
        this.mode = 0;

        this.name = payload2;
        this.target = payload4;
        this.payload = payload3;
        this.extra = context;
    }

  public DispatchTask(IronSourceNativeAdAdapter target, JSONObject payload, NativeAdSmashListener extra,
      String name) {
        this.mode = 1;

    this.target = target;
    this.payload = payload;
    this.extra = extra;
    this.name = name;
  }

    /**
     * name is the package whose permissions are listed. The scanner supplies the Context for
     * package queries and the view supplies the Context for string lookups.
     */
    public DispatchTask(AppPermissionsPresenter target, PermissionScanner payload, String name, PhotoListView extra) {
            this.mode = 2;

    this.target = target;
    this.payload = payload;
    this.name = name;
    this.extra = extra;

  }


  @Override
  public final void run() {
      switch (this.mode) {
          case 0:
              InMobiSdk.a(this.name, (SdkInitializationListener) this.target, (JSONObject) this.payload, (Context) this.extra);
              break;
          case 1:
              IronSourceNativeAdAdapter.a((IronSourceNativeAdAdapter) this.target, (JSONObject) this.payload, (NativeAdSmashListener) this.extra, this.name);
              break;
          // Reached for mode 2, the only other value the constructors set.
          default:
              AppPermissionsPresenter target = (AppPermissionsPresenter) this.target;
              PermissionScanner payload = (PermissionScanner) this.payload;
              String str = this.name;
              PhotoListView view = (PhotoListView) this.extra;
              List<AppPermission> arrayList = new ArrayList<>();
              Context context = payload.context;
              // With no scanner context there is no PackageManager, and the list is set to null
              // instead of being filled.
              PackageManager packageManager = context == null ? null : context.getPackageManager();
              if (packageManager == null) {
                  arrayList = null;
              } else {
                  try {
                      // 4096 = GET_PERMISSIONS
                      PackageInfo packageInfo = packageManager.getPackageInfo(str, 4096);
                      PermissionScanner.LOG.log(c_2.i("Permissions of app, pkg: ", str));
                      String[] strArr = packageInfo.requestedPermissions;
                      if (strArr != null) {
                          // Sorting a copy keeps strArr in its original order, which the
                          // granted-flag lookup below depends on.
                          List<String> arrayList2 = new ArrayList<>(Arrays.asList(strArr));
                          Collections.sort(arrayList2);
                          int size = arrayList2.size();
                          for (int i = 0; i < size; i++) {
                              String str2 = arrayList2.get(i);
                              int i2 = 0;
                              int i3 = 0;
                              try {
                                  // API 28 added getProtection, which returns the base protection
                                  // level. Older versions read the protectionLevel field instead.
                                  if (Build.VERSION.SDK_INT >= 28) {
                                      i2 = packageManager.getPermissionInfo(str2, 0).getProtection();
                                  } else {
                                      i3 = packageManager.getPermissionInfo(str2, 0).protectionLevel;
                                      i2 = i3;
                                  }
                              } catch (PackageManager.NameNotFoundException unused) {
                                  // A requested permission that the system does not define is
                                  // skipped and never appears in the list.
                                  continue;
                              }
                              // flag 2 = permission granted
                              boolean z = (packageInfo.requestedPermissionsFlags[Arrays.asList(strArr).indexOf(str2)] & 2) != 0;
                              // protection level 1 = dangerous
                              boolean z2 = !PermissionGroups.STORAGE.contains(str2) && (PermissionGroups.PRIMARY_PERMISSIONS.contains(str2) || i2 == 1);
                              // The third argument is true when the permission is outside the
                              // storage group and is either listed as primary or has protection 1.
                              // A storage permission is never marked this way, whatever its level.
                              AppPermission appPermission = new AppPermission(str2, z, z2);
                              Logger2.log(appPermission);
                              arrayList.add(appPermission);
                          }
                      }
                  } catch (PackageManager.NameNotFoundException e) {
                      // A package that cannot be found ends the run with an unchecked exception
                      // wrapping the lookup failure.
                      throw new RuntimeException(e);
                  }
              }
              // Two groups keyed by these strings collect the view models. The first receives
              // entries whose view model reports sensitive, the second receives the rest.
              ExpandableItem expandableItem1 = new ExpandableItem<>("sensitive_permission", new ArrayList());
              ExpandableItem expandableItem2 = new ExpandableItem<>("normal_permission", new ArrayList());
              // Counts the entries added to the sensitive group, excluding the placeholder added
              // below.
              int i4 = 0;
              Context context2 = view.getContext();
              for (AppPermission appPermission2 : arrayList) {
                  String str3 = appPermission2.name;
                  String str4 = null;

                  // Look up the localized title by resource name derived from the permission
                  if (!(context2 == null || !str3.contains("android.permission."))) {
                      // For example, android.permission.CAMERA becomes
                      // title_android_permission_CAMERA, which is looked up as a string resource
                      // in the view's package.
                      String replace = str3.replace("android.permission.", "title_android_permission_");
                      Integer num = null;
                      try {
                          // getIdentifier yields 0 for a missing resource, so num stays non-null.
                          // getString(0) then throws, the exception is caught, and str5 is left
                          // null.
                          num = Integer.valueOf(context2.getResources().getIdentifier(replace, "string", context2.getPackageName()));
                      } catch (Exception unused) {
                      }
                      String str5 = null;
                      if (num != null) {
                          try {
                              str5 = context2.getString(num);
                          } catch (Exception unused2) {
                          }
                      }
                      str4 = str5;
                  }
                  String str6 = str4;
                  String str7 = null;

                  if (!(context2 == null || !appPermission2.name.contains("android.permission."))) {
                      // Same lookup with the comment_ prefix, giving the description line, e.g.
                      // comment_android_permission_CAMERA.
                      String replace2 = appPermission2.name.replace("android.permission.", "comment_android_permission_");
                      Integer num2 = null;

                      try {
                          num2 = Integer.valueOf(context2.getResources().getIdentifier(replace2, "string", context2.getPackageName()));
                      } catch (Exception unused3) {
                      }

                      if (num2 != null) {
                          try {
                              str7 = context2.getString(num2);
                          } catch (Exception unused4) {
                          }
                      }
                  }
                  // Only permissions that have both a non-empty title and a non-empty comment are
                  // shown. Any other requested permission is dropped from both groups.
                  if (!TextUtils.isEmpty(str6) && !TextUtils.isEmpty(str7)) {
                      AppPermissionViewModel appPermissionViewModel = new AppPermissionViewModel(str6, str7, appPermission2);
                      if (appPermissionViewModel.isSensitive()) {
                          expandableItem1.items.add(appPermissionViewModel);
                          i4++;
                      } else {
                          expandableItem2.items.add(appPermissionViewModel);
                      }
                  }
              }
              // An empty group gets one placeholder so the section still has a child. The boolean
              // marks the placeholder belonging to the sensitive group.
              if (expandableItem1.getChildCount() == 0) {
                  expandableItem1.items.add(new EmptyAppPermissionViewModel(context2.getString(R.string.comment_permission_empty_sensitive), true));
              }
              if (expandableItem2.getChildCount() == 0) {
                  expandableItem2.items.add(new EmptyAppPermissionViewModel(context2.getString(R.string.comment_permission_empty_normal), false));
              }
              ArrayList arrayList3 = new ArrayList();
              arrayList3.add(expandableItem1);
              arrayList3.add(expandableItem2);
              // The groups, in sensitive-then-normal order, and the sensitive count are passed
              // with the presenter into f_2, which is posted on the presenter's handler rather
              // than run on this thread.
              target.handler.post(new f_2(target, arrayList3, i4, 2));
              return;
      }
  }
}
