package xuqk.github.zlibrary.baseui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * 不带界面的 Fragment，用来在 FragmentManager 中保存 ViewModel
 */
public class ViewModelHolder extends Fragment {

    private Object mViewModel;

    public static ViewModelHolder create(Object viewModel) {
        ViewModelHolder holder = new ViewModelHolder();
        holder.mViewModel = viewModel;
        return holder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across configuration changes, so the recreated view finds the same ViewModel.
        setRetainInstance(true);
    }

    public Object getViewModel() {
        return mViewModel;
    }
}
