/*
 * Builds its children from a TagAdapter whenever one is set or reports a change; placing them is
 * left to FlowLayout.
 */
package com.telrifen.youxuan.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 由TagAdapter提供子控件的流式布局
 */
public class TagFlowLayout extends FlowLayout
{
	private TagAdapter mTagAdapter;

	public TagFlowLayout(Context context)
	{
		super(context);
	}

	public TagFlowLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setAdapter(TagAdapter adapter)
	{
		// Detaching the old adapter means its later notifications no longer rebuild this layout.
		if (mTagAdapter != null)
		{
			mTagAdapter.setOnDataChangedListener(null);
		}
		mTagAdapter = adapter;
		mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener()
		{
			@Override
			public void onChanged()
			{
				changeAdapter();
			}
		});
		changeAdapter();
	}

	/**
	 * 去掉旧的子控件，按adapter重新添加
	 */
	@SuppressWarnings("unchecked")
	private void changeAdapter()
	{
		// Every child is dropped and recreated through getView; no view is reused.
		removeAllViews();
		for (int i = 0; i < mTagAdapter.getCount(); i++)
		{
			addView(mTagAdapter.getView(this, i, mTagAdapter.getItem(i)));
		}
	}
}
