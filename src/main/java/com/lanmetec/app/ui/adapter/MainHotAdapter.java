/*
 * Binds hot-list items that show introduction text, a like count and a large image. The share
 * button is reported as a child click.
 */
package com.lanmetec.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.kit.GlideBindings;

import java.util.List;

public class MainHotAdapter extends BaseQuickAdapter<ListItemEntity, BaseViewHolder> {
    public MainHotAdapter(int layoutResId, @Nullable List<ListItemEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListItemEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ListItemEntity item) {
        helper.addOnClickListener(R.id.share_button);
        helper.setText(R.id.desc, item.getPnsintroduction())
                .setText(R.id.collect_number, item.getPnslikenum() + "");
        GlideBindings.loadBigRectangleImage(helper.getView(R.id.image), item.getPnspic());
    }
}
