package com.vellalia.tivs;

public class TuActivity extends XtActivity {
    { url = "http://www.videosite.example/ap/tus.php"; }
}
