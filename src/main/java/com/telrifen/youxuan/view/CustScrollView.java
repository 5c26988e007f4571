/*
 * Keeps gestures inside this ScrollView until it is scrolled to the bottom and the finger moves
 * up. At that point it lets the parent intercept the drag.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * DragLayout第一页的ScrollView：滑到底部后继续上拉时，把事件交给DragLayout翻到第二页
 */
public class CustScrollView extends ScrollView
{
	private float downY;

	public CustScrollView(Context context)
	{
		super(context);
	}

	public CustScrollView(Context context, AttributeSet attrs)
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
			// A raw Y below the touch-down point means the finger moved up, and
			// canScrollVertically(1) being false means there is no more content below.
			if (ev.getRawY() < downY && !canScrollVertically(1))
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
