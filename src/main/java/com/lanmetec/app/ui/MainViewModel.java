package com.lanmetec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.view.View;

import com.lanmetec.app.R;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.api.ResponseObserver;
import com.lanmetec.app.data.entity.AdImageEntity;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.data.entity.MainModuleEntity;
import com.lanmetec.app.data.entity.MsgEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.UserSessionKit;
import com.lanmetec.app.ui.content.QuestionListActivity;
import com.lanmetec.app.ui.login.LoginActivity;
import com.lanmetec.app.ui.mine.CollectActivity;
import com.lanmetec.app.ui.mine.FeedbackActivity;
import com.lanmetec.app.ui.mine.HistoryActivity;
import com.lanmetec.app.ui.mine.SettingActivity;

import java.util.List;

import xuqk.github.zlibrary.basekit.log.LogKit;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;
import xuqk.github.zlibrary.baseui.BaseNavigator;
import xuqk.github.zlibrary.baseui.BaseViewModel;
import xuqk.github.zlibrary.baseui.ListLoadView;

/**
 * 主activity及各fragment共用的ViewModel
 */
public class MainViewModel extends BaseViewModel {

    /**
     * Topbar设置
     */
    public int mStatusBarHeight = -1;

    /**
     * 首页
     */
    // Block数据——标题、图片
    public ObservableField<String> mTitleBlock1 = new ObservableField<>();
    /**
     * Blocks 1 to 3 take items 0 to 2 of the module response.
     */
    public ObservableField<String> mImageBlock1 = new ObservableField<>();
    /**
     * Category type of block 1, sent as "questionType". It stays 0 until the module response
     * arrives.
     */
    private int module1Type;
    public ObservableField<String> mTitleBlock2 = new ObservableField<>();
    public ObservableField<String> mImageBlock2 = new ObservableField<>();
    private int module2Type;
    public ObservableField<String> mTitleBlock3 = new ObservableField<>();
    public ObservableField<String> mImageBlock3 = new ObservableField<>();
    private int module3Type;
    // 推荐列表
    public ObservableArrayList<ListItemEntity> mMainPageRecommendEntities = new ObservableArrayList<>();
    // 懿点列表
    public ObservableArrayList<ListItemEntity> mMainHotEntities = new ObservableArrayList<>();
    // 懿点的搜索内容
    public ObservableField<String> mHotDotSearchContent = new ObservableField<>();
    // 广告图片
    public ObservableField<String> mAdImageUrl = new ObservableField<>();

    // 各种分页信息
    private int mPageSize = 20;
    /**
     * Next page to request, 1-based. Page 1 means a refresh: the list is cleared on its success.
     */
    private int mCurrentHotRecommendPage = 1;
    private int mCurrentHotDotPage = 1;

    /**
     * 主页面
     */
    public ObservableInt mVisiblePagerPosition = new ObservableInt(0);

    /**
     * 我的界面
     */
    public ObservableField<String> mUserHead = new ObservableField<>();
    public ObservableField<String> mUserNick = new ObservableField<>();
    public ObservableInt mUnreadMsg = new ObservableInt(0);
    public ObservableField<String> mHistoryFirst = new ObservableField<>();


    private ActivityNavigator mActivityNavigator;
    private MainNavigator mMainNavigator;
    private HotNavigator mHotNavigator;
    private MineNavigator mMineNavigator;

    public MainViewModel(Context context) {
        super(context);
    }

    public void setActivityNavigator(ActivityNavigator mActivityNavigator) {
        this.mActivityNavigator = mActivityNavigator;
    }

    public void setMainNavigator(MainNavigator mMainNavigator) {
        this.mMainNavigator = mMainNavigator;
    }

    public void setHotNavigator(HotNavigator mHotNavigator) {
        this.mHotNavigator = mHotNavigator;
    }

    public void setMineNavigator(MineNavigator mMineNavigator) {
        this.mMineNavigator = mMineNavigator;
    }

    /**
     * Navigators must be set before these responses come back, since the list callbacks call them
     * without a null check.
     */
    @Override
    public void init() {
        // 获取启动广告图
        requestAdImage();

        // 我的界面初始化数据
        mUserHead.set(AppPrefs.getUserHeadUrl());
        mUserNick.set(AppPrefs.getUserNick());
        mHistoryFirst.set(AppPrefs.prefs().getString("historyFirst",""));

        // 首页初始化数据
        requestMainModule();
        requestHotRecommendList();
        // 懿点初始化数据
        requestHotDotList();
        // 检测通知栏右上方是否有小红点
        requestUnreadMsgNumber();
    }

    @Override
    public void onDestroy() {
        // Callbacks that still run after this would hit null navigators.
        mActivityNavigator = null;
        mMainNavigator = null;
        mHotNavigator = null;
        mMineNavigator = null;
        super.onDestroy();
    }

    /**
     * The response must hold at least three modules. Any failure leaves the blocks as they were.
     */
    private void requestMainModule() {

        ApiClient.getService().getMainModules()
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((BaseEntity)object);
                    }

                    public void handleResponse(BaseEntity<List<MainModuleEntity>> entity) {
                        mImageBlock1.set(entity.getData().get(0).getCategorypic());
                        mImageBlock2.set(entity.getData().get(1).getCategorypic());
                        mImageBlock3.set(entity.getData().get(2).getCategorypic());

                        String title1 = entity.getData().get(0).getCategoryname();
                        // Block 1 breaks after 2 characters, blocks 2 and 3 after 6. Example:
                        // "ABCDE" becomes "AB\nCDE".
                        if(title1.length() > 2)
                            title1 = title1.substring(0,2) + "\n" + title1.substring(2);
                        mTitleBlock1.set(title1);

                        String title2 = entity.getData().get(1).getCategoryname();
                        if(title2.length() > 6)
                            title2 = title2.substring(0,6) + "\n" + title2.substring(6);
                        mTitleBlock2.set(title2);

                        String title3 = entity.getData().get(2).getCategoryname();
                        if(title3.length() > 6)
                            title3 = title3.substring(0,6) + "\n" + title3.substring(6);
                        mTitleBlock3.set(title3);

                        module1Type = entity.getData().get(0).getCategorytype();
                        module2Type = entity.getData().get(1).getCategorytype();
                        module3Type = entity.getData().get(2).getCategorytype();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * Resets paging, so the next success replaces the list instead of appending.
     */
    public void refreshHotRecommendList() {
        mCurrentHotRecommendPage = 1;
        requestHotRecommendList();
    }

    public void requestHotRecommendList(){
        // An answer for another page than the one now due (a load-more overtaken by a refresh) is
        // dropped.
        final int page = mCurrentHotRecommendPage;
        ApiClient.getService().getQuestionList(null,AppPrefs.getToken(),null,page,mPageSize)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((BaseEntity)object);
                    }

                    public void handleResponse(BaseEntity<List<ListItemEntity>> entity) {
                        if(page != mCurrentHotRecommendPage)
                            return;
                        if(mCurrentHotRecommendPage == 1){
                            mMainPageRecommendEntities.clear();
                            // refreshComplete runs before the empty check, so an empty first page
                            // gets refreshComplete and then refreshFailed. The counter stays at 1.
                            mMainNavigator.refreshComplete();
                            if(entity.getData().size() == 0){
                                mMainNavigator.refreshFailed();
                                return;
                            }
                        }
                        // A short page ends paging. With 45 items, pages return 20, 20 and 5. The
                        // third page ends it and leaves the counter at 4. A final page of exactly
                        // 20 needs one more request that returns fewer.
                        if(entity.getData().size() < mPageSize)
                            mMainNavigator.loadMoreEnd();
                        else
                            mMainNavigator.loadMoreComplete();
                        mMainPageRecommendEntities.addAll(entity.getData());
                        // Only advanced on success, so a failed load-more retries the same page.
                        mCurrentHotRecommendPage ++;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(page != mCurrentHotRecommendPage)
                            return;
                        // A failed page 1 keeps the old list, since it is only cleared on success.
                        if(mCurrentHotRecommendPage == 1)
                            mMainNavigator.refreshFailed();
                        else
                            mMainNavigator.loadMoreFailed();
                    }
                });
    }

    public void refreshHotDotList() {
        mCurrentHotDotPage = 1;
        requestHotDotList();
    }

    public void requestHotDotList() {
        // An empty search is sent as null, like the recommend list's unfiltered request.
        String search = TextUtils.isEmpty(mHotDotSearchContent.get()) ? null : mHotDotSearchContent.get();
        // As for the recommend list, an answer for a page no longer due is dropped.
        final int page = mCurrentHotDotPage;
        ApiClient.getService().getQuestionList(search,AppPrefs.getToken(),null,page,mPageSize)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((BaseEntity)object);
                    }

                    public void handleResponse(BaseEntity<List<ListItemEntity>> entity) {
                        if(page != mCurrentHotDotPage)
                            return;
                        if(mCurrentHotDotPage == 1){
                            mMainHotEntities.clear();
                            mHotNavigator.refreshComplete();
                            if(entity.getData().size() == 0){
                                mHotNavigator.refreshFailed();
                                return;
                            }
                        }
                        if(entity.getData().size() < mPageSize)
                            mHotNavigator.loadMoreEnd();
                        else
                            mHotNavigator.loadMoreComplete();
                        mMainHotEntities.addAll(entity.getData());
                        mCurrentHotDotPage ++;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if(page != mCurrentHotDotPage)
                            return;
                        if(mCurrentHotDotPage == 1)
                            mHotNavigator.refreshFailed();
                        else
                            mHotNavigator.loadMoreFailed();
                    }
                });
    }

    /**
     * Page 1 with size 1; only the count is used.
     */
    public void requestUnreadMsgNumber(){
        // 借用消息列表接口，只请求一条，取返回的计数
        ApiClient.getService().getMessageList(AppPrefs.getToken(),1,1)
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((BaseEntity) object);
                    }

                    public void handleResponse(BaseEntity<List<MsgEntity>> entity) {
                        mUnreadMsg.set(entity.getCount());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }

    /**
     * The response is not handled; a failure is only logged.
     */
    public void requestShareSuccess(String pnsId){
        ApiClient.getService().shareSuccess(pnsId,AppPrefs.getToken())
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogKit.d(e.getMessage());
                    }
                });
    }

    private void requestAdImage() {
        ApiClient.getService().getAdImage(AppPrefs.getToken())
                .compose(RxHelper.ioToMain())
                .compose(bindToLifecycle())
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        handleResponse((BaseEntity)object);
                    }

                    public void handleResponse(BaseEntity<List<AdImageEntity>> entity) {
                        // Shows only the first image. The list must not be empty.
                        mAdImageUrl.set(entity.getData().get(0).getAdpicture());
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogKit.d(e.getMessage());
                    }
                });
    }

    public void onViewClicked(View v) {
        // Extras are only added for the three blocks; the other targets get an empty intent.
        Intent intent = new Intent();
        switch(v.getId()){
            case R.id.block_1:
                intent.putExtra(QuestionListActivity.QUESTION_TYPE,module1Type);
                intent.putExtra(QuestionListActivity.TITLE,mTitleBlock1.get());
                mActivityNavigator.startActivityWithIntent(QuestionListActivity.class,intent);
                break;
            case R.id.block_2:
                intent.putExtra(QuestionListActivity.QUESTION_TYPE,module2Type);
                intent.putExtra(QuestionListActivity.TITLE,mTitleBlock2.get());
                mActivityNavigator.startActivityWithIntent(QuestionListActivity.class,intent);
                break;
            case R.id.block_3:
                intent.putExtra(QuestionListActivity.QUESTION_TYPE,module3Type);
                intent.putExtra(QuestionListActivity.TITLE,mTitleBlock3.get());
                mActivityNavigator.startActivityWithIntent(QuestionListActivity.class,intent);
                break;
            case R.id.tab_0:
                // Tab positions are 0 to 2, read back through notifyPagerChanged.
                mVisiblePagerPosition.set(0);
                mActivityNavigator.notifyPagerChanged();
                break;
            case R.id.tab_1:
                mVisiblePagerPosition.set(1);
                mActivityNavigator.notifyPagerChanged();
                break;
            case R.id.tab_2:
                mVisiblePagerPosition.set(2);
                mActivityNavigator.notifyPagerChanged();
                break;
            case R.id.top_block:
                // Logged-in users get the personal info page, others the login screen.
                if(UserSessionKit.isLoggedIn())
                    mMineNavigator.openPersonalInfo();
                else
                    mActivityNavigator.startActivityOfClass(LoginActivity.class);
                break;
            case R.id.message:
                // Needs MineFragment to have registered itself as MineNavigator.
                mMineNavigator.openMessages();
                break;
            case R.id.feedback:
                mActivityNavigator.startActivityOfClass(FeedbackActivity.class);
                break;
            case R.id.collect:
                mActivityNavigator.startActivityWithIntent(CollectActivity.class,intent);
                break;
            case R.id.history:
                mActivityNavigator.startActivityWithIntent(HistoryActivity.class,intent);
                break;
            case R.id.setting:
                mActivityNavigator.startActivityOfClass(SettingActivity.class);
                break;
        }
    }

    /**
     * 三级navigator——
     *      1. 主activity控制页面切换
     *      2. 首页、懿点页面需要加载更多、刷新功能
     *      3. 我的页面打开其他页面
     */
    interface ActivityNavigator extends BaseNavigator{
        void notifyPagerChanged();
    }

    interface MainNavigator extends ListLoadView {
    }
    interface HotNavigator extends ListLoadView {
    }
    interface MineNavigator extends BaseNavigator{
        void openPersonalInfo();
        void openMessages();
    }

}
