/*
 * Shows NavsEntity images in a ViewPager inflated from view_banner_content, with one dot per image
 * in the viewGroup container. setImageResources stores the list and listener, rebuilds the dots
 * and the adapter, and starts the cycle. cycleRunnable then advances one page per CYCLE_DELAY on
 * the handler, and onPageSelected keeps the highlighted dot in step with both automatic and swiped
 * changes. Touch-down, detaching and every restart remove the pending runnable, while touch-up and
 * attaching post it again; loading images and handling clicks are left to the listener.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.NavsEntity;

import java.util.ArrayList;

/**
 * 首页自动轮播的广告图，下方带圆点指示
 */
public class ImageCycleView extends LinearLayout
{
	/**
	 * Milliseconds, used both for the first post and for each reschedule.
	 */
	private static final int CYCLE_DELAY = 3000;
	private ViewPager pager_banner;
	private ViewGroup viewGroup;
	/**
	 * Starts empty so that getCount and startImageCycle work before any images are set.
	 */
	private ArrayList<NavsEntity> infoList = new ArrayList<NavsEntity>();
	private ImageCycleViewListener imageCycleViewListener;
	/**
	 * The Handler binds to the Looper of the thread that constructs the view, so the runnable
	 * touches the pager on that thread.
	 */
	private Handler handler = new Handler();

	public interface ImageCycleViewListener
	{
		void onImageClick(NavsEntity info, int postion, View imageView);

		void displayImage(String imageURL, ImageView imageView);
	}

	public ImageCycleView(Context context)
	{
		super(context);
		initView();
	}

	public ImageCycleView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.view_banner_content, this);
		pager_banner = (ViewPager) findViewById(R.id.pager_banner);
		viewGroup = (ViewGroup) findViewById(R.id.viewGroup);
		pager_banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				setDots(position);
			}
		});
	}

	public void setImageResources(ArrayList<NavsEntity> infoList, ImageCycleViewListener imageCycleViewListener)
	{
		this.infoList = infoList;
		this.imageCycleViewListener = imageCycleViewListener;
		viewGroup.removeAllViews();
		// Gives each dot 5dp of spacing on each side, for example 15 px at density 3.0.
		int margin = (int) (5 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < infoList.size(); i++)
		{
			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.leftMargin = margin;
			params.rightMargin = margin;
			viewGroup.addView(dot, params);
		}
		// A fresh adapter puts the pager back on page 0, which matches the dot selected next.
		pager_banner.setAdapter(new ImageCycleAdapter());
		setDots(0);
		startImageCycle();
	}

	private void setDots(int position)
	{
		for (int i = 0; i < viewGroup.getChildCount(); i++)
		{
			((ImageView) viewGroup.getChildAt(i)).setImageResource(i == position ? R.drawable.icon_dian_pre : R.drawable.icon_dian);
		}
	}

	private Runnable cycleRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			// With three images the pages go 0, 1, 2, 0. The runnable then posts itself again, so
			// it keeps looping until removed.
			pager_banner.setCurrentItem((pager_banner.getCurrentItem() + 1) % infoList.size());
			handler.postDelayed(this, CYCLE_DELAY);
		}
	};

	private void startImageCycle()
	{
		// Removing first leaves at most one runnable pending, so repeated starts never speed up
		// the cycle. With zero or one image nothing is posted, which also keeps the modulo in run
		// away from an empty list.
		handler.removeCallbacks(cycleRunnable);
		if (infoList.size() > 1)
		{
			handler.postDelayed(cycleRunnable, CYCLE_DELAY);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// 手指按下时暂停轮播，抬起后继续
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
		{
			handler.removeCallbacks(cycleRunnable);
		}
		else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// Lifting the finger restarts the full delay instead of resuming the old one.
			startImageCycle();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		startImageCycle();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops the loop so that a detached view is not advanced.
		handler.removeCallbacks(cycleRunnable);
		super.onDetachedFromWindow();
	}

	private class ImageCycleAdapter extends PagerAdapter
	{
		@Override
		public int getCount()
		{
			return infoList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position)
		{
			// Each page gets a new ImageView. The listener must already be set, which
			// setImageResources does before it creates the adapter.
			final NavsEntity info = infoList.get(position);
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					imageCycleViewListener.onImageClick(info, position, v);
				}
			});
			imageCycleViewListener.displayImage(info.getPath(), imageView);
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			// Pages that leave the pager are removed and discarded, not reused.
			container.removeView((View) object);
		}
	}
}
