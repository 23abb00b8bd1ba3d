package com.valtavo.vpnthreesixfive.misc;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout whose three children are drawn either in their natural order
 * or in reverse, selected with {@link #setDrawOrder(int)}.
 */
public class FlexibleFrameLayout extends FrameLayout
{
    public static final int childDrawOrders[][] = new int[][]
	{
		{ 0, 1, 2 },
		{ 2, 1, 0 },
	};

    public int drawOrderIndex;

    public FlexibleFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Without this flag the framework ignores getChildDrawingOrder and draws children in their
		// natural order.
		this.setChildrenDrawingOrderEnabled(true);
	}

	@Override
	public int getChildDrawingOrder(int childCount, int drawingPosition)
	{
		// drawOrderIndex must be 0 or 1 and drawingPosition below 3, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		return childDrawOrders[this.drawOrderIndex][drawingPosition];
	}

	public void setDrawOrder(int drawOrder)
	{
		this.drawOrderIndex = drawOrder;
		// Invalidating forces a redraw so the new order shows at once.
		this.invalidate();
	}

}
