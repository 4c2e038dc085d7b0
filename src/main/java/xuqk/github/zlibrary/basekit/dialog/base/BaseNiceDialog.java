/*
 * Base for DialogFragment dialogs whose size and placement come from settings chained before show.
 * onCreateView inflates the subclass's layout, records whether its root asks for match_parent
 * width, and hands the view to convertView for filling. onStart then applies the dim level, width,
 * gravity, outside-touch cancel and back-key handling to the dialog window. The setters return
 * this so calls chain, and they take effect only if they run before the window is set up in
 * onStart.
 */
package xuqk.github.zlibrary.basekit.dialog.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lanmetec.app.R;

/**
 * 对话框基类：布局由 intLayoutId 给出，内容在 convertView 中设置
 */
public abstract class BaseNiceDialog extends DialogFragment {

    protected int layoutId;
    private float dimAmount = 0.5f;// 背景昏暗度
    private boolean showBottom;// 是否底部显示
    private boolean outCancel = true;// 是否点击外部取消
    private OnBackPressedListener onBackPressedListener;
    private boolean fullWidth;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZNiceDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layoutId = intLayoutId();
        // Inflated against a throwaway parent so the root's layout_width can be read; the dialog
        // window itself gives the content MATCH_PARENT params.
        View view = inflater.inflate(layoutId, new FrameLayout(inflater.getContext()), false);
        // This flag, not the inflated width, decides sizing later: a match_parent root becomes 80%
        // of the screen width in initParams.
        fullWidth = view.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT;
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the window settings are applied again each time the dialog
        // returns to the foreground.
        initParams();
    }

    private void initParams() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            if (showBottom) {
                // Full width at the bottom of the screen.
                lp.gravity = Gravity.BOTTOM;
                lp.width = metrics.widthPixels;
            } else if (fullWidth) {
                // Centered, 80% of the screen width.
                lp.width = (int) (metrics.widthPixels * 0.8f);
            } else {
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        getDialog().setCanceledOnTouchOutside(outCancel);
        // When a listener is set, the back key's release is consumed and handed to it instead of
        // the dialog's own back handling, so the listener decides whether to dismiss. Without a
        // listener, every key falls through.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (onBackPressedListener != null && keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressedListener.onBackPressed(dialog, keyCode, event);
                return true;
            }
            return false;
        });
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        // The current time in milliseconds serves as the fragment tag, so shows at different
        // moments get distinct tags.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
        return this;
    }
}
