/*
 * Lets swiping between pages be switched off: with paging disabled both touch hooks return false
 * without calling the ViewPager, so no drag is intercepted or handled.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的ViewPager，默认可以滑动
 */
public class XViewPager extends ViewPager
{
	private boolean pagingEnabled = true;

	public XViewPager(Context context)
	{
		super(context);
	}

	public XViewPager(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setPagingEnabled(boolean pagingEnabled)
	{
		this.pagingEnabled = pagingEnabled;
	}

	public boolean isPagingEnabled()
	{
		return pagingEnabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// && short-circuits, so the parent never sees the event while disabled; page changes made
		// in code do not pass through this flag.
		return pagingEnabled && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		return pagingEnabled && super.onTouchEvent(ev);
	}
}
