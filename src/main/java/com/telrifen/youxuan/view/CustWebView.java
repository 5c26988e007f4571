/*
 * Keeps gestures inside this WebView until it sits at its top and the finger moves down. At that
 * point the parent is allowed to intercept.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * DragLayout第二页的WebView：在顶部继续下拉时，把事件交给DragLayout回到第一页
 */
public class CustWebView extends WebView
{
	private float downY;

	public CustWebView(Context context)
	{
		super(context);
	}

	public CustWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		switch (ev.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// A raw Y larger than at touch-down means a downward pull, and canScrollVertically(-1)
			// being false means the page is already at its top.
			if (ev.getRawY() > downY && !canScrollVertically(-1))
			{
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
