/*
 * JzsdActivity variant that only replaces the inherited url, assigned after the superclass
 * constructor.
 */
package com.vellalia.tivs;

public class JzscActivity extends JzsdActivity {
    { url = "https://www.videoschool.example/ap/jzsc.php"; }
}
