/*
 * Base for controllers bound to a Fragment, keeping it and a progress dialog.
 */
package br.com.dornevan.parceiros.viewcontroller.baseviewcontroller;

import android.support.v4.app.Fragment;

import br.com.dornevan.parceiros.utils.components.progressdialog.ProgresDialogUtil;

public abstract class BaseFragmentViewController<T extends Fragment> {

    protected T fragment;
    public ProgresDialogUtil mProgresDialogUtil;

    protected BaseFragmentViewController(T fragment) {

        this.fragment = fragment;
        // Uses the host activity, which is null unless the fragment is attached.
        mProgresDialogUtil = new ProgresDialogUtil(fragment.getActivity());
    }
}
