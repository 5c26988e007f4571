/*
 * Creates every adapter item at once as a child, lays the items out left to right, and scrolls the
 * whole row with scrollTo. A GestureDetector handles dragging, flinging and tap hit-testing for
 * item clicks. Flings run through a Scroller that computeScroll advances, and every scroll is
 * limited by maxScrollX, which onLayout recomputes. Any adapter change reported through
 * dataObserver rebuilds all children and returns to the left edge.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * 横向滑动的列表：把adapter的全部item从左到右排开，手指左右拖动或快速滑动
 */
public class HorizontalListView extends AdapterView<ListAdapter>
{
	private ListAdapter adapter;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	/**
	 * This is the largest scrollX that still shows content. It stays 0 until the first layout, so
	 * dragging before then does not move the row.
	 */
	private int maxScrollX;

	private DataSetObserver dataObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			resetChildren();
		}

		@Override
		public void onInvalidated()
		{
			resetChildren();
		}
	};

	public HorizontalListView(Context context)
	{
		super(context);
		init();
	}

	public HorizontalListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	private void init()
	{
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onDown(MotionEvent e)
			{
				// A touch stops a running fling, and returning true lets the detector receive the
				// rest of the gesture.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
			{
				// 横向拖动时不让外层列表拦截
				if (Math.abs(distanceX) > Math.abs(distanceY))
				{
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				// distanceX is the previous x minus the current x, so a finger moving left gives a
				// positive value and brings later items into view.
				scrollTo(Math.max(0, Math.min(maxScrollX, getScrollX() + (int) distanceX)), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
			{
				// Velocity is negated because a leftward swipe has a negative velocityX but must
				// increase scrollX.
				scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e)
			{
				// Adding scrollX turns view coordinates into the children's layout coordinates.
				// The child index equals the adapter position because children are added in
				// adapter order.
				int x = (int) e.getX() + getScrollX();
				int y = (int) e.getY();
				for (int i = 0; i < getChildCount(); i++)
				{
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom())
					{
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter()
	{
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter)
	{
		if (this.adapter != null)
		{
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null)
		{
			adapter.registerDataSetObserver(dataObserver);
		}
		resetChildren();
	}

	/**
	 * 重新从adapter取出全部item，滚回最左边
	 */
	private void resetChildren()
	{
		removeAllViewsInLayout();
		scroller.forceFinished(true);
		scrollTo(0, 0);
		if (adapter != null)
		{
			for (int i = 0; i < adapter.getCount(); i++)
			{
				// Each item is built with a null convertView and no views are recycled, so every
				// item view exists at once.
				View child = adapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null)
				{
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				}
				// preventRequestLayout is true here to avoid a layout per item; a single
				// requestLayout follows the loop.
				addViewInLayout(child, -1, params, true);
			}
		}
		requestLayout();
		invalidate();
	}

	@Override
	public View getSelectedView()
	{
		return null;
	}

	@Override
	public void setSelection(int position)
	{
		if (position >= 0 && position < getChildCount())
		{
			scrollTo(Math.min(maxScrollX, getChildAt(position).getLeft() - getPaddingLeft()), 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			LayoutParams params = child.getLayoutParams();
			// A fixed width is honoured; any other width is measured unconstrained, so the item
			// takes its natural width.
			int widthSpec = params.width >= 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY) : childWidthSpec;
			child.measure(widthSpec, getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height));
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// For example, with padding 10 on each side, three 100 px items and width 200, x ends at
		// 310, so maxScrollX = 310 + 10 - 200 = 120.
		maxScrollX = Math.max(0, x + getPaddingRight() - getWidth());
		// Pulls the scroll back into range after the items shrink or the view widens.
		if (getScrollX() > maxScrollX)
		{
			scrollTo(maxScrollX, 0);
		}
	}

	@Override
	public void computeScroll()
	{
		if (scroller.computeScrollOffset())
		{
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		// 触摸事件全部由本控件处理，点击通过OnItemClickListener回调
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return gestureDetector.onTouchEvent(event);
	}
}
