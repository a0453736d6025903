// Stand-in for the vorlonsoft android-async-http fork's AsyncHttpResponseHandler, written for this app: hands on to
// loopj's handler, keeping its abstract onSuccess(int, Header[], byte[]) and onFailure(int, Header[], byte[], Throwable).
package com.vorlonsoft.android.http;

public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {}
