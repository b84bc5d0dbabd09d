/*
 * Receives a finished task's result together with the request code it was started with.
 */
package com.app.network;

public interface AsyncTaskCompleteListener<T>
{
	void onTaskComplete(T result, int requestCode);
}
