/*
 * Stand-in for the swipe-reveal-layout library's SwipeRevealLayout, which no registry reached here
 * serves. Written for this app: a row whose first child (the buttons) lies behind its second child
 * (the main view). A horizontal drag slides the main view aside to show the buttons; close(boolean)
 * puts it back over them.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    private float inicioX;

    public SwipeRevealLayout(Context context) {
        super(context);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View getMainView() {
        return getChildAt(getChildCount() - 1);
    }

    private View getSecondaryView() {
        return getChildAt(0);
    }

    public void open(boolean animation) {
        mover(-getSecondaryView().getWidth(), animation);
    }

    public void close(boolean animation) {
        mover(0, animation);
    }

    private void mover(float x, boolean animation) {
        if (animation) getMainView().animate().translationX(x).start();
        else getMainView().setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) inicioX = ev.getX();
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - inicioX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike the library, whose main view follows the finger while dragging, this stub moves
        // nothing until the finger lifts, then animates fully open or closed by direction alone.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (ev.getX() < inicioX) open(true);
            else close(true);
        }
        return true;
    }
}
