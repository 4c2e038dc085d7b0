/*
 * Binds message rows and handles their delete and read taps itself, first updating the list and
 * then telling the MsgActionListener passed in. A status of 0 marks an unread message: it shows
 * the red dot, and a tap on the row reports it as read only once.
 */
package com.lanmetec.app.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetec.app.R;
import com.lanmetec.app.data.entity.MsgEntity;
import com.lanmetec.app.kit.GlideBindings;

public class MsgAdapter extends BaseQuickAdapter<MsgEntity,BaseViewHolder> {
    private MsgActionListener listener;
    public MsgAdapter(int layoutResId,MsgActionListener listener) {
        super(layoutResId);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper,MsgEntity item) {
        bindItem(helper,item);
    }
    protected void bindItem(BaseViewHolder helper,MsgEntity item){
        // setGone shows the dot only when the status is 0.
        helper.setGone(R.id.red_dot,item.getMsgstatus()==0);
        helper.setText(R.id.desc,item.getMsgcontent());
        helper.getView(R.id.delete_button).setOnClickListener(view->{
            // The index is looked up at tap time, because earlier deletions may have moved this
            // row since it was bound.
            remove(getData().indexOf(item));
            listener.onDelete(item.getMsgid());
        });
        helper.getView(R.id.msg_view).setOnClickListener(view->{
            if (item.getMsgstatus()==0){
                listener.onRead(item.getMsgid());
                // Setting status 1 and redrawing the row hides the dot, and later taps on this
                // item no longer call onRead.
                item.setMsgstatus(1);
                notifyItemChanged(helper.getLayoutPosition());
            }
        });
        // A null or empty title shows the default title, not one a recycled row showed before.
        if (!TextUtils.isEmpty(item.getMsgtitle())){
            helper.setText(R.id.title,item.getMsgtitle());
        } else {
            helper.setText(R.id.title,mContext.getString(R.string.msg_default_title));
        }
        // Type "0" messages show the app icon instead of the sender's avatar
        if ("0".equals(item.getMsgtype())){
            Glide.with(helper.getView(R.id.image)).load(R.mipmap.ic_launcher).apply(GlideBindings.ImageOptions.avatarOptions()).into((ImageView) helper.getView(R.id.image));
        }else{
            Glide.with(helper.getView(R.id.image)).load(item.getUserpic()).apply(GlideBindings.ImageOptions.avatarOptions()).into((ImageView) helper.getView(R.id.image));
        }
    }
}
