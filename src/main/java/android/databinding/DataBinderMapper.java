/*
 * Maps layouts to their binding classes through three lookups. getLayoutId turns a root view's tag
 * string into a layout resource id. getDataBinder turns that id and the inflated view into a
 * binding through the binding's static bind method. convertBrIdToString turns a bindable property
 * id from BR back into its name. The tag table and the single-view binder switch list the same
 * nineteen layouts, so a layout added to one must be added to the other, or a tag will resolve to
 * an id that yields no binding.
 */
package android.databinding;

import android.view.View;

import com.lanmetec.app.BR;
import com.lanmetec.app.R;
import com.lanmetec.app.databinding.*;

public class DataBinderMapper {
    public final static int TARGET_MIN_SDK = 19;

    public DataBinderMapper() {
    }

    /**
     * Each case passes the component unchanged to the binding's bind. The binding class name does
     * not always follow the layout name: activity_login gives LoginActivityBinding, and
     * activity_personal_info gives PersonalInfoBinding.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_about:
                return ActivityAboutBinding.bind(view, bindingComponent);
            case R.layout.activity_collect:
                return ActivityCollectBinding.bind(view, bindingComponent);
            case R.layout.activity_detail:
                return ActivityDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_feedback:
                return ActivityFeedbackBinding.bind(view, bindingComponent);
            case R.layout.activity_find_password:
                return ActivityFindPasswordBinding.bind(view, bindingComponent);
            case R.layout.activity_history:
                return ActivityHistoryBinding.bind(view, bindingComponent);
            case R.layout.activity_msg:
                return ActivityMsgBinding.bind(view, bindingComponent);
            case R.layout.activity_password_reset:
                return ActivityPasswordResetBinding.bind(view, bindingComponent);
            case R.layout.activity_register:
                return ActivityRegisterBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, bindingComponent);
            case R.layout.activity_success:
                return ActivitySuccessBinding.bind(view, bindingComponent);
            case R.layout.fragment_hot:
                return FragmentHotBinding.bind(view, bindingComponent);
            case R.layout.activity_login:
                return LoginActivityBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return MainActivityBinding.bind(view, bindingComponent);
            case R.layout.fragment_main:
                return MainFragmentBinding.bind(view, bindingComponent);
            case R.layout.fragment_mine:
                return MineFragmentBinding.bind(view, bindingComponent);
            case R.layout.activity_personal_info:
                return PersonalInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_question_list:
                return QuestionListBinding.bind(view, bindingComponent);
        }
        // An id outside the nineteen layouts gives null rather than an exception, so callers must
        // check the result.
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form "layout/" plus the layout name plus "_0", so "layout/fragment_mine_0"
     * yields R.layout.fragment_mine.
     */
    public int getLayoutId(String tag) {
        // A switch on a null String throws NullPointerException, so a view with no tag must be
        // answered here. 0 is the not-found value, the same one returned for an unknown tag below.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_about_0":
                return R.layout.activity_about;
            case "layout/activity_collect_0":
                return R.layout.activity_collect;
            case "layout/activity_detail_0":
                return R.layout.activity_detail;
            case "layout/activity_feedback_0":
                return R.layout.activity_feedback;
            case "layout/activity_find_password_0":
                return R.layout.activity_find_password;
            case "layout/activity_history_0":
                return R.layout.activity_history;
            case "layout/activity_msg_0":
                return R.layout.activity_msg;
            case "layout/activity_password_reset_0":
                return R.layout.activity_password_reset;
            case "layout/activity_register_0":
                return R.layout.activity_register;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/activity_success_0":
                return R.layout.activity_success;
            case "layout/fragment_hot_0":
                return R.layout.fragment_hot;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/fragment_main_0":
                return R.layout.fragment_main;
            case "layout/fragment_mine_0":
                return R.layout.fragment_mine;
            case "layout/activity_personal_info_0":
                return R.layout.activity_personal_info;
            case "layout/activity_question_list_0":
                return R.layout.activity_question_list;
        }
        return 0;
    }

    /**
     * Reverses the two BR constants: 0 gives "_all" and 1 gives "viewModel", and any other id
     * gives null.
     */
    public String convertBrIdToString(int id) {
        switch (id) {
            case BR._all:
                return "_all";
            case BR.viewModel:
                return "viewModel";
        }
        return null;
    }
}
