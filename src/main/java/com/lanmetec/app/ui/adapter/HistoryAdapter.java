/*
 * Binds a sectioned history list. Header rows show a text label, and content rows show the wrapped
 * entity with the same title, scan progress, image and edit-mode checkbox as the saved-items list.
 * The library calls convertHead for header entries and convert for content entries, and both hand
 * off to the bind methods here.
 */
package com.lanmetec.app.ui.adapter;


import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.HistorySectionEntity;
import com.lanmetec.app.kit.GlideBindings;

import java.util.List;

public class HistoryAdapter extends BaseSectionQuickAdapter<HistorySectionEntity, BaseViewHolder> {
    private boolean editMode;

    public HistoryAdapter(int layoutResId, int sectionHeadResId, List<HistorySectionEntity> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistorySectionEntity item) {
        bindItem(holder, item);
    }

    @Override
    protected void convertHead(BaseViewHolder holder, HistorySectionEntity item) {
        bindHeader(holder, item);
    }

    public void setEditMode(boolean editMode) {
        // Only changes the flag; visible rows update once they are bound again.
        this.editMode = editMode;
    }

    protected void bindHeader(BaseViewHolder holder, HistorySectionEntity item) {
        // Header entries carry their label in the header field, not in the wrapped entity.
        holder.setText(R.id.history_head_text, item.header);
    }

    protected void bindItem(BaseViewHolder helper, HistorySectionEntity item) {
        if (editMode) {
            helper.setGone(R.id.checkbox, true);
            // Content entries wrap their data in t, and the checked icon comes from that wrapped
            // item.
            helper.setImageResource(R.id.checkbox, item.t.isChecked() ? R.drawable.xuanzhong : R.drawable.weixuanzhong);
        } else {
            helper.setGone(R.id.checkbox, false);
        }
        helper.addOnClickListener(R.id.checkbox);
        helper.setText(R.id.title, item.t.getPnstitle())
                .setText(R.id.progress_text, mContext.getString(R.string.progress, item.t.getScanPercent()));
        GlideBindings.loadBigRectangleImage(helper.getView(R.id.image), item.t.getPnspic());
    }
}
