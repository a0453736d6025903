package com.vellalia.tivs;

//旧设备的播放入口，与VsaActivity相同
public class DvsActivity extends VsaActivity {}
