/*
 * Arranges visible children left to right with the configured spacing, starting a new row when the
 * next child does not fit the content width. onMeasure measures each child with its margins and
 * adds rows into a wanted size; onLayout walks the rows again over the measured sizes to place
 * them, so it relies on measure having run. GONE children are skipped in both. Children must carry
 * MarginLayoutParams, which the generate and check overrides supply.
 */
package com.telrifen.youxuan.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.telrifen.youxuan.R;

/**
 * 流式布局：子控件从左到右排列，一行放不下时换行
 */
public class FlowLayout extends ViewGroup
{
	/**
	 * Pixels between children on a row and between rows; both stay 0 with the code-only
	 * constructor.
	 */
	private int horizontalSpacing;
	private int verticalSpacing;

	public FlowLayout(Context context)
	{
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
		horizontalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_horizontal_spacing, 0);
		verticalSpacing = a.getDimensionPixelSize(R.styleable.FlowLayout_vertical_spacing, 0);
		a.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		// An UNSPECIFIED width means no limit, so everything stays on one row.
		int maxLineWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int width = 0;
		int height = 0;
		int lineWidth = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
			{
				continue;
			}
			// measureChildWithMargins takes the margins out of the space offered to the child;
			// they are added back below to get the child's full slot.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
			// lineWidth > 0 keeps the first child of a row on that row even when it is wider than
			// the line. Example with width 300 and spacing 10: slots of 140 and 140 make 290 and
			// fit; a third gives 290 + 10 + 140 = 440 and starts a new row.
			if (lineWidth > 0 && lineWidth + horizontalSpacing + childWidth > maxLineWidth)
			{
				// 换行
				width = Math.max(width, lineWidth);
				// Vertical spacing goes only between rows; the last row is added without it after
				// the loop.
				height += lineHeight + verticalSpacing;
				lineWidth = childWidth;
				lineHeight = childHeight;
			}
			else
			{
				lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
		}
		width = Math.max(width, lineWidth);
		height += lineHeight;
		// resolveSize caps the wanted size by an EXACTLY or AT_MOST spec from the parent.
		setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int maxRight = getWidth() - getPaddingRight();
		int x = getPaddingLeft();
		int y = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			if (child.getVisibility() == GONE)
			{
				continue;
			}
			MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
			int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
			// x already includes the spacing added after the previous child, so the test asks
			// whether this child would run past the right padding; a child at the row start is
			// never moved down.
			if (x > getPaddingLeft() && x + childWidth > maxRight)
			{
				x = getPaddingLeft();
				y += lineHeight + verticalSpacing;
				lineHeight = 0;
			}
			// The margins offset the child inside its slot; the slot width also includes them when
			// x advances.
			int left = x + params.leftMargin;
			int top = y + params.topMargin;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth + horizontalSpacing;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs)
	{
		// Parsing params from XML this way makes layout_margin attributes take effect.
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams()
	{
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p)
	{
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p)
	{
		// When this returns false on addView, ViewGroup converts the params through
		// generateLayoutParams(LayoutParams), so the casts in measure and layout always succeed.
		return p instanceof MarginLayoutParams;
	}
}
