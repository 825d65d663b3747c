/*
 * Locates a visible view to report: a tag-matched view if it is mostly visible, else the first
 * TrackableView in a depth-first walk that shows at least half its parent's width. The walk aborts
 * by throwing ViewException holding the match, which findVisibleTarget catches and returns; a
 * normal finish yields null.
 */
package com.valmefen.weather.calendar.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valmefen.weather.R;

import widget.TrackableView;

public class ViewUtil {
    public static View findVisibleTarget(Context context, View rootView) {
        View target = rootView.findViewWithTag(context.getString(R.string._ly_friday));
        if (target != null && isMostlyVisible(target)) {
            return target;
        }
        try {
            throwIfTargetVisible(rootView);
            return null;
        } catch (ViewException e) {
            e.printStackTrace();
            return e.getExceptionView();
        }
    }

    public static boolean isMostlyVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        ViewParent parent = view.getParent();

        if (parent != null && parent instanceof ViewGroup) {
            int parentWidth = ((ViewGroup) parent).getWidth();
            Rect rect = new Rect();
            boolean isVisibleLocal = view.getGlobalVisibleRect(rect);
            int targetWidth = rect.width();
            // Visible width is the on-screen clipped width, and the half uses integer division, so
            // a 101-pixel-wide parent needs only 50 visible pixels.
            return isVisibleLocal && targetWidth >= parentWidth / 2; // 可见宽度不少于父布局宽度的一半
        }

        // With no ViewGroup parent there is no width to compare, so any on-screen part counts.
        return view.getGlobalVisibleRect(new Rect());
    }

    public static void throwIfTargetVisible(final View rootView) throws ViewException {
        // Pre-order search: the root is tested first, and each child's subtree is searched before
        // later siblings, so the first match in that order is the one thrown.
        if (rootView instanceof TrackableView) {
            if (isMostlyVisible(rootView)) {
                throw new ViewException(rootView);
            }
        }

        if (rootView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) rootView;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = vg.getChildAt(i);
                if (child instanceof TrackableView) {
                    if (isMostlyVisible(child)) {
                        throw new ViewException(child);
                    }
                }

                throwIfTargetVisible(child);
            }
        }
    }

    public static class ViewException extends Throwable {
        public View view;

        public ViewException(View view) {
            this.view = view;
        }

        public View getExceptionView() {
            return view;
        }
    }
}
