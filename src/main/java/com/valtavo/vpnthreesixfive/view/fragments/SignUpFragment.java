/*
 * Animates the sign-up screen's form and button. On creation the three input fields bounce in. A
 * click disables the buttons, shrinks the button frame to the dimen_50dp width, fades out its
 * label and then shows a white spinner. After 2000 ms a Handler callback fades the spinner,
 * restores the label, elevation and a 300dp width, re-enables the buttons and calls
 * callSignupComplete. The same views are held twice: bindViews fields drive the animations, and
 * Butter Knife fields carry the click binding.
 */
package com.valtavo.vpnthreesixfive.view.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import callbacks.SignUpCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valtavo.vpnthreesixfive.R;

import animation.BounceInterpolator;

public class SignUpFragment extends Fragment implements SignUpCallback {
    public BounceInterpolator interpolator;
    public Animation bounceAnimation;
    public View rootView;
    public Unbinder unbinder;
    public EditText emailField;
    public EditText passwordField;
    public EditText retypePasswordField;
    public LinearLayout proceedLayout;
    public LinearLayout alreadyHaveAccountLayout;
    public FrameLayout buttonFrame;
    public TextView textView;
    public ProgressBar progress;
    /**
     * Handler() binds to the looper of the thread that creates the fragment, normally the main
     * thread, so its callbacks run there.
     */
    public Handler finishHandler = new Handler();
    @BindView(R.id.reveal) View reveal;
    @BindView(R.id.ll_proceed_with_signup)
    LinearLayout llProceedWithSignup;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.button)
    FrameLayout button;
    @BindView(R.id.ll_login_parent)
    LinearLayout llLoginParent;

    /**
     * These static forwards are what the animation listeners and the delayed runnable call into.
     */
    public static void onSignupComplete(SignUpFragment signUpFragment) {
        signUpFragment.callSignupComplete();
    }

    public static void hideProgressAndShowForm(SignUpFragment signUpFragment) {
        signUpFragment.hideProgress();
    }

    public static void restoreButtons(SignUpFragment signUpFragment) {
        signUpFragment.enableButtons();
    }

    public static void revealSpinner(SignUpFragment signUpFragment) {
        signUpFragment.setSpinnerVisible();
    }

    private void animateButtonWidth() {
        // Animates from the current measured width to the target over 250 ms, writing each value
        // into the layout params and requesting a layout pass; it relies on the frame already
        // having been measured.
        ValueAnimator widthAnimation = ValueAnimator.ofInt(this.buttonFrame.getMeasuredWidth(), getButtonTargetWidth());
        widthAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int intermediateWidth = ((Integer) animation.getAnimatedValue()).intValue();
                SignUpFragment.this.buttonFrame.getLayoutParams().width = intermediateWidth;
                SignUpFragment.this.buttonFrame.requestLayout();
            }
        });
        widthAnimation.setDuration(250);
        widthAnimation.start();
    }

    private void hideProgress() {
        // Fades the spinner out over 200 ms, and only when that ends restores the label, elevation
        // and width. 300dp is converted with the display density, so 300 × 2.0 gives 600 px at
        // density 2, before the buttons are re-enabled.
        this.progress.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SignUpFragment.this.textView.setVisibility(View.VISIBLE);
                SignUpFragment.this.textView.setAlpha(1.0f);
                SignUpFragment.this.buttonFrame.setElevation(4.0f);
                SignUpFragment.this.buttonFrame.getLayoutParams().width = (int) (SignUpFragment.this.getResources().getDisplayMetrics().density * 300.0f);
                SignUpFragment.this.buttonFrame.requestLayout();
                SignUpFragment.restoreButtons(SignUpFragment.this);
            }
        }).start();
    }

    private void fadeOutText() {
        // The spinner appears only after the 250 ms label fade ends, so the label and the spinner
        // are never visible together.
        this.textView.animate().alpha(0.0f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                SignUpFragment.revealSpinner(SignUpFragment.this);
            }
        }).start();
    }

    private int getButtonTargetWidth() {
        // getDimension returns pixels as a float, and the cast drops any fraction.
        return (int) getResources().getDimension(R.dimen.dimen_50dp);
    }

    private void disableButtons() {
        // Both views come from bindViews; the toggle is skipped if either id was missing from the
        // layout.
        if (this.alreadyHaveAccountLayout != null && this.buttonFrame != null) {
            this.alreadyHaveAccountLayout.setEnabled(false);
            this.buttonFrame.setEnabled(false);
        }
    }

    private void  enableButtons() {
        if (this.alreadyHaveAccountLayout != null && this.buttonFrame != null) {
            this.alreadyHaveAccountLayout.setEnabled(true);
            this.buttonFrame.setEnabled(true);
        }
    }

    private void setSpinnerVisible() {
        this.progress.setAlpha(1.0f);
        // SRC_IN keeps the drawable's shape and replaces its color with white.
        this.progress.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        this.progress.setVisibility(View.VISIBLE);
    }

    private void startFormAnimation() {
        // One Animation instance starts on all three fields, so they bounce in step. INVISIBLE
        // hides the proceed row but keeps its space in the layout.
        this.bounceAnimation.setInterpolator(this.interpolator);
        this.proceedLayout.setVisibility(View.INVISIBLE);
        this.emailField.startAnimation(this.bounceAnimation);
        this.passwordField.startAnimation(this.bounceAnimation);
        this.retypePasswordField.startAnimation(this.bounceAnimation);
    }

    @Override
    public void showSignUpMessage() {
        Toast.makeText(getContext(), "Sign up", Toast.LENGTH_SHORT).show();
    }

    public final void callSignupComplete() {
    }

    public final void bindViews(View view) {
        this.emailField = view.findViewById(R.id.et_email);
        this.passwordField =  view.findViewById(R.id.et_password);
        this.retypePasswordField =  view.findViewById(R.id.et_retype_password);
        this.proceedLayout =  view.findViewById(R.id.ll_proceed_with_signup);
        this.alreadyHaveAccountLayout =  view.findViewById(R.id.ll_already_have_account);
        this.buttonFrame = view.findViewById(R.id.button);
        this.textView =  view.findViewById(R.id.text);
        this.progress =  view.findViewById(R.id.progress_bar);
        this.bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
        // bindViews must run before startFormAnimation, which uses the animation and interpolator
        // set here.
        this.interpolator = new BounceInterpolator(0.2d, 20.0d);
    }

    public void onSignUpStarted(View view) {
        // The width and label animations start together, and the 2000 ms timer runs independently
        // of both.
        animateButtonWidth();
        fadeOutText();
        scheduleSignupFinish();
    }

    /**
     * Fires after 2000 ms unless the view is destroyed first; onDestroyView drops the pending
     * callback.
     */
    public final void scheduleSignupFinish() {
        finishHandler.postDelayed(new Runnable() {
            public void run() {
                SignUpFragment.hideProgressAndShowForm(SignUpFragment.this);
                SignUpFragment.onSignupComplete(SignUpFragment.this);
            }
        }, 2000);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_signup, container, false);
        bindViews(rootView);
        startFormAnimation();
        // Butter Knife binds after the form animation starts; the unbinder it returns is what
        // onDestroyView relies on.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        finishHandler.removeCallbacksAndMessages(null);
        // unbind clears the Butter Knife fields and removes the button's listener, and throws if
        // it is called a second time.
        unbinder.unbind();
    }

    @OnClick({R.id.button})
    public void onViewClicked(View view) {
        // Disabling the buttons first means further clicks on the frame are ignored until
        // hideProgress re-enables them.
        if (view.getId() == R.id.button) {
            disableButtons();
            onSignUpStarted(view);
        }
    }
}
