/*
 * Callback through which NiceDialog lets callers fill in the dialog's inflated view.
 */
package xuqk.github.zlibrary.basekit.dialog.base;

/**
 * 对话框内容的设置回调，在对话框的 View 创建后调用
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
