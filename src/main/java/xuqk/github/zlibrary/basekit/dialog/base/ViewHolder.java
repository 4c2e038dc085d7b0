/*
 * Wraps a dialog's root view and finds its children by id, caching each lookup so repeated text or
 * click setup searches the view tree once per id.
 */
package xuqk.github.zlibrary.basekit.dialog.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框内容的 View 容器
 */
public class ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    private ViewHolder(View view) {
        mConvertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A missing id caches null and is searched again next time. The cast is unchecked, so a
        // wrong target type shows up as ClassCastException where the result is assigned.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
        View view = getView(viewId);
        view.setOnClickListener(clickListener);
    }
}
