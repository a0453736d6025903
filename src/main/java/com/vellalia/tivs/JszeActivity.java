package com.vellalia.tivs;

public class JszeActivity extends JzsdActivity {
    { url = "http://www.videoschool.example/ap/jsze.php"; }
}
