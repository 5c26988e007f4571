/*
 * Shows message texts one at a time by flipping between child TextViews, switching every interval
 * milliseconds with the marquee in and out animations from resources. init reads interval,
 * animation duration, text size, color and gravity from XML attributes over the defaults, and only
 * then builds the animations, so the configured duration applies to both. startWithList replaces
 * all children with one styled single-line view per message and flips only when there is more than
 * one.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telrifen.youxuan.R;
import com.telrifen.youxuan.entity.Fragment1Entity;

import java.util.List;

/**
 * 垂直滚动的公告栏
 */
public class MarqueeView extends ViewFlipper
{
	/**
	 * Milliseconds between flips; passed to setFlipInterval once, in init.
	 */
	private int interval = 3000;
	/**
	 * Milliseconds each in or out animation runs, overriding the duration in the animation
	 * resources.
	 */
	private int animDuration = 1000;
	/**
	 * Text size in pixels: 14sp converted in init unless the XML gives mvTextSize.
	 */
	private int textSize;
	private int textColor = Color.parseColor("#333333");
	private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;

	public MarqueeView(Context context)
	{
		super(context);
		init(null);
	}

	public MarqueeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs)
	{
		// Converted to pixels here so the size is applied with COMPLEX_UNIT_PX later and not
		// scaled twice; with a scaled density of 3 this gives 42 px.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		if (attrs != null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MarqueeViewStyle);
			interval = a.getInt(R.styleable.MarqueeViewStyle_mvInterval, interval);
			animDuration = a.getInt(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
			textSize = a.getDimensionPixelSize(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
			textColor = a.getColor(R.styleable.MarqueeViewStyle_mvTextColor, textColor);
			// 枚举值 left=0 center=1 right=2
			switch (a.getInt(R.styleable.MarqueeViewStyle_mvGravity, 0))
			{
			case 1:
				gravity = Gravity.CENTER;
				break;
			case 2:
				gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
				break;
			// Any value other than 1 or 2, including 0, keeps left with vertical centering.
			default:
				break;
			}
			a.recycle();
		}
		setFlipInterval(interval);
		Animation inAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_marquee_in);
		inAnim.setDuration(animDuration);
		setInAnimation(inAnim);
		Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_marquee_out);
		outAnim.setDuration(animDuration);
		setOutAnimation(outAnim);
	}

	/**
	 * 显示公告列表，会先清掉之前的内容
	 */
	public void startWithList(List<Fragment1Entity.MsgEntity> msgs)
	{
		// Stopping and clearing first means a second call never mixes old messages with new ones
		// or keeps flipping a list that is now a single item.
		stopFlipping();
		removeAllViews();
		for (Fragment1Entity.MsgEntity msg : msgs)
		{
			TextView tv = new TextView(getContext());
			tv.setText(msg.getContext());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			tv.setTextColor(textColor);
			tv.setGravity(gravity);
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		// With one message the view stays still; an empty list leaves no children at all.
		if (msgs.size() > 1)
		{
			startFlipping();
		}
	}
}
