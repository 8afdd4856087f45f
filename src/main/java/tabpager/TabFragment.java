package tabpager;

import androidx.fragment.app.Fragment;

/**
 * A page of a tab activity. The activity tells the current page when it becomes active or inactive
 * (tab selected or unselected, activity resumed or paused); the page resumed on screen registers
 * itself with its activity.
 */
public abstract class TabFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // ViewPager2 resumes only the page on screen.
        registerWithActivity();
    }

    /**
     * Lets the host activity show what belongs to this page, e.g. its title bar image.
     */
    public void registerWithActivity() {
    }

    public void onActive() {
    }

    public void onDeActive() {
    }
}
