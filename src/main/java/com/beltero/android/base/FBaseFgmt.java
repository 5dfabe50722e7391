/*
 * Base class for platform Fragments. onCreateView records the application as BelteroApp, and the
 * helpers work through the host activity to start activities with transitions, finish it and show
 * toasts. A back-key helper calls the PreExitDo hook before exiting.
 */
package com.beltero.android.base;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beltero.android.engine.BelteroApp;

public abstract class FBaseFgmt extends Fragment{

	protected Dialog progressDialog;//加载框
	public BelteroApp belteroApp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// super returns null, so subclasses build the view; belteroApp is set only when they
		// call this method.
		belteroApp = (BelteroApp) getActivity().getApplication();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

/**
 * 带动画启动Activity并等待结果
 */
	public void startActivityForResultAnim(Intent intent, int requestCode, int anim_in,
			int anim_out) {
		startActivityForResult(intent, requestCode);
		getActivity().overridePendingTransition(anim_in, anim_out);
	}


	/**
	 * 关闭activity
	 */
	public void exitAct() {
		getActivity().finish();
	}

	/**
	 * 退出activity前要做的处理
	 */
	protected boolean PreExitDo() {
		return false;
	}

	/**
	 * Fragments get no key callback from the framework, so this runs only when called directly; it
	 * returns true for every key. On Back only the first event (repeat count 0) acts, so holding
	 * the key exits once.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getRepeatCount() == 0) {
				if (!PreExitDo())
					exitAct();
			}
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * 弹出Toast消息
	 */
	public void setToastShow(String msg) {
		Toast toast = Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	public Context getContext() {
		// Returns null once the fragment is detached from its activity; otherwise it returns the
		// application context.
		return getActivity() != null ? getActivity().getApplicationContext() : null;
	}

}
