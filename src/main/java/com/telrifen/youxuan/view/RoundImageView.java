/*
 * Draws the image clipped to a circle centered in the view, optionally ringed by an inner and an
 * outer border of the same thickness. The clip radius is half the shorter side, minus one
 * thickness for each border color that is nonzero, and the rings are then stroked outward from
 * that radius.
 */
package com.telrifen.youxuan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telrifen.youxuan.R;

/**
 * 圆形头像，可带内外两圈边框
 */
public class RoundImageView extends ImageView
{
	/**
	 * Pixels, and zero when no attributes are given; a border color of 0 counts as no border.
	 */
	private int borderThickness;
	private int borderInsideColor;
	private int borderOutsideColor;
	private Path clipPath = new Path();
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RoundImageView(Context context)
	{
		super(context);
		init(null);
	}

	public RoundImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs)
	{
		if (attrs != null)
		{
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.roundedimageview);
			borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
			borderInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
			borderOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
			a.recycle();
		}
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderThickness);
		// Cropping to fill the view means the circular clip is covered edge to edge.
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Example: a 100 by 80 view with thickness 4 and both colors set gives 40 - 4 - 4 = 32 for
		// the image circle.
		float radius = Math.min(getWidth(), getHeight()) / 2f;
		if (borderInsideColor != 0)
		{
			radius -= borderThickness;
		}
		if (borderOutsideColor != 0)
		{
			radius -= borderThickness;
		}
		clipPath.reset();
		clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
		// save and restore keep the clip for the image only, so the rings drawn after it are not
		// cut off.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
		if (borderThickness > 0)
		{
			if (borderInsideColor != 0)
			{
				borderPaint.setColor(borderInsideColor);
				// Strokes are centered on the path, so radius plus half the thickness fills the
				// band from radius to radius plus thickness: 32 to 36 in the example, then 36 to
				// 40 for the outer ring.
				canvas.drawCircle(cx, cy, radius + borderThickness / 2f, borderPaint);
				radius += borderThickness;
			}
			if (borderOutsideColor != 0)
			{
				borderPaint.setColor(borderOutsideColor);
				canvas.drawCircle(cx, cy, radius + borderThickness / 2f, borderPaint);
			}
		}
	}
}
