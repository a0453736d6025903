package com.vellalia.tivs;

public class TfActivity extends XtActivity {
    { url = "http://www.videosite.example/ap/tfs.php"; }
}
