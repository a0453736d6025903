package com.vellalia.tivs;

public class JszfActivity extends JzsdActivity {
    { url = "http://www.videoschool.example/ap/jszf.php"; }
}
