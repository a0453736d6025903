package com.vellalia.tivs;

public class TutjActivity extends XtActivity {
    { url = "http://www.videosite.example/ap/tutj.php"; }
}
