/*
 * Builds a fixed menu of six special-access entries when the view is created and shows it in a
 * simple recycler. Each entry carries an id, a label string and an icon, and the ids from 0 to 5
 * are listed in a fixed display order that differs from their numeric order. The adapter receives
 * updateListener, which is created along with the fragment. The host activity is stored on attach,
 * cleared on detach and told when this page resumes.
 */
package permissionui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.analytics.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mvppresenter.BasePresenter3;
import mvpview.PresenterFragment;
import permissionadapter.SpecialAccessAdapter;
import permissionhost.PermissionManagerHost;
import permissionmodel.SpecialAccessItem;

import java.util.ArrayList;

import phone.master.clean.battery.antivirus.ora.R;

public class PermissionManagerSpecialAccessFragment extends PresenterFragment<BasePresenter3> {
    public PermissionManagerHost callback;
    public static final int DEFAULT_MODE = 0;
    /**
     * Created once with the fragment instance, so every adapter built in onCreateView shares the
     * same listener.
     */
    public final h_2 updateListener = new h_2(this, 28);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof PermissionManagerHost) {
            callback = (PermissionManagerHost) activity;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_manager_special_access, container, false);

        ArrayList list = new ArrayList();
        // getString needs an attached context. Without one, the view is returned with an empty
        // recycler and no adapter.
        if(getContext() != null){
            // The first argument is the entry's id. Display order here is 2, 0, 1, 3, 4, 5, so
            // position and id do not match.
            list.add(new SpecialAccessItem(2, getString(R.string.text_permission_manager_system_settings),
                    R.drawable.ic_vector_drawable_system_setting));
            list.add(new SpecialAccessItem(0, getString(R.string.text_permission_manager_display_in_top),
                    R.drawable.ic_vector_drawable_display_in_top));
            list.add(new SpecialAccessItem(1, getString(R.string.text_permission_manager_disturb),
                    R.drawable.ic_vector_drawable_no_disturb));
            list.add(new SpecialAccessItem(3, getString(R.string.text_permission_manager_notification),
                    R.drawable.ic_vector_drawable_notification_access));
            list.add(new SpecialAccessItem(4, getString(R.string.text_permission_manager_battery),
                    R.drawable.ic_vector_drawable_optimize_battery));
            list.add(new SpecialAccessItem(5, getString(R.string.text_permission_manager_usage),
                    R.drawable.ic_vector_drawable_usage_data));

            RecyclerView recyclerView = view.findViewById(R.id.rv_list);
            // The list is built freshly on each onCreateView, so recreating the view always
            // restores all six entries.
            RecyclerView.Adapter<SpecialAccessAdapter.ItemViewHolder> adapter =
                    new SpecialAccessAdapter(getContext(), list, this.updateListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public final void onDetach() {
        // Cleared before detaching so no resume callback reaches an activity this fragment has
        // left.
        callback = null;
        super.onDetach();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (callback != null) {
            // Resumes are reported only while a PermissionManagerHost is attached.
            callback.onPageResumed();
        }
    }
}
