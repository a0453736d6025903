/*
 * JzsdActivity variant that only replaces the inherited url, assigned after the superclass
 * constructor.
 */
package com.vellalia.tivs;

public class JszgActivity extends JzsdActivity {
    { url = "https://www.videoschool.example/ap/jszg.php"; }
}
