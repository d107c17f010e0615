// Stand-in for XPage's XPageFragment (library not served): an androidx Fragment page that inflates
// getLayoutId(), then runs its init hooks; it opens further pages and closes itself (popToBack).
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class XPageFragment extends Fragment {
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initPage();
        return mRootView;
    }

    protected abstract int getLayoutId();

    /** Runs the init hooks once the layout is inflated. */
    protected void initPage() {
        initViews();
        initListeners();
    }

    protected void initViews() {
    }

    protected void initListeners() {
    }

    public View getRootView() {
        return mRootView;
    }

    /** The page's name (@Page name, else the class's simple name). */
    public String getPageTitle() {
        return XPageActivity.pageName(getClass());
    }

    /** Closes this page and shows the one below; the last page closes its activity. */
    public void popToBack() {
        if (getActivity() instanceof XPageActivity) {
            ((XPageActivity) getActivity()).popPage();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public <T extends Fragment> T openPage(Class<T> clazz) {
        return ((XPageActivity) requireActivity()).openPage(clazz, null, false);
    }
}
