/*
 * Stacks two full-size children, placing the second one height below the first, and drags them as
 * a pair with ViewDragHelper. Clamping keeps the first child's top between -height and 0 and the
 * second's between 0 and height. onViewPositionChanged moves the other child by the same dy, and
 * onViewReleased settles on a page or springs back depending on dragThreshold. When the helper
 * goes idle, isNext is recomputed from the first child's top, and onLayout uses it to place the
 * pages whenever no drag or settle is running.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一页拉到底继续上拉超过一段距离显示第二页，第二页在顶部下拉回到第一页。
 * 子控件（CustScrollView/CustWebView）决定何时把拖动交给本布局。
 */
public class DragLayout extends ViewGroup
{
	private static final int DRAG_THRESHOLD_DP = 80;
	private ViewDragHelper dragHelper;
	private View frontView;
	private View behindView;
	private int dragThreshold;
	/**
	 * 当前是否停在第二页
	 */
	private boolean isNext;
	private ShowNextPageNotifier nextPageListener;

	public interface ShowNextPageNotifier
	{
		void onDragNext();
	}

	public DragLayout(Context context)
	{
		super(context);
		init();
	}

	public DragLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		// Converts 80dp to pixels and truncates the result; for example, density 2.0 gives 160 px.
		dragThreshold = (int) (DRAG_THRESHOLD_DP * getResources().getDisplayMetrics().density);
		dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
	}

	public void setNextPageListener(ShowNextPageNotifier nextPageListener)
	{
		this.nextPageListener = nextPageListener;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Only the first two children are used, in XML order, and onMeasure and onLayout assume
		// both exist.
		frontView = getChildAt(0);
		behindView = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		frontView.measure(childWidthSpec, childHeightSpec);
		behindView.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int height = getMeasuredHeight();
		// 拖动或回弹中保持当前位置，否则按所在页摆放
		int top;
		// Without this check, a layout pass during a drag or settle would snap the pages back to a
		// resting position.
		if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE)
		{
			top = isNext ? -height : 0;
		}
		else
		{
			top = frontView.getTop();
		}
		frontView.layout(0, top, r - l, top + height);
		behindView.layout(0, top + height, r - l, top + height * 2);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return dragHelper.shouldInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		dragHelper.processTouchEvent(event);
		return true;
	}

	@Override
	public void computeScroll()
	{
		if (dragHelper.continueSettling(true))
		{
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	private class DragCallback extends ViewDragHelper.Callback
	{
		@Override
		public boolean tryCaptureView(View child, int pointerId)
		{
			return true;
		}

		@Override
		public int getViewVerticalDragRange(View child)
		{
			// A nonzero vertical range lets the helper intercept a vertical drag even when the
			// child under the finger handles touches.
			return getHeight();
		}

		@Override
		public int clampViewPositionVertical(View child, int top, int dy)
		{
			// 第一页只能往上拖，第二页只能往下拖
			if (child == frontView)
			{
				return Math.max(-getHeight(), Math.min(0, top));
			}
			return Math.max(0, Math.min(getHeight(), top));
		}

		@Override
		public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy)
		{
			// 两页一起移动
			if (changedView == frontView)
			{
				behindView.offsetTopAndBottom(dy);
			}
			else
			{
				frontView.offsetTopAndBottom(dy);
			}
			invalidate();
		}

		@Override
		public void onViewReleased(View releasedChild, float xvel, float yvel)
		{
			int finalTop;
			if (releasedChild == frontView)
			{
				// For example, with height 1000 and threshold 160, releasing the first page at top
				// -200 settles it at -1000 and shows the second page. Releasing it at -100 springs
				// it back to 0.
				finalTop = releasedChild.getTop() < -dragThreshold ? -getHeight() : 0;
			}
			else
			{
				finalTop = releasedChild.getTop() > dragThreshold ? getHeight() : 0;
			}
			if (dragHelper.settleCapturedViewAt(0, finalTop))
			{
				ViewCompat.postInvalidateOnAnimation(DragLayout.this);
			}
		}

		@Override
		public void onViewDragStateChanged(int state)
		{
			if (state == ViewDragHelper.STATE_IDLE)
			{
				// After settling, the first child's top is 0 or -height, so half a height tells
				// the pages apart. The listener fires only on a change from the first page to the
				// second.
				boolean atNext = frontView.getTop() < -getHeight() / 2;
				if (atNext && !isNext && nextPageListener != null)
				{
					nextPageListener.onDragNext();
				}
				isNext = atNext;
			}
		}
	}
}
