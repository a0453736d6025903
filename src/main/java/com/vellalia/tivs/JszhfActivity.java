package com.vellalia.tivs;

public class JszhfActivity extends JzsdActivity {
    { url = "http://www.videoschool.example/ap/jszhf.php"; }
}
