/*
 * Runs onPreExecute on the calling thread, doInBackground on a new thread, then onPostExecute
 * through a Handler bound to the thread that constructed the task, which must have a Looper.
 */
package com.beltero.android.base;

import android.os.Handler;
import android.os.Message;

public abstract class BaseAsyncTask
{
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			onPostExecute();
		};
	};

	public abstract void onPreExecute();

	public abstract void doInBackground();

	public abstract void onPostExecute();

	public void execute()
	{
		onPreExecute();

		new Thread()
		{
			public void run()
			{
				doInBackground();
				handler.sendEmptyMessage(0);
			};
		}.start();
	}

}
