/*
 * Base fragment giving a placeholder view and short toast helpers. getContext returns the hosting
 * activity, or the mActivity field when no activity is attached; onDetach clears that field.
 */
package com.us.jk.neuronote.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class BaseFragment extends Fragment {
    private BaseActivity mActivity;

    public static BaseFragment newInstance(String param1, String param2) {
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public BaseFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Unless a subclass overrides this, the fragment shows an empty LinearLayout.
        return new LinearLayout(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public FragmentActivity getContext() {
        if (getActivity() != null) {
            return getActivity();
        } else {
            return mActivity;
        }
    }

    /**
     * The id is resolved through getResources, so this needs the fragment attached.
     */
    public void showMessages(int msgid) {
        Toast toast = Toast.makeText(getContext(), getResources().getText(msgid), Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showMessages(String msgbody) {
        Toast toast = Toast.makeText(getContext(), msgbody, Toast.LENGTH_SHORT);
        toast.show();
    }
}
