package com.vellalia.tivs;

public class SgActivity extends XtActivity {
    { url = "http://www.videosite.example/ap/sgs.php"; }
}
