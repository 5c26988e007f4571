/*
 * Builds a tab strip from a title list: a row of equal-width tab cells, a light full-width bottom
 * rule, a red indicator bar one tab wide, and a centred divider that stays invisible. setTitles
 * must run before setCurrentTab or onPageScrolled, because they read the text list and the
 * indicator it creates. setViewPager must also be called before any tab is clicked or set. Tab
 * clicks and setCurrentTab share currentTabIndex: they recolour the old and new titles and move
 * the pager. onPageScrolled slides the indicator according to the pager's scroll position.
 */
package com.telrifen.youxuan.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.telrifen.youxuan.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PagerTabView extends FrameLayout
{
	private ArrayList<String> titles;
	/**
	 * Starts at 0, so setTitles draws the first tab in red.
	 */
	private int currentTabIndex = 0;
	private LinearLayout tabLayout;
	private ImageView line_iv,bottomLine_iv,divider;
	/**
	 * Holds one TextView per title, in title order, so a tab position indexes straight into it.
	 */
	private List<TextView> tvList = new ArrayList<TextView>();
	private XViewPager pager;
	private Activity activity;
	private ArrayList<Integer> icons;

	public PagerTabView(Context context)
	{
		super(context);
		init(context);
	}

	public PagerTabView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	private void init(Context context)
	{
		// The context must be an Activity, or this cast throws. The screen-size methods use it
		// through its window manager.
		activity = (Activity) context;
	}

	public void setViewPager(XViewPager pager)
	{
		this.pager = pager;
	}


	public int getScreenHeight()
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	/**
	 * 获取屏幕宽度
	 */
	public int getScreenWidth()
	{
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public void setTitles(ArrayList<String> titles, ArrayList<Integer> icons)
	{
		this.titles = titles;
		this.icons = icons;
		// Runs after the titles are stored because the indicator width divides by titles.size(),
		// so an empty list throws ArithmeticException there.
		init();
		for (int i = 0; i < titles.size(); i++)
		{
			FrameLayout fl = new FrameLayout(getContext());
			// Zero width with weight 1 gives every cell an equal share of the row.
			LinearLayout.LayoutParams flparams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
			flparams.weight = 1;
			LayoutParams tvparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tvparams.gravity = Gravity.CENTER;
			TextView tv = new TextView(getContext());
			tv.setText(titles.get(i));
			if(currentTabIndex == i)tv.setTextColor(Color.parseColor("#C90000"));
			else tv.setTextColor(Color.parseColor("#666666"));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tvList.add(tv);

			// When icons is given, it needs an entry for each title. Each icon is drawn to the
			// left of its text.
			if (icons != null) {
				tv.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(),15));
				tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(icons.get(i)), null, null, null);
			}
			fl.addView(tv, tvparams);
			tabLayout.addView(fl, flparams);
			final int index = i;
			fl.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Clicks do nothing while the pager's paging is disabled or when the tapped
					// tab is already current.
					if (pager.isPagingEnabled() && currentTabIndex != index)
					{
						tvList.get(index).setTextColor(Color.parseColor("#C90000"));
						tvList.get(currentTabIndex).setTextColor(Color.parseColor("#666666"));
						currentTabIndex = index;
						pager.setCurrentItem(index);
					}
				}
			});
		}
	}

	private void init()
	{
		tabLayout = new LinearLayout(getContext());
		tabLayout.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams tabLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(tabLayout, tabLayoutParams);
		bottomLine_iv = new ImageView(getContext());
		ColorDrawable bottomLineBg = new ColorDrawable(Color.parseColor("#F2F2F2"));
		bottomLine_iv.setImageDrawable(bottomLineBg);
		// Spans the screen width, not this view's own measured width.
		LayoutParams bottomLineParams = new LayoutParams(getScreenWidth(), DisplayUtil.dip2px(getContext(), 1));
		bottomLineParams.gravity = Gravity.BOTTOM;
		addView(bottomLine_iv,bottomLineParams);

		line_iv = new ImageView(getContext());
		ColorDrawable lineBg = new ColorDrawable(Color.parseColor("#C90000"));
		line_iv.setImageDrawable(lineBg);
		// Integer division, for example 1080 px over 3 titles gives a 360 px bar.
		LayoutParams lineParams = new LayoutParams(getScreenWidth() / titles.size(), DisplayUtil.dip2px(getContext(), 2));
		lineParams.gravity = Gravity.BOTTOM;
		lineParams.bottomMargin = DisplayUtil.dip2px(getContext(),0);
		addView(line_iv,lineParams);

		divider = new ImageView(getContext());
		ColorDrawable dividerBg = new ColorDrawable(Color.parseColor("#979797"));
		divider.setImageDrawable(dividerBg);
		LayoutParams dividerParams = new LayoutParams(DisplayUtil.dip2px(getContext(), 1), DisplayUtil.dip2px(getContext(), 22));
		dividerParams.gravity = Gravity.CENTER;
		addView(divider,dividerParams);
		divider.setVisibility(View.INVISIBLE);
	}

	public void setCurrentTab(int currentTabIndex)
	{
		// The parameter shadows the field, so the next line colours the new tab and the one after
		// it the old one. The index must be valid in tvList.
		if (this.currentTabIndex != currentTabIndex)
		{
			tvList.get(currentTabIndex).setTextColor(Color.parseColor("#C90000"));
			tvList.get(this.currentTabIndex).setTextColor(Color.parseColor("#666666"));
			this.currentTabIndex = currentTabIndex;
			pager.setCurrentItem(currentTabIndex);
			if(titles != null) {
				// With 1080 px and 3 tabs, index 2 moves the bar 360 * 2 = 720 px.
				ViewHelper.setTranslationX(line_iv, getScreenWidth() / titles.size() * currentTabIndex);
			}
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// The integer tab width is multiplied by a float, so the bar moves smoothly. For example,
		// 360 * (1 + 0.5) = 540 px places it halfway between tabs 1 and 2.
		ViewHelper.setTranslationX(line_iv, getScreenWidth() / titles.size() * (position + positionOffset));
	}
}
