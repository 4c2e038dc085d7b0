/*
 * Binds the related entries of a detail record, and each row shows only a title and a large
 * rectangular image loaded through GlideBindings.
 */
package com.lanmetec.app.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.DetailEntity;
import com.lanmetec.app.kit.GlideBindings;

import java.util.List;

/**
 * Items are the nested entry type of DetailEntity, passed in as a list through the constructor.
 */
public class RelatedVideoAdapter extends BaseQuickAdapter<DetailEntity.BnsProfessionalVOS,BaseViewHolder> {
    public RelatedVideoAdapter(int layoutResId, @Nullable List<DetailEntity.BnsProfessionalVOS> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,DetailEntity.BnsProfessionalVOS item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper,DetailEntity.BnsProfessionalVOS item){
        helper.setText(R.id.title,item.getPnstitle());
        GlideBindings.loadBigRectangleImage(helper.getView(R.id.image),item.getPnspic());
    }
}
