/*
 * Binds saved items into a list that shows a title, scan progress and a large rectangular image,
 * with a selection checkbox shown only in edit mode. The checkbox is registered as a child click,
 * so taps on it are reported through the adapter's child-click callback and are not handled here.
 */
package com.lanmetec.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.CollectEntity;
import com.lanmetec.app.kit.GlideBindings;

import java.util.List;

public class CollectAdapter extends BaseQuickAdapter<CollectEntity, BaseViewHolder> {
    private boolean editMode;

    public CollectAdapter(int layoutResId, @Nullable List<CollectEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectEntity item) {
        bindCollectItem(helper, item);
    }

    protected void bindCollectItem(BaseViewHolder helper, CollectEntity item) {
        if (editMode) {
            // setGone with true makes the checkbox visible, and its icon follows the item's
            // checked state.
            helper.setGone(R.id.checkbox, true);
            helper.setImageResource(R.id.checkbox, item.isChecked() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        } else {
            helper.setGone(R.id.checkbox, false);
        }
        helper.addOnClickListener(R.id.checkbox);
        helper.setText(R.id.title, item.getPnstitle())
                .setText(R.id.progress_text, mContext.getString(R.string.progress, item.getScanPercent()));
        GlideBindings.loadBigRectangleImage(helper.getView(R.id.image), item.getPnspic());
    }

    /**
     * Only stores the flag; rows already bound keep their checkbox state until they are bound
     * again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
