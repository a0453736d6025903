package com.vellalia.tivs;

public class JzsaActivity extends JzsdActivity {
    { url = "http://www.videoschool.example/ap/jzsa.php"; }
}
