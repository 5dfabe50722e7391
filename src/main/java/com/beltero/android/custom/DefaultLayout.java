/*
 * An empty View subclass that only passes the context and XML attributes on to View.
 */
package com.beltero.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DefaultLayout extends View {

	public DefaultLayout(Context context, final AttributeSet attrs) {
		super(context, attrs);


	}

}
