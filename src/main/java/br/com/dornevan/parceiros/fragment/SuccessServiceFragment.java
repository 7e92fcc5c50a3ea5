/*
 * Confirmation screen: an image fades in, and tapping the close icon removes this fragment and
 * then finishes the whole host activity.
 */
package br.com.dornevan.parceiros.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.utils.UtilsActivity;

public class SuccessServiceFragment extends Fragment implements View.OnClickListener {

    private ImageView ivCloseView;
    private ImageView ivOkSevice;
    private Animation animFadeIn;

    public static SuccessServiceFragment newInstance() {
        return new SuccessServiceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ok, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivOkSevice = view.findViewById(R.id.iv_ok_service);
        ivCloseView = view.findViewById(R.id.iv_close_view);
        animFadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        // setAnimation only attaches the fade, which then plays when the image is next drawn;
        // startAnimation is not called.
        ivOkSevice.setAnimation(animFadeIn);
        // The fragment is its own click listener, and only the close icon is registered.
        ivCloseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views with any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_close_view:
                UtilsActivity.getInstance().removeFragment(this, getActivity().getSupportFragmentManager());
                // Finishing the activity right after removing the fragment closes the whole screen
                // instead of leaving what lay under the fragment.
                getActivity().finish();
                break;
        }
    }
}
