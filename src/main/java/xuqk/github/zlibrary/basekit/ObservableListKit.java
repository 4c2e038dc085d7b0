/*
 * Bridges an ObservableList to a RecyclerView adapter. Once the returned callback is added to the
 * list, it turns each list change into the matching adapter notification, so the view follows the
 * list with no extra calls.
 */
package xuqk.github.zlibrary.basekit;

import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;

/**
 * ObservableList 的工具
 */
public class ObservableListKit {

    /**
     * 把列表的增删改转发给 adapter，ViewModel 只需修改列表
     */
    public static <T extends ObservableList> ObservableList.OnListChangedCallback<T> adapterCallback(RecyclerView.Adapter adapter) {
        return new ObservableList.OnListChangedCallback<T>() {
            @Override
            public void onChanged(T sender) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(T sender, int fromPosition, int toPosition, int itemCount) {
                // RecyclerView.Adapter only offers notifyItemMoved for a single item, so a moved
                // range of any size falls back to a full refresh.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(T sender, int positionStart, int itemCount) {
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        };
    }
}
