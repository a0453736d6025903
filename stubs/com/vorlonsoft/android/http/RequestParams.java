// Stand-in for the vorlonsoft android-async-http fork's RequestParams, written for this app: hands on to loopj's params.
package com.vorlonsoft.android.http;

public class RequestParams extends com.loopj.android.http.RequestParams {}
