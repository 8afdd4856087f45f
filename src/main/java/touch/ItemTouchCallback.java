package touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch handling of a list: rows are swiped away to the left or right, and the listener is
 * told which row went.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * Told of the adapter position of a row swiped away.
     */
    public interface SelectionListener {
        void onSelectionChanged(int position);
    }

    public final SelectionListener listener;

    public ItemTouchCallback(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    /**
     * Rows keep their order.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onSelectionChanged(position);
        }
    }
}
