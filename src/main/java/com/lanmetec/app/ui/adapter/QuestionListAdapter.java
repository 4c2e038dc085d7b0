/*
 * Binds question list rows with a title, browse count, image, collect state and a divider between
 * rows. The collect label is reported as a child click; the adapter only draws the state from the
 * item's value.
 */
package com.lanmetec.app.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.kit.GlideBindings;

public class QuestionListAdapter extends BaseQuickAdapter<ListItemEntity, BaseViewHolder> {

    public QuestionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ListItemEntity item) {
        // No divider under the last item
        if (helper.getLayoutPosition() == getData().size() - 1) {
            // With three items, position 2 equals size minus 1 and hides the divider, while
            // positions 0 and 1 show it.
            helper.setGone(R.id.divider, false);
        } else {
            helper.setGone(R.id.divider, true);
        }
        // A value of 1 shows the collected text, primary color and icon, and any other value shows
        // the uncollected look. Both branches set all three, so a recycled row keeps nothing from
        // its earlier binding.
        if (item.getFouce() == 1) {
            helper.setText(R.id.collect, mContext.getString(R.string.collected));
            helper.setTextColor(R.id.collect, ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.setImageResource(R.id.collect_image, R.drawable.yishoucang);
        } else {
            helper.setText(R.id.collect, mContext.getString(R.string.click_collect));
            helper.setTextColor(R.id.collect, ContextCompat.getColor(mContext, R.color.color_d6d6d6));
            helper.setImageResource(R.id.collect_image, R.drawable.remen_shoucang);
        }
        helper.setText(R.id.title, item.getPnstitle())
                .setText(R.id.look_number, item.getPnsbrowse() + "");
        GlideBindings.loadBigRectangleImage(helper.getView(R.id.image), item.getPnspic());
        helper.addOnClickListener(R.id.collect);
    }
}
