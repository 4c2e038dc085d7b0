/*
 * Binds main-page list items with a title, introduction, browse count, like count and a large
 * rectangular image; these rows register no child clicks.
 */
package com.lanmetec.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.kit.GlideBindings;

import java.util.List;

public class MainPageAdapter extends BaseQuickAdapter<ListItemEntity, BaseViewHolder> {
    public MainPageAdapter(int layoutResId, @Nullable List<ListItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ListItemEntity item) {
        helper.setText(R.id.title, item.getPnstitle())
                .setText(R.id.desc, item.getPnsintroduction())
                .setText(R.id.look_number, item.getPnsbrowse() + "")
                .setText(R.id.collect_number, item.getPnslikenum() + "");
        GlideBindings.loadBigRectangleImage(helper.getView(R.id.image), item.getPnspic());
    }
}
