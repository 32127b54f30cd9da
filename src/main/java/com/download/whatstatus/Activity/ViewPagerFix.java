/*
 * Catches the IllegalArgumentException that the superclass can throw from either touch entry point
 * and reports that event as unhandled, so one bad gesture is dropped and the next touch starts
 * fresh.
 */
package com.download.whatstatus.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The image viewers' pager. A pinch or a touch whose pointer index is lost makes ViewPager throw
 * IllegalArgumentException; this pager ignores such a touch instead of crashing.
 */
public final class ViewPagerFix extends ViewPager {

    public ViewPagerFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False tells the parent that this event was not consumed, so the broken gesture goes
            // no further in this pager.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take this event from its child views; the children
            // still get it.
            return false;
        }
    }
}
