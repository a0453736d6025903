package com.vellalia.tivs;

public class JzscActivity extends JzsdActivity {
    { url = "http://www.videoschool.example/ap/jzsc.php"; }
}
