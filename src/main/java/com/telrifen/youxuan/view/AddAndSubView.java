/*
 * Builds a row of a minus button, a numeric EditText and a plus button, and keeps num, which never
 * drops below 1, in step with the text. Button clicks and typed text go through changeNum, which
 * stores the value and notifies the listener. setNum and setText rewrite the field with isSetting
 * raised, so the text watcher ignores those edits.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrifen.youxuan.R;

/**
 * 数量加减控件：- 输入框 +，最小为1
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener
{
	private TextView sub_tv;
	private EditText num_et;
	private TextView add_tv;
	private int num = 1;
	/**
	 * 代码设置数量时为true，此时不回调监听
	 */
	private boolean isSetting;
	private OnNumChangeListener onNumChangeListener;

	public interface OnNumChangeListener
	{
		void onNumChange(View view, int num);
	}

	public AddAndSubView(Context context)
	{
		super(context);
		initView();
	}

	public AddAndSubView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	private void initView()
	{
		setOrientation(HORIZONTAL);
		// Buttons are 30dp wide and the field 40dp. For example, at density 3.0 the helper
		// computes 30*3+0.5 = 90.5, which truncates to 90 px.
		int width = dip2px(30);
		sub_tv = createButton("-");
		addView(sub_tv, new LayoutParams(width, LayoutParams.MATCH_PARENT));

		num_et = new EditText(getContext());
		num_et.setBackgroundResource(R.drawable.bg_addandsub_editext);
		num_et.setGravity(Gravity.CENTER);
		num_et.setInputType(InputType.TYPE_CLASS_NUMBER);
		num_et.setSingleLine(true);
		num_et.setTextSize(14);
		num_et.setPadding(0, 0, 0, 0);
		addView(num_et, new LayoutParams(dip2px(40), LayoutParams.MATCH_PARENT));

		add_tv = createButton("+");
		addView(add_tv, new LayoutParams(width, LayoutParams.MATCH_PARENT));

		setText();
		initEvent();
	}

	private TextView createButton(String text)
	{
		TextView tv = new TextView(getContext());
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextSize(16);
		tv.setBackgroundResource(R.drawable.bg_addandsub_editext);
		return tv;
	}

	private void initEvent()
	{
		sub_tv.setOnClickListener(this);
		add_tv.setOnClickListener(this);
		num_et.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// When the field is emptied, num keeps its old value and the text is left empty
				// rather than refilled.
				if (isSetting || s.length() == 0)
				{
					return;
				}
				int value;
				try
				{
					value = Integer.parseInt(s.toString());
				}
				catch (NumberFormatException e)
				{
					// Text that does not parse, such as more digits than an int holds, is replaced
					// with the current num.
					setText();
					return;
				}
				// Typing 0 rewrites the field to 1 under the isSetting guard, and changeNum still
				// reports 1 to the listener.
				if (value < 1)
				{
					value = 1;
					setNum(value);
				}
				changeNum(value);
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		if (v == sub_tv)
		{
			// Minus does nothing at 1. After setNum updates the field, changeNum stores the same
			// value again and fires the listener.
			if (num > 1)
			{
				setNum(num - 1);
				changeNum(num);
			}
		}
		else if (v == add_tv)
		{
			setNum(num + 1);
			changeNum(num);
		}
	}

	private void changeNum(int value)
	{
		num = value;
		if (onNumChangeListener != null)
		{
			onNumChangeListener.onNumChange(this, num);
		}
	}

	/**
	 * 设置数量，不回调监听
	 */
	public void setNum(int num)
	{
		this.num = num < 1 ? 1 : num;
		setText();
	}

	public int getNum()
	{
		return num;
	}

	public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener)
	{
		this.onNumChangeListener = onNumChangeListener;
	}

	private void setText()
	{
		// setText runs afterTextChanged synchronously; without the flag, every update made in code
		// would re-enter the watcher.
		isSetting = true;
		num_et.setText(String.valueOf(num));
		num_et.setSelection(num_et.getText().length());
		isSetting = false;
	}

	private int dip2px(float dp)
	{
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}
}
