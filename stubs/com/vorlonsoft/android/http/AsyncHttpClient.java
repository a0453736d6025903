// Stand-in for the vorlonsoft android-async-http fork's AsyncHttpClient, written for this app: hands on to loopj's client.
package com.vorlonsoft.android.http;

public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {}
