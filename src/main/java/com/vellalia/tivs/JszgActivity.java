package com.vellalia.tivs;

public class JszgActivity extends JzsdActivity {
    { url = "http://www.videoschool.example/ap/jszg.php"; }
}
